/*
 * Implements AppSettings on one private SharedPreferences file, with one key per property. Every
 * setter commits with apply(), which updates the in-memory values at once and writes to disk in
 * the background. Premium state is the exception and goes through g.a_4 rather than prefs.
 * Counters and times default to 0 and most flags to false. The uninstall dialog, active defense,
 * popup and alarm flags default to true.
 */
package app.data.repository;

import a0.f.a.g;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class PreferencesSettings implements AppSettings {

    /**
     * Every getter and setter shares this one file.
     */
    public final SharedPreferences prefs;

    public PreferencesSettings(Context context) {
        // The package name plus "_preferences" is the same file name Android's default shared
        // preferences use. Keys that no setter here writes, such as "pref_popup_enabled" or
        // "lock_after_close_app", therefore change only through other writers of that file.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Override
    public void setLaunchCount(int newValue) {
        // apply() does not block; a getLaunchCount() call straight after already returns newValue.
        prefs.edit().putInt("count_launch", newValue).apply();
    }

    @Override
    public int getLaunchCount() {
        return prefs.getInt("count_launch", 0);
    }

    @Override
    public void setScanCount(int newValue) {
        prefs.edit().putInt("count_scan", newValue).apply();
    }

    @Override
    public int getScanCount() {
        return prefs.getInt("count_scan", 0);
    }

    @Override
    public void setLastAppStartTime(long newValue) {
        prefs.edit().putLong("time_last_app_start", newValue).apply();
    }

    @Override
    public long getLastAppStartTime() {
        return prefs.getLong("time_last_app_start", 0L);
    }

    @Override
    public void setLastAntivirusScanTime(long newValue) {
        prefs.edit().putLong("time_last_antivirus_scan", newValue).apply();
    }

    @Override
    public long getLastAntivirusScanTime() {
        return prefs.getLong("time_last_antivirus_scan", 0L);
    }

    // Stored through Hawk, not the shared preferences
    @Override
    public void setPremiumTimePerVideo(long newValue) {
        // Boxed to Long so that isPremium can read it back as a Number.
        Long value = newValue;
        g.a_4.a("time_get_premium_per_video", value);
    }

    // Premium while subscribed, or for one day after the last premium-per-video grant
    @Override
    public boolean isPremium() {
        // A missing "is_subscribe" entry yields FALSE, so unboxing never sees null.
        Boolean isSubscribe = (Boolean) g.a_4.b("is_subscribe", Boolean.FALSE);
        if (isSubscribe) {
            return true;
        }
        Long defaultTime = 0L;
        Object premiumTimePerVideo = g.a_4.b("time_get_premium_per_video", defaultTime);
        // The grant lasts 86,400,000 ms. A grant at T gives true at T+23h and false from T+24h on.
        // With no grant stored the default is 0, so the difference is huge and the result is
        // false.
        if (System.currentTimeMillis() - ((Number) premiumTimePerVideo).longValue() >= TimeUnit.DAYS.toMillis(1L)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isUninstallDialogEnabled() {
        return prefs.getBoolean("pref_uninstall_dialog_enabled", true);
    }

    @Override
    public void setNativeDialogShown(boolean newValue) {
        prefs.edit().putBoolean("native_dialog_shown", newValue).apply();
    }

    @Override
    public boolean isNativeDialogShown() {
        return prefs.getBoolean("native_dialog_shown", false);
    }

    @Override
    public void setDialogLockNotifShown(boolean newValue) {
        prefs.edit().putBoolean("dialog_lock_notif_shown", newValue).apply();
    }

    @Override
    public boolean isDialogLockNotifShown() {
        return prefs.getBoolean("dialog_lock_notif_shown", false);
    }

    @Override
    public void setDialogLockAppShown(boolean newValue) {
        prefs.edit().putBoolean("dialog_lock_app_shown", newValue).apply();
    }

    @Override
    public boolean isDialogLockAppShown() {
        return prefs.getBoolean("dialog_lock_app_shown", false);
    }

    @Override
    public int getLastShownStartPromoType() {
        return prefs.getInt("last_shown_start_promo_type", 0);
    }

    @Override
    public void setLastShownStartPromoType(int newValue) {
        prefs.edit().putInt("last_shown_start_promo_type", newValue).apply();
    }

    @Override
    public void setLastShownExitPromoType(int newValue) {
        prefs.edit().putInt("last_shown_exit_promo_type", newValue).apply();
    }

    @Override
    public int getLastShownExitPromoType() {
        return prefs.getInt("last_shown_exit_promo_type", 0);
    }

    @Override
    public void setLockEnabled(boolean newValue) {
        prefs.edit().putBoolean("lock_enabled", newValue).apply();
    }

    @Override
    public boolean isLockEnabled() {
        return prefs.getBoolean("lock_enabled", false);
    }

    @Override
    public void setClearNotifEnabled(boolean newValue) {
        prefs.edit().putBoolean("clear_notif_enabled", newValue).apply();
    }

    @Override
    public boolean isClearNotifEnabled() {
        return prefs.getBoolean("clear_notif_enabled", false);
    }

    @Override
    public void setCleanShortcutCreated(boolean newValue) {
        prefs.edit().putBoolean("clean_shortcut_created", newValue).apply();
    }

    @Override
    public boolean isCleanShortcutCreated() {
        return prefs.getBoolean("clean_shortcut_created", false);
    }

    @Override
    public void setLockKey(String newValue) {
        prefs.edit().putString("key_lock", newValue).apply();
    }

    @Override
    public String getLockKey() {
        // Returns an empty string, not null, when no key has been stored.
        return prefs.getString("key_lock", "");
    }

    @Override
    public void setLockedApps(Set<String> newValue) {
        prefs.edit().putStringSet("lock_apps", newValue).apply();
    }

    @Override
    public Set<String> getLockedApps() {
        // A null default lets a missing key be told apart from a stored empty set.
        Set<String> stringSet = prefs.getStringSet("lock_apps", null);
        if (stringSet != null) {
            // The copy keeps callers from changing the set instance that SharedPreferences holds
            // internally.
            Set<String> set = new LinkedHashSet<>();
            set.addAll(stringSet);
            return set;
        }
        // A missing key gives a new empty mutable set, so callers never get null.
        return new LinkedHashSet<>();
    }

    @Override
    public void setIgnoreClearNotificationApps(Set<String> newValue) {
        prefs.edit().putStringSet("apps_ignore_clear_notification", newValue).apply();
    }

    @Override
    public Set<String> getIgnoreClearNotificationApps() {
        Set<String> stringSet = prefs.getStringSet("apps_ignore_clear_notification", null);
        if (stringSet != null) {
            Set<String> set = new LinkedHashSet<>();
            set.addAll(stringSet);
            return set;
        }
        return new LinkedHashSet<>();
    }

    @Override
    public boolean isLockAfterCloseApp() {
        // Stored as a string. Only "1" means true, and a missing key defaults to "1"; for example,
        // "0" gives false.
        return "1".equals(prefs.getString("lock_after_close_app", "1"));
    }

    @Override
    public void setActiveDefense(boolean newValue) {
        prefs.edit().putBoolean("active_defense", newValue).apply();
    }

    @Override
    public boolean isActiveDefense() {
        return prefs.getBoolean("active_defense", true);
    }

    @Override
    public boolean isPopupEnabled() {
        return prefs.getBoolean("pref_popup_enabled", true);
    }

    @Override
    public void setFinishCount(int newValue) {
        prefs.edit().putInt("count_finish", newValue).apply();
    }

    @Override
    public int getFinishCount() {
        return prefs.getInt("count_finish", 0);
    }

    @Override
    public boolean isAlarmEnabled() {
        return prefs.getBoolean("alarm_enabled", true);
    }
}
