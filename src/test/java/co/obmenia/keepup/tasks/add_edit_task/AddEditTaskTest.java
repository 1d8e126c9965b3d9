/*
 * Robolectric tests of the add and edit task forms, driven by the pickers as a user would use
 * them. Each picker is a DialogFragment found by its tag. dialog() idles the looper before the
 * lookup so the fragment is committed, and press and pick idle again so the form updates before it
 * is read. Saving is checked three ways: what TaskDatabase stores, the result code the form sets
 * and the next alarm the AlarmManager shadow holds. Several expected texts and numbers come from
 * fixed input dates, so alarm times can be worked out exactly.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.tasks.TasksActivity;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class AddEditTaskTest {

    /**
     * Accent colors at indexes 0 and 5, read as ints; index 5 also selects the matching dark
     * accent for the status bar.
     */
    private static final int RED = (Integer) Constants.accentColors.get(0);
    private static final int BLUE = (Integer) Constants.accentColors.get(5);

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    /** Job 1: the list's add action, every picker, save. */
    @Test
    public void addTaskFromTheListThroughEveryPicker() throws Exception {
        CategoryColors.insert("Home", RED, "");
        long garden = CategoryColors.insert("Garden", BLUE, "");
        TasksActivity list = AppStart.openList();
        AddTaskActivity add = openAdd(list);
        // With categories present, a new form starts on the first one, Home.
        assertEquals("Home", text(add, R.id.add_edit_task_category));

        setText(add, R.id.add_edit_task_name, "Water plants");
        setText(add, R.id.add_edit_task_notes, "balcony");
        click(add, R.id.add_edit_task_repeat);
        // Sets the interval in the repeat dialog's NumberPicker; the positive button applies it as
        // "Every 10 days".
        find(dialog(add, "repeat").getWindow().getDecorView(), NumberPicker.class).setValue(10);
        press(dialog(add, "repeat"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Every 10 days", text(add, R.id.add_edit_task_repeat));

        click(add, R.id.add_edit_task_recent_date);
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        datePicker.updateDate(2024, 0, 10);
        press(datePicker, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2024-01-10", text(add, R.id.add_edit_task_recent_date));
        // A new task's time picker opens at 08:00, which setTime asserts before setting 07:05.
        setTime(add, "08:00", 7, 5);
        assertEquals("07:05", text(add, R.id.add_edit_task_notification_time));

        click(add, R.id.add_edit_task_days_before);
        // For a 10-day interval the days-before list offers 8 choices; position 2 means 2 days.
        assertEquals(8, list(add, "daysBefore").getCount());
        pick(add, "daysBefore", 2);
        assertEquals("2 days before", text(add, R.id.add_edit_task_days_before));
        click(add, R.id.add_edit_task_nagging);
        click(add, R.id.add_edit_task_nagging_interval);
        // Turning nagging on comes first; interval position 1 is "3 Hours", stored as 10,800,000
        // ms.
        pick(add, "nagging interval", 1);
        assertEquals("3 Hours", text(add, R.id.add_edit_task_nagging_interval));
        click(add, R.id.add_edit_task_category);
        pick(add, "category picker", 1);
        assertEquals("Garden", text(add, R.id.add_edit_task_category));
        // Picking Garden recolors the app bar with BLUE and the status bar with the dark accent at
        // the same index.
        assertEquals(BLUE, ((ColorDrawable) add.findViewById(R.id.add_edit_task_appbar).getBackground()).getColor());
        assertEquals(Constants.darkAccentColors.get(5), add.getWindow().getStatusBarColor());
        click(add, R.id.add_edit_task_icon);
        // Icon grid position 5 is stored as iconNames[5].
        find(dialog(add, "icon").getWindow().getDecorView(), GridView.class).performItemClick(null, 5, 5);
        ShadowLooper.idleMainLooper();

        shadowOf(add).clickMenuItem(R.id.menu_add_task);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        TaskSchedule task = TaskDatabase.getAllTasks().get(0);
        assertEquals("Water plants", task.getName());
        assertEquals("balcony", task.getNotes());
        assertEquals(10, task.getIntervalDays());
        assertFalse(task.isByWeekday());
        assertEquals("07:05", task.getTimeOfDay());
        assertEquals(2, task.getReminderDays());
        assertTrue(task.isNotificationEnabled());
        assertTrue(task.isNaggingEnabled());
        assertEquals(10_800_000L, task.getNaggingInterval());
        assertEquals(garden, task.getCategoryId());
        assertEquals(Constants.iconNames[5], task.getIcon());
        // Saving a new task stores exactly one history entry, the chosen last-done date.
        assertEquals(1, TaskDatabase.getHistory(task.getId()).size());
        assertEquals("2024-01-10", TaskDatabase.getLastHistory(task.getId()).getDueDate());
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        // 2024-01-10 plus 10 days is 2024-01-20; 2 days before is 2024-01-18, at 07:05. The alarm
        // then repeats every 3 hours.
        assertEquals(at("2024-01-18", 7, 5), alarm.getTriggerAtMs());
        assertEquals(10_800_000L, alarm.getIntervalMs());

        // The result is delivered by matching an intent for AddTaskActivity, so the list reloads
        // and shows the new row.
        shadowOf(list).receiveResult(new Intent(list, AddTaskActivity.class), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(row(list, "Water plants") != null);
    }

    /** Job 1, error paths: empty name, then no category; nothing is saved. */
    @Test
    public void addRefusesAnEmptyNameThenAMissingCategory() {
        AddTaskActivity add = openAdd(AppStart.openList());
        // With no categories the category field stays empty, so saving fails on the category once
        // a name is given.
        assertEquals("", text(add, R.id.add_edit_task_category));
        shadowOf(add).clickMenuItem(R.id.menu_add_task);
        // The name is checked before the category, so the first toast is about the name.
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.add_edit_task_name, "Water plants");
        shadowOf(add).clickMenuItem(R.id.menu_add_task);
        assertEquals("Please select a category", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(0, TaskDatabase.countTasks());
    }

    /** Job 2: list row, detail, edit; the form opens filled, the pickers change it, save stores. */
    @Test
    public void editTaskFromItsDetailScreen() throws Exception {
        long home = CategoryColors.insert("Home", RED, "");
        CategoryColors.insert("Garden", BLUE, "");
        // Stored by weekday as "ace" with a 6-hour nagging interval (21,600,000 ms) and reminder
        // days 0, so the form opens as "Every Mon, Wed, Fri", "6 Hours" and "On the day".
        long id = new LocalTaskRepository().insertTaskWithHistory(new TaskSchedule("Water plants", true, 1,
                "ace", true, "09:30", 0, true, 21_600_000L, Constants.iconNames[3], "balcony", home), "2024-01-10");
        TasksActivity list = AppStart.openList();
        row(list, "Water plants").performClick();
        TaskDetailActivity detail = AppStart.follow(list, TaskDetailActivity.class);
        shadowOf(detail).clickMenuItem(R.id.menu_edit_task);
        EditTaskActivity edit = AppStart.follow(detail, EditTaskActivity.class);

        assertEquals("Water plants", text(edit, R.id.add_edit_task_name));
        assertEquals("balcony", text(edit, R.id.add_edit_task_notes));
        assertEquals("Every Mon, Wed, Fri", text(edit, R.id.add_edit_task_repeat));
        assertEquals("On the day", text(edit, R.id.add_edit_task_days_before));
        assertEquals("6 Hours", text(edit, R.id.add_edit_task_nagging_interval));
        assertEquals("09:30", text(edit, R.id.add_edit_task_notification_time));
        assertEquals("Home", text(edit, R.id.add_edit_task_category));
        assertEquals(RED, ((ColorDrawable) edit.findViewById(R.id.add_edit_task_appbar).getBackground()).getColor());
        // The mrd view is hidden when editing.
        assertEquals(View.GONE, edit.findViewById(R.id.mrd).getVisibility());

        click(edit, R.id.add_edit_task_repeat);
        find(dialog(edit, "repeat").getWindow().getDecorView(), NumberPicker.class).setValue(4);
        press(dialog(edit, "repeat"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Every 4 days", text(edit, R.id.add_edit_task_repeat));
        click(edit, R.id.add_edit_task_days_before);
        // In the edit form this picker's tag is "dayBefore", unlike "daysBefore" when adding;
        // position 1 stores 1 day.
        pick(edit, "dayBefore", 1);
        setTime(edit, "09:30", 10, 15);
        assertEquals("10:15", text(edit, R.id.add_edit_task_notification_time));
        click(edit, R.id.add_edit_task_nagging_interval);
        // Nagging position 4 is stored as 86,400,000 ms, 24 hours.
        pick(edit, "nagging interval", 4);
        click(edit, R.id.add_edit_task_category);
        pick(edit, "category picker", 1);
        click(edit, R.id.add_edit_task_icon);
        find(dialog(edit, "icon").getWindow().getDecorView(), GridView.class).performItemClick(null, 7, 7);
        ShadowLooper.idleMainLooper();

        // A name of only a space is refused like an empty one.
        setText(edit, R.id.add_edit_task_name, " ");
        shadowOf(edit).clickMenuItem(R.id.menu_update_task);
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        setText(edit, R.id.add_edit_task_name, "Water roses");
        shadowOf(edit).clickMenuItem(R.id.menu_update_task);
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        TaskSchedule task = TaskDatabase.getTask(id);
        assertEquals("Water roses", task.getName());
        assertFalse(task.isByWeekday());
        assertEquals(4, task.getIntervalDays());
        assertEquals(1, task.getReminderDays());
        assertEquals("10:15", task.getTimeOfDay());
        assertEquals(86_400_000L, task.getNaggingInterval());
        assertEquals("Garden", CategoryColors.queryById(task.getCategoryId()).getName());
        assertEquals(Constants.iconNames[7], task.getIcon());
        // 2024-01-10 plus 4 days is 2024-01-14; 1 day before is 2024-01-13, at 10:15. A count of 1
        // shows the edit updated the task instead of adding another.
        assertEquals(at("2024-01-13", 10, 15), alarm().getTriggerAtMs());
        assertEquals(1, TaskDatabase.countTasks());
    }

    /** Job 3: weekday letters to Monday..Sunday and back; none picked; "abcdefg" is every day. */
    @Test
    public void weeklyDaysMapBothWaysAndAllSevenMeanEveryDay() {
        CategoryColors.insert("Home", RED, "");
        AddTaskActivity add = openAdd(AppStart.openList());
        openWeekly(add);
        // Pressing OK with no day checked shows a toast and keeps the dialog open.
        press(dialog(add, "weekly"), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Pick at least one day", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog(add, "weekly").isShowing());
        // Position 0 is Monday, so positions 6 and 1 read back in week order as "Every Tue, Sun".
        checkDays(add, 6, 1);
        assertEquals("Every Tue, Sun", text(add, R.id.add_edit_task_repeat));

        openWeekly(add);
        AbsListView days = list(add, "weekly");
        // Reopening the dialog checks exactly the stored days, positions 1 and 6.
        for (int i = 0; i < 7; i++) assertEquals(i == 1 || i == 6, days.isItemChecked(i));
        checkDays(add, 0, 2, 3, 4, 5);
        assertEquals("Every day", text(add, R.id.add_edit_task_repeat));
        setText(add, R.id.add_edit_task_name, "Stretch");
        shadowOf(add).clickMenuItem(R.id.menu_add_task);
        TaskSchedule task = TaskDatabase.getAllTasks().get(0);
        // All seven days are stored as a plain daily interval, with weekdays "abcdefg" and
        // by-weekday false.
        assertFalse(task.isByWeekday());
        assertEquals(1, task.getIntervalDays());
        assertEquals("abcdefg", task.getWeekdays());
    }

    /** Job 3: days before falls to 0 for weekly, or when not below the interval. */
    @Test
    public void daysBeforeFallsToZeroForWeeklyOrWhenNotBelowTheInterval() {
        CategoryColors.insert("Home", RED, "");
        TasksActivity list = AppStart.openList();
        for (String repeat : new String[] {"weekly", "every 2"}) {
            AddTaskActivity add = openAdd(list);
            setText(add, R.id.add_edit_task_name, repeat);
            // Days before 3 is picked while the interval is 5 days, where it is allowed.
            setRepeat(add, 5);
            click(add, R.id.add_edit_task_days_before);
            pick(add, "daysBefore", 3);
            if (repeat.equals("weekly")) {
                openWeekly(add);
                checkDays(add, 2);
                click(add, R.id.add_edit_task_days_before);
                // A weekly schedule offers only one days-before choice, and the earlier 3 is
                // dropped; the negative button closes the dialog without a new pick.
                assertEquals(1, list(add, "daysBefore").getCount());
                press(dialog(add, "daysBefore"), DialogInterface.BUTTON_NEGATIVE);
            } else {
                // Cutting the interval to 2 makes the stored 3 no longer below it, so it falls
                // back to 0.
                setRepeat(add, 2);
            }
            shadowOf(add).clickMenuItem(R.id.menu_add_task);
            assertTrue(add.isFinishing());
        }
        for (TaskSchedule task : TaskDatabase.getAllTasks()) assertEquals(0, task.getReminderDays());
        assertEquals(2, TaskDatabase.countTasks());
    }

    private static AddTaskActivity openAdd(TasksActivity list) {
        shadowOf(list).clickMenuItem(R.id.menu_add_task);
        // Returns the AddTaskActivity the click started, as a running activity.
        return AppStart.follow(list, AddTaskActivity.class);
    }

    private static void setRepeat(Activity a, int days) {
        click(a, R.id.add_edit_task_repeat);
        find(dialog(a, "repeat").getWindow().getDecorView(), NumberPicker.class).setValue(days);
        press(dialog(a, "repeat"), DialogInterface.BUTTON_POSITIVE);
    }

    private static void openWeekly(Activity a) {
        click(a, R.id.add_edit_task_repeat);
        // The repeat dialog's neutral button switches to the weekly day picker.
        press(dialog(a, "repeat"), DialogInterface.BUTTON_NEUTRAL);
    }

    private static void checkDays(Activity a, int... days) {
        // Each click toggles one day by position, and the id passed equals the position.
        for (int day : days) list(a, "weekly").performItemClick(null, day, day);
        press(dialog(a, "weekly"), DialogInterface.BUTTON_POSITIVE);
    }

    private static void setTime(Activity a, String opensAt, int hour, int minute) {
        click(a, R.id.add_edit_task_notification_time);
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Checks the time the picker opened at, read from the shadow as zero-padded HH:mm.
        assertEquals(opensAt, String.format(Locale.ENGLISH, "%02d:%02d",
                shadowOf(d).getHourOfDay(), shadowOf(d).getMinute()));
        d.updateTime(hour, minute);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    private static android.app.Dialog dialog(Activity a, String tag) {
        // Idling first lets the fragment transaction commit, or the tag lookup would find nothing.
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static AbsListView list(Activity a, String tag) {
        return ((AlertDialog) dialog(a, tag)).getListView();
    }

    private static void pick(Activity a, String tag, int position) {
        list(a, tag).performItemClick(null, position, position);
        ShadowLooper.idleMainLooper();
    }

    private static void press(android.app.Dialog d, int which) {
        // Date and time pickers are platform android.app.AlertDialogs, while the form's own
        // dialogs are support AlertDialogs, so both kinds are handled.
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(which).performClick();
        else ((android.app.AlertDialog) d).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm() {
        Context context = RuntimeEnvironment.getApplication();
        // peekNextScheduledAlarm reads the next alarm without removing it.
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static long at(String date, int hour, int minute) throws Exception {
        Calendar c = Calendar.getInstance();
        // Parsing gives local midnight, then the hour and minute are set, so seconds and
        // milliseconds stay 0. The alarm must match to the millisecond.
        c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    private static View row(TasksActivity list, String name) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.tasks_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches a case-insensitive substring of a row's text; rows not
            // laid out are never searched, and null means no match.
            rows.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rows.getChildAt(i);
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first match in child order, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
