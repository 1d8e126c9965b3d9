// Stand-in for Fabric's entry point (not served by any registry here): starts the given kits,
// which here only means noting them in the log.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

import com.a.a.a_2;

public class f {

    private static final String TAG = "Fabric";

    private f() {
    }

    /**
     * Fabric.with: starts the kits for the application of the given context.
     */
    public static f a(Context context, a_2... kits) {
        Log.i(TAG, "started for " + context.getPackageName() + " with " + kits.length + " kit(s)");
        return new f();
    }
}
