/*
 * Scans the installed apps for dangerous platform permissions and shows the flagged apps as a list
 * of threats. The scan runs on a background coroutine and switches to the main thread after each
 * app to move the percent text and the circular bar. At the end it either fills the adapter or, if
 * nothing was flagged, moves on to the finish screen after a one-second pause. Tapping an app
 * opens its details with request code 1001, and an OK result naming that package removes it from
 * the adapter list. The adapter's apps list is shared by the scan result, that result handler and
 * the trust-all button.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.model.AppInfo
import app.data.repository.AppDao
import app.data.repository.AppSettings
import app.ui.base.BaseActivity
import app.animation.RingAnimations
import app.defense.coroutines.ThreatAppAdapter
import app.defense.coroutines.trustAllCoroutine
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details.ThreatDetailsActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.view.CircularProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import timber.log.Timber

class DetectThreatActivity : BaseActivity(), ThreatAppAdapter.AppClickListener {

    private val scanTimeRecorder: AppSettings by inject()
    val scanRepository: AppDao by inject()
    /**
     * The activity passes itself as the adapter's click listener, so taps on a row arrive in
     * onAppClicked.
     */
    val threatAdapter = ThreatAppAdapter(this)
    /**
     * This is read from the "flag_start" extra in onCreate, and launchNext uses it to choose how
     * the finish screen is started.
     */
    private var fromStartFlag = false

    companion object {
    private const val ZERO_INDEX             = 0
    }

    // ===================== Lifecycle =====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scan time is written when the screen is created, so it is stored even if the user
        // leaves before the scan ends.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_antivirus)

        // Record scan time
        scanTimeRecorder.lastAntivirusScanTime = System.currentTimeMillis()

        // Back button
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // Circular progress styling
        findViewById<CircularProgressBar>(R.id.cpbPercent)
            .apply {
                setProgressColor(ContextCompat.getColor(this@DetectThreatActivity, R.color.redColdDark))
                setProgressWidth(resources.getDimension(R.dimen.progress_width).toInt())
            }

        // RecyclerView
        findViewById<RecyclerView>(R.id.rvThreats).apply {
            layoutManager = LinearLayoutManager(
                this@DetectThreatActivity, RecyclerView.VERTICAL, false
            )
            adapter = threatAdapter
        }

        // Trust all button
        findViewById<Button>(R.id.btnTrustAll).setOnClickListener {
            // trustAllCoroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed, while the title drops to 0 as soon as the click is handled.
            lifecycleScope.launch { trustAllCoroutine(this@DetectThreatActivity) }
            updateThreatCount(0)
        }

        // Ring animations
        RingAnimations.startRingAnimations(
            findViewById(R.id.ivRingSmall),
            findViewById(R.id.ivRingLight),
            findViewById(R.id.ivRingBig)
        )

        // A missing intent or a missing extra both give false.
        fromStartFlag = intent?.getBooleanExtra("flag_start", false) ?: false

        // Start permission scanning
        lifecycleScope.launch(Dispatchers.Default) {
            scanPermissions()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 is the request code used in onAppClicked.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Result from ThreatDetailsActivity with potentially removed item
            val updatedApp = data?.getParcelableExtra<AppInfo>("app")
            if (updatedApp != null) {
                // The row is found by packageName, because the returned AppInfo is read from the
                // intent rather than taken from the list.
                val index = threatAdapter.apps.indexOfFirst { it.packageName == updatedApp.packageName }
                if (index >= 0) {
                    threatAdapter.apps.removeAt(index) // remove the returned item from the list
                    threatAdapter.notifyItemRangeRemoved(index, 1)
                }
                // The title is refreshed whenever an app comes back, even if it was no longer in
                // the list.
                updateThreatCount(threatAdapter.itemCount)
            }
        }
    }

    // ===================== UI Helpers =====================

    private fun updateThreatCount(count: Int) {
        findViewById<TextView>(R.id.tvTitle).text =
            getString(R.string.threats_detected) + ": $count"
    }

    // ===================== PERMISSION SCANNING =====================

    private suspend fun scanPermissions() {
        // Without a package manager the scan ends here, and the progress views stay on screen.
        val pm = packageManager ?: return

        val apps: List<ApplicationInfo> =
            pm.getInstalledApplications(PackageManager.GET_META_DATA)

        val speedMax = 100f
        // Each app advances progress by the same share, for example 0.5 per app with 200 apps.
        // With no apps this is Infinity, but the loop never runs.
        val speedStep = speedMax / apps.size
        var percent = 0f

        val resultList = arrayListOf<AppInfo>()
        // An app whose package is already in these records is left out of the result, but it still
        // advances progress.
        val records = scanRepository.getRecords()

        for (app in apps) {
            if (records.none { it.packageName == app.packageName }) {
                try {
                    val pi = pm.getPackageInfo(
                        app.packageName,
                        PackageManager.GET_PERMISSIONS
                    )

                    val isSystemApp = (pi.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                    val isOwnApp = app.packageName == packageName
                    // System apps and this app are skipped but still count towards progress
                    if (!isSystemApp && !isOwnApp) {

                        // continue moves straight to the next app, so an app that requests no
                        // permissions neither enters the result nor advances percent for that
                        // pass.
                        val perms = pi.requestedPermissions ?: continue

                        val dangerousPermissions = mutableListOf<PermissionInfo>()

                        perms.forEach { p ->
                            if (p.startsWith("android.permission.")) {
                                try {
                                    val pInfo = pm.getPermissionInfo(p, PackageManager.GET_META_DATA)

                                    // From API 28, protection gives the base level alone. Before
                                    // that, the base level is protectionLevel without its flag bits.
                                    val isDangerous =
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                            pInfo.protection == PermissionInfo.PROTECTION_DANGEROUS
                                        } else {
                                            (pInfo.protectionLevel and PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                                        }

                                    if (isDangerous) dangerousPermissions.add(pInfo)

                                } catch (e: PackageManager.NameNotFoundException) {
                                    Timber.e(e.localizedMessage)
                                }
                            }
                        }

                        val name = app.loadLabel(pm).toString()
                        // The app is listed even when dangerousPermissions is empty, so any
                        // non-system app that is not in the records and requests at least one
                        // permission becomes a threat.
                        resultList.add(AppInfo(name, app, false, dangerousPermissions))
                    }

                } catch (e: PackageManager.NameNotFoundException) {
                    // If the package lookup fails, the app is logged and left out, and progress
                    // still advances.
                    Timber.e(e.localizedMessage)
                }
            }

            percent += speedStep
            // Summing float steps can go slightly past 100, for example 3 steps of 33.333… each.
            // The clamp keeps the displayed value at 100 or below.
            if (percent > 100) percent = 100f

            // The thread switch happens once per app, so each update finishes before the next app
            // is scanned.
            withContext(Dispatchers.Main) {
                val percentInt = percent.roundToInt()
                findViewById<TextView>(R.id.tvPercent).text = percentInt.toString()
                findViewById<CircularProgressBar>(R.id.cpbPercent).setProgress(percentInt)
            }
        }

        // ===================== FINAL UI UPDATE =====================
        withContext(Dispatchers.Main) {
            findViewById<View>(R.id.pulse).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlProgress).visibility = View.GONE

            findViewById<ConstraintLayout>(R.id.clResults).visibility = View.VISIBLE
            findViewById<Button>(R.id.btnTrustAll).visibility = View.VISIBLE

            updateThreatCount(resultList.size)

            // With no threats the list is hidden and trust-all is disabled, and the screen moves
            // on without any user action.
            if (resultList.isEmpty()) {
                findViewById<RecyclerView>(R.id.rvThreats).visibility = View.GONE
                findViewById<Button>(R.id.btnTrustAll).isEnabled = false

                // Navigate to FinishActivity
                lifecycleScope.launch {
                    launchNext()
                }

            } else {
                // The adapter list is replaced as a whole, so rows from any earlier content are
                // gone before notifyDataSetChanged.
                threatAdapter.apps.clear()
                threatAdapter.apps.addAll(resultList)
                threatAdapter.notifyDataSetChanged()
                findViewById<Button>(R.id.btnTrustAll).isEnabled = true
            }
        }
    }

    override fun onAppClicked(app: AppInfo) {
        val intent = Intent(this, ThreatDetailsActivity::class.java).apply {
            putExtra("app", app)
        }
        // The result comes back in onActivityResult, where 1001 is matched.
        startActivityForResult(intent, 1001)
    }

    suspend fun launchNext() {
        withContext(Dispatchers.Main) {
            // delay suspends the coroutine on the main thread without blocking it, which leaves
            // the empty result visible for one second.
            delay(1000)
            // finish only schedules this activity to close, so the startActivity calls below still
            // run.
            finish()

            // Both branches pass the same description and type 1. Only the direct intent adds
            // "start" = true.
            if (fromStartFlag) {
                val intent = Intent(this@DetectThreatActivity, FinishActivity::class.java).apply {
                    putExtra("status", getString(R.string.finish_antivirus_desc))
                    putExtra("type", 1)
                    putExtra("start", true)
                }
                startActivity(intent)
            } else {
                FinishActivity.start(
                    this@DetectThreatActivity,
                    getString(R.string.finish_antivirus_desc),
                    1
                )
            }



        }
    }

}
