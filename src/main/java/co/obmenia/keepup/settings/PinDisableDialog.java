package co.obmenia.keepup.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.a.ae;
import android.support.v7.a.af;
import android.widget.Button;
import android.widget.EditText;

import co.obmenia.keepup.R;

/**
 * Asks for the current PIN before turning PIN protection off.
 */
public class PinDisableDialog extends DialogFragment {
    EditText pinField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root of preference_pin_disable must itself be the EditText, because the inflated
        // view is cast directly.
        pinField = (EditText) getActivity().getLayoutInflater()
                .inflate(R.layout.preference_pin_disable, null);

        af builder = new af(
                getActivity(), R.style.AppThemeDialog);
        builder.b(pinField);
        builder.a("OK", new PinDisableOkListener(this))
                .b("Cancel", new PinDisableCancelListener(this));

        return builder.b();
    }

    /**
     * The OK click is rerouted here. PinDisableConfirmListener dismisses only on a correct PIN, so
     * a wrong entry keeps the dialog open.
     */
    @Override
    public void onStart() {
        super.onStart();
        ae dialog = (ae) getDialog();
        Button positiveButton = dialog.a(Dialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new PinDisableConfirmListener(this));
    }
}
