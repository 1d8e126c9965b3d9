/*
 * Collects a new PIN twice in a themed AlertDialog; PinEnableConfirmListener reads both fields,
 * checks them, saves and dismisses.
 */
package co.obmenia.keepup.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.obmenia.keepup.R;

public class PinEnableDialog extends DialogFragment {
    /**
     * Filled in onCreateDialog and read by PinEnableConfirmListener on OK.
     */
    EditText firstPinField;
    EditText repeatPinField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.preference_pin_enter, null);
        firstPinField = (EditText) dialogView.findViewById(R.id.a_pin_first);
        repeatPinField = (EditText) dialogView.findViewById(R.id.a_pin_again);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.AppThemeDialog);
        builder.setView(dialogView);
        // The builder's OK listener is replaced in onStart; it is still needed so that the builder
        // adds the positive button.
        builder.setPositiveButton("OK", new PinEnableOkListener(this))
                .setNegativeButton("Cancel", new PinEnableCancelListener(this));

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // By onStart the dialog is shown, so getButton returns the real button; setting its View
        // listener keeps a failed check from closing the dialog.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new PinEnableConfirmListener(this));
    }
}
