// Stand-in for Google Analytics' Tracker (not served by any registry here): send logs each hit
// and keeps it, with the tracker's id, in a list that tests can read; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private static final List<Map<String, String>> HITS = new ArrayList<>();

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (trackingId != null) {
            hit.put("trackingId", trackingId);
        }
        Log.i(TAG, "hit " + hit);
        synchronized (HITS) {
            HITS.add(hit);
        }
    }

    /**
     * Every hit sent by any tracker in this process, oldest first (a copy).
     */
    public static List<Map<String, String>> hits() {
        synchronized (HITS) {
            return new ArrayList<>(HITS);
        }
    }
}
