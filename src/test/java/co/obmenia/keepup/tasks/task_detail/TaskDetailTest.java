/*
 * Drives the task detail screen end to end under Robolectric. Each test seeds a task and its
 * history through the repository and database calls, opens the detail activity by tapping the
 * task's row in the list, then works its tabs, toolbar menu and dialogs. It checks both the shown
 * text and the stored history, postponement and alarms. The fields set in setUp are shared by
 * every helper: the accent color and category id that each seeded task belongs to, and the list
 * activity opened last, which the removal test hands the detail result to. After every simulated
 * interaction the main looper is idled, so posted work and dialog callbacks run before the
 * assertions.
 */
package co.obmenia.keepup.tasks.task_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.google.android.gms.analytics.Tracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.notifications.AlarmReceiver;
import co.obmenia.keepup.tasks.TasksActivity;
import co.obmenia.keepup.tasks.add_edit_task.EditTaskActivity;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.tasks.task_detail.calendar.CalendarFragment;
import co.obmenia.keepup.tasks.task_detail.calendar.DayItem;
import co.obmenia.keepup.tasks.task_detail.chart.ChartFragment;
import co.obmenia.keepup.tasks.task_detail.graph.TaskProgressFragment;
import co.obmenia.keepup.tasks.task_detail.history.TaskHistoryFragment;
import co.obmenia.keepup.tasks.task_detail.info.TaskInfoFragment;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    /**
     * Robolectric's application context, used for system services and string resources.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Accent color of the seeded category; tests compare it with the app bar background and with a
     * calendar pixel.
     */
    private int color;
    private long category;
    /**
     * Set by open, so removeDeletesTheTaskItsHistoryAndAlarm can deliver the detail screen's
     * result back to this same list.
     */
    private TasksActivity list;

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
        // Index 2 of accentColors becomes the category color that every seeded task inherits.
        color = (Integer) Constants.accentColors.get(2);
        category = CategoryColors.insert("Home", color, "");
    }

    /** A task every 3 days (weekly: Mo, We, Fr), reminded at 08:30, with its history, through the app's own code. */
    private long seed(String name, boolean weekly, boolean remind, String... dates) {
        // The first date is stored with the task itself; the loop then adds each later date as its
        // own history entry tied to the returned id. Passing no dates throws
        // ArrayIndexOutOfBoundsException at dates[0].
        long id = new LocalTaskRepository().insertTaskWithHistory(new TaskSchedule(name, weekly, 3, "ace",
                remind, "08:30", 0, false, 0, "a_16_04_gardening", "", category), dates[0]);
        for (int i = 1; i < dates.length; i++) TaskDatabase.addHistory(new Task(dates[i], id));
        return id;
    }

    private long plants() {
        // Gaps of 3 days (30 Dec to 2 Jan) and 6 days (2 Jan to 8 Jan) feed the averages, on-time
        // share and chart values that later tests expect.
        return seed("Water plants", false, true, "2023-12-30", "2024-01-02", "2024-01-08");
    }

    /** The list's row tap, followed to the detail screen. */
    private TaskDetailActivity open(String name) {
        // The list must be opened after seeding, otherwise the row for the task is not there to
        // tap.
        list = AppStart.openList();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.tasks_recycler_view);
        // row returns null when nothing matches, so a missing task fails here with a
        // NullPointerException.
        row(rows, name).performClick();
        return AppStart.follow(list, TaskDetailActivity.class);
    }

    private static View row(RecyclerView rows, String name) {
        // Only attached children are scanned, so a row scrolled off screen is not found; children
        // without a name view are skipped by the null check.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.item_task_name);
            if (t != null && name.contentEquals(t.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    private static <T extends Fragment> T page(Activity d, Class<T> type) {
        T found = null;
        // The loop never breaks, so if several fragments match, the last one listed wins; it
        // returns null when none match.
        for (Fragment f : d.getFragmentManager().getFragments()) if (type.isInstance(f)) found = type.cast(f);
        return found;
    }

    private static void show(Activity d, int position) {
        ((CustomViewPager) d.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static void menu(Activity d, int id) {
        // The assertion fails the test if the toolbar menu has no item with this id or the item's
        // action is not handled.
        assertTrue(((Toolbar) d.findViewById(R.id.task_detail_toolbar)).getMenu().performIdentifierAction(id, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void click(DialogInterface dialog, int which) {
        // Dialogs arrive either as support AlertDialogs or as framework ones; DatePickerDialog
        // extends the framework class and so takes the else branch.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog dialog() {
        // The cast throws if the latest dialog is a framework dialog, so this helper is only used
        // where a support AlertDialog is expected.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, pre-order search that returns the first view of the type, including v
        // itself, or null.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean swipes(Activity d) {
        // Whether the pager consumes a down event at (10, 10) is used as the test's signal that
        // tab swiping is enabled.
        return d.findViewById(R.id.viewpager).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static long at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // The month is taken 1-based and Calendar's is 0-based, hence the -1. The time is fixed at
        // the seeded 08:30 with seconds zeroed, but milliseconds are not cleared, so the result is
        // in whole minutes. For example, at(2024, 1, 5) is 5 January 2024 08:30 in minutes.
        c.set(year, month - 1, day, 8, 30, 0);
        return c.getTimeInMillis() / 60000;
    }

    @Test
    public void infoPageShowsTheTaskTappedInTheList() {
        plants();
        TaskDetailActivity d = open("Water plants");

        assertEquals("Water plants", d.getSupportActionBar().getTitle());
        assertEquals(color, ((ColorDrawable) d.findViewById(R.id.task_detail_appbar).getBackground()).getColor());
        TabLayout tabs = (TabLayout) d.findViewById(R.id.tabLayout);
        // Five tabs, the fifth carrying an icon.
        assertEquals(5, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(4).getIcon());

        TaskInfoFragment info = page(d, TaskInfoFragment.class);
        assertEquals("Water plants", text(info, R.id.info_name));
        assertEquals("Home", text(info, R.id.info_category));
        assertEquals("Every 3 days", text(info, R.id.info_frequency));
        // The last date is the newest entry, 8 January; the due date adds the 3-day interval,
        // giving 11 January.
        assertEquals("08 January,2024", text(info, R.id.info_last_date));
        assertEquals("11 January,2024", text(info, R.id.info_due_date));
        assertEquals("ON", text(info, R.id.info_notification));
        assertEquals("08:30", text(info, R.id.info_time));
        assertEquals("3", text(info, R.id.info_count));
        // 2023-12-30 to 2024-01-08 across the year: 9 days over 2 gaps; gaps 3 and 6, one within 3
        assertEquals("every 4.5 days", text(info, R.id.info_average_interval));
        assertEquals("50.0 %", text(info, R.id.info_on_time));
        assertNotNull(((android.widget.ImageView) info.getView().findViewById(R.id.info_icon)).getDrawable());
    }

    private static ListView history(Activity d) {
        // The history list lives on pager position 1.
        show(d, 1);
        return page(d, TaskHistoryFragment.class).getListView();
    }

    private static void tap(ListView rows, int position) {
        // Clicking through the child view means only rows already laid out can be tapped.
        rows.performItemClick(rows.getChildAt(position), position, rows.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    private static void tapText(Activity d, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, and the first match is
        // clicked; with no match, get(0) throws.
        d.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void historyListsNewestFirstAndATapEditsTheNote() {
        long id = plants();
        TaskDetailActivity d = open("Water plants");
        ListView rows = history(d);
        // Rows are newest first: row 0 is 8 January, row 1 is 2 January and row 2 is 30 December.
        assertEquals(3, rows.getChildCount());
        assertEquals("08 January 2024", ((TextView) rows.getChildAt(0).findViewById(R.id.item_history_date)).getText().toString());
        assertEquals("30 December 2023", ((TextView) rows.getChildAt(2).findViewById(R.id.item_history_date)).getText().toString());
        // No entry has a note yet, so the notes marker stays invisible.
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.item_history_notes).getVisibility());

        tap(rows, 1);
        AlertDialog notes = dialog();
        assertEquals("Notes", ((TextView) notes.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The note is entered with surrounding spaces; the check on the stored value shows they
        // are trimmed on save.
        find(notes.getWindow().getDecorView(), EditText.class).setText("  new pot  ");
        click(notes, DialogInterface.BUTTON_POSITIVE);

        assertEquals("new pot", ((Task) TaskDatabase.getHistory(id).get(1)).getNotes());
        // The list is fetched again from the page rather than reusing the old reference.
        rows = page(d, TaskHistoryFragment.class).getListView();
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.item_history_notes).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.item_history_notes).getVisibility());
    }

    @Test
    public void selectedEntriesAreDeletedButNeverAll() {
        long id = plants();
        // A 2-day postponement is set before opening, so the test can see it reset once the newest
        // entry is deleted.
        TaskDatabase.setPostpone(id, 2);
        TaskDetailActivity d = open("Water plants");
        ListView rows = history(d);
        View tabs = d.findViewById(R.id.tabLayout);

        rows.setItemChecked(0, true); // the long-press
        ShadowLooper.idleMainLooper();
        // While a selection is active, the tabs are hidden and the pager refuses swipes.
        assertEquals(View.INVISIBLE, tabs.getVisibility());
        assertFalse(swipes(d));
        // Rows 1 and 2 join row 0, so all three entries are selected, and the delete is refused
        // with a toast.
        tap(rows, 1);
        tap(rows, 2);
        tapText(d, "Delete");
        assertEquals(app.getString(R.string.at_least_one_occurrence_must_be_present), ShadowToast.getTextOfLatestToast());
        assertEquals(3, TaskDatabase.getHistory(id).size());

        // Tapping row 1 again unselects it, leaving two entries to delete.
        tap(rows, 1);
        tapText(d, "Delete");
        click(dialog(), DialogInterface.BUTTON_NEGATIVE); // cancel ends the selection, deletes nothing
        assertEquals(3, TaskDatabase.getHistory(id).size());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // A fresh selection of rows 0 and 2 (8 January and 30 December) leaves only 2 January once
        // it is confirmed.
        rows.setItemChecked(0, true);
        tap(rows, 2);
        tapText(d, "Delete");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        List<?> left = TaskDatabase.getHistory(id);
        assertEquals(1, left.size());
        assertEquals("2024-01-02", ((Task) left.get(0)).getDueDate());
        // the newest went: the postponement is reset and the reminder follows the new last entry
        assertEquals(0, TaskDatabase.getTask(id).getExtraDays());
        // The reminder now counts from 2 January: 2 + 3 = 5 January at 08:30, compared in whole
        // minutes.
        assertEquals(at(2024, 1, 5), alarms().get(0).getTriggerAtMs() / 60000);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertTrue(swipes(d));
        // The history page is re-read after the deletion, and one row remains.
        assertEquals(1, page(d, TaskHistoryFragment.class).getListView().getCount());
    }

    @Test
    public void anEntryAddedFromTheMenuRebuildsThePages() {
        long id = plants();
        TaskDetailActivity d = open("Water plants");
        menu(d, R.id.menu_add_history);
        // The date picker is shown as a DialogFragment tagged "add history", and the dialog is
        // taken from it.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) d.getFragmentManager()
                .findFragmentByTag("add history")).getDialog();
        // Month 0 is January, so this picks 20 January 2024.
        picker.updateDate(2024, 0, 20);
        click(picker, DialogInterface.BUTTON_POSITIVE);

        // Index 0 holds the new 20 January entry, because it is now the newest.
        assertEquals("2024-01-20", ((Task) TaskDatabase.getHistory(id).get(0)).getDueDate());
        TaskInfoFragment info = page(d, TaskInfoFragment.class);
        // The count rises from 3 to 4 and the last date moves to the new entry, which shows the
        // info page was rebuilt.
        assertEquals("4", text(info, R.id.info_count));
        assertEquals("20 January,2024", text(info, R.id.info_last_date));
        assertNotNull(((TabLayout) d.findViewById(R.id.tabLayout)).getTabAt(4).getIcon());
    }

    @Test
    public void editOpensTheEditorAndReloadsOnReturn() {
        long id = plants();
        TaskDetailActivity d = open("Water plants");
        menu(d, R.id.menu_edit_task);
        // getNextStartedActivityForResult takes the editor request off the shadow's queue; its
        // intent is reused below to return the result.
        ShadowActivity.IntentForResult edit = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(EditTaskActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(id, edit.intent.getLongExtra("id", -1));

        TaskSchedule t = TaskDatabase.getTask(id);
        // The edit is saved straight through the repository instead of driving the editor, then a
        // RESULT_OK return is simulated.
        new LocalTaskRepository().saveTaskAsync(new TaskSchedule(id, "Water herbs", false, 2, "", true,
                "07:15", 0, false, 0, 0, t.getIcon(), "", category));
        shadowOf(d).receiveResult(edit.intent, Activity.RESULT_OK, null);
        // Idling lets the asynchronous save and the screen's reload finish before the title and
        // info page are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Water herbs", d.getSupportActionBar().getTitle());
        TaskInfoFragment info = page(d, TaskInfoFragment.class);
        assertEquals("Water herbs", text(info, R.id.info_name));
        assertEquals("Every 2 days", text(info, R.id.info_frequency));
        assertEquals("07:15", text(info, R.id.info_time));
    }

    @Test
    public void postponeMovesTheNextDateAndAnEmptyEntryClearsIt() {
        long id = plants();
        TaskDetailActivity d = open("Water plants");
        menu(d, R.id.menu_postpone);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) d.getFragmentManager().findFragmentByTag("postpone")).getDialog();
        EditText days = (EditText) dialog.findViewById(R.id.postpone_edit);
        // The field opens prefilled with the stored extra days, here 0.
        assertEquals("0", days.getText().toString());
        days.setText("2");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(2, TaskDatabase.getTask(id).getExtraDays());
        // 11 January plus 2 postponed days gives 13 January, and the alarm moves with it.
        assertEquals("postponed to\n13 January,2024", text(page(d, TaskInfoFragment.class), R.id.info_due_date));
        assertEquals(at(2024, 1, 13), alarms().get(0).getTriggerAtMs() / 60000);

        menu(d, R.id.menu_postpone);
        // On the second opening the dialog is taken from ShadowDialog rather than by fragment tag.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        days = (EditText) dialog.findViewById(R.id.postpone_edit);
        assertEquals("2", days.getText().toString());
        // An empty entry clears the postponement back to 0, and the due date returns to 11
        // January.
        days.setText("");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, TaskDatabase.getTask(id).getExtraDays());
        assertEquals("11 January,2024", text(page(d, TaskInfoFragment.class), R.id.info_due_date));
    }

    @Test
    public void removeDeletesTheTaskItsHistoryAndAlarm() {
        long id = plants();
        TaskDetailActivity d = open("Water plants");
        // One alarm exists because the task was seeded with its reminder on.
        assertEquals(1, alarms().size());
        menu(d, R.id.menu_remove_task);
        assertEquals("Remove this task?", ((TextView) dialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);

        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertNull(TaskDatabase.getTask(id));
        assertTrue(TaskDatabase.getHistory(id).isEmpty());
        assertTrue(alarms().isEmpty());
        // The list gets the detail screen's RESULT_OK, as it would on return, and after reloading
        // it no longer has the row.
        shadowOf(list).receiveResult(d.getIntent(), Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertNull(row((RecyclerView) list.findViewById(R.id.tasks_recycler_view), "Water plants"));
    }

    @Test
    public void theSwipeItemTurnsPagingOffAndOn() {
        plants();
        TaskDetailActivity d = open("Water plants");
        MenuItem item = ((Toolbar) d.findViewById(R.id.task_detail_toolbar)).getMenu().findItem(R.id.menu_tabs_swipe_check);
        assertTrue(swipes(d));
        menu(d, R.id.menu_tabs_swipe_check);
        assertTrue(item.isChecked());
        assertFalse(swipes(d));
        List<Map<String, String>> hits = Tracker.hits();
        // Turning swiping off records an analytics hit; its action is read from the last hit
        // recorded.
        assertEquals("tasks_swiping_disabled", hits.get(hits.size() - 1).get("action"));
        menu(d, R.id.menu_tabs_swipe_check);
        assertFalse(item.isChecked());
        assertTrue(swipes(d));
    }

    private static Object get(Chart<?> chart, String field) throws Exception {
        // getDeclaredField on Chart.class reaches fields declared on Chart itself, not on
        // subclasses; setAccessible lets private fields be read.
        java.lang.reflect.Field f = Chart.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(chart);
    }

    /** What a chart draws: its x labels, then each data set's label and values. */
    private static String drawn(Chart<?> chart) throws Exception {
        ChartData<?> data = (ChartData<?>) get(chart, "data");
        StringBuilder out = new StringBuilder(data.getXVals().toString());
        for (DataSet<?> set : data.getDataSets()) {
            out.append(" ").append(set.getLabel()).append(":");
            // Each entry's value follows its set's label, giving, for example, "[1, 2] Days
            // Between: 3.0 6.0".
            for (Entry e : set.getEntries()) out.append(" ").append(e.getVal());
        }
        return out.toString();
    }

    private static String marker(Chart<?> chart, int xIndex) throws Exception {
        // Highlights the entry at xIndex in data set 0; the text of the chart's marker view is
        // then read.
        chart.highlightValue(xIndex, 0);
        return ((TextView) ((View) get(chart, "marker")).findViewById(R.id.marker_view)).getText().toString();
    }

    private static int pixel(View cell) {
        Bitmap b = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(b));
        // Samples x at half the cell's width and y at a fifth of its width; the ARGB_8888 int is
        // compared directly with the category color.
        return b.getPixel(cell.getWidth() / 2, cell.getWidth() / 5);
    }

    @Test
    public void aTaskNotificationOpensAWeeklyTaskAndNoIdOrAGoneTaskFinishes() throws Exception {
        // A weekly task on Monday, Wednesday and Friday with no reminder, done on Monday 1 and
        // Wednesday 3 January 2024: one gap of 2 days.
        long id = seed("Yoga", true, false, "2024-01-01", "2024-01-03");
        TaskDatabase.setPostpone(id, 2);
        // The receiver is fired directly; the content intent of the notification it posts then
        // starts the detail activity, as a tap on the notification would.
        new AlarmReceiver().onReceive(app, new Intent().putExtra("id", id));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        ShadowLooper.idleMainLooper();

        TaskInfoFragment info = page(d, TaskInfoFragment.class);
        assertEquals("Yoga", text(info, R.id.info_name));
        assertEquals("Every Mo, We, Fr", text(info, R.id.info_frequency));
        // Wednesday's next listed day is Friday the 5th, two days later
        assertEquals("postponed to\n07 January,2024", text(info, R.id.info_due_date));
        assertEquals("OFF", text(info, R.id.info_notification));
        // One 2-day gap gives the 2.0 average, and the on-time share and its label are hidden for
        // this weekly task.
        assertEquals("every 2.0 days", text(info, R.id.info_average_interval));
        assertEquals(View.GONE, info.getView().findViewById(R.id.info_on_time).getVisibility());
        assertEquals(View.GONE, info.getView().findViewById(R.id.info_on_time_text).getVisibility());
        show(d, 3);
        // A single gap gives one x label and no Target Days series, unlike the every-3-days task.
        assertEquals("[1] Days Between: 2.0 Average Days: 2.0",
                drawn((Chart<?>) page(d, TaskProgressFragment.class).getView()));

        // An intent without an id makes the activity finish during create and show the error
        // toast.
        TaskDetailActivity none = Robolectric.buildActivity(TaskDetailActivity.class, new Intent()).create().get();
        assertTrue(none.isFinishing());
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        // the notification stays after its task went with its category
        TaskDatabase.deleteTasksInCategory(category);
        // The same notification intent now names a deleted task, and the activity finishes on
        // create.
        TaskDetailActivity gone = Robolectric.buildActivity(TaskDetailActivity.class,
                shadowOf(n.contentIntent).getSavedIntent()).create().get();
        assertTrue(gone.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarMarksDoneDaysAndATapEditsTheirNote() {
        // Today comes from the clock so the done day falls in the month under test; "%tF" formats
        // it as yyyy-MM-dd, like the seeded dates.
        Calendar now = Calendar.getInstance();
        String today = String.format(Locale.ENGLISH, "%tF", now);
        long id = seed("Water plants", false, true, "2023-12-30", today);
        TaskDetailActivity d = open("Water plants");
        show(d, 2);
        RecyclerView months = (RecyclerView) page(d, CalendarFragment.class).getView();
        // Adapter position 227 is taken as the current month; the header check on the next line
        // confirms it.
        ViewGroup month = (ViewGroup) months.findViewHolderForAdapterPosition(227).itemView;
        assertEquals(String.format(Locale.ENGLISH, "%tB %<tY", now), ((TextView) month.getChildAt(0)).getText().toString());
        assertEquals("DaysOfWeekView", month.getChildAt(1).getClass().getSimpleName());
        GridView grid = (GridView) month.getChildAt(2);
        int done = -1, other = -1;
        // done is today's cell; other is the last other cell with text. Cells whose DayItem text
        // is null are skipped.
        for (int i = 0; i < grid.getCount(); i++) {
            String day = ((DayItem) grid.getItemAtPosition(i)).text;
            if (String.valueOf(now.get(Calendar.DAY_OF_MONTH)).equals(day)) done = i;
            else if (day != null) other = i;
        }
        // Pixel reads need the native graphics mode set on this test. A done day is painted in the
        // category color and other days are not.
        assertEquals(color, pixel(grid.getChildAt(done)));
        assertNotEquals(color, pixel(grid.getChildAt(other)));

        grid.performItemClick(grid.getChildAt(other), other, 0);
        // No dialog has been shown earlier in this test, so null proves that tapping a day with no
        // entry opened none.
        assertNull(ShadowDialog.getLatestDialog());
        grid.performItemClick(grid.getChildAt(done), done, 0);
        ShadowLooper.idleMainLooper();
        find(dialog().getWindow().getDecorView(), EditText.class).setText("fed");
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // The note is saved on today's entry, which is the newest and so shows its notes marker in
        // history row 0.
        assertEquals("fed", TaskDatabase.getHistoryOnDate(id, today).getNotes());
        ListView rows = page(d, TaskHistoryFragment.class).getListView();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.item_history_notes).getVisibility());
    }

    @Test
    public void progressChartShowsGapsTheirAverageAndTheTarget() throws Exception {
        plants();
        TaskDetailActivity d = open("Water plants");
        show(d, 3);
        Chart<?> chart = (Chart<?>) page(d, TaskProgressFragment.class).getView();
        // Gaps are 3 and 6, the running average is 3.0 and then 4.5, and the target is the 3-day
        // interval at each point.
        assertEquals("[1, 2] Days Between: 3.0 6.0 Average Days: 3.0 4.5 Target Days: 3.0 3.0", drawn(chart));
        // The marker at x index 1 shows the date that closes the second gap, 8 January.
        assertEquals("2024-01-08", marker(chart, 1));
    }

    @Test
    public void barChartCountsPerMonthOfAYearOrPerYear() throws Exception {
        plants();
        TaskDetailActivity d = open("Water plants");
        show(d, 4);
        View root = page(d, ChartFragment.class).getView();
        Spinner years = (Spinner) root.findViewById(R.id.bar_chart_spinner);
        Chart<?> chart = (Chart<?>) root.findViewById(R.id.bar_chart);
        // The spinner holds three items and starts on 2024, where January counts 2 entries (2 and
        // 8 January).
        assertEquals(3, years.getCount());
        assertEquals("2024", years.getSelectedItem());
        assertEquals("[Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec] Count: 2.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0",
                drawn(chart));

        years.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Item 0 switches to per-year counts: 2 in 2024 and 1 in 2023, newest year first.
        assertEquals("[2024, 2023] Count: 2.0 1.0", drawn(chart));
        assertEquals("1.0", marker(chart, 1));
    }
}
