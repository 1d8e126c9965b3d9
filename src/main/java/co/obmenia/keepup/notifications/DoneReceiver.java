/*
 * Handles the Done action of a task notification posted by AlarmReceiver: records today's
 * completion in TaskDatabase history and removes the notification.
 */
package co.obmenia.keepup.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long id = intent.getLongExtra("id",-1);

        if(id==-1)
            return;

        TaskSchedule schedule = TaskDatabase.getTask(id);

        // An id with no task still cancels the notification, after an error toast, so it does not
        // linger.
        if(schedule==null) {
            Toast.makeText(context, context.getString(R.string.error), Toast.LENGTH_SHORT).show();
            notificationManager.cancel((int)id);
            return;
        }

        Date date = new Date();
        // History dates are stored as yyyy-MM-dd strings for the device's current day, paired with
        // the schedule id.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        TaskDatabase.addHistory(new Task(dateFormat.format(date),schedule.getId()));
        Toast.makeText(context,context.getString(R.string.marked_as_done),Toast.LENGTH_SHORT).show();

        // (int)id matches the notification id AlarmReceiver passed to notify.
        notificationManager.cancel((int)id);
    }
}
