package co.obmenia.keepup.notifications;

import static co.obmenia.keepup.todo.TodoTest.addTodo;
import static co.obmenia.keepup.todo.TodoTest.alarm;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;
import co.obmenia.keepup.todo.TodoActivity;
import co.obmenia.keepup.todo.storage.TodoRepository;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    /**
     * The application the helpers use for preferences and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    /**
     * Today plus offset days as yyyy-MM-dd, the date form tasks and to-dos are stored with; e.g.
     * -1 gives yesterday.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    /** Today + offset days at hour:minute, to the minute. */
    private static long minuteOf(int offset, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // The Calendar still holds the current seconds and milliseconds, so dividing by 60000
        // compares at minute precision; alarm times are divided the same way before each
        // comparison.
        return calendar.getTimeInMillis() / 60_000;
    }

    /** A task due every {@code everyDays} days from {@code lastDone}, at 08:30, nagging every hour if asked. */
    private static long addTask(String name, String lastDone, int everyDays, boolean notify, boolean nag, long category) {
        // insertTaskWithHistory stores lastDone as the first history entry, and the due date
        // counts from it: done yesterday with everyDays 1 means due today at 08:30.
        return new LocalTaskRepository().insertTaskWithHistory(new TaskSchedule(name, false, everyDays, "", notify,
                "08:30", 0, nag, 3_600_000, "a_02_10_coffee", "Notes of " + name, category), lastDone);
    }

    /**
     * Idling the main looper after sending delivers the broadcast, so the receiver has finished
     * before the caller asserts.
     */
    private static void send(PendingIntent intent) throws Exception {
        intent.send();
        ShadowLooper.idleMainLooper();
    }

    private static void fire(Class<?> receiver, long id) throws Exception {
        // Fires whatever alarm is scheduled right now for this receiver and id, as the alarm
        // manager would.
        send(alarm(receiver, id).operation);
    }

    private Notification notification(int id) {
        // Gives null when no notification with that id is showing; tests use this to check that
        // one was cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static String text(Notification notification) {
        // String.valueOf turns absent content text into "null" instead of throwing.
        return String.valueOf(shadowOf(notification).getContentText());
    }

    private static PendingIntent action(Notification notification, String title) {
        // Matches an action by its visible title and gives null when no action has it.
        for (Notification.Action action : notification.actions)
            if (title.equals(action.title.toString())) return action.actionIntent;
        return null;
    }

    private static String target(PendingIntent intent) {
        // The class the saved intent is addressed to, i.e. the activity or receiver it would
        // reach.
        return shadowOf(intent).getSavedIntent().getComponent().getClassName();
    }

    private void setPrefs(String... keys) {
        // Each key is stored as true, and commit writes it at once, so the next notification built
        // already sees it.
        for (String key : keys)
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
    }

    @Test
    public void taskReminderShowsTheTaskAndDoneRecordsToday() throws Exception {
        long category = CategoryColors.insert("Home", 0xff336699, "");
        long id = addTask("Water plants", day(-1), 1, true, false, category);
        // Done yesterday with a one-day interval gives a one-shot alarm (interval 0, no nagging)
        // at 08:30 today.
        ScheduledAlarm alarm = alarm(AlarmReceiver.class, id);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(minuteOf(0, 8, 30), alarm.triggerAtTime / 60_000);
        assertEquals(0, alarm.interval);

        send(alarm.operation);
        // Task notifications are posted under the task id.
        Notification shown = notification((int) id);
        assertEquals("Water plants", shadowOf(shown).getContentTitle().toString());
        assertEquals("Due Today", text(shown));
        assertEquals("Due Today\nNotes of Water plants", shadowOf(shown).getBigText().toString());
        assertEquals("Water plants", shown.tickerText.toString());
        // The colour comes from the task's category and the small icon from the task's icon name.
        assertEquals(0xff336699, shown.color);
        assertEquals(R.drawable.a_02_10_coffee, shown.getSmallIcon().getResId());
        assertNull(shown.vibrate);
        assertEquals(0, shown.flags & Notification.FLAG_ONGOING_EVENT);
        // Without the sticky setting, Done is the only action.
        assertEquals(1, shown.actions.length);
        assertEquals(TaskDetailActivity.class.getName(), target(shown.contentIntent));
        assertEquals(id, shadowOf(shown.contentIntent).getSavedIntent().getLongExtra("id", -1));

        send(action(shown, "Done"));
        // Done records today in the history, clears the notification and moves the alarm on by one
        // interval to 08:30 tomorrow.
        assertEquals(day(0), TaskDatabase.getLastHistory(id).getDueDate());
        assertEquals("Marked as done", ShadowToast.getTextOfLatestToast());
        assertNull(notification((int) id));
        assertEquals(minuteOf(1, 8, 30), alarm(AlarmReceiver.class, id).triggerAtTime / 60_000);
    }

    @Test
    public void settingsMakeItVibrateStickAndHideTheTaskAndDismissOnlyClosesIt() throws Exception {
        setPrefs("vibrate", "stickyNotifications", "pinEnabled");
        // Category 42 is not one inserted here, and the notification falls back to
        // Constants.defaultAccentColor.
        long id = addTask("Stretch", day(0), 2, true, false, 42);
        fire(AlarmReceiver.class, id);
        Notification shown = notification((int) id);
        // With pinEnabled the title is the app name and the content text is left out, so the task
        // is not shown on the notification.
        assertEquals("KeepUp", shadowOf(shown).getContentTitle().toString());
        assertNull(shadowOf(shown).getContentText());
        assertArrayEquals(new long[]{500, 500, 1000, 500}, shown.vibrate);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(Constants.defaultAccentColor, shown.color);
        PendingIntent dismiss = action(shown, "Dismiss");
        assertEquals(DismissReceiver.class.getName(), target(dismiss));
        // With sticky on, tapping the body does the same as Dismiss.
        assertEquals(dismiss, shown.contentIntent);

        send(dismiss);
        // Dismiss only closes the notification: the history keeps its single entry and the alarm
        // stays.
        assertNull(notification((int) id));
        assertEquals(1, TaskDatabase.getHistory(id).size());
        assertNotNull(alarm(AlarmReceiver.class, id));

        // Done for a task deleted meanwhile: an error, and the notification goes.
        fire(AlarmReceiver.class, id);
        TaskDatabase.deleteTask(id);
        send(action(notification((int) id), "Done"));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertNull(notification((int) id));
        assertEquals(1, TaskDatabase.getHistory(id).size());
    }

    @Test
    public void taskDueTextsCountDaysAcrossYears() throws Exception {
        // Old was last done 2020-01-01 with a one-day interval, so it has been due since
        // 2020-01-02; the overdue count is the days from then to today, across year boundaries.
        long old = addTask("Old", "2020-01-01", 1, true, false, 0);
        long soon = addTask("Soon", day(0), 1, true, false, 0);
        // A 400-day interval puts the due date more than a year ahead, so it is shown as a full
        // date rather than Today or Tomorrow.
        long later = addTask("Later", day(0), 400, true, false, 0);
        for (long id : new long[]{old, soon, later}) fire(AlarmReceiver.class, id);

        long overdue = ChronoUnit.DAYS.between(LocalDate.of(2020, 1, 2), LocalDate.now());
        assertEquals(" overdue : " + overdue + " days", text(notification((int) old)));
        assertEquals("Due Tomorrow", text(notification((int) soon)));
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 400);
        assertEquals("Due : " + new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(due.getTime()),
                text(notification((int) later)));
    }

    @Test
    public void todoReminderAndDoneDeletesTheTodo() throws Exception {
        long id = addTodo("Call mum", "10:00", day(0));
        fire(TodoAlarmReceiver.class, id);
        // To-do notifications use id times -2, a negative number for positive ids, which keeps
        // them apart from the positive task ids.
        Notification shown = notification((int) id * -2);
        assertEquals("Call mum", shadowOf(shown).getContentTitle().toString());
        assertEquals("Due Today", text(shown));
        assertEquals(R.drawable.a_10_08_alarm, shown.getSmallIcon().getResId());
        // The colour is colorPrimary and the icon is a_10_08_alarm; neither comes from a category.
        assertEquals(app.getResources().getColor(R.color.colorPrimary), shown.color);
        assertEquals(1, shown.actions.length);
        assertEquals(TodoActivity.class.getName(), target(shown.contentIntent));

        send(action(shown, "Done"));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        // Done on a to-do deletes it outright, together with its alarm and its notification.
        assertNull(TodoRepository.getById(id));
        assertNull(alarm(TodoAlarmReceiver.class, id));
        assertNull(notification((int) id * -2));
    }

    @Test
    public void todoDueTextsAndDismissKeepsTheTodoAndItsAlarm() throws Exception {
        // Sticky adds the Dismiss action that to-do notifications otherwise lack.
        setPrefs("stickyNotifications");
        long past = addTodo("Past", "10:00", day(-3));
        long next = addTodo("Next", "10:00", day(1));
        fire(TodoAlarmReceiver.class, past);
        fire(TodoAlarmReceiver.class, next);
        // Unlike a task due tomorrow, a to-do due tomorrow shows its full date instead of Due
        // Tomorrow.
        assertEquals(" overdue : 3 days", text(notification((int) past * -2)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("Due : " + new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(tomorrow.getTime()),
                text(notification((int) next * -2)));

        // Dismissing one to-do closes only its notification; the to-do and its alarm remain.
        send(action(notification((int) past * -2), "Dismiss"));
        assertNull(notification((int) past * -2));
        assertNotNull(notification((int) next * -2));
        assertNotNull(TodoRepository.getById(past));
        assertNotNull(alarm(TodoAlarmReceiver.class, past));
    }

    @Test
    public void bootSchedulesEveryTaskAndTodoAgain() {
        // Three tasks that differ only in notify and nag, plus a to-do, so the rebuilt alarms can
        // be told apart.
        long nagging = addTask("Nag", day(0), 2, true, true, 0);
        long plain = addTask("Plain", day(0), 2, true, false, 0);
        long silent = addTask("Silent", day(0), 2, false, false, 0);
        long todo = addTodo("Todo", "07:45", day(2));
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager alarms = shadowOf(am);
        // A reboot clears every alarm.
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) am.cancel(alarm.operation);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The receiver runs only once the looper idles, so the alarms are counted after that.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();

        // Three alarms: the nagging task, the plain task and the to-do; the silent task has
        // notifications off and gets none.
        assertEquals(3, alarms.getScheduledAlarms().size());
        // A nagging task repeats hourly from its due time two days ahead, while the plain task's
        // alarm is one-shot; the to-do's alarm also repeats hourly.
        assertEquals(3_600_000, alarm(AlarmReceiver.class, nagging).interval);
        assertEquals(minuteOf(2, 8, 30), alarm(AlarmReceiver.class, nagging).triggerAtTime / 60_000);
        assertEquals(0, alarm(AlarmReceiver.class, plain).interval);
        assertNull(alarm(AlarmReceiver.class, silent));
        assertEquals(3_600_000, alarm(TodoAlarmReceiver.class, todo).interval);
        assertEquals(minuteOf(2, 7, 45), alarm(TodoAlarmReceiver.class, todo).triggerAtTime / 60_000);
    }
}
