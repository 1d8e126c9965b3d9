// Stand-in for Google Analytics' HitBuilders.EventBuilder (not served by any registry here):
// collects an event's category, action and label into a hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class l {

    private final Map<String, String> hit = new HashMap<>();

    public l() {
        hit.put("type", "event");
    }

    /** setCategory. */
    public l a(String category) {
        hit.put("category", category);
        return this;
    }

    /** setAction. */
    public l b(String action) {
        hit.put("action", action);
        return this;
    }

    /** setLabel. */
    public l c(String label) {
        hit.put("label", label);
        return this;
    }

    /** build. */
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
