/*
 * Builds the other-apps screen and drives its loading. onCreate wires the list, adapter, click
 * listener and an AppsPresenter pointing back at this activity, then, if a network is up, starts
 * an AppsLoadTask. That task calls the static fetchContent and parseApps on a background thread,
 * and the list comes back through the presenter to onAppsLoaded. The fields are package-private
 * because AppsLoadTask, AppClickListener and OtherAppsAdapter read them directly.
 */
package co.obmenia.keepup.other_apps;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.ProgressBar;

import co.obmenia.keepup.App;
import co.obmenia.keepup.R;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists other apps fetched as JSON from the otherAppsUrl setting. Clicks and loaded lists go
 * through the presenter, which calls back into this activity.
 */
public class OtherAppsActivity extends AppCompatActivity implements AppsView {
    /**
     * Set in onCreate before the load task starts or any row can be clicked; AppsLoadTask and
     * AppClickListener both call it.
     */
    AppsListener listener;
    OtherAppsAdapter adapter;

    /**
     * AppsLoadTask anchors its "no apps" Snackbar on this list and shows and hides progressBar
     * around the load.
     */
    ListView appList;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_other_apps);
        appList = (ListView) findViewById(R.id.other_app_list);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Must exist before the load task and click listener, which reach the presenter through
        // the listener field.
        listener = new AppsPresenter(this);
        // Starts empty and is filled later by onAppsLoaded; the activity is passed once as the
        // owner and once as the Context.
        adapter = new OtherAppsAdapter(this, this, new ArrayList<>());
        appList.setAdapter(adapter);
        appList.setOnItemClickListener(new AppClickListener(this));

        // With no network nothing is fetched and the list stays empty; only a Snackbar is shown.
        if (isNetworkAvailable()) {
            // The source URL is read from default shared preferences under otherAppsUrl, with a
            // built-in default when that key is unset.
            new AppsLoadTask(this).execute(PreferenceManager.getDefaultSharedPreferences(this).getString("otherAppsUrl", "https://other-apps.example/recur"));
        } else {
            Snackbar.make(findViewById(R.id.myappslayout),
                    "No Active Internet Connection", Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAppsLoaded(ArrayList apps) {
        // Clearing before addAll replaces the rows, so a second load does not duplicate them.
        adapter.clear();
        adapter.addAll(apps);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAppSelected(OtherApp otherApp) {
        // ACTION_VIEW hands the app's url to whichever installed app handles that URI.
        Intent appIntent = new Intent(Intent.ACTION_VIEW);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        appIntent.setData(Uri.parse(otherApp.getUrl()));
        startActivity(appIntent);

        // Sent after startActivity, so it is reached only if no handler error was thrown there.
        App.sendEvent("settings", "other_apps_clicked", otherApp.getTitle());
    }

    /* Check the network for availability of internet connection */
    private Boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network; isConnectedOrConnecting also counts a
        // network that is still connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Every object must hold all four string keys; one missing key throws JSONException and drops
     * the whole list, not just that entry, and the method returns null.
     */
    static ArrayList parseApps(String appsJSON) {
        ArrayList<OtherApp> otherApps = new ArrayList<>();
        OtherApp otherApp;

        JSONArray appsArray;
        try {
            appsArray = new JSONArray(appsJSON);
            for (int i=0; i<appsArray.length(); i++) {
                JSONObject jsonObject = appsArray.getJSONObject(i);

                otherApp = new OtherApp();
                otherApp.setTitle(jsonObject.getString("title"));
                otherApp.setCaption(jsonObject.getString("caption"));
                otherApp.setThumbnail(jsonObject.getString("thumbnail"));
                otherApp.setUrl(jsonObject.getString("url"));
                otherApps.add(otherApp);
            }

            // An empty array like "[]" runs the loop zero times and ends as null, so callers get
            // one "nothing to show" value for both empty and broken input.
            if (otherApps.size() == 0) {
                otherApps = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            otherApps = null;
        }
        return otherApps;
    }

    /**
     * Returns the whole response body as one string, or null if opening or reading fails. readLine
     * strips line endings and the lines are joined with no separator, which for JSON only drops
     * whitespace between tokens.
     */
    static String fetchContent(String urlString) {
        HttpURLConnection con = null;
        BufferedReader reader = null;
        String result = null;

        try {
            URL url = new URL(urlString);
            con = (HttpURLConnection) url.openConnection();

            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // An empty body still gives a non-null string here; parseApps then fails on it and
            // returns null.
            result = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            // The reader is closed whether or not reading succeeded; a failure to close is logged
            // and the result still stands.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
            }
        }
        return result;
    }
}
