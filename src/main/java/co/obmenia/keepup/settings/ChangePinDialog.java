/*
 * Shows three PIN fields in a themed AlertDialog and leaves checking and saving to
 * ChangePinSaveListener, which reads the fields directly.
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

public class ChangePinDialog extends DialogFragment{

    /**
     * Set in onCreateDialog and read by ChangePinSaveListener when OK is pressed.
     */
    EditText currentPin;
    EditText newPin;
    EditText confirmPin;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.preference_pin_change, null);
        currentPin = (EditText) view.findViewById(R.id.c_pin_f);
        newPin = (EditText) view.findViewById(R.id.c_pin_a);
        confirmPin = (EditText) view.findViewById(R.id.c_pin_b);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.AppThemeDialog);
        builder.setView(view);
        // The OK listener given here is replaced in onStart; it is passed so that the builder
        // creates the positive button.
        builder.setPositiveButton("OK", new ChangePinOkListener(this))
                .setNegativeButton("Cancel", new ChangePinCancelListener(this));

        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The button exists only once the dialog is shown, which has happened by onStart. Setting
        // its own View listener stops AlertDialog from closing on OK, so the dialog stays open
        // until the save listener dismisses it.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new ChangePinSaveListener(this));
    }
}
