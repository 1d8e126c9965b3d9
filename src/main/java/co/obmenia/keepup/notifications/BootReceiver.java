package co.obmenia.keepup.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;

import java.util.ArrayList;

/**
 * Alarms set through AlarmManager are cleared when the device restarts, so every task and to-do
 * alarm is scheduled again here.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<TaskSchedule> allTasks = TaskDatabase.getAllTasks();

        for (TaskSchedule taskSchedule : allTasks)
            AlarmScheduler.scheduleAlarm(taskSchedule);

        ArrayList<TodoItem> allTodos = TodoRepository.getAll();

        for(TodoItem todoItem : allTodos) {
            AlarmScheduler.scheduleTodoAlarm(todoItem);
        }
    }
}
