/*
 * Exercises the one-time to-do screens. The public static helpers seed a stored to-do together
 * with its alarm, and find the alarm scheduled for a given receiver and "id" extra. One test
 * checks the list's order and date formatting, and that ticking a row removes only that to-do and
 * its alarm. The other walks the add screen through its empty-title refusal, the date, time and
 * snooze pickers, and saving, then checks the stored item, the repeating alarm and the list reload
 * once the result reaches the list.
 */
package co.obmenia.keepup.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.notifications.TodoAlarmReceiver;
import co.obmenia.keepup.todo.add_edit_todo.AddTodoActivity;
import co.obmenia.keepup.todo.add_edit_todo.SnoozeDialogFragment;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;

@RunWith(RobolectricTestRunner.class)
public class TodoTest {

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    /** Stores a to-do (snooze 1 hour) and schedules its alarm, as AddTodoPresenterImpl.save does. */
    public static long addTodo(String title, String time, String date) {
        // 3_600_000 ms is the one-hour snooze.
        TodoItem todo = new TodoItem(title, time, date, 3_600_000);
        // The id returned by the insert is set on the item before it is scheduled and returned.
        todo.setId(TodoRepository.insert(todo));
        AlarmScheduler.scheduleTodoAlarm(todo);
        return todo.getId();
    }

    /** The alarm scheduled for {@code receiver} with the "id" extra {@code id}, or null. */
    public static ScheduledAlarm alarm(Class<?> receiver, long id) {
        AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Matches on the receiver's class name and the intent's long "id" extra, which defaults to
        // -1 when absent; the first match is returned, or null.
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().equals(receiver.getName()) && intent.getLongExtra("id", -1) == id)
                return alarm;
        }
        return null;
    }

    private static TodoActivity openTodos() {
        Activity list = AppStart.openList();
        list.findViewById(R.id.one_time_tasks).performClick();
        return AppStart.follow(list, TodoActivity.class);
    }

    private static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listIsSortedAndTickingDeletesOnlyThatRow() {
        // Inserted out of order: the list must show 2029-12-31 first, then 00:30 before 13:05 on
        // 2030-03-04.
        long late = addTodo("Post", "13:05", "2030-03-04");
        long early = addTodo("Call", "00:30", "2030-03-04");
        long first = addTodo("Buy", "09:15", "2029-12-31");
        ListView list = openTodos().findViewById(R.id.todo_list);

        assertEquals(3, list.getChildCount());
        assertEquals("Buy", rowText(list, 0, R.id.item_todo_title));
        assertEquals("Due : 31 December, 2029\t09:15 am", rowText(list, 0, R.id.item_todo_due_date));
        assertEquals("Call", rowText(list, 1, R.id.item_todo_title));
        // Times are shown on a 12-hour clock, so 00:30 becomes 12:30 am and 13:05 becomes 01:05
        // pm.
        assertEquals("Due : 04 March, 2030\t12:30 am", rowText(list, 1, R.id.item_todo_due_date));
        assertEquals("Due : 04 March, 2030\t01:05 pm", rowText(list, 2, R.id.item_todo_due_date));

        // Ticking the first row deletes "Buy" and its alarm; the other two keep theirs.
        list.getChildAt(0).findViewById(R.id.item_todo_done).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, list.getChildCount());
        assertEquals("Call", rowText(list, 0, R.id.item_todo_title));
        // The reused row shows the next to-do unticked.
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.item_todo_done)).isChecked());
        assertNull(TodoRepository.getById(first));
        assertNull(alarm(TodoAlarmReceiver.class, first));
        assertNotNull(TodoRepository.getById(early));
        assertNotNull(alarm(TodoAlarmReceiver.class, early));
        assertNotNull(alarm(TodoAlarmReceiver.class, late));
    }

    @Test
    public void addingATodoStoresItSchedulesItsReminderAndReloadsTheList() {
        TodoActivity todos = openTodos();
        // With no to-dos stored, the empty view is visible.
        assertEquals(View.VISIBLE, todos.findViewById(R.id.todo_empty_view).getVisibility());
        shadowOf(todos).clickMenuItem(R.id.menu_add_todo);
        // peek leaves the request queued for follow to start; its intent is reused later to
        // deliver the result.
        ShadowActivity.IntentForResult request = shadowOf(todos).peekNextStartedActivityForResult();
        assertEquals(5634, request.requestCode);
        AddTodoActivity add = AppStart.follow(todos, AddTodoActivity.class);

        // An empty title saves nothing.
        shadowOf(add).clickMenuItem(R.id.menu_save_todo);
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        assertTrue(TodoRepository.getAll().isEmpty());
        assertFalse(add.isFinishing());

        ((EditText) add.findViewById(R.id.add_todo_title)).setText(" Pay rent ");
        add.findViewById(R.id.add_todo_date).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January. The add screen shows the day without a leading zero ("5 January,
        // 2031"), while the list shows "05".
        datePicker.updateDate(2031, 0, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("5 January, 2031", ((TextView) add.findViewById(R.id.add_todo_date)).getText().toString());

        add.findViewById(R.id.add_todo_time).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 21:07 is shown as 09:07 pm but stored as "21:07".
        timePicker.updateTime(21, 7);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("09:07 pm", ((TextView) add.findViewById(R.id.add_todo_time)).getText().toString());

        add.findViewById(R.id.add_todo_snooze).performClick();
        ShadowLooper.idleMainLooper();
        SnoozeDialogFragment snooze = (SnoozeDialogFragment) add.getFragmentManager().findFragmentByTag("snooze");
        ((AlertDialog) snooze.getDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("3 Hours", ((TextView) add.findViewById(R.id.add_todo_snooze)).getText().toString());

        shadowOf(add).clickMenuItem(R.id.menu_save_todo);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        TodoItem saved = TodoRepository.getAll().get(0);
        assertEquals("Pay rent", saved.getTitle());
        assertEquals("2031-01-05", saved.getDate());
        assertEquals("21:07", saved.getTime());
        assertEquals(10_800_000, saved.getSnoozeTime());

        ScheduledAlarm alarm = alarm(TodoAlarmReceiver.class, saved.getId());
        Calendar due = Calendar.getInstance();
        // Seconds are zeroed but milliseconds are not, so the trigger is compared in whole
        // minutes; the alarm repeats at the snooze interval.
        due.set(2031, 0, 5, 21, 7, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(due.getTimeInMillis() / 60_000, alarm.triggerAtTime / 60_000);
        assertEquals(10_800_000, alarm.interval);

        // Delivering RESULT_OK for the original request makes the list reload and show the new
        // to-do.
        shadowOf(todos).receiveResult(request.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        ListView list = todos.findViewById(R.id.todo_list);
        assertEquals("Pay rent", rowText(list, 0, R.id.item_todo_title));
        assertEquals("Due : 05 January, 2031\t09:07 pm", rowText(list, 0, R.id.item_todo_due_date));
    }
}
