/*
 * Reschedules the task's alarm from a freshly loaded schedule, so after a postponement the
 * reminder follows the task's new state.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.tasks.data.TaskCallback;
import co.obmenia.keepup.tasks.data.TaskSchedule;

class NotificationCallback implements TaskCallback {

    final TaskDetailPresenterImpl presenter;

    NotificationCallback(TaskDetailPresenterImpl parent) {
        presenter = parent;
    }

    @Override
    public void onTaskLoaded(TaskSchedule task) {
        AlarmScheduler.scheduleAlarm(task);
    }
}
