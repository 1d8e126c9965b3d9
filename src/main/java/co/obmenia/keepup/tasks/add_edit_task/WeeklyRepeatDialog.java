package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import co.obmenia.keepup.R;
import co.obmenia.keepup.constants.Constants;

/**
 * Multi-choice dialog for weekly repeat days. okButton gets its own click listener in onStart,
 * which closes the dialog only once at least one day is checked.
 */
public class WeeklyRepeatDialog extends DialogFragment {
    // These will be the options displayed in the dialog.

    private final CharSequence[] dayNames = {
            "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    // Boolean array keeping track of the days selected;
    // each index in the boolean array represents an index in the dayNames array
    final boolean[] selectedDays = {false, false, false, false, false, false, false};

    RepeatPickerListener listener;

    /**
     * weekly holds the labels already chosen, "" for none.
     */
    public static WeeklyRepeatDialog newInstance(String weekly) {
        WeeklyRepeatDialog f = new WeeklyRepeatDialog();
        Bundle bundle = new Bundle();
        bundle.putString("weekly", weekly);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement RepeatPickerListener, or this cast throws.
        listener = (RepeatPickerListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String days = getArguments().getString("weekly", "");
        // Each character must be a key of Constants.weekdayIndexes, which maps it to a position in
        // dayNames.
        for (int i = 0; i < days.length(); i++) {
            selectedDays[(Integer) Constants.weekdayIndexes.get(days.substring(i, i + 1))] = true;
        }

        return new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog)
                .setMultiChoiceItems(dayNames, selectedDays, new DayCheckListener(this))
                .setPositiveButton("OK", new OkClickListener(this))
                .setNegativeButton("Cancel", new CancelClickListener(this))
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart; okButton then gets SaveDaysClickListener, which checks the
        // selection before dismissing.
        AlertDialog dialog = (AlertDialog) getDialog();
        Button okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new SaveDaysClickListener(this));
    }

}
