/*
 * When the delete dialog is cancelled, ends the selection action mode and tells the presenter the
 * selection is cleared so the tabs show again.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.content.DialogInterface;
import android.view.ActionMode;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final TaskHistoryFragment fragment;
    final ActionMode mode;

    DeleteCancelListener(TaskHistoryFragment parent, ActionMode mode) {
        fragment = parent;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mode.finish();
        fragment.presenter.onSelectionCleared();
    }
}
