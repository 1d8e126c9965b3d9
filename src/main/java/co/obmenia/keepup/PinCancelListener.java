/*
 * Finishes the PIN activity when its dialog is cancelled, for example with the back button, so the
 * task list is never reached that way.
 */
package co.obmenia.keepup;

import android.content.DialogInterface;

class PinCancelListener implements DialogInterface.OnCancelListener {

    final PinActivity activity;

    PinCancelListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
