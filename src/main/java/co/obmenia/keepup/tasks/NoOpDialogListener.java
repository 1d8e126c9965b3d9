/*
 * Dialog button listener with an empty onClick, for buttons that need no action beyond what the
 * dialog itself does.
 */
package co.obmenia.keepup.tasks;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final TasksActivity activity;

    NoOpDialogListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no op
    }
}
