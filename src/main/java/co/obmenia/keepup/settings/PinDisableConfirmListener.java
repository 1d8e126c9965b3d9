/*
 * Turns PIN protection off once the typed PIN matches the saved one, then reports success to the
 * fragment that opened the dialog.
 */
package co.obmenia.keepup.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class PinDisableConfirmListener implements View.OnClickListener{
    final PinDisableDialog dialog;

    PinDisableConfirmListener(PinDisableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String tempPin = dialog.pinField.getText().toString().trim();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(
                dialog.getActivity());
        // A wrong PIN only shows a toast, and the dialog stays open for another try.
        if (!tempPin.equals(sharedPreferences.getString("pinNumber", ""))) {
            Toast.makeText(dialog.getActivity(), "PIN incorrect", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Only the enabled flag is cleared; pinNumber keeps its old value.
            editor.putBoolean("pinEnabled", false);
            editor.apply();
            // Needs a target fragment set by whoever showed the dialog; that fragment gets
            // RESULT_OK with the request code, and the activity's intent is passed as the data.
            dialog.getTargetFragment()
                    .onActivityResult(dialog.getTargetRequestCode(),
                            Activity.RESULT_OK, dialog.getActivity().getIntent());
            dialog.dismiss();
        }
    }
}
