package co.obmenia.keepup.constants;

final class RepeatIntervals extends android.support.v4.g.f {
    RepeatIntervals() {
        // 3600000 ms is one hour, and the later keys are 3, 6, 12 and 24 hours.
        this.b(3600000L, "1 Hour");
        this.b(10800000L, "3 Hours");
        this.b(21600000L, "6 Hours");
        this.b(43200000L, "12 Hours");
        this.b(86400000L, "1 Day");
    }
}
