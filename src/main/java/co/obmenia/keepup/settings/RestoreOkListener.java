/*
 * OK handler for the restore result dialog; it does nothing, and AlertDialog closes on that button
 * by itself.
 */
package co.obmenia.keepup.settings;

import android.content.DialogInterface;

class RestoreOkListener implements DialogInterface.OnClickListener {
    final RestoreBackupTask task;

    RestoreOkListener(RestoreBackupTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        /* Do nothing */
    }
}
