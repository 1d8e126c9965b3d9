/*
 * Cancel handler for PinDisableDialog; it does nothing, so pinEnabled stays unchanged while
 * AlertDialog closes.
 */
package co.obmenia.keepup.settings;

import android.content.DialogInterface;

class PinDisableCancelListener implements DialogInterface.OnClickListener{
    final PinDisableDialog dialog;

    PinDisableCancelListener(PinDisableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Just stub
    }
}
