/*
 * Negative-button handler of the postpone dialog. It only dismisses the owning fragment, so no
 * postpone request reaches the listener.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.content.DialogInterface;

class PostponeCancelListener implements DialogInterface.OnClickListener {
    final PostponeDialogFragment dialog;

    PostponeCancelListener(PostponeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
