package co.obmenia.keepup.constants;

final class RepeatIntervals extends android.support.v4.util.LongSparseArray {
    RepeatIntervals() {
        // 3600000 ms is one hour, and the later keys are 3, 6, 12 and 24 hours.
        this.put(3600000L, "1 Hour");
        this.put(10800000L, "3 Hours");
        this.put(21600000L, "6 Hours");
        this.put(43200000L, "12 Hours");
        this.put(86400000L, "1 Day");
    }
}
