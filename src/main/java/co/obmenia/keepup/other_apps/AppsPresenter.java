/*
 * Passes both callbacks straight to the view it was built with and adds no logic;
 * OtherAppsActivity creates it with itself as that view.
 */
package co.obmenia.keepup.other_apps;

import java.util.ArrayList;

public class AppsPresenter implements AppsListener {
    private final AppsView view;

    public AppsPresenter(AppsView view) {
        this.view = view;
    }

    @Override
    public void onAppsLoaded(ArrayList otherApps) {
        view.onAppsLoaded(otherApps);
    }

    @Override
    public void onAppSelected(OtherApp otherApp) {
        view.onAppSelected(otherApp);
    }
}
