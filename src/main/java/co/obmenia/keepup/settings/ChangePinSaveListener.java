/*
 * Checks the change-PIN form and stores the new PIN under pinNumber when it passes.
 */
package co.obmenia.keepup.settings;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class ChangePinSaveListener implements View.OnClickListener{
    final ChangePinDialog dialog;

    ChangePinSaveListener(ChangePinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences sharedPreferences
                = PreferenceManager.getDefaultSharedPreferences(dialog.getActivity());

        // The checks run in order: current PIN, then length, then match. The first failure shows
        // its toast and leaves the dialog open with the fields as typed.
        String savedPin = sharedPreferences.getString("pinNumber", "");
        String currentPin = dialog.currentPin.getText().toString().trim();
        if (!savedPin.equals(currentPin)) {
            Toast.makeText(dialog.getActivity(), "PIN incorrect, try again",
                    Toast.LENGTH_SHORT).show();
        } else {
            String newPin = dialog.newPin.getText().toString().trim();
            String confirmPin = dialog.confirmPin.getText().toString().trim();

            // Only the trimmed length is tested, so any 4 characters pass; for example " 1234 " is
            // stored as 1234.
            if (newPin.length() != 4) {
                Toast.makeText(dialog.getActivity(), "PIN length must be 4", Toast.LENGTH_SHORT).show();
            } else {
                if (!newPin.equals(confirmPin)) {
                    Toast.makeText(dialog.getActivity(), "new PINs not matched", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("pinNumber", newPin);
                    // apply writes in the background, and the dialog is closed only after a save.
                    editor.apply();
                    dialog.dismiss();
                }
            }
        }
    }
}
