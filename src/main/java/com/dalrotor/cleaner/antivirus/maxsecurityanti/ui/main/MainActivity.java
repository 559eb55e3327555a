/*
 * Hosts an eight-page ViewPager tied to a TabLayout and answers the callbacks of the fragments and
 * dialogs shown on those pages by opening screens, system settings or follow-up dialogs. onCreate
 * starts the background services, builds the tabs, opens the page given by the "type" extra, and
 * pins a clean shortcut once. Settings results come back through onActivityResult, which only
 * records a code in pendingAction. onResume then shows the matching dialog, so dialogs appear only
 * while the activity is in the foreground. Persistent flags live in an AppSettings instance that
 * is resolved lazily and makes the once-only dialogs and the shortcut run a single time.
 */
package com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.PhonemasterApp;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.R;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.alarm.AlarmBootReceiver;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.AppLockService;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.MainService;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.service.NotificationLockService;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.apps.AppActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.boost.BoostActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.clean.CleanActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.defense.DetectThreatActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.exit.ExitActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.lock.LockCreateActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.notifications.popup.PermissionHintPopupActivity;
import com.dalrotor.cleaner.antivirus.maxsecurityanti.ui.subscribe.SubscribeActivity;

import app.data.repository.AppSettings;
import app.ui.base.BaseActivity;
import app.defense.coroutines.ThreatDialog;
import app.defense.coroutines.ThreatFragment;
import app.battery.BatteryFragment;
import app.boost.BoostFragment;
import app.clean.CleanFragment;
import app.cpu.CpuFragment;
import app.exitdialog.ExitAppDialog;
import app.lock.dialog.LockAppDialog;
import app.lock.dialog.LockFragment;
import app.lock.dialog.LockWarningDialog;
import app.ui.main.MainPagerAdapter;
import app.ui.main.MainStateObserver;
import app.ui.main.ReviewRequestListener;
import app.notification.ui.ClearNotificationFragment;
import app.notification.ui.ClearNotificationWarningDialog;
import app.notification.ui.LockNotificationDialog;
import app.settings.SettingsFragment;
import app.core.common.ui.util.PermissionUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.HashMap;
import java.util.concurrent.Executor;

import timber.log.Timber;

