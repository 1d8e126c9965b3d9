/*
 * Saves a new four-character PIN and turns PIN protection on once both entries agree, then reports
 * RESULT_OK to the target fragment.
 */
package co.obmenia.keepup.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class PinEnableConfirmListener implements View.OnClickListener {
    final PinEnableDialog dialog;

    PinEnableConfirmListener(PinEnableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String tempPin = dialog.firstPinField.getText().toString().trim();
        String repeatTempPin = dialog.repeatPinField.getText().toString().trim();

        // The length check runs first and its message also mentions a mismatch; for example "123"
        // typed twice fails here, not at the match check.
        if (tempPin.length() != 4) {
            Toast.makeText(dialog.getActivity(), "Invalid pin, or pin not matched",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Only the first entry's length is tested; an equal second entry must therefore also
            // have four characters.
            if (!tempPin.equals(repeatTempPin)) {
                Toast.makeText(dialog.getActivity(), "pin not matched", Toast.LENGTH_SHORT).show();
            } else {
                //save to sharedPreferences
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                        dialog.getActivity()).edit();
                // Both values go through one editor, so pinEnabled and pinNumber are applied
                // together.
                editor.putBoolean("pinEnabled", true);
                editor.putString("pinNumber", tempPin);
                editor.apply();
                // As with disabling, a target fragment must be set when the dialog is shown.
                dialog.getTargetFragment()
                        .onActivityResult(dialog.getTargetRequestCode(),
                                Activity.RESULT_OK, dialog.getActivity().getIntent());
                dialog.dismiss();
            }
        }
    }
}
