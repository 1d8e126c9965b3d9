/*
 * Robolectric tests of the premium purchase flow on the task list. Each test starts with seven
 * tasks, so the add action is refused until premium is owned. BillingStore's grant,
 * approveNextPurchase and failQueries set what the next store query or purchase returns, and they
 * must be called before the action that reads them. The helpers read premium state in three
 * places: the upgrade row's height, the stored "purchased" flag and the number of receivers
 * registered for the purchases-updated broadcast.
 */
package co.obmenia.keepup.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.android.vending.billing.BillingStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.tasks.add_edit_task.AddTaskActivity;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * Tests send this action to make the list query purchases again, and purchaseReceivers counts
     * the receivers that match it.
     */
    private static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    @Before
    public void setUp() throws Exception {
        // Seven tasks, each due every 5 days and done today, so all are upcoming; seven is the
        // count at which add shows the upgrade dialog instead of the editor.
        AppStart.reset();
        long home = CategoryColors.insert("Home", Color.RED, "");
        for (int i = 0; i < 7; i++) TasksActivityTest.task("Task " + i, home, "a_01_03_walking", 5, 0);
    }

    private static boolean upgradeCollapsed(TasksActivity list) {
        // Premium hides the upgrade row by setting its height to 0, not by changing its
        // visibility.
        return list.findViewById(R.id.nav_upgrade).getLayoutParams().height == 0;
    }

    private static boolean purchasedStored(TasksActivity list) {
        // A missing key reads as false, so a fresh install counts as not purchased.
        return list.preferences.getBoolean("purchased", false);
    }

    /** Clicks the add action; returns the screen it started, or null. */
    private static String add(TasksActivity list) {
        // If the click started nothing, started returns null, which means the upgrade dialog was
        // shown instead of the editor.
        shadowOf(list).clickMenuItem(R.id.menu_add_task);
        return TasksActivityTest.started(list);
    }

    private static AlertDialog click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, such as closing the dialog or opening the next
        // one, before the caller checks anything.
        ShadowLooper.idleMainLooper();
        // Returns the clicked dialog, not the newest one, so the caller can check that this dialog
        // closed.
        return dialog;
    }

    private static String latestMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails on a dismissed dialog, so a message is never read from a stale one.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static int purchaseReceivers() {
        // A fresh intent with the action is matched against the registered receivers; the count is
        // 1 while the activity is alive and 0 after destroy.
        return shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(PURCHASES_UPDATED)).size();
    }

    @Test
    public void setupRegistersTheReceiverAndAnOwnedPremiumLiftsTheLimit() {
        // Granted before the activity is built, so the query made at setup already finds premium.
        BillingStore.grant("premium");
        // Builds the list from the intent the launcher started and runs it through create, start
        // and resume.
        ActivityController<TasksActivity> controller = Robolectric.buildActivity(TasksActivity.class,
                shadowOf(AppStart.launch()).getNextStartedActivity()).setup();
        TasksActivity list = controller.get();
        assertTrue(list.billingReady);
        assertEquals(1, purchaseReceivers());
        assertTrue(upgradeCollapsed(list));
        assertTrue(purchasedStored(list));
        // Uses up the intro start, so add() sees only the editor.
        TasksActivityTest.started(list); // the first-run intro
        assertEquals(AddTaskActivity.class.getName(), add(list));

        // Tearing down through destroy must unregister the receiver, which the count of 0 below
        // checks.
        controller.pause().stop().destroy();
        assertEquals(0, purchaseReceivers());
    }

    @Test
    public void upgradeDialogAtTheLimitAndAnUnpaidPurchaseKeepsIt() {
        TasksActivity list = AppStart.openList();
        assertFalse(upgradeCollapsed(list));

        assertNull(add(list));
        assertEquals(list.getString(R.string.upgrade_message), latestMessage());
        // The negative button closes the dialog without starting anything.
        assertFalse(click(AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertNull(TasksActivityTest.started(list));

        assertNull(add(list));
        // With no approved purchase, the positive button ends in an error dialog whose message
        // starts "Error purchasing: ". Closing it leaves the row, the stored flag and the limit
        // unchanged.
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(latestMessage().startsWith("Error purchasing: "));
        click(AlertDialog.BUTTON_POSITIVE);
        assertFalse(upgradeCollapsed(list));
        assertFalse(purchasedStored(list));
        assertNull(add(list));
        assertEquals(list.getString(R.string.upgrade_message), latestMessage());
    }

    @Test
    public void paidPurchaseTurnsPremiumOn() {
        TasksActivity list = AppStart.openList();
        // Approved before the click, so the purchase started by the dialog's positive button
        // succeeds and shows the thanks toast.
        BillingStore.approveNextPurchase();
        list.findViewById(R.id.nav_upgrade).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(list.getString(R.string.upgrade_thanks), ShadowToast.getTextOfLatestToast());
        assertTrue(upgradeCollapsed(list));
        assertTrue(purchasedStored(list));
        assertEquals(AddTaskActivity.class.getName(), add(list));
    }

    @Test
    public void failedQueryRestoresPremiumOnlyForAStoredPurchase() {
        // Failing queries are set before the list opens, so the query at start-up fails and the
        // limit holds.
        BillingStore.failQueries();
        TasksActivity list = AppStart.openList();
        assertFalse(upgradeCollapsed(list));
        assertNull(add(list));

        // commit writes synchronously, so the flag is stored before the broadcast's query fails
        // again and premium is taken from the stored flag.
        list.preferences.edit().putBoolean("purchased", true).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PURCHASES_UPDATED));
        // The broadcast is delivered on the main looper, so idling runs the receiver before the
        // asserts.
        ShadowLooper.idleMainLooper();
        assertTrue(upgradeCollapsed(list));
        assertEquals(AddTaskActivity.class.getName(), add(list));
    }

    @Test
    public void purchasesUpdatedBroadcastQueriesAgain() {
        TasksActivity list = AppStart.openList();
        // Granted after the list opened, so only the query started by the broadcast can find
        // premium.
        BillingStore.grant("premium");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PURCHASES_UPDATED));
        ShadowLooper.idleMainLooper();
        assertTrue(upgradeCollapsed(list));
        assertTrue(purchasedStored(list));
    }
}
