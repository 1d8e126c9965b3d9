package co.obmenia.keepup.tasks.task_detail.history;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;

/**
 * Removes every checked history row; if position 0 is among them, the postponement is reset and
 * the alarm rescheduled.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final TaskHistoryFragment fragment;
    final SparseBooleanArray selected;
    final ActionMode mode;

    DeleteConfirmListener(TaskHistoryFragment parent, SparseBooleanArray selected, ActionMode mode) {
        fragment = parent;
        this.selected = selected;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // -1 is a placeholder; it is read only after firstEntryRemoved is set together with a
        // real value.
        long taskId = -1L;
        boolean firstEntryRemoved = false;

        // Iterate the selected items in reverse order
        for (int i = selected.size() - 1; i >= 0; i--) {

            // Any checked items are to be removed
            if (selected.valueAt(i)) {

                // Positions are read from the adapter before the list is reloaded, so they still
                // match the rows that were selected.
                int position = selected.keyAt(i);

                // Get the entry
                Task entry = (Task) fragment.historyAdapter.getItem(position);

                // Remove this entry
                fragment.presenter.removeEntry(entry.getId());

                // Removing the first entry in the list
                // requires the postponement to be reset
                if (position == 0) {
                    firstEntryRemoved = true;
                    taskId = entry.getTaskId();
                }
            }
        }

        // If the first entry was removed, reset the task's schedule
        if (firstEntryRemoved) {

            // Remove the postponement
            TaskDatabase.setPostpone(taskId, 0);

            // Reset the notification
            AlarmScheduler.scheduleAlarm(TaskDatabase.getTask(taskId));
        }

        // Finish the action mode
        mode.finish();
        // mode.finish() already leads to clearSelection, which reports the same event, so this
        // call repeats it.
        fragment.presenter.onSelectionCleared();

        // Refresh the list
        fragment.presenter.reloadHistory();
    }
}
