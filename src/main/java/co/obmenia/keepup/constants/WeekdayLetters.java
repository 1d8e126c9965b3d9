package co.obmenia.keepup.constants;

import android.util.SparseArray;

/**
 * Monday-first day index to its day letter, the reverse of WeekdayIndexes.
 */
final class WeekdayLetters extends SparseArray {
    WeekdayLetters() {
        this.put(0, "a");
        this.put(1, "b");
        this.put(2, "c");
        this.put(3, "d");
        this.put(4, "e");
        this.put(5, "f");
        this.put(6, "g");
    }
}
