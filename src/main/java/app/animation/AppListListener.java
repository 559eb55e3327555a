package app.animation;

import app.data.model.AppInfo;

import java.util.ArrayList;

/**
 * Receives the installed apps once they have loaded.
 */
public interface AppListListener {
    void onAppsLoaded(ArrayList<AppInfo> arrayList);
}
