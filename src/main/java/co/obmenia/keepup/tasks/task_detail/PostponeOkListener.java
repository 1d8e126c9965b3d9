/*
 * Positive-button handler of the postpone dialog. It turns the typed text into a day count and
 * hands it to the dialog's listener.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.content.DialogInterface;

class PostponeOkListener implements DialogInterface.OnClickListener {
    final PostponeDialogFragment dialog;

    PostponeOkListener(PostponeDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // get postpone length
        String days = this.dialog.postponeEdit.getText().toString().trim();
        // A blank or whitespace-only field counts as 0 days. Any other text that is not an integer
        // makes parseInt throw NumberFormatException.
        if (days.isEmpty()) {
            days = "0";
        }
        final int nDays = Integer.parseInt(days);

        this.dialog.listener.postpone(nDays);
    }
}