public final class MainActivity extends BaseActivity implements BoostFragment.BoostFragmentListener, CleanFragment.OnFragmentListener, CpuFragment.OnFragmentListener, BatteryFragment.BatteryFragmentListener, ThreatFragment.OnFragmentListener, LockFragment.LockFragmentListener, ClearNotificationFragment.OnClearListener, SettingsFragment.OnFragmentListener, ClearNotificationWarningDialog.OnWarningListener, LockWarningDialog.OnWarningDialogListener, LockAppDialog.OnLockDialogListener, LockNotificationDialog.OnBlockListener, ThreatDialog.OnDialogListener, ExitAppDialog.OnDialogListener, ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Maps view ids to views for _$_findCachedViewById; created on first lookup.
     */
    public HashMap _$_findViewCache;

    /**
     * Stays null until onResume first starts the review flow, then holds that manager.
     */
    public ReviewManager reviewManager;
    /**
     * Dialog to show on the next onResume. 0 means none, 1 the LockAppDialog promo, 2 the
     * LockWarningDialog and 3 the ClearNotificationWarningDialog. Each path that shows one resets
     * it to 0.
     */
    public int pendingAction;
    /**
     * True between onResume and onPause; onPageSelected uses it to decide whether the promo can be
     * shown now or must wait in pendingAction.
     */
    public boolean resumed;
    /**
     * Initial page index read from the "type" extra; 0 (the boost tab) when the extra is absent.
     */
    public int startType;
    /**
     * Screen width divided by four, in pixels. It must be set before any setupTab call.
     */
    public int tabWidth;
    /**
     * Mode NONE skips locking, so the first read resolves AppSettings without synchronization;
     * every access here runs in activity callbacks.
     */
    public final Lazy keyStorageLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new KeyStorageLazy(this, null, null));

    public final AppSettings getKeyStorage() {
        // The first call triggers the Koin lookup in KeyStorageLazy, and later calls return that
        // same instance.
        return (AppSettings) this.keyStorageLazy.getValue();
    }

    @Override
    public void onAccepted() {
        // Request code 1 is not handled in onActivityResult, so returning from usage access
        // settings leaves pendingAction unchanged.
        startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 1);
    }

    @Override
    public void onPermissionMissing() {
        // Clears any deferred dialog so onResume does not show a second one on top of this
        // warning.
        this.pendingAction = 0;
        new LockWarningDialog().show(getSupportFragmentManager(), LockWarningDialog.TAG);
    }

    @Override
    public void onOptionSelected(int option) {
        int type;
        Intent intent;
        // Options 0 and 3 both open AppActivity and differ only in the "TYPE" extra (5 or 4).
        // Options 1 and 2 open their screens directly, and any other value does nothing.
        if (option == 0) {
            type = 5;
            intent = new Intent(this, AppActivity.class);
        } else if (option == 1) {
            startActivity(new Intent(this, BoostActivity.class));
            return;
        } else if (option == 2) {
            startActivity(new Intent(this, CleanActivity.class));
            return;
        } else if (option != 3) {
            return;
        } else {
            type = 4;
            intent = new Intent(this, AppActivity.class);
        }
        intent.putExtra("TYPE", type);
        startActivity(intent);
    }

    @Override
    public void onExit() {
        // Closes this screen and opens ExitActivity in its place.
        finish();
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    @Override
    public void onCleanRequested() {
        // Below API 23 storage permission is granted at install, so the clean screen opens without
        // asking.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (!PermissionUtils.hasPermissions(this, permissions)) {
                try {
                    // Request code 1002 is answered in onRequestPermissionsResult, which opens the
                    // clean screen once the permission is granted.
                    ActivityCompat.requestPermissions(this, permissions, 1002);
                } catch (Exception e) {
                    // A failed request is only logged, and the clean screen is not opened.
                    Timber.e(e.getLocalizedMessage());
                }
            } else {
                startActivity(new Intent(this, CleanActivity.class));
            }
        } else {
            startActivity(new Intent(this, CleanActivity.class));
        }
    }

    @Override
    public void onPasswordMissing() {
        Intent intent = new Intent(this, LockCreateActivity.class);
        intent.putExtra("type", 1);
        // Request code 1003. In onActivityResult, an OK result while usage access is still missing
        // defers the LockWarningDialog to the next resume.
        startActivityForResult(intent, 1003);
    }

    @Override
    public void onScanRequested() {
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        // Moves to the antivirus page first, so the user lands on it when DetectThreatActivity
        // finishes.
        viewPager.setCurrentItem(1);
        startActivity(new Intent(this, DetectThreatActivity.class));
    }

    @Override
    public void onClearRequested() {
        // Without notification access the setting is not stored here; LockNotificationDialog asks
        // first, and its onBlockRequested callback enables it.
        if (!PermissionUtils.hasNotificationAccess(this)) {
            new LockNotificationDialog().show(getSupportFragmentManager(), LockNotificationDialog.TAG);
        } else {
            getKeyStorage().setClearNotifEnabled(true);
        }
    }

    @Override
    public void onBlockRequested() {
        // The flag is stored before access is granted. onResume starts NotificationLockService
        // only once both the flag and the access are present.
        getKeyStorage().setClearNotifEnabled(true);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        viewPager.setCurrentItem(2);
        // Request code 1004. Returning without access sets pendingAction to 3, so
        // ClearNotificationWarningDialog shows on resume. The hint popup is started after the
        // settings screen so it appears on top of it.
        startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1004);
        startActivity(new Intent(this, PermissionHintPopupActivity.class));
    }

    @Override
    public void onWarningConfirmed() {
        startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 1004);
        startActivity(new Intent(this, PermissionHintPopupActivity.class));
    }

    @Override
    public void onConfirm() {
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        // Page 6 is the lock tab. If the page changes, the registered listener gets
        // onPageSelected(6), which may show the lock promo.
        viewPager.setCurrentItem(6);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked, because request 1002 asks for a single
        // permission; 0 is PERMISSION_GRANTED. An empty array, which is what a cancelled request
        // returns, opens nothing.
        if (requestCode == 1002 && (!(grantResults.length == 0)) && grantResults[0] == 0) {
            startActivity(new Intent(this, CleanActivity.class));
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The SDK level is read once here and used later by the shortcut code.
        int sdk = Build.VERSION.SDK_INT;
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // AppLockService needs usage access where the device requires it, plus a non-empty stored
        // lock key and the lock enabled flag.
        if (PermissionUtils.isUsageAccessGranted(this) || !PermissionUtils.isUsageAccessRequired(this)) {
            String password = getKeyStorage().getLockKey();
            if (password != null && password.length() != 0 && getKeyStorage().isLockEnabled()) {
                Intent intent = new Intent(this, AppLockService.class);
                // From API 26 a service started from the background must go through
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }
        // MainService is started on every create, whatever the permissions.
        Intent intent2 = new Intent(this, MainService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent2);
        } else {
            startService(intent2);
        }
        this.startType = getIntent().getIntExtra("type", 0);
        ViewPager viewPager = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new MainPagerAdapter(fragmentManager));
        ((TabLayout) _$_findCachedViewById(R.id.tabs)).setupWithViewPager((ViewPager) _$_findCachedViewById(R.id.viewPager));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // On a screen 1080 pixels wide this gives 270 pixels, so four of the eight tabs fit across
        // the screen at a time.
        this.tabWidth = displayMetrics.widthPixels / 4;
        // Tab order fixes the page indices used elsewhere: 1 antivirus, 2 notification, 6 lock.
        setupTab(0, R.string.optimizer_boost, R.drawable.boost);
        setupTab(1, R.string.optimizer_antivirus, R.drawable.antivirus);
        setupTab(2, R.string.optimizer_notification, R.drawable.notification);
        setupTab(3, R.string.optimizer_clean, R.drawable.clean);
        setupTab(4, R.string.optimizer_cpu, R.drawable.cpu);
        setupTab(5, R.string.optimizer_battery, R.drawable.battery);
        setupTab(6, R.string.optimizer_lock, R.drawable.lock);
        setupTab(7, R.string.optimizer_settings, R.drawable.settings);
        ViewPager viewPager2 = (ViewPager) _$_findCachedViewById(R.id.viewPager);
        // Set before the page listener is added, so the initial page does not trigger the
        // once-only dialogs in onPageSelected.
        viewPager2.setCurrentItem(this.startType);
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).addOnPageChangeListener(this);
        if (getKeyStorage().isAlarmEnabled()) {
            Context applicationContext = getApplicationContext();
            ComponentName componentName = new ComponentName(applicationContext, AlarmBootReceiver.class);
            // Arguments 1 and 1 are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, which turn
            // the boot receiver on without killing the app.
            applicationContext.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
        }
        // The dialog needs both a last scan time of 0 and a launch count of 2.
        if (getKeyStorage().getLastAntivirusScanTime() == 0L && getKeyStorage().getLaunchCount() == 2) {
            new ThreatDialog().show(getSupportFragmentManager(), ThreatDialog.TAG);
        }
        PhonemasterApp.eventBus.observe(this, new MainStateObserver<>(this));
        // Each app-wide flag gets its own MainObserver, told apart by the index passed in; all
        // three follow this activity's lifecycle.
        PhonemasterApp.isPremium.observe(this, new MainObserver<>(0, this));
        PhonemasterApp.isScanning.observe(this, new MainObserver<>(1, this));
        PhonemasterApp.isLoaded.observe(this, new MainObserver<>(2, this));
        // Pin a launcher shortcut to the clean screen once.
        if (!getKeyStorage().isCleanShortcutCreated()) {
            Context applicationContext = getApplicationContext();
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(applicationContext)) {
                Intent[] intentArr = {new Intent(applicationContext, CleanActivity.class).setAction("android.intent.action.MAIN")};
                String string = getString(R.string.shortcut_clean);
                // From here to the end of the block, the steps mirror AndroidX
                // ShortcutManagerCompat.requestPinShortcut.
                if (applicationContext == null) {
                    throw new IllegalArgumentException("Context must not be null.");
                }
                IconCompat icon = IconCompat.createWithResource(applicationContext.getResources(), applicationContext.getPackageName(), R.drawable.tab_cleaner_active);
                if (TextUtils.isEmpty(string)) {
                    throw new IllegalArgumentException("Shortcut must have a non-empty label");
                }
                // From API 26 the platform ShortcutManager pins the shortcut with the fixed id
                // "clean".
                if (sdk >= 26) {
                    ShortcutManager shortcutManager = applicationContext.getSystemService(ShortcutManager.class);
                    ShortcutInfo.Builder intents = new ShortcutInfo.Builder(applicationContext, "clean").setShortLabel(string).setIntents(intentArr);
                    intents.setIcon(icon.toIcon(applicationContext));
                    if (!TextUtils.isEmpty(null)) {
                        intents.setLongLabel(null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        intents.setDisabledMessage(null);
                    }
                    intents.setRank(0);
                    // Below API 29 there is no setLongLived, so the same false value is carried in
                    // the "extraLongLived" extra instead.
                    if (sdk >= 29) {
                        intents.setLongLived(false);
                    } else {
                        PersistableBundle persistableBundle = new PersistableBundle();
                        persistableBundle.putBoolean("extraLongLived", false);
                        intents.setExtras(persistableBundle);
                    }
                    shortcutManager.requestPinShortcut(intents.build(), null);
                } else if (ShortcutManagerCompat.isRequestPinShortcutSupported(applicationContext)) {
                    // Older launchers take the shortcut through a broadcast.
                    Intent putExtra = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    putExtra.putExtra("android.intent.extra.shortcut.INTENT", intentArr[0]).putExtra("android.intent.extra.shortcut.NAME", string.toString());
                    // Type 2 is a resource icon. Its id is looked up again by name so that it
                    // matches the package's current resources.
                    if (icon.mType == 2) {
                        String str = applicationContext.getResources().getResourceName(R.drawable.tab_cleaner_active);
                        // A resource name has the form package:type/entry. For
                        // "pkg:drawable/tab_cleaner_active" the package is str5 = "pkg", the type
                        // str3 = "drawable" and the entry str4 = "tab_cleaner_active".
                        if (str.contains(":")) {
                            String str2 = str.split(":", -1)[1];
                            String str3 = str2.split("/", -1)[0];
                            String str4 = str2.split("/", -1)[1];
                            String str5 = str.split(":", -1)[0];
                            Resources resources;
                            if ("android".equals(str5)) {
                                resources = Resources.getSystem();
                            } else {
                                PackageManager packageManager = applicationContext.getPackageManager();
                                try {
                                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str5, 8192);
                                    if (applicationInfo != null) {
                                        resources = packageManager.getResourcesForApplication(applicationInfo);
                                    } else {
                                        resources = null;
                                    }
                                } catch (PackageManager.NameNotFoundException e) {
                                    Log.e("IconCompat", String.format("Unable to find pkg=%s for icon", str5), e);
                                    resources = null;
                                }
                            }
                            int identifier = resources.getIdentifier(str4, str3, str5);
                            if (icon.mInt1 != identifier) {
                                Log.i("IconCompat", "Id has changed for " + str5 + "/" + str4);
                                icon.mInt1 = identifier;
                            }
                        }
                    }
                    int iconType = icon.mType;
                    // Types 1 and 5 send a bitmap and type 2 sends a resource reference; any other
                    // icon type throws.
                    if (iconType != 1) {
                        if (iconType == 2) {
                            try {
                                // The resource is resolved in the context of the package that owns
                                // it, so the launcher loads the icon from that package.
                                putExtra.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(applicationContext.createPackageContext(icon.getResPackage(), 0), icon.mInt1));
                            } catch (PackageManager.NameNotFoundException e2) {
                                throw new IllegalArgumentException("Can't find package " + icon.getResPackage(), e2);
                            }
                        } else if (iconType != 5) {
                            throw new IllegalArgumentException("Icon type not supported for intent shortcuts");
                        } else {
                            putExtra.putExtra("android.intent.extra.shortcut.ICON", icon.getBitmap());
                        }
                    } else {
                        putExtra.putExtra("android.intent.extra.shortcut.ICON", icon.getBitmap());
                    }
                    applicationContext.sendBroadcast(putExtra);
                }
            } else {
                Timber.w("launcher does not support shortcut icon");
            }
            // Marked as created even when the launcher cannot pin, so the attempt runs at most
            // once.
            getKeyStorage().setCleanShortcutCreated(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is BACK and action 0 is ACTION_DOWN. Back shows the exit dialog instead of
        // closing, and any other key returns false, which reports it as unhandled.
        if (keyEvent.getKeyCode() == 4 && keyEvent.getAction() == 0) {
            new ExitAppDialog().show(getSupportFragmentManager(), ExitAppDialog.TAG);
            getKeyStorage().isPremium();
            return true;
        }
        return false;
    }

    @Override
    public void onPageSelected(int position) {
        // Page 6 shows the lock promo only once. While paused, the promo waits in pendingAction 1
        // until onResume.
        if (position == 6) {
            if (getKeyStorage().isDialogLockAppShown()) {
                return;
            }
            if (this.resumed) {
                showPromoDialog();
            } else {
                this.pendingAction = 1;
            }
        } else if (position == 2 && !getKeyStorage().isDialogLockNotifShown()) {
            // The notification dialog is shown and marked as seen in the same step, so reopening
            // page 2 does not show it again.
            new LockNotificationDialog().show(getSupportFragmentManager(), LockNotificationDialog.TAG);
            getKeyStorage().setDialogLockNotifShown(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onDestroy() {
        ((ViewPager) _$_findCachedViewById(R.id.viewPager)).removeOnPageChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        int action;
        super.onActivityResult(requestCode, resultCode, intent);
        // Worked cases: 1003 with RESULT_OK (-1) and usage access missing gives action 2. 1004
        // with notification access still missing gives action 3. Every other result returns early
        // and keeps pendingAction as it was.
        if (requestCode != 1003 || resultCode != -1) {
            if (requestCode == 1004 && !PermissionUtils.hasNotificationAccess(this)) {
                action = 3;
            } else {
                return;
            }
        } else if (PermissionUtils.isUsageAccessGranted(this) || !PermissionUtils.isUsageAccessRequired(this)) {
            return;
        } else {
            action = 2;
        }
        this.pendingAction = action;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that page selections made while paused are deferred rather than shown.
        this.resumed = false;
    }

    // Caches views looked up by id.
    public View _$_findCachedViewById(int id) {
        // The map is created on the first call instead of at construction.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but it reads as a miss, so a missing id is
        // searched for again on each call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * The type value becomes startType in onCreate and selects the first page shown, from 0 to 7.
     */
    public static final void startWithType(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static final void start(Context context) {
        context.startActivity(createIntent(context));
    }

    public static final Intent createIntent(Context context) {
        // Has no "type" extra, so the activity opens on page 0.
        return new Intent(context, MainActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppSettings keyStorage = getKeyStorage();
        // The static isRunning flag is set before the start call, so repeated resumes do not start
        // the service twice.
        if (keyStorage.isClearNotifEnabled() && PermissionUtils.hasNotificationAccess(this) && !NotificationLockService.isRunning) {
            NotificationLockService.isRunning = true;
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(new Intent(this, NotificationLockService.class));
            } else {
                startService(new Intent(this, NotificationLockService.class));
            }
        }
        this.resumed = true;
        // Codes 2 and 3 are cleared here. Code 1 is cleared inside showPromoDialog, so each
        // deferred dialog shows once.
        int action = this.pendingAction;
        if (action != 1) {
            if (action != 2) {
                if (action == 3) {
                    this.pendingAction = 0;
                    new ClearNotificationWarningDialog().show(getSupportFragmentManager(), ClearNotificationWarningDialog.TAG);
                }
            } else {
                this.pendingAction = 0;
                new LockWarningDialog().show(getSupportFragmentManager(), LockWarningDialog.TAG);
            }
        } else {
            showPromoDialog();
        }
        // Request the in-app review flow.
        if (!getKeyStorage().isNativeDialogShown() && getKeyStorage().getLaunchCount() >= 3) {
            // The wrapper activity from the Play Core review library is enabled before the flow is
            // requested, in case it is disabled in the manifest.
            getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Context applicationContext = getApplicationContext();
            // Falls back to the activity when there is no application context.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewManager manager = ReviewManagerFactory.create(context);
            this.reviewManager = manager;
            Task task = manager.requestReviewFlow();
            ReviewRequestListener listener = new ReviewRequestListener<>(this);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // The completion listener runs on the main thread because it works with this activity.
            task.addOnCompleteListener(executor, listener);
        }
        // Rechecked on every resume, since access may have changed in system settings. The badge
        // on the notification tab stays visible while access is missing.
        setTabBadgeVisible(2, !PermissionUtils.hasNotificationAccess(this));
    }

    public final void setupTab(int position, int textRes, int iconRes) {
        TabLayout.Tab tab = ((TabLayout) _$_findCachedViewById(R.id.tabs)).getTabAt(position);
        // Does nothing for a position the TabLayout lacks.
        if (tab != null) {
            // Inflated with the tab view only for layout params and not attached, because
            // setCustomView adds the view itself.
            View inflate = getLayoutInflater().inflate(R.layout.custom_tab, tab.view, false);
            // tabWidth must already be set, or the custom view gets zero width.
            inflate.setLayoutParams(new ViewGroup.LayoutParams(this.tabWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.setCustomView(inflate);
            tab.setText(getString(textRes));
            TabLayout parent = tab.parent;
            if (parent == null) {
                // Icons are loaded through the TabLayout's context, so a detached tab throws
                // instead.
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            tab.setIcon(AppCompatResources.getDrawable(parent.getContext(), iconRes));
        }
    }

    public final void setTabBadgeVisible(int position, boolean visible) {
        View view;
        TabLayout.Tab tab = ((TabLayout) _$_findCachedViewById(R.id.tabs)).getTabAt(position);
        // Does nothing if the tab, its custom view or the badge view is missing. Values 0 and 8
        // are VISIBLE and GONE.
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                view = customView.findViewById(R.id.badge);
            } else {
                view = null;
            }
            if (view != null) {
                view.setVisibility(visible ? 0 : 8);
            }
        }
    }

    public final void showPromoDialog() {
        // Clears a pending promo as well, so onResume does not show it again, and the stored flag
        // stops onPageSelected from showing it on later visits.
        this.pendingAction = 0;
        new LockAppDialog().show(getSupportFragmentManager(), LockAppDialog.TAG);
        getKeyStorage().setDialogLockAppShown(true);
    }

    @Override
    public void onClick(View view) {
        // Every click opens the subscription screen with "main" set to false; the clicked view is
        // not checked.
        Intent intent = new Intent(this, SubscribeActivity.class);
        intent.putExtra("main", false);
        startActivity(intent);
    }
}
