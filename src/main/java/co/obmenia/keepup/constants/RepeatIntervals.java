/*
 * Maps each repeat interval length, as a long key, to its display label; Constants holds an
 * instance as repeatIntervals.
 */
package co.obmenia.keepup.constants;

import android.app.AlarmManager;

final class RepeatIntervals extends android.support.v4.util.LongSparseArray {
    RepeatIntervals() {
        // The keys are 1, 3, 6, 12 and 24 hours in milliseconds.
        this.put(AlarmManager.INTERVAL_HOUR, "1 Hour");
        this.put(10800000L, "3 Hours");
        this.put(21600000L, "6 Hours");
        this.put(AlarmManager.INTERVAL_HALF_DAY, "12 Hours");
        this.put(AlarmManager.INTERVAL_DAY, "1 Day");
    }
}
