/*
 * Shows a list dialog of reminder lead times and reports the chosen one to the host activity.
 * newInstance stores the repeat interval and the weekly flag in the arguments bundle.
 * onCreateDialog reads them back to shorten the option list. A tap then calls the listener
 * captured in onAttach and closes the dialog. onAttach must therefore run before any item can be
 * picked.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import java.util.Arrays;

import co.obmenia.keepup.R;

/**
 * Picks how many days before the due date the reminder comes; index i is i days before.
 */
public class ReminderPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The array has eight labels, so it is also the cap on how many options a long interval can
     * show.
     */
    static final String[] reminderOptions = {"On the day", "1 day before", "2 days before",
            "3 days before", "4 days before", "5 days before", "6 days before", "7 days before"};

    private ReminderSelectedListener listener;

    /**
     * The two values travel in the arguments so that they survive the fragment being recreated.
     */
    public static ReminderPickerDialog newInstance(int repeatEvery, boolean repeatWeekly) {
        ReminderPickerDialog f = new ReminderPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("repeatEvery", repeatEvery);
        bundle.putBoolean("weekly", repeatWeekly);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ReminderSelectedListener, or this cast throws.
        listener = (ReminderSelectedListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Saving keeps days before only when it is below the interval and the repeat is not
        // weekly, so only those options are offered.
        int count = getArguments().getBoolean("weekly")
                ? 1 : Math.min(getArguments().getInt("repeatEvery"), reminderOptions.length);
        // For example, repeatEvery 3 and not weekly lists "On the day" to "2 days before".
        // repeatEvery 30 is capped at all eight labels. Weekly lists only "On the day".
        return new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog)
                .setItems(Arrays.copyOf(reminderOptions, count), this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The offered list is a prefix of reminderOptions, so which indexes both arrays the same
        // way. It is also the number of days before.
        listener.onReminderSelected(which, reminderOptions[which]);
        dismiss();
    }
}
