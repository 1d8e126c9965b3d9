package co.obmenia.keepup.settings;

import android.content.DialogInterface;

/**
 * Given to the builder to create the OK button; after onStart, that button's clicks go to
 * PinEnableConfirmListener.
 */
class PinEnableOkListener implements DialogInterface.OnClickListener {
    final PinEnableDialog dialog;

    PinEnableOkListener(PinEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //positive button click is replaced by the listener set in onStart of the outer class
    }
}
