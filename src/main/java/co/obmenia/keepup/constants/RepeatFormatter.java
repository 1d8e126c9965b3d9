/*
 * Turns a string of day letters into readable repeat text, one map lookup per character.
 */
package co.obmenia.keepup.constants;

public class RepeatFormatter {

    /**
     * Appends each name plus ", " then drops the last two characters; "ac" becomes "Every Mon,
     * Wed".
     */
    public static String formatWeekdays(String days) {
        String text = "Every ";

        for(int index = 0; index < days.length(); ++index) {
            text = text + Constants.weekdayNames.get(days.substring(index, index + 1)) + ", ";
        }

        return text.substring(0, text.length() - 2);
    }

    public static String formatWeekdaysWrapped(String days) {
        String text = "Every ";

        for(int index = 0; index < days.length(); ++index) {
            text = text + Constants.shortWeekdayNames.get(days.substring(index, index + 1)) + ", ";
        }

        // Breaks long text onto a second line once.
        int length = text.length();
        // Checked before the trailing ", " is removed; "abcd" gives 22 characters, split after 17
        // into "Every Mo, Tu, We," and " Th".
        if(length > 18) {
            text = text.substring(0, 17) + "\n" + text.substring(17, length);
        }

        return text.substring(0, text.length() - 2);
    }
}
