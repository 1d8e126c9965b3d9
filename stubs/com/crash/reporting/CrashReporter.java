// Stand-in for the crash reporter library (not served by any registry here): logException
// writes the throwable to the log instead of sending a report.
package com.crash.reporting;

import android.util.Log;

public class CrashReporter {

    private static final String TAG = "CrashReporter";

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logged exception", throwable);
    }
}
