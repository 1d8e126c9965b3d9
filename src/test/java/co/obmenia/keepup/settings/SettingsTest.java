/*
 * Tests the settings screen's PIN lock, Change PIN, Vibrate, Sticky notifications and licences
 * rows. It also provides openSettings and tap, which the backup tests reuse to reach settings the
 * way a user would. tap finds a preference row by its title and clicks it, and submit fills every
 * EditText of a dialog in view order and presses OK. Dialogs are looked up by the fragment tags
 * pin and changePin. Results are checked through toasts, the switch state and the stored
 * pinEnabled and pinNumber preferences. Each click is followed by idling the main looper so its
 * handlers finish before anything is asserted.
 */
package co.obmenia.keepup.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.tasks.TasksActivity;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The default preferences that the tests read pinEnabled, pinNumber, vibrate and
     * stickyNotifications from.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    /** The list's drawer, then its settings entry. */
    public static SettingsActivity openSettings() {
        TasksActivity list = AppStart.openList();
        list.findViewById(R.id.nav_settings).performClick();
        return AppStart.follow(list, SettingsActivity.class);
    }

    /** Taps the settings row with this title: its own click handler if it has one, else the list's. */
    public static void tap(SettingsActivity settings, String title) {
        // The preferences live in the fragment at android.R.id.content, whose ListView holds one
        // row per preference.
        ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content)
                .getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a missing title into "null", so such a row never matches.
            if (title.equals(String.valueOf(((Preference) adapter.getItem(i)).getTitle()))) {
                View row = adapter.getView(i, null, list);
                // Rows with their own click handling are clicked directly; for the others, the
                // list's item click is what reaches the preference.
                if (row.isClickable()) row.performClick();
                else list.performItemClick(row, i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A wrong title fails the test instead of doing nothing.
        throw new AssertionError("no row " + title);
    }

    private static boolean pinSwitch(SettingsActivity settings) {
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        // Reads the switch from the preference itself, so tests can check that it agrees with the
        // stored pinEnabled value.
        return ((TwoStatePreference) fragment.findPreference("pinEnabled")).isChecked();
    }

    private static AlertDialog dialog(SettingsActivity settings, String tag) {
        // The dialog fragment is found by its tag, and its AlertDialog is returned so tests can
        // fill it or press its buttons.
        return (AlertDialog) ((DialogFragment) settings.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Types the entries into the dialog's fields in their order, then presses OK. */
    static void submit(AlertDialog dialog, String... entries) {
        ArrayList<EditText> fields = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), fields);
        // The number of entries must equal the dialog's fields: two for enabling a PIN, one for
        // disabling it, three for changing it.
        assertEquals(entries.length, fields.size());
        for (int i = 0; i < entries.length; i++) fields.get(i).setText(entries[i]);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, ArrayList<EditText> fields) {
        // Depth-first walk, so the fields come in layout order.
        if (view instanceof EditText) fields.add((EditText) view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), fields);
    }

    private static SettingsActivity settingsWithPin(String pin) {
        SettingsActivity settings = openSettings();
        tap(settings, "PIN lock");
        // The enable dialog takes the PIN twice, once as entry and once as confirmation.
        submit(dialog(settings, "pin"), pin, pin);
        return settings;
    }

    @Test
    public void enablingAPinMakesTheLauncherAskForIt() {
        SettingsActivity settings = settingsWithPin("1234");
        assertTrue(pinSwitch(settings));
        assertEquals("1234", prefs.getString("pinNumber", null));

        // With the PIN on, launching shows a prompt, and the right PIN leads on to the task list.
        Activity pinActivity = AppStart.launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        submit(prompt, "1234");
        AppStart.follow(pinActivity, TasksActivity.class);
    }

    @Test
    public void pinEnableChecksLengthThenMatchAndCancelLeavesTheSwitch() {
        SettingsActivity settings = openSettings();
        tap(settings, "PIN lock");
        AlertDialog enter = dialog(settings, "pin");
        // " 12 " gets the invalid message, while " 1234 " with "4321" gets only "pin not matched",
        // so the padded 1234 passed the first check.
        submit(enter, " 12 ", "12");
        assertEquals("Invalid pin, or pin not matched", ShadowToast.getTextOfLatestToast());
        submit(enter, " 1234 ", "4321");
        assertEquals("pin not matched", ShadowToast.getTextOfLatestToast());
        // A rejected submit keeps the dialog open for another try.
        assertTrue(enter.isShowing());

        enter.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(enter.isShowing());
        // Cancel leaves both the switch and the stored pinEnabled off.
        assertFalse(pinSwitch(settings));
        assertFalse(prefs.getBoolean("pinEnabled", false));
    }

    @Test
    public void disablingThePinNeedsTheStoredPinAndCancelLeavesItOn() {
        SettingsActivity settings = settingsWithPin("1234");
        tap(settings, "PIN lock");
        // Tapping the row while the PIN is on opens the disable dialog; cancelling it keeps the
        // lock on.
        dialog(settings, "pin").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(pinSwitch(settings));

        tap(settings, "PIN lock");
        AlertDialog disable = dialog(settings, "pin");
        submit(disable, "4321");
        assertEquals("PIN incorrect", ShadowToast.getTextOfLatestToast());
        // A wrong PIN leaves the lock enabled.
        assertTrue(prefs.getBoolean("pinEnabled", false));

        submit(disable, "1234");
        assertFalse(disable.isShowing());
        assertFalse(pinSwitch(settings));
        assertFalse(prefs.getBoolean("pinEnabled", true));
        // Disabling keeps the old pinNumber stored, yet launching goes straight to the task list.
        assertEquals("1234", prefs.getString("pinNumber", null));
        AppStart.follow(AppStart.launch(), TasksActivity.class);
    }

    @Test
    public void changingThePinChecksCurrentNewAndConfirm() {
        SettingsActivity settings = settingsWithPin("1234");
        tap(settings, "Change PIN");
        AlertDialog change = dialog(settings, "changePin");
        submit(change, "0000", "5678", "5678");
        // A wrong current PIN is reported even though the new pair is valid and matching.
        assertEquals("PIN incorrect, try again", ShadowToast.getTextOfLatestToast());
        submit(change, "1234", "567", "567");
        assertEquals("PIN length must be 4", ShadowToast.getTextOfLatestToast());
        submit(change, "1234", "5678", "8765");
        assertEquals("new PINs not matched", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts touched the stored PIN.
        assertEquals("1234", prefs.getString("pinNumber", null));

        submit(change, "1234", "5678", "5678");
        assertFalse(change.isShowing());
        assertEquals("5678", prefs.getString("pinNumber", null));
    }

    @Test
    public void vibrateAndStickySettingsShapeTheReminder() {
        SettingsActivity settings = openSettings();
        tap(settings, "Vibrate");
        tap(settings, "Sticky notifications");
        assertTrue(prefs.getBoolean("vibrate", false));
        assertTrue(prefs.getBoolean("stickyNotifications", false));

        long id = TodoRepository.insert(new TodoItem("Call mum", "09:00", "2030-01-01", 3600000));
        // The to-do's alarm is scheduled and fired directly, so the notification reflects the two
        // settings just switched on.
        AlarmScheduler.scheduleTodoAlarm(TodoRepository.getById(id));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();

        Notification shown = shadowOf((NotificationManager) settings.getSystemService(
                Context.NOTIFICATION_SERVICE)).getNotification((int) id * -2);
        assertArrayEquals(new long[]{500, 500, 1000, 500}, shown.vibrate);
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Sticky adds Dismiss as the notification's second action.
        assertEquals("Dismiss", shown.actions[1].title.toString());
    }

    @Test
    public void licencesRowOpensTheLicencesDialog() {
        SettingsActivity settings = openSettings();
        tap(settings, "Open source licences");
        AlertDialog licences = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(licences.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // The licences title must appear exactly once in the dialog.
        licences.getWindow().getDecorView().findViewsWithText(found, "OpenSource Licenses", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals("CLOSE", licences.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }
}
