/*
 * Writes the date picked in AddTaskActivity back to the activity as yyyy-MM-dd and shows it in the
 * date label.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Locale;

class DateSetListener implements DatePickerDialog.OnDateSetListener{
    final AddTaskActivity activity;

    DateSetListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months count from zero, hence month + 1: month 0 and day 5 give the suffix
        // -01-05.
        activity.date = year + "-" + String.format(Locale.ENGLISH, "%02d", month + 1) + "-" + String.format(Locale.ENGLISH, "%02d", day);

        activity.recentDateText.setText(activity.date);
    }
}
