/*
 * Loads the apps list off the main thread for OtherAppsActivity. It shows the progress bar first,
 * then downloads and parses the JSON in the background. Back on the main thread it either passes
 * the list to the activity's listener or shows a Snackbar, and hides the progress bar in both
 * cases.
 */
package co.obmenia.keepup.other_apps;

import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import java.util.ArrayList;

class AppsLoadTask extends AsyncTask<String, Void, ArrayList> {
    final OtherAppsActivity activity;

    AppsLoadTask(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... urls) {
        return fetchApps(urls);
    }

    @Override
    protected void onPostExecute(ArrayList otherApps) {
        displayApps(otherApps);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    protected ArrayList fetchApps(String... urls) {
        ArrayList otherApps = null;
        // Only urls[0] is read; any further URLs are ignored.
        String appsJSON = OtherAppsActivity.fetchContent(urls[0]);

        // A failed download gives null here, and parseApps also returns null for bad JSON or an
        // empty array, so null alone means there are no apps to show.
        if (appsJSON != null) {
            otherApps = OtherAppsActivity.parseApps(appsJSON);
        }
        return otherApps;
    }

    protected void displayApps(ArrayList otherApps) {
        super.onPostExecute(otherApps);
        if (otherApps == null) {
            Snackbar.make(activity.appList,
                    "No Apps Found Right Now, Please check back later",
                    Snackbar.LENGTH_LONG).show();
        } else {
            activity.listener.onAppsLoaded(otherApps);
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
