package co.obmenia.keepup.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.obmenia.keepup.App;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.storage.TodoItem;

// This class assists in scheduling and/or cancelling the alarm for some specific event
public class AlarmScheduler {

    // Start alarm for the given task
    public static void scheduleAlarm(TaskSchedule taskSchedule) {
        if (taskSchedule == null)
            return;

        AlarmManager am = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.getContext(), AlarmReceiver.class);
        alarmIntent.putExtra("id", taskSchedule.getId());

        // scheduleAlarm and cancelAlarm build matching PendingIntents from the same class and
        // request code; extras are ignored when matching, so cancelAlarm needs no id extra.
        PendingIntent pi = PendingIntent.getBroadcast(App.getContext(), (int)taskSchedule.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Cancel any pending alarm before scheduling again
        am.cancel(pi);

        // With notifications off, the method ends after the cancel, leaving no alarm. Nagging
        // repeats every getNaggingInterval milliseconds from the reminder time; otherwise the
        // alarm fires once.
        if(taskSchedule.isNotificationEnabled()) {
            if (taskSchedule.isNaggingEnabled())
                am.setRepeating(AlarmManager.RTC_WAKEUP, taskSchedule.getReminderMillis(), taskSchedule.getNaggingInterval(), pi);
            else
                am.set(AlarmManager.RTC_WAKEUP, taskSchedule.getReminderMillis(), pi);
        }
    }

    public static void cancelAlarm(long id) {
        AlarmManager am = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.getContext(), AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(App.getContext(), (int)id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    public static void scheduleTodoAlarm(TodoItem todoItem) {
        if (todoItem == null)
            return;

        AlarmManager am = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.getContext(), TodoAlarmReceiver.class);
        alarmIntent.putExtra("id", todoItem.getId());

        PendingIntent pi = PendingIntent.getBroadcast(App.getContext(), (int)todoItem.getId(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);

        am.setRepeating(AlarmManager.RTC_WAKEUP, todoItem.getTriggerMillis(), todoItem.getIntervalMillis(), pi);
    }

    public static void cancelTodoAlarm(long id) {
        AlarmManager am = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(App.getContext(), TodoAlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(App.getContext(), (int)id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }
}
