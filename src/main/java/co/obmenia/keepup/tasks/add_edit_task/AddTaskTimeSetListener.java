/*
 * Writes the time chosen in AddTaskActivity's time picker back to the activity as zero-padded
 * HH:mm, so hour 7 and minute 5 become 07:05, and shows it in the time label.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

class AddTaskTimeSetListener implements TimePickerDialog.OnTimeSetListener{
    final AddTaskActivity activity;
    AddTaskTimeSetListener(AddTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        activity.notificationTime = String.format(Locale.ENGLISH, "%02d", hourOfDay) + ":" + String.format(Locale.ENGLISH, "%02d", minute);
        activity.notificationTimeText.setText(activity.notificationTime);
    }



}
