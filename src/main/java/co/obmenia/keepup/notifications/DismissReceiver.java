package co.obmenia.keepup.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Removes a task's notification (the "Dismiss" action). The task and its alarm stay as they are.
 */
public class DismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long id = intent.getLongExtra("id", -1);

        if (id == -1)
            return;

        // Matches the notification id AlarmReceiver posts.
        notificationManager.cancel((int) id);
    }
}
