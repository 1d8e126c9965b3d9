/*
 * A click handler that does nothing and only gives the PIN dialog its positive button; PinActivity
 * then replaces that button's click handling.
 */
package co.obmenia.keepup;

import android.content.DialogInterface;

class PinOkListener implements DialogInterface.OnClickListener {

    final PinActivity activity;

    PinOkListener(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //Do nothing
    }

}
