/*
 * Positive-button handler of the remove-task dialog. It cancels the task's alarm before asking the
 * presenter to delete the task. It reads the activity's task and taskId fields, so the task must
 * already be loaded.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.content.DialogInterface;

import co.obmenia.keepup.notifications.AlarmScheduler;

class RemoveTaskConfirmListener implements DialogInterface.OnClickListener {
    final TaskDetailActivity activity;

    RemoveTaskConfirmListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel the task's alarm
        AlarmScheduler.cancelAlarm(activity.task.getId());
        // delete the task
        activity.presenter.deleteTask(activity.taskId);
    }
}
