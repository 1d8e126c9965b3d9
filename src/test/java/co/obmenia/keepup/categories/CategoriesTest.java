/*
 * Tests the categories screens under Robolectric. It covers the list reached from the task list's
 * drawer, the add and edit forms with their colour picker, removal behind a confirmation dialog,
 * and drag reordering. Categories are created directly through CategoryColors. They are checked
 * both on screen, through the RecyclerView rows, and in storage, through CategoryColors.queryAll.
 * Each form runs as its own activity, and back hands its result to the list, which the test has to
 * do itself.
 */
package co.obmenia.keepup.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.add_edit_category.AddCategoryActivity;
import co.obmenia.keepup.categories.add_edit_category.CircleView;
import co.obmenia.keepup.categories.add_edit_category.EditCategoryActivity;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.categories.touch.SwipeDragCallback;
import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.tasks.TasksActivity;
import co.obmenia.keepup.tasks.data.LocalTaskRepository;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    /**
     * Constants.accentColors holds boxed integers, so entry i is cast and unboxed.
     */
    private static int accent(int i) {
        return (Integer) Constants.accentColors.get(i);
    }

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    /**
     * Kept for the whole test so that a second open goes through the same list instead of a second
     * launch. JUnit creates a new instance per test, so it starts null each time.
     */
    private TasksActivity tasks;

    /** The task list, then the drawer's categories icon. */
    private CategoriesActivity open() {
        if (tasks == null) tasks = AppStart.openList();
        tasks.findViewById(R.id.nav_drawer_categories).performClick();
        // The drawer click only requests the categories screen, and follow builds it.
        return AppStart.follow(tasks, CategoriesActivity.class);
    }

    private static RecyclerView rows(Activity screen) {
        // Rows come from the live RecyclerView, so they reflect what the adapter currently shows.
        return (RecyclerView) screen.findViewById(R.id.categories_recycler_view);
    }

    private static TextView title(Activity screen, int row) {
        return (TextView) rows(screen).getChildAt(row).findViewById(R.id.item_category_title_view);
    }

    private static List<String> titles(Activity screen) {
        List<String> found = new ArrayList<>();
        // Reads only the rows attached as children, which is every row while the list fits on
        // screen.
        for (int i = 0; i < rows(screen).getChildCount(); i++) found.add(title(screen, i).getText().toString());
        return found;
    }

    private static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Names come in the order queryAll returns, which the tests compare against the on-screen
        // order.
        for (Object c : CategoryColors.queryAll()) names.add(((Category) c).getName());
        return names;
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Hands the form's result back to the list, as the system would. */
    private static void back(Activity form, CategoriesActivity list) {
        assertTrue(form.isFinishing());
        // Delivers the form's result code to the list's onActivityResult, with the intent the list
        // started the form with and no data. The idle then lets the list refresh.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    private static GridView grid(android.view.View view) {
        // A depth-first search for the first GridView. The root must be a GridView or a ViewGroup,
        // or the cast throws.
        if (view instanceof GridView) return (GridView) view;
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.view.ViewGroup) {
                GridView found = grid(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int barColor(Activity form) {
        // The app bar background is cast to ColorDrawable, so a different background fails the
        // test here.
        return ((ColorDrawable) form.findViewById(R.id.appbar).getBackground()).getColor();
    }

    @Test
    public void listsInStoredOrderInTheirColoursWithTheDragHint() {
        // Home is inserted before Work. updateOrder then puts Work first, so the screen must
        // follow stored order, not insertion order. The Category objects passed in carry only the
        // ids, with blank names.
        long a = CategoryColors.insert("Home", accent(0), "");
        long b = CategoryColors.insert("Work", accent(5), "");
        CategoryColors.updateOrder(Arrays.asList(new Category(b, "", 0, ""), new Category(a, "", 0, "")));
        CategoriesActivity screen = open();
        assertEquals(Arrays.asList("Work", "Home"), titles(screen));
        // Each row's title is drawn in its own category's colour.
        assertEquals(accent(5), title(screen, 0).getCurrentTextColor());
        assertEquals(accent(0), title(screen, 1).getCurrentTextColor());

        // A plain tap on the drag handle only shows a hint. The drag itself needs a long press.
        rows(screen).getChildAt(0).findViewById(R.id.item_category_dragger).performClick();
        assertEquals("Long press to drag and sort categories", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsWithNameNotesAndAPickedColour() {
        CategoriesActivity list = open();
        shadowOf(list).clickMenuItem(R.id.menu_add_category);
        AddCategoryActivity form = AppStart.follow(list, AddCategoryActivity.class);
        // A new category starts in the default accent colour.
        assertEquals(Constants.defaultAccentColor, barColor(form));

        // No name: a hint, nothing saved, the form stays.
        shadowOf(form).clickMenuItem(R.id.menu_add_category);
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertFalse(form.isFinishing());

        // The name is padded with spaces. The save below expects "Garden", so saving trims it.
        type(form, R.id.add_edit_category_name_view, " Garden ");
        type(form, R.id.add_edit_category_notes_view, "weekly");
        ((android.view.View) form.findViewById(R.id.add_edit_category_circle_view).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) form.getFragmentManager().findFragmentByTag("colorPicker");
        GridView grid = grid(picker.getDialog().getWindow().getDecorView());
        // Sixteen colours. Item 3 is picked with position and id both 3.
        assertEquals(16, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        ShadowLooper.idleMainLooper();
        // Passes whether the dialog is gone entirely or only hidden.
        assertFalse(picker.getDialog() != null && picker.getDialog().isShowing());
        // The pick recolours the circle and the app bar with accent(3). It sets the status bar to
        // the dark shade at the same index, 3.
        assertEquals(accent(3), ((CircleView) form.findViewById(R.id.add_edit_category_circle_view)).getColor());
        assertEquals(accent(3), barColor(form));
        assertEquals(Constants.darkAccentColors.get(3), form.getWindow().getStatusBarColor());

        shadowOf(form).clickMenuItem(R.id.menu_add_category);
        // With storage empty at the start, the new category is the only one.
        Category saved = (Category) CategoryColors.queryAll().get(0);
        assertEquals("Garden", saved.getName());
        assertEquals("weekly", saved.getNotes());
        assertEquals(accent(3), saved.getColor());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        back(form, list);
        assertEquals(Arrays.asList("Garden"), titles(list));
    }

    @Test
    public void aRowTapEditsTheCategory() {
        // The notes value checks that a row tap fills the form with the stored notes as well as
        // the name and colour.
        CategoryColors.insert("Home", accent(2), "rooms");
        CategoriesActivity list = open();
        rows(list).getChildAt(0).performClick();
        EditCategoryActivity form = AppStart.follow(list, EditCategoryActivity.class);
        assertEquals("Home", text(form, R.id.add_edit_category_name_view));
        assertEquals("rooms", text(form, R.id.add_edit_category_notes_view));
        assertEquals(accent(2), barColor(form));

        // An emptied name toasts and leaves storage untouched.
        type(form, R.id.add_edit_category_name_view, "");
        shadowOf(form).clickMenuItem(R.id.menu_edit_category);
        assertEquals("Name required", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Home"), stored());

        type(form, R.id.add_edit_category_name_view, "House");
        shadowOf(form).clickMenuItem(R.id.menu_edit_category);
        // The rename updates the same row, so exactly one category remains.
        assertEquals(Arrays.asList("House"), stored());
        back(form, list);
        assertEquals(Arrays.asList("House"), titles(list));
    }

    private static long taskIn(long category) {
        // Stores one task with its history in the given category through the repository and
        // returns the task id. The removal test counts one alarm for each task stored this way.
        TaskSchedule task = new TaskSchedule("Water", false, 7, "", true, "09:00", 1, false, 0,
                "a_10_09_clock", "", category);
        return new LocalTaskRepository().insertTaskWithHistory(task, "2030-01-01");
    }

    @Test
    public void removingAfterTheDialogTakesItsTasksHistoryAndAlarms() {
        long home = CategoryColors.insert("Home", accent(1), "");
        long work = CategoryColors.insert("Work", accent(4), "");
        long chore = taskIn(home);
        long job = taskIn(work);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Activity.ALARM_SERVICE);
        // One alarm per stored task.
        assertEquals(2, shadowOf(alarms).getScheduledAlarms().size());

        CategoriesActivity list = open();
        // Home's row is found by title, not by position.
        rows(list).getChildAt(titles(list).indexOf("Home")).performClick();
        EditCategoryActivity form = AppStart.follow(list, EditCategoryActivity.class);
        shadowOf(form).clickMenuItem(R.id.menu_remove_category);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button backs out: both categories stay and the form stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, stored().size());
        assertFalse(form.isFinishing());

        shadowOf(form).clickMenuItem(R.id.menu_remove_category);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("All tasks in this category will also be removed",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming removes the category, its task, that task's history and its alarm. The other
        // category's task, history and alarm stay.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Work"), stored());
        assertNull(TaskDatabase.getTask(chore));
        assertTrue(TaskDatabase.getHistory(chore).isEmpty());
        assertEquals(1, TaskDatabase.getHistory(job).size());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        back(form, list);
        assertEquals(Arrays.asList("Work"), titles(list));
    }

    @Test
    public void aDragReordersAndTheOrderIsStored() {
        for (String name : new String[] {"A", "B", "C"}) CategoryColors.insert(name, accent(0), "");
        CategoriesActivity list = open();
        assertEquals(Arrays.asList("A", "B", "C"), titles(list));
        RecyclerView view = rows(list);
        // The callback is built directly on the list's adapter so its methods can be called
        // without touch events. No ItemTouchHelper is attached.
        SwipeDragCallback drag = new SwipeDragCallback((CategoryAdapter) view.getAdapter());
        RecyclerView.ViewHolder held = view.findViewHolderForAdapterPosition(0);
        assertTrue(drag.isLongPressDragEnabled());
        // Only vertical drag is allowed, and no swipe direction.
        assertEquals(ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0),
                drag.getMovementFlags(view, held));

        // Dragging A to the bottom passes B, then C.
        assertTrue(drag.onMove(view, held, view.findViewHolderForAdapterPosition(1)));
        // Idling after each move lets the adapter's change settle. The holder at position 1 is
        // then A in its new place.
        ShadowLooper.idleMainLooper();
        // A, now at position 1, moves past C to position 2.
        assertTrue(drag.onMove(view, view.findViewHolderForAdapterPosition(1), view.findViewHolderForAdapterPosition(2)));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("B", "C", "A"), titles(list));
        // Each move is written to storage, not only shown.
        assertEquals(Arrays.asList("B", "C", "A"), stored());
        // Reopening from the drawer reads the stored order back as B, C, A.
        assertEquals(Arrays.asList("B", "C", "A"), titles(open()));
    }
}
