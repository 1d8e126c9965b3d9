package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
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
        // Each character must be a key of Constants.dayGroups, which maps it to a position in
        // dayNames.
        for (int i = 0; i < days.length(); i++) {
            selectedDays[Constants.dayGroups.get(days.substring(i, i + 1))] = true;
        }

        return new android.support.v7.a.af(getActivity(), R.style.AppThemeDialog)
                .a(dayNames, selectedDays, new DayCheckListener(this))
                .a("OK", new OkClickListener2(this))
                .b("Cancel", new CancelClickListener2(this))
                .b();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart; okButton then gets SaveDaysClickListener, which checks the
        // selection before dismissing.
        android.support.v7.a.ae dialog = (android.support.v7.a.ae) getDialog();
        Button okButton = dialog.a(Dialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new SaveDaysClickListener(this));
    }

}
