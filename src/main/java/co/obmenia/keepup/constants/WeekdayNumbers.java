/*
 * Lets a day letter be turned into a Calendar day-of-week value; Constants exposes it as
 * weekdayNumbers.
 */
package co.obmenia.keepup.constants;

import java.util.Calendar;
import java.util.HashMap;

// Day letters to day-of-week numbers, Sunday being 1.
final class WeekdayNumbers extends HashMap {
    /**
     * Letter g maps to Calendar.SUNDAY, so letter order differs from Calendar order, which starts
     * at Sunday.
     */
    WeekdayNumbers() {
        this.put("a", Calendar.MONDAY);
        this.put("b", Calendar.TUESDAY);
        this.put("c", Calendar.WEDNESDAY);
        this.put("d", Calendar.THURSDAY);
        this.put("e", Calendar.FRIDAY);
        this.put("f", Calendar.SATURDAY);
        this.put("g", Calendar.SUNDAY);
    }
}
