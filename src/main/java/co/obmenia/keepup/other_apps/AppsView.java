/*
 * What the screen must do when the list loads and when an app is chosen.
 */
package co.obmenia.keepup.other_apps;

import java.util.ArrayList;

public interface AppsView {
    void onAppsLoaded(ArrayList otherApps);
    void onAppSelected(OtherApp otherApp);
}
