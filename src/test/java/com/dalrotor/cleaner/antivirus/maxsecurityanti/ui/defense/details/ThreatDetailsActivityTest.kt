/*
 * Checks the screen that opens when an app is tapped in the threat scan list, on the phone that
 * installApps builds, using the scan and row helpers of the scan test. The details helper taps a
 * row, checks the request the scan makes and builds the details screen from that exact intent. It
 * also returns the intent, so the result can later be handed back to the same scan with
 * receiveResult. Trusting an app finishes the details with RESULT_OK, stores the package in the
 * AppDao records and opens FinishActivity; the scan list changes only once it receives that
 * result.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.details

import android.app.Activity
import android.content.Intent
import android.content.pm.PermissionInfo
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.permission.list.PermissionAdapter
import com.dalrotor.cleaner.antivirus.maxsecurityanti.AppTestBase
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.installApps
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.row
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.rows
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.scan
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.title
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.trusted
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.waitFor
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.finish.FinishActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ThreatDetailsActivityTest : AppTestBase() {

    /** Taps the app's row in the scan list and opens the details it asks for. */
    private fun details(scan: DetectThreatActivity, name: String): Pair<Intent, ThreatDetailsActivity> {
        // The row starts the details for a result, so the intent is read from
        // nextStartedActivityForResult. The request code checked here is the one that must come
        // back through receiveResult below.
        scan.row(name).performClick()
        val started = shadowOf(scan).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        assertEquals(ThreatDetailsActivity::class.java.name, started.intent.component!!.className)
        return started.intent to Robolectric.buildActivity(ThreatDetailsActivity::class.java, started.intent).setup().get()
    }

    private fun ThreatDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun `trust stores the app, hands it back to the scan list and opens the result, the next scan skips it`() {
        installApps(app())
        val scan = scan(app())
        val (intent, details) = details(scan, "Spy")

        assertEquals("Spy", details.text(R.id.tvName))
        assertEquals("High risk", details.text(R.id.tvLevelValue))
        assertNotNull(details.findViewById<ImageView>(R.id.ivIcon).drawable)
        assertEquals(View.GONE, details.findViewById<View>(R.id.tvEmpty).visibility)
        // Spy asks for all seven permissions of installApps, but INTERNET is normal, so only the
        // six dangerous ones are listed; CAMERA, first in the map, comes first here.
        val permissions = details.findViewById<RecyclerView>(R.id.rvPermissions).rows()
        assertEquals(6, permissions.size)
        val first = permissions[0]
        assertEquals("label of CAMERA", first.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("description of CAMERA", first.findViewById<TextView>(R.id.tvDesc).text.toString())
        // The group icon is not yet set when the row is bound, so the test polls with waitFor,
        // which parks and idles the main looper until it appears.
        waitFor { first.findViewById<ImageView>(R.id.ivIcon).drawable != null }
        // the row rebound to a permission of no group shows no icon
        val list = details.findViewById<RecyclerView>(R.id.rvPermissions)
        val adapter = list.adapter as PermissionAdapter
        // A permission with no group, like Game's own C2D one, is written into the adapter's list
        // and row 0 is rebound, to show the icon view is cleared rather than keeping the CAMERA
        // icon from the earlier bind.
        adapter.permissions[0] = PermissionInfo().apply { name = "com.example.game.permission.C2D"; nonLocalizedLabel = "C2D" }
        adapter.bindViewHolder(list.getChildViewHolder(first), 0)
        assertNull(first.findViewById<ImageView>(R.id.ivIcon).drawable)

        details.findViewById<Button>(R.id.btnTrust).performClick()
        assertTrue(details.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(details).resultCode)
        val result = shadowOf(details).resultIntent
        val next = shadowOf(details).nextStartedActivity
        assertEquals(FinishActivity::class.java.name, next.component!!.className)
        assertEquals(12, next.getIntExtra("type", 0))
        // The record may not be stored yet when the screen finishes, so the test waits until
        // trusted() reads it.
        waitFor { "com.example.spy" in trusted() }

        // Until this result arrives the scan still lists Spy; handing back the intent and the
        // result drops it, and 3 threats become 2.
        shadowOf(scan).receiveResult(intent, Activity.RESULT_OK, result)
        assertEquals("Threats detected: 2", scan.title())
        assertEquals(setOf("Game", "Notes"), scan.rows().keys)
        // A new scan reads the stored record and leaves Spy out without any result being handed to
        // it.
        assertEquals(setOf("Game", "Notes"), scan(app()).rows().keys)
    }

    @Test
    fun `an app without dangerous permissions shows the empty text, delete asks to uninstall it and back closes`() {
        installApps(app())
        val (_, details) = details(scan(app()), "Notes")
        assertEquals("Low risk", details.text(R.id.tvLevelValue))
        // Notes only asks for INTERNET, which is a normal permission, so nothing is listed.
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tvEmpty).visibility)
        assertEquals(View.GONE, details.findViewById<View>(R.id.rvPermissions).visibility)

        details.findViewById<Button>(R.id.btnDelete).performClick()
        val delete = shadowOf(details).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, delete.action)
        assertEquals("package:com.example.notes", delete.dataString)
        // Delete only starts the uninstall request; back then closes the screen with
        // RESULT_CANCELED.
        details.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(details.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(details).resultCode)
    }
}
