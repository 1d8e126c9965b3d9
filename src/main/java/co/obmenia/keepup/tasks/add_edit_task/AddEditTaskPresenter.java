/*
 * Connects an add/edit task screen to the task store. loadTask passes the stored schedule back to
 * the view through LoadTaskCallback. updateTask and addTask write the schedule, schedule its alarm
 * and then tell the view it was saved. Every pick and required-field call is passed unchanged to
 * the matching view method. The view field is package-visible so LoadTaskCallback can reach it.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.tasks.data.TaskActions;
import co.obmenia.keepup.tasks.data.TaskSchedule;

public class AddEditTaskPresenter implements AddEditTaskContract{

    final AddEditTaskView view;
    private final TaskActions store;

    public AddEditTaskPresenter(TaskActions store, AddEditTaskView view) {
        this.store = store;
        this.view = view;
    }

    @Override
    public void loadTask(long id) {
        store.loadTaskAsync(id, new LoadTaskCallback(this));
    }

    @Override
    public void updateTask(TaskSchedule taskSchedule) {
        // The schedule already carries its id on the update path, so nothing is written back to it
        // before the alarm is scheduled.
        store.saveTaskAsync(taskSchedule);
        AlarmScheduler.scheduleAlarm(taskSchedule);
        view.onTaskSaved();

    }

    @Override
    public void addTask(TaskSchedule taskSchedule, String date) {
        // The insert also takes the task's start date, in the yyyy-MM-dd form AddTaskActivity
        // keeps.
        long id = store.insertTaskWithHistory(taskSchedule, date);
        // The returned id is set on the schedule before scheduleAlarm runs, so the alarm is built
        // from a schedule that carries its stored id.
        taskSchedule.setId(id);
        AlarmScheduler.scheduleAlarm(taskSchedule);
        view.onTaskSaved();
    }


    @Override
    public void pickRepeat() {
        view.showRepeatPicker();
    }

    @Override
    public void pickDate() {
        view.showDatePicker();
    }

    @Override
    public void pickTime() {
        view.showTimePicker();
    }

    @Override
    public void pickIcon() {
        view.showIconPicker();
    }

    @Override
    public void pickCategory() {
        view.showCategoryPicker();
    }

    @Override
    public void pickDaysBefore() {
        view.showDaysBeforePicker();
    }

    @Override
    public void pickNaggingInterval() {
        view.showNaggingIntervalPicker();
    }

    @Override
    public void showNameRequired() {
        view.showNameRequired();
    }

    @Override
    public void showCategoryRequired() {
        view.showCategoryRequired();
    }
}
