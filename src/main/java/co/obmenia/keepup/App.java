package co.obmenia.keepup;

import a.a.a.a.f;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.q;

public class App extends Application {

    private static Context context;
    private static q tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        f.a(this, new com.a.a.a_2());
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
