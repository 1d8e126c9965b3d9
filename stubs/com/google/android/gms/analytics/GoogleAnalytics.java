// Stand-in for Google Analytics' GoogleAnalytics (not served by any registry here): makes
// trackers from a tracker config XML resource and, once enabled, sends a screen hit for each
// activity that resumes. Hits are only logged and kept (see Tracker), never sent anywhere.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

    private static final String TAG = "Analytics";

    private final Context context;

    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        // Makes a new instance on every call, unlike Google Analytics, which returns one shared
        // instance; so enableAutoActivityReports reports only to trackers made through the same
        // instance it is called on.
        return new GoogleAnalytics(context.getApplicationContext());
    }

    /**
     * Reads the tracking id from the config resource, a resources-style file whose
     * entry named "ga_trackingId" holds it.
     */
    public Tracker newTracker(int xmlRes) {
        String trackingId = null;
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText().trim();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w(TAG, "cannot read tracker config " + xmlRes, e);
        } finally {
            parser.close();
        }
        Tracker tracker = new Tracker(trackingId);
        trackers.add(tracker);
        return tracker;
    }

    /**
     * Each resumed activity sends a screen hit on every tracker made
     * here.
     */
    public void enableAutoActivityReports(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                for (Tracker tracker : trackers) {
                    Map<String, String> hit = new HashMap<>();
                    hit.put("type", "screenview");
                    hit.put("screen", activity.getClass().getName());
                    tracker.send(hit);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
