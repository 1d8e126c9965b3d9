/*
 * Callbacks for when the app list finishes loading and when one app is tapped.
 */
package co.obmenia.keepup.other_apps;

import java.util.ArrayList;

public interface AppsListener {
    void onAppsLoaded(ArrayList otherApps);
    void onAppSelected(OtherApp otherApp);
}
