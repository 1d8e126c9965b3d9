/*
 * Asks for the current PIN before PIN protection is turned off; PinDisableConfirmListener does the
 * check.
 */
package co.obmenia.keepup.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;

import co.obmenia.keepup.R;

public class PinDisableDialog extends DialogFragment {
    EditText pinField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root of the inflated layout is itself cast to EditText, so that layout must be that
        // single field.
        pinField = (EditText) getActivity().getLayoutInflater()
                .inflate(R.layout.preference_pin_disable, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.AppThemeDialog);
        builder.setView(pinField);
        builder.setPositiveButton("OK", new PinDisableOkListener(this))
                .setNegativeButton("Cancel", new PinDisableCancelListener(this));

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        // Replacing the positive button's listener once the dialog is shown keeps it open on a
        // wrong PIN; the builder's OK listener never runs.
        positiveButton.setOnClickListener(new PinDisableConfirmListener(this));
    }
}
