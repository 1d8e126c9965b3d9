/*
 * Writes the date chosen in the picker back into the activity, both as the stored value and as the
 * label.
 */
package co.obmenia.keepup.todo.add_edit_todo;

import android.widget.DatePicker;

import java.util.Locale;

class DateSetListener implements android.app.DatePickerDialog.OnDateSetListener {

    final AddTodoActivity activity;

    DateSetListener(AddTodoActivity addTodoActivity) {
        this.activity = addTodoActivity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // The month is zero-based: month 2 and day 7 are stored with "-03-07" and shown as "7
        // March".
        activity.dateValue = year + "-" + String.format(Locale.ENGLISH, "%02d", month + 1) + "-"
                + String.format(Locale.ENGLISH, "%02d", day);
        String text = day + " " + AddTodoActivity.MONTH_NAMES[month] + ", " + year;
        activity.dateView.setText(text);
    }
}
