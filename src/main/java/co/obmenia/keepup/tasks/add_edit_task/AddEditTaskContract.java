package co.obmenia.keepup.tasks.add_edit_task;

import co.obmenia.keepup.tasks.data.TaskSchedule;

/**
 * What the add and edit screens ask of their presenter.
 */
public interface AddEditTaskContract {
    void loadTask(long id);
    void updateTask(TaskSchedule taskSchedule);
    void addTask(TaskSchedule taskSchedule, String date);
    void pickRepeat();
    void pickDate();
    void pickTime();
    void pickIcon();
    void pickCategory();
    void pickDaysBefore();
    void pickNaggingInterval();
    void showNameRequired();
    void showCategoryRequired();
}
