/*
 * Robolectric tests of the main task list, plus static helpers that BillingTest also uses. task()
 * inserts a schedule with one history entry relative to today, and AppStart.openList shows the
 * list. rows and row then read the RecyclerView's attached children, where headers ("Overdue",
 * "Today", "Upcoming") and tasks share positions. Dates are built from the real clock through
 * day(), so expected texts follow the current date. The tall h1200dp screen lets every row in
 * these small lists be laid out, because only laid-out children are read.
 */
package co.obmenia.keepup.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.CategoriesActivity;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.settings.SettingsActivity;
import co.obmenia.keepup.tasks.add_edit_task.AddTaskActivity;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;
import co.obmenia.keepup.todo.TodoActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TasksActivityTest {

    /**
     * Category ids, created anew for each test after AppStart.reset.
     */
    private long home;
    private long work;

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
        home = CategoryColors.insert("Home", Color.RED, "");
        work = CategoryColors.insert("Work", Color.BLUE, "");
    }

    /**
     * Formats today plus offset days with an English locale. For example, day(-1, "yyyy-MM-dd")
     * gives yesterday's date and day(5, "dd MMM,yyyy") gives the text shown for an upcoming due
     * date.
     */
    static String day(int offset, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(c.getTime());
    }

    /** A task due every {@code every} days, last done {@code lastDaysAgo} days ago, at 09:00. */
    static long task(String title, long category, String icon, int every, int lastDaysAgo) {
        TaskSchedule schedule = new TaskSchedule(title, false, every, "", true, "09:00", 0, false, 0,
                icon, "", category);
        // The history date is lastDaysAgo days back. every 1 with lastDaysAgo 1 lands under Today,
        // every 5 with lastDaysAgo 0 under Upcoming, and every 1 with lastDaysAgo 10 under
        // Overdue. Returns the new task's id.
        return new LocalTaskRepository().insertTaskWithHistory(schedule, day(-lastDaysAgo, "yyyy-MM-dd"));
    }

    /** The texts of the list's rows: a header's text, or a task's title. */
    static List<String> rows(TasksActivity list) {
        // Idling first applies any adapter update still pending before the children are read.
        ShadowLooper.idleMainLooper();
        RecyclerView recycler = (RecyclerView) list.findViewById(R.id.tasks_recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.item_task_name);
            // Header rows have no item_task_name view; their root is itself the TextView.
            // String.valueOf turns null text into "null" instead of throwing.
            texts.add(String.valueOf((name != null ? name : (TextView) row).getText()));
        }
        return texts;
    }

    static View row(TasksActivity list, int position) {
        // Called for its idle and layout; position counts headers too, so 1 is the first task
        // under the first header.
        rows(list);
        return ((RecyclerView) list.findViewById(R.id.tasks_recycler_view)).getChildAt(position);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses. It reads private
        // state of custom views, such as the circle's color and drawable and a row's count.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The drawer's row for a category, and its position, through the drawer's adapter. */
    static View categoryRow(TasksActivity list, long categoryId, int[] position) throws Exception {
        ListView categories = (ListView) list.findViewById(R.id.nav_drawer_category_list);
        for (int i = 0; i < categories.getAdapter().getCount(); i++) {
            // Rows are matched by adapter item id rather than by text. The index is written to
            // position[0] so callers can pass it to performItemClick.
            if (categories.getAdapter().getItemId(i) == categoryId) {
                position[0] = i;
                // A fresh view from the adapter, not an on-screen child, so it works whether or
                // not the drawer has been laid out.
                return categories.getAdapter().getView(i, null, categories);
            }
        }
        throw new AssertionError("no row for category " + categoryId);
    }

    static Object count(TasksActivity list, long categoryId) throws Exception {
        // Returned as Object, so assertEquals(2, ...) compares boxed values; an int field read by
        // reflection comes back as an Integer and equals 2.
        return field(categoryRow(list, categoryId, new int[1]).findViewById(R.id.item_nav_category_count), "count");
    }

    static String started(TasksActivity list) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // or null once none is left.
        Intent next = shadowOf(list).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void listGroupsTasksByDueDateAndShowsEachRow() throws Exception {
        long overdue = task("Water plants", home, "a_01_01_sleeping", 1, 10);
        // A postponed task shows the postpone mark; row 1 is checked for it below.
        TaskDatabase.setPostpone(overdue, 2);
        // An unknown icon name falls back to the ic_alarm drawable, as checked below.
        task("Walk dog", work, "no_such_icon", 1, 1);
        task("Clean", home, "a_01_03_walking", 5, 0);

        TasksActivity list = AppStart.openList();
        // Headers and tasks alternate here, so the tasks sit at rows 1, 3 and 5.
        assertEquals(Arrays.asList("Overdue", "Water plants", "Today", "Walk dog", "Upcoming", "Clean"), rows(list));
        // a list with no upcoming task has no upcoming header
        assertArrayEquals(new int[]{-1, 0, -1}, TaskDatabase.getGroupedTasks(work).headerIndexes);

        View water = row(list, 1);
        assertEquals(View.VISIBLE, water.findViewById(R.id.item_task_postpone).getVisibility());
        Object circle = water.findViewById(R.id.item_task_status);
        assertEquals(Color.RED, field(circle, "color"));
        assertEquals(R.drawable.a_01_01_sleeping,
                shadowOf((android.graphics.drawable.Drawable) field(circle, "drawable")).getCreatedFromResId());

        View walk = row(list, 3);
        assertEquals("Due: Today  09:00", text(walk, R.id.item_task_due_date));
        assertEquals("Last: Yesterday", text(walk, R.id.item_task_days_ago));
        assertEquals(View.GONE, walk.findViewById(R.id.item_task_postpone).getVisibility());
        circle = walk.findViewById(R.id.item_task_status);
        assertEquals(Color.BLUE, field(circle, "color"));
        assertEquals(R.drawable.ic_alarm,
                shadowOf((android.graphics.drawable.Drawable) field(circle, "drawable")).getCreatedFromResId());

        View clean = row(list, 5);
        // Upcoming rows show the due date as "dd MMM,yyyy"; a due date of today shows "Today".
        assertEquals("Due: " + day(5, "dd MMM,yyyy") + "  09:00", text(clean, R.id.item_task_due_date));
        assertEquals("Last: Today", text(clean, R.id.item_task_days_ago));
    }

    @Test
    public void drawerListsCategoriesWithCountsAndFiltersTheList() throws Exception {
        task("Water plants", home, "a_01_01_sleeping", 1, 10);
        task("Clean", home, "a_01_03_walking", 5, 0);
        task("Walk dog", work, "a_01_03_walking", 1, 1);
        TasksActivity list = AppStart.openList();
        ListView categories = (ListView) list.findViewById(R.id.nav_drawer_category_list);

        assertEquals(2, categories.getAdapter().getCount());
        int[] position = new int[1];
        View homeRow = categoryRow(list, home, position);
        assertEquals("Home", text(homeRow, R.id.item_nav_category_name));
        assertEquals(2, count(list, home));
        assertEquals("Work", text(categoryRow(list, work, new int[1]), R.id.item_nav_category_name));
        assertEquals(1, count(list, work));

        // Filtering to Home drops the Today group, because Home's only tasks are overdue or
        // upcoming.
        categories.performItemClick(homeRow, position[0], home);
        assertEquals(Arrays.asList("Overdue", "Water plants", "Upcoming", "Clean"), rows(list));

        // Clears the filter and brings back every task and every header.
        list.findViewById(R.id.nav_drawer_all_categories).performClick();
        assertEquals(Arrays.asList("Overdue", "Water plants", "Today", "Walk dog", "Upcoming", "Clean"), rows(list));
    }

    @Test
    public void drawerRowsOpenTheirScreensAndTheUpgradeDialog() {
        TasksActivity list = AppStart.openList();
        // Each click's start is read and removed before the next click, so every check sees its
        // own intent.
        list.findViewById(R.id.nav_drawer_categories).performClick();
        assertEquals(CategoriesActivity.class.getName(), started(list));
        list.findViewById(R.id.one_time_tasks).performClick();
        assertEquals(TodoActivity.class.getName(), started(list));
        list.findViewById(R.id.nav_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), started(list));
        list.findViewById(R.id.nav_upgrade).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(list.getString(R.string.upgrade), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
    }

    @Test
    public void comingBackReloadsCountsAndList() throws Exception {
        task("Clean", home, "a_01_03_walking", 5, 0);
        ActivityController<TasksActivity> controller = Robolectric.buildActivity(TasksActivity.class,
                shadowOf(AppStart.launch()).getNextStartedActivity()).setup();
        TasksActivity list = controller.get();
        ListView categories = (ListView) list.findViewById(R.id.nav_drawer_category_list);
        int[] position = new int[1];
        // The Home filter set here must still apply after the screen comes back.
        categories.performItemClick(categoryRow(list, home, position), position[0], home);
        // Opening settings before pause and stop mimics leaving the screen and coming back to it.
        list.findViewById(R.id.nav_settings).performClick();
        controller.pause().stop();

        // Inserted while the activity is stopped, so the list only learns of them by reloading in
        // resume.
        task("Walk dog", home, "a_01_03_walking", 1, 1);
        task("Call", work, "a_01_03_walking", 1, 1);
        controller.restart().start().resume();
        // Only Home's tasks show, so the filter survived the restart, and the reload picked up
        // "Walk dog", due today.
        assertEquals(Arrays.asList("Today", "Walk dog", "Upcoming", "Clean"), rows(list));
        assertEquals(2, count(list, home));
    }

    @Test
    public void statusCircleMarksTheTaskDoneOnThePickedDate() {
        // Done 5 days ago, every day and postponed, so the task is overdue, sits at row 1 and
        // shows the postpone mark.
        long id = task("Walk dog", home, "a_01_03_walking", 1, 5);
        TaskDatabase.setPostpone(id, 1);
        TasksActivity list = AppStart.openList();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_task_postpone).getVisibility());

        row(list, 1).findViewById(R.id.item_task_status).performClick();
        ShadowLooper.idleMainLooper();
        TaskDatePickerFragment picker = (TaskDatePickerFragment) list.getFragmentManager()
                .findFragmentByTag("add history");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH),
                yesterday.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Marking done yesterday adds a history entry with that date. The task moves under Today,
        // still at row 1, and the postpone mark goes away.
        assertEquals(day(-1, "yyyy-MM-dd"), TaskDatabase.getLastHistory(id).getDueDate());
        View row = row(list, 1);
        assertEquals("Last: Yesterday", text(row, R.id.item_task_days_ago));
        assertEquals(View.GONE, row.findViewById(R.id.item_task_postpone).getVisibility());
        AlarmManager alarms = (AlarmManager) list.getSystemService(Context.ALARM_SERVICE);
        // The next reminder is yesterday plus one day at 09:00, which is today at 09:00.
        assertEquals(day(0, "yyyy-MM-dd 09:00"), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)
                .format(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime));
    }

    @Test
    public void rowTapOpensTheTask() {
        long id = task("Walk dog", home, "a_01_03_walking", 1, 1);
        TasksActivity list = AppStart.openList();
        row(list, 1).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen gets the task's id in the "id" extra; -1 is only the fallback for a
        // missing extra.
        assertEquals(id, next.getLongExtra("id", -1));
    }

    @Test
    public void addOpensTheEditorUnderTheLimitAndTheUpgradeDialogAtIt() {
        // Six tasks stay under the limit, so add opens the editor.
        for (int i = 0; i < 6; i++) task("Task " + i, home, "a_01_03_walking", 5, 0);
        TasksActivity list = AppStart.openList();
        shadowOf(list).clickMenuItem(R.id.menu_add_task);
        assertEquals(AddTaskActivity.class.getName(), started(list));
        // The request intent is kept so the editor's result can be delivered to the list.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;

        // Inserting the seventh task directly and delivering RESULT_OK makes the list reload. The
        // new task is due today, so the Today group comes first.
        task("Task 6", work, "a_01_03_walking", 1, 1);
        shadowOf(list).receiveResult(add, android.app.Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("Today", "Task 6"), rows(list).subList(0, 2));

        shadowOf(list).clickMenuItem(R.id.menu_add_task);
        // With seven tasks, add starts nothing and shows the upgrade dialog.
        assertNull(started(list));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
