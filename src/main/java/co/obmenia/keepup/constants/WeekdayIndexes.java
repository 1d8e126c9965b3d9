package co.obmenia.keepup.constants;

import java.util.HashMap;

/**
 * Day letters "a" (Monday) through "g" (Sunday) to their index in a Monday-first week.
 */
final class WeekdayIndexes extends HashMap {
    WeekdayIndexes() {
        this.put("a", 0);
        this.put("b", 1);
        this.put("c", 2);
        this.put("d", 3);
        this.put("e", 4);
        this.put("f", 5);
        this.put("g", 6);
    }
}
