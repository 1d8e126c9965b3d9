/*
 * Handler for the CLOSE button of the licenses dialog; it does nothing, since AlertDialog already
 * dismisses itself when that button is pressed.
 */
package co.obmenia.keepup.settings;

import android.content.DialogInterface;

class LicenseCloseListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    LicenseCloseListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //Do nothing
    }
}
