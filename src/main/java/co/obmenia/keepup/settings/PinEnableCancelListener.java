/*
 * Cancel handler for PinEnableDialog; it does nothing, so no PIN is saved and AlertDialog simply
 * closes.
 */
package co.obmenia.keepup.settings;

import android.content.DialogInterface;

class PinEnableCancelListener implements DialogInterface.OnClickListener {
    final PinEnableDialog dialog;

    PinEnableCancelListener(PinEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Just stub
    }
}
