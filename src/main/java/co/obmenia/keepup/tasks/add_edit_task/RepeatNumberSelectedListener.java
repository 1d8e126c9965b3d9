/*
 * Callback through which the repeat picker hands the chosen interval back to its host.
 */
package co.obmenia.keepup.tasks.add_edit_task;

public interface RepeatNumberSelectedListener {
    /**
     * Receives the chosen interval in days, 1 or more.
     */
    void onRepeatNumberSelected(int number);
}
