/*
 * Callback through which a repeat dialog reports the weekday string that was picked.
 */
package co.obmenia.keepup.tasks.add_edit_task;

public interface RepeatPickerListener {
    void onWeeklyDaysPicked(String days);
}
