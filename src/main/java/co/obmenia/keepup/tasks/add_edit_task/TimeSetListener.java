/*
 * Takes the hour and minute chosen in a time picker and writes them into the EditTaskActivity it
 * was built with. It sets both the notificationTime field and the text view that shows it. For
 * example, 9 and 5 become "09:05".
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final EditTaskActivity activity;

    TimeSetListener(EditTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Zero-padded HH:mm, the form showTimePicker cuts by position.
        activity.notificationTime = String.format(Locale.ENGLISH, "%02d:%02d", hourOfDay, minute);
        activity.notificationTimeText.setText(activity.notificationTime);
    }
}
