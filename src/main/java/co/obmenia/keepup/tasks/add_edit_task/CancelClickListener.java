/*
 * Closes the WeeklyRepeatDialog it was built for when Cancel is pressed, and reports nothing to
 * the dialog's listener.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
    final WeeklyRepeatDialog dialog;

    CancelClickListener(WeeklyRepeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
