package co.obmenia.keepup.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Removes a to-do's notification (the "Dismiss" action). The repeating alarm stays, so the
 * reminder returns after the snooze time.
 */
public class TodoDismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long id = intent.getLongExtra("id", -1);

        if (id == -1)
            return;

        // Matches the notification id TodoAlarmReceiver posts.
        notificationManager.cancel((int) id * -2);
    }
}
