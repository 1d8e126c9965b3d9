package co.obmenia.keepup.settings;

import android.content.DialogInterface;

/**
 * Given to the builder to create the OK button; after onStart, that button's clicks go to
 * ChangePinSaveListener.
 */
class ChangePinOkListener implements DialogInterface.OnClickListener{
    final ChangePinDialog dialog;

    ChangePinOkListener(ChangePinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //positive button click is replaced by the listener set in onStart of the outer class
    }
}
