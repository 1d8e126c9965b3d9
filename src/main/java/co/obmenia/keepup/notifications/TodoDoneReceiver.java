package co.obmenia.keepup.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.todo.storage.TodoRepository;

public class TodoDoneReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        long id = intent.getLongExtra("id",-1);

        if(id==-1)
            return;

        // Without this cancel, the repeating alarm set by scheduleTodoAlarm would keep firing.
        AlarmScheduler.cancelTodoAlarm(id);
        TodoRepository.deleteById(id);

        Toast.makeText(context,context.getString(R.string.done),Toast.LENGTH_SHORT).show();
        notificationManager.cancel((int)id * -2);
    }
}
