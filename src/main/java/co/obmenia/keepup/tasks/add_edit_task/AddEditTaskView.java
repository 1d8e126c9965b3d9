/*
 * Operations a presenter drives on an add/edit task screen: filling in a loaded schedule, opening
 * each picker, reporting a missing name or category, and closing after a save.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import co.obmenia.keepup.tasks.data.TaskSchedule;

public interface AddEditTaskView {
    void showTask(TaskSchedule taskSchedule);
    void showRepeatPicker();
    void showIconPicker();
    void showDatePicker();
    void showTimePicker();
    void showCategoryPicker();
    void showDaysBeforePicker();
    void showNaggingIntervalPicker();
    void onTaskSaved();
    void showNameRequired();
    void showCategoryRequired();
}
