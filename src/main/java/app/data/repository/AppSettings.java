/*
 * Declares the persisted settings that the app reads and writes: counters, timestamps, last shown
 * promo types, locked and ignored app sets, the lock key and on/off flags. Most values come as
 * getter and setter pairs. A few are read-only, such as premium state and the popup, alarm,
 * uninstall dialog and lock-after-close flags. Premium time can only be written. The receivers
 * obtain an instance through Koin.
 */
package app.data.repository;

import java.util.Set;

public interface AppSettings {

    int getLastShownStartPromoType();

    void setLastShownStartPromoType(int newValue);

    int getLastShownExitPromoType();

    void setLastShownExitPromoType(int newValue);

    long getLastAppStartTime();

    void setLastAppStartTime(long newValue);

    int getLaunchCount();

    void setLaunchCount(int newValue);

    /**
     * The returned set is a fresh copy, so callers can change it and then pass it back to
     * setLockedApps.
     */
    Set<String> getLockedApps();

    void setLockedApps(Set<String> newValue);

    boolean isLockEnabled();

    void setLockEnabled(boolean newValue);

    String getLockKey();

    void setLockKey(String newValue);

    int getScanCount();

    void setScanCount(int newValue);

    /**
     * Computed from subscription state and the last premium-per-video grant, not stored as a flag.
     */
    boolean isPremium();

    /**
     * Write-only; the stored time is read back only inside isPremium.
     */
    void setPremiumTimePerVideo(long newValue);

    boolean isUninstallDialogEnabled();

    boolean isNativeDialogShown();

    void setNativeDialogShown(boolean newValue);

    boolean isDialogLockNotifShown();

    void setDialogLockNotifShown(boolean newValue);

    boolean isDialogLockAppShown();

    void setDialogLockAppShown(boolean newValue);

    boolean isLockAfterCloseApp();

    boolean isClearNotifEnabled();

    void setClearNotifEnabled(boolean newValue);

    Set<String> getIgnoreClearNotificationApps();

    void setIgnoreClearNotificationApps(Set<String> newValue);

    boolean isCleanShortcutCreated();

    void setCleanShortcutCreated(boolean newValue);

    boolean isActiveDefense();

    void setActiveDefense(boolean newValue);

    long getLastAntivirusScanTime();

    void setLastAntivirusScanTime(long newValue);

    boolean isPopupEnabled();

    int getFinishCount();

    void setFinishCount(int newValue);

    boolean isAlarmEnabled();
}
