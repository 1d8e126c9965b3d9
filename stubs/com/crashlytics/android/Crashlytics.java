// Stand-in for Crashlytics (not served by any registry here): the kit handed to Fabric, and
// logException, which writes the throwable to the log instead of sending a report.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    /**
     * Records a caught throwable.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
