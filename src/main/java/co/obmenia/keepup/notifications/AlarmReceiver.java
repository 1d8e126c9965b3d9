/*
 * Posts the reminder notification for one task when the broadcast from
 * AlarmScheduler.scheduleAlarm arrives with the task id. The task comes from TaskDatabase, and
 * daysBetween turns its due time into a day count for the due text. Three PendingIntents open
 * TaskDetailActivity, mark the task done through DoneReceiver, or dismiss it through
 * DismissReceiver. Shared preferences decide pinned, vibrating and sticky behaviour. The
 * notification id is the task id narrowed to int, which DoneReceiver reuses to cancel it.
 */
package co.obmenia.keepup.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;

import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long id = intent.getLongExtra("id", -1);
        if (id == -1)
            return;

        TaskSchedule taskSchedule = TaskDatabase.getTask(id);
        if (taskSchedule == null)
            return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean pin = sharedPreferences.getBoolean("pinEnabled", false);

        // The icon string is used as a drawable resource name. getIdentifier returns 0 when no
        // drawable by that name exists.
        int drawableResourceId = context.getResources().getIdentifier(taskSchedule.getIcon(), "drawable", context.getPackageName());

        // The accent colour is the task's category colour.
        int color = CategoryColors.queryColor(taskSchedule.getCategoryId());

        Date dueDate = new Date(taskSchedule.getDueMillis());
        Date today = new Date();

        // Only calendar days count, not hours: a task due earlier today gives 0 and one due
        // yesterday gives 1, whatever the clock times.
        int daysOverdue = daysBetween(today,dueDate);
        String daysText;

        // Negative counts mean the due day is still ahead: -1 reads as tomorrow, and -2 or fewer
        // show the formatted due date.
        if (daysOverdue == 0)
            daysText = "Due Today";
        else if (daysOverdue > 0)
            daysText = " overdue : " + daysOverdue + " days";
        else if (daysOverdue == -1)
            daysText =  "Due Tomorrow";
        else {
            String dateString = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(dueDate);
            daysText =  "Due : " + dateString;
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i = new Intent(context, TaskDetailActivity.class);
        i.putExtra("id", taskSchedule.getId());
        // All three PendingIntents share the task id as request code. They stay distinct because
        // each targets a different component, and FLAG_UPDATE_CURRENT refreshes the id extra of an
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)taskSchedule.getId(), i, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent doneIntent = new Intent(context, DoneReceiver.class);
        doneIntent.putExtra("id", taskSchedule.getId());
        PendingIntent donePendingIntent = PendingIntent.getBroadcast(context, (int)taskSchedule.getId(), doneIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = new Intent(context, DismissReceiver.class);
        dismissIntent.putExtra("id", taskSchedule.getId());
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, (int)taskSchedule.getId(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(drawableResourceId)
                .setSound(ringtoneUri)
                .setAutoCancel(true)
                .addAction(R.drawable.ic_check, "Done", donePendingIntent)
                .setColor(color);

        if(sharedPreferences.getBoolean("vibrate",false)) {
            mBuilder.setVibrate(new long[]{500, 500, 1000, 500});
        }

        // Sticky mode makes the notification ongoing and adds a Dismiss action, since an ongoing
        // notification cannot be swiped away.
        boolean stickyNotifications = sharedPreferences.getBoolean("stickyNotifications", false);
        if(stickyNotifications) {
            mBuilder.setOngoing(true);
            mBuilder.addAction(R.drawable.ic_close, "Dismiss", dismissPendingIntent);
        }

        // This call leaves the ongoing flag equal to the stickyNotifications preference either
        // way.
        mBuilder.setOngoing(stickyNotifications);

        // With pin on, the task name, due text and notes are not passed to the builder. The
        // dismiss intent is passed where the detail-screen intent otherwise goes.
        if (pin)
            mBuilder.setContentIntent(dismissPendingIntent).setContentTitle(context.getString(R.string.app_name));
        else {
            mBuilder.setContentIntent(pendingIntent)
                    .setContentTitle(taskSchedule.getName())
                    .setContentText(daysText)
                    .setTicker(taskSchedule.getName());

            // getNotes must not return null, since isEmpty is called on it directly. Empty notes
            // leave out the extra text.
            String notes = taskSchedule.getNotes();
            if (!notes.isEmpty())
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(daysText + "\n" + notes));

        }
        notificationManager.notify((int) id, mBuilder.build());
    }

    // Days from dt2 to dt1: positive when dt1 is after dt2
    private static int daysBetween(Date dt1, Date dt2) {
        Calendar day1 = Calendar.getInstance();
        day1.setTime(dt1);

        Calendar day2 = Calendar.getInstance();
        day2.setTime(dt2);

        //if its the same year
        if(day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)) {
            // Same year: the difference of day numbers, e.g. day 40 minus day 38 gives 2.
            return day1.get(Calendar.DAY_OF_YEAR) - day2.get(Calendar.DAY_OF_YEAR);
        }

        // day1 becomes the earlier and day2 the later date
        boolean day2Later = day2.get(Calendar.YEAR) > day1.get(Calendar.YEAR);
        if (!day2Later) {
            Calendar temp = day2;
            day2 = day1;
            day1 = temp;
        }

        // Across years the lengths of whole years are summed. Example: dt1 is day 2 of one year
        // and dt2 is day 364 of the previous 365-day year. dt1 is later, so the swap makes day2 =
        // dt1 and laterDay = 2. One loop pass steps day2 back a year and adds 365, then 365 - 364
        // + 2 = 3. The result stays positive because the swap happened.
        int count = 0;
        int laterDay = day2.get(Calendar.DAY_OF_YEAR);

        while(day2.get(Calendar.YEAR) > day1.get(Calendar.YEAR)){
            day2.add(Calendar.YEAR, -1);
            // Each length is read after stepping back, so the years from the earlier one up to
            // just before the later one are summed, leap years as 366.
            count += day2.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        count -= day1.get(Calendar.DAY_OF_YEAR);
        count += laterDay;
        return day2Later ? -count : count;
    }
}
