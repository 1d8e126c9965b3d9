// Stand-in for Fabric's entry point (not served by any registry here): starts the given kits,
// which here only means noting them in the log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    /**
     * Starts the kits for the application of the given context.
     */
    public static Fabric with(Context context, Crashlytics... kits) {
        Log.i(TAG, "started for " + context.getPackageName() + " with " + kits.length + " kit(s)");
        return new Fabric();
    }
}
