/*
 * Negative-button handler of the remove-task dialog. It does nothing; the alert dialog closes by
 * itself and the task stays as it was.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.content.DialogInterface;

class RemoveTaskCancelListener implements DialogInterface.OnClickListener {
    final TaskDetailActivity activity;

    RemoveTaskCancelListener(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancelled, so do nothing
    }
}
