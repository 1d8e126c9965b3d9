/*
 * Maps day letters a to g, Monday first, to two-letter labels used by
 * RepeatFormatter.formatWeekdaysWrapped.
 */
package co.obmenia.keepup.constants;

import java.util.HashMap;

final class ShortWeekdayNames extends HashMap {
    ShortWeekdayNames() {
        this.put("a", "Mo");
        this.put("b", "Tu");
        this.put("c", "We");
        this.put("d", "Th");
        this.put("e", "Fr");
        this.put("f", "Sa");
        this.put("g", "Su");
    }
}
