/*
 * Tests the startup path under Robolectric: launcher to task list, the PIN gate in front of the
 * list, and the first-run intro. Each test first clears shared state through AppStart.reset. It
 * then drives activities and dialogs with clicks and checks what they started, showed or toasted.
 * The helpers find and clickButton search a window's view tree, since the dialogs and intro are
 * not reached through ids.
 */
package co.obmenia.keepup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import co.obmenia.keepup.tasks.TasksActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        // Without this, the static database helper and the store from an earlier test would carry
        // over.
        AppStart.reset();
    }

    /**
     * Writes the two preferences the PIN gate reads. commit writes synchronously, so the next
     * launch sees them.
     */
    private static void setPin(String pin) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pinEnabled", true).putString("pinNumber", pin).commit();
    }

    /** The start: the launcher opens the task list; its screen is saved as target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOpensTheTaskList() throws Exception {
        TasksActivity list = AppStart.openList();
        View screen = list.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out window. Native graphics mode makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false if encoding fails. try-with-resources closes the file either
            // way.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // A non-empty file shows that the image was actually written.
        assertTrue(png.length() > 0);
    }

    @Test
    public void pinPromptChecksThePin() {
        setPin("1234");
        // With the PIN on, the launcher activity is the PIN screen. It shows the prompt and starts
        // nothing until the PIN matches.
        Activity pinActivity = AppStart.launch();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertNull(shadowOf(pinActivity).getNextStartedActivity());

        EditText input = find(prompt.getWindow().getDecorView(), EditText.class);
        Button ok = prompt.getButton(AlertDialog.BUTTON_POSITIVE);
        input.setText("9999");
        ok.performClick();
        // A wrong PIN toasts and leaves the prompt open for another try.
        assertEquals("Incorrect PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());

        input.setText("1234");
        ok.performClick();
        // The right PIN closes the prompt and starts the task list, which follow then checks.
        assertFalse(prompt.isShowing());
        AppStart.follow(pinActivity, TasksActivity.class);
    }

    @Test
    public void cancellingThePinPromptCloses() {
        setPin("1234");
        Activity pinActivity = AppStart.launch();
        // cancel, unlike dismiss, runs the dialog's cancel listener. The idle lets posted work
        // finish.
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        // Cancelling finishes the PIN screen and opens nothing.
        assertTrue(pinActivity.isFinishing());
        assertNull(shadowOf(pinActivity).getNextStartedActivity());
    }

    @Test
    public void listWithoutThePinGoesBackToThePrompt() {
        setPin("1234");
        // Opened with no extras while the PIN is on, the list finishes at once and sends the user
        // to PinActivity.
        TasksActivity list = Robolectric.buildActivity(TasksActivity.class).setup().get();
        assertTrue(list.isFinishing());
        assertEquals(PinActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void introShowsItsFiveSlidesOnceAndSkipOrDoneClosesIt() {
        // No PIN is set, so launch leads straight to the list, and on first run the list starts
        // the intro.
        TasksActivity list = AppStart.follow(AppStart.launch(), TasksActivity.class);
        Intro intro = AppStart.follow(list, Intro.class);
        ViewPager pager = find(intro.getWindow().getDecorView(), ViewPager.class);
        // The pager holds five slides.
        assertEquals(5, pager.getAdapter().getCount());
        clickButton(intro.getWindow().getDecorView(), "Skip");
        assertTrue(intro.isFinishing());

        // A second intro is built directly to test the Done path. It is moved to the last page,
        // index 4, before Done is pressed.
        Intro again = Robolectric.buildActivity(Intro.class).setup().get();
        find(again.getWindow().getDecorView(), ViewPager.class).setCurrentItem(4);
        clickButton(again.getWindow().getDecorView(), "Done");
        assertTrue(again.isFinishing());

        // The second time the list opens, no intro.
        TasksActivity second = Robolectric.buildActivity(TasksActivity.class,
                new Intent().putExtra("fromPin", true)).setup().get();
        // The fromPin extra lets the list open past the PIN check. null means the intro is not
        // requested again once it has been closed.
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /** The first view of {@code type} under {@code view}, depth first. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself is checked before its children, so a root of the right type matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Returns null when nothing matches, and callers then fail on the first use.
        return null;
    }

    /**
     * findViewsWithText matches any view whose text contains the given text, ignoring case. Only
     * the first Button among them is pressed. With no Button, the test fails.
     */
    private static void clickButton(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
