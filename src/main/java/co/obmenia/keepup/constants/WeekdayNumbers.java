package co.obmenia.keepup.constants;

import java.util.HashMap;

// Day letters to day-of-week numbers, Sunday being 1.
final class WeekdayNumbers extends HashMap {
    /**
     * Values equal the java.util.Calendar day constants, e.g. Calendar.MONDAY is 2.
     */
    WeekdayNumbers() {
        this.put("a", 2);
        this.put("b", 3);
        this.put("c", 4);
        this.put("d", 5);
        this.put("e", 6);
        this.put("f", 7);
        this.put("g", 1);
    }
}
