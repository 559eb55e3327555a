package app.animation;

import app.data.model.AppInfo;

import java.util.ArrayList;

/**
 * Receives the app list once a junk scan has finished.
 */
public interface JunkScanListener {
    void onJunkScanned(ArrayList<AppInfo> arrayList);
}
