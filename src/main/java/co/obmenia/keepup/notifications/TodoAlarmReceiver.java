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
import co.obmenia.keepup.todo.TodoActivity;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;
import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TodoAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        long id = intent.getLongExtra("id", -1);
        if (id == -1)
            return;

        TodoItem todoItem = TodoRepository.getById(id);
        if (todoItem == null)
            return;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean pin = sharedPreferences.getBoolean("pinEnabled", false);
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        boolean vibrate = sharedPreferences.getBoolean("vibrate",false);

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date scheduledDate;
        Date today = new Date();

        // A date string that fails to parse is logged to Crashlytics and treated as today, so the
        // text falls back to Due Today.
        try {
            scheduledDate = dateFormat.parse(todoItem.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            scheduledDate = today;
        }

        int daysOverdue = daysBetween(today, scheduledDate);
        String daysText;

        // There is no tomorrow case here: -1 falls to the else branch and shows the formatted
        // date.
        if (daysOverdue == 0)
            daysText = "Due Today";
        else if (daysOverdue > 0)
            daysText = " overdue : " + daysOverdue + " days";
        else {
            String dateString = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(scheduledDate);
            daysText =  "Due : " + dateString;
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent i = new Intent(context, TodoActivity.class);
        // The open intent carries no id extra; as in AlarmReceiver, the request codes of all three
        // PendingIntents are the item id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)todoItem.getId(), i, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent doneIntent = new Intent(context, TodoDoneReceiver.class);
        doneIntent.putExtra("id", todoItem.getId());
        PendingIntent donePendingIntent = PendingIntent.getBroadcast(context, (int)todoItem.getId(), doneIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent dismissIntent = new Intent(context, TodoDismissReceiver.class);
        dismissIntent.putExtra("id", todoItem.getId());
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, (int)todoItem.getId(), dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.a_10_08_alarm)
                .setSound(ringtoneUri)
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.colorPrimary))
                .addAction(R.drawable.ic_check, "Done", donePendingIntent);

        if(vibrate) {
            mBuilder.setVibrate(new long[]{500, 500, 1000, 500});
        }

        // Sticky mode and pin behave as in AlarmReceiver: sticky makes the notification ongoing
        // and adds a Dismiss action, and a pinned notification shows only the app name and opens
        // the dismiss intent.
        boolean stickyNotifications = sharedPreferences.getBoolean("stickyNotifications", false);
        if(stickyNotifications) {
            mBuilder.setOngoing(true);
            mBuilder.addAction(R.drawable.ic_close, "Dismiss", dismissPendingIntent);
        }

        mBuilder.setOngoing(stickyNotifications);

        if (pin)
            mBuilder.setContentIntent(dismissPendingIntent).setContentTitle(context.getString(R.string.app_name));
        else {
            mBuilder.setContentIntent(pendingIntent)
                    .setContentTitle(todoItem.getTitle())
                    .setContentText(daysText);

        }
        notificationManager.notify((int) id * -2, mBuilder.build());
    }

    // Days from dt2 to dt1: positive when dt1 is after dt2
    private static int daysBetween(Date dt1, Date dt2) {
        // Same algorithm as AlarmReceiver.daysBetween: the difference of day numbers within a
        // year, or summed year lengths across years, positive when dt1 is later.
        Calendar day1 = Calendar.getInstance();
        day1.setTime(dt1);

        Calendar day2 = Calendar.getInstance();
        day2.setTime(dt2);

        //if its the same year
        if(day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)) {
            return day1.get(Calendar.DAY_OF_YEAR) - day2.get(Calendar.DAY_OF_YEAR);
        }

        // day1 becomes the earlier and day2 the later date
        boolean day2Later = day2.get(Calendar.YEAR) > day1.get(Calendar.YEAR);
        if (!day2Later) {
            Calendar temp = day2;
            day2 = day1;
            day1 = temp;
        }

        int count = 0;
        int laterDay = day2.get(Calendar.DAY_OF_YEAR);

        // Example: dt1 is day 1 of a year and dt2 is day 365 of the previous 366-day year. The
        // swap gives laterDay 1, one pass adds 366, then 366 - 365 + 1 = 2.
        while(day2.get(Calendar.YEAR) > day1.get(Calendar.YEAR)){
            day2.add(Calendar.YEAR, -1);
            count += day2.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        count -= day1.get(Calendar.DAY_OF_YEAR);
        count += laterDay;
        return day2Later ? -count : count;
    }
}
