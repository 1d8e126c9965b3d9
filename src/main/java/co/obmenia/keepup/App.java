package co.obmenia.keepup;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.q;

import io.fabric.sdk.android.Fabric;

public class App extends Application {

    private static Context context;
    private static q tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        context = getApplicationContext();
        // The tracker is static, so it is built only once per process, even if onCreate runs
        // again.
        if (tracker == null) {
            h analytics = h.a((Context) this);
            tracker = analytics.a(R.xml.app_track);
            analytics.a(this);
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Relies on onCreate having set the tracker. A call before that throws NullPointerException.
     */
    public static void sendEvent(String category, String action, String label) {
        //Send event to Google Analytics
        tracker.a(new l().a(category).b(action).c(label).a());
    }

}
