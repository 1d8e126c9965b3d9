package co.obmenia.keepup.tasks;

/**
 * Receives the date picked in TaskDatePickerFragment; implemented by the activity that shows it.
 */
public interface TaskDateListener {
    /**
     * @param date the picked day as yyyy-MM-dd
     */
    void addHistory(long taskId, String date);
}
