/*
 * Stores the picked time in the activity as 24-hour "HH:mm" and shows it on the label in 12-hour
 * am/pm form.
 */
package co.obmenia.keepup.todo.add_edit_todo;

import android.widget.TimePicker;

import java.util.Locale;

class TimeSetListener implements android.app.TimePickerDialog.OnTimeSetListener {

    final AddTodoActivity activity;

    TimeSetListener(AddTodoActivity addTodoActivity) {
        this.activity = addTodoActivity;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Built before hour is changed below, so the stored value stays in 24-hour form.
        activity.timeValue = String.format(Locale.ENGLISH, "%02d", hour) + ":" +
                String.format(Locale.ENGLISH, "%02d", minute);
        String text;
        // Hours 12–23 become pm, with 12 subtracted except at noon: 13:05 shows "01:05 pm" and
        // 12:30 shows "12:30 pm". Hour 0 shows "12 am", and hours 1–11 reuse the stored value,
        // such as "09:15 am".
        if (hour > 11) {
            if (hour != 12) {
                hour = hour - 12;
            }
            text = String.format(Locale.ENGLISH, "%02d", hour) + ":" +
                    String.format(Locale.ENGLISH, "%02d", minute) + " pm";

        } else if (hour == 0) {
            text = String.format(Locale.ENGLISH, "%02d", 12) + ":" +
                    String.format(Locale.ENGLISH, "%02d", minute) + " am";
        } else {
            text = activity.timeValue + " am";
        }
        activity.timeView.setText(text);
    }
}
