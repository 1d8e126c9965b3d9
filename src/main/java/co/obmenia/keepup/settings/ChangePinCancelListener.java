/*
 * Cancel handler for the change-PIN dialog; it does nothing, and AlertDialog closes on that button
 * by itself.
 */
package co.obmenia.keepup.settings;

import android.content.DialogInterface;

class ChangePinCancelListener implements DialogInterface.OnClickListener{
    final ChangePinDialog dialog;

    ChangePinCancelListener(ChangePinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Just stub
    }
}
