package co.obmenia.keepup.tasks;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the day a task was done, starting on today. The hosting activity must implement
 * TaskDateListener.
 */
public class TaskDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static TaskDatePickerFragment newInstance(long taskId) {
        TaskDatePickerFragment fragment = new TaskDatePickerFragment();
        Bundle args = new Bundle();
        args.putLong("taskId", taskId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is zero-based
        String date = year + "-" + String.format(Locale.ENGLISH, "%02d", month + 1) + "-" + String.format(Locale.ENGLISH, "%02d", day);
        ((TaskDateListener) getActivity()).addHistory(getArguments().getLong("taskId"), date);
    }
}
