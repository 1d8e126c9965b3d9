/*
 * Shows a number wheel for a repeat interval of 1 to 365 days, with OK, Weekly and Cancel buttons.
 * newInstance saves the current interval and the weekly selection as arguments, and onCreateDialog
 * presets the wheel from them. onClick handles all three buttons. OK reports the wheel value to
 * the host activity captured in onAttach. Weekly opens WeeklyRepeatDialog preset with the saved
 * days. Cancel only closes.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import co.obmenia.keepup.R;

/**
 * Picks "every N days"; its Weekly button hands over to WeeklyRepeatDialog for chosen weekdays.
 */
public class RepeatPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    private RepeatNumberSelectedListener listener;
    /**
     * Built in onCreateDialog and read in onClick, so it is set before any button can be pressed.
     */
    private NumberPicker numberPicker;

    /**
     * repeatEvery presets the number; weeklyDays presets the weekly dialog, "" for none.
     */
    public static RepeatPickerDialog newInstance(int repeatEvery, String weeklyDays) {
        RepeatPickerDialog f = new RepeatPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("repeatEvery", repeatEvery);
        bundle.putString("weekly", weeklyDays);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RepeatNumberSelectedListener, or this cast throws.
        listener = (RepeatNumberSelectedListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(365);
        // A missing argument falls back to 1, the wheel's minimum.
        numberPicker.setValue(getArguments().getInt("repeatEvery", 1));
        // Without wrapping, scrolling past 365 stops there instead of jumping back to 1.
        numberPicker.setWrapSelectorWheel(false);

        return new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog)
                .setTitle("Repeat every N days")
                .setView(numberPicker)
                .setPositiveButton("OK", this)
                .setNeutralButton("Weekly", this)
                .setNegativeButton("Cancel", this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Commits a number typed into the picker before it is read.
            numberPicker.clearFocus();
            listener.onRepeatNumberSelected(numberPicker.getValue());
        } else if (which == DialogInterface.BUTTON_NEUTRAL) {
            // The weekly dialog goes on the same fragment manager under the tag "weekly" before
            // this one closes. It reports its days through its own path, not through listener.
            WeeklyRepeatDialog.newInstance(getArguments().getString("weekly", ""))
                    .show(getFragmentManager(), "weekly");
        }
        // Reached for every button, Cancel included, so every choice closes the picker.
        dismiss();
    }
}
