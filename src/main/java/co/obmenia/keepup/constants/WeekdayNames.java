/*
 * Maps day letters a to g, Monday first, to three-letter labels used by
 * RepeatFormatter.formatWeekdays.
 */
package co.obmenia.keepup.constants;

import java.util.HashMap;

final class WeekdayNames extends HashMap {
    WeekdayNames() {
        this.put("a", "Mon");
        this.put("b", "Tue");
        this.put("c", "Wed");
        this.put("d", "Thu");
        this.put("e", "Fri");
        this.put("f", "Sat");
        this.put("g", "Sun");
    }
}
