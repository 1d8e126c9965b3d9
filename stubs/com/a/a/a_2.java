// Stand-in for Crashlytics (not served by any registry here): the kit handed to Fabric, and
// logException, which writes the throwable to the log instead of sending a report.
package com.a.a;

import android.util.Log;

public class a_2 {

    private static final String TAG = "Crashlytics";

    public a_2() {
    }

    /**
     * logException: records a caught throwable.
     */
    public static void a(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
