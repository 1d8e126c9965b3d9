/*
 * Click handler for the OK button of WeeklyRepeatDialog that deliberately does nothing. It keeps
 * the dialog passed to its constructor in a final field.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener{
    final WeeklyRepeatDialog dialog;

    OkClickListener(WeeklyRepeatDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Left empty; OK presses are handled by SaveDaysClickListener, attached in onStart.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
            // Do nothing
    }
}
