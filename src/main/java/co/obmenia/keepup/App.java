/*
 * Starts crash reporting and one analytics tracker when the process starts. It exposes the
 * application context and an event-sending helper as statics for code that has no Context of its
 * own.
 */
package co.obmenia.keepup;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    private static Context context;
    private static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        context = getApplicationContext();
        // The tracker is static, so this check keeps one tracker per process; sendEvent needs
        // onCreate to have run first, or tracker is still null.
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_track);
            analytics.enableAutoActivityReports(this);
        }
    }

    /**
     * Returns null until onCreate has stored the context.
     */
    public static Context getContext() {
        return context;
    }

    public static void sendEvent(String category, String action, String label) {
        //Send event to Google Analytics
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

}
