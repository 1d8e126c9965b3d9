/*
 * Drives the Other apps screen against a local OtherAppsServer. serve starts a server and stores
 * its url in the otherAppsUrl preference, and open walks from the task list through settings to
 * the screen, waiting until its progress bar is gone. The tests then inspect the list rows, their
 * icons and the messages shown. A running server is stopped before a new one starts and again
 * after each test. waitFor polls with short sleeps while idling the main looper, because the list
 * and the thumbnails finish loading asynchronously.
 */
package co.obmenia.keepup.other_apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.R;
import co.obmenia.keepup.settings.SettingsActivity;
import co.obmenia.keepup.tasks.TasksActivity;
import co.obmenia.stubs.OtherAppsServer;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private OtherAppsServer server;

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * A null root serves the stub's default content; stopping the previous server first means only
     * one is ever live and the preference always points at it.
     */
    private void serve(File root, String path) throws Exception {
        if (server != null) server.stop();
        server = root == null ? OtherAppsServer.start(0) : OtherAppsServer.start(0, root);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("otherAppsUrl", server.url(path)).commit();
    }

    /**
     * Kept across open calls, so several opens in one test all start from the same task list.
     */
    private TasksActivity tasks;

    /** The task list, the drawer's settings, then "Other apps"; waits for the load to end. */
    private OtherAppsActivity open() throws Exception {
        if (tasks == null) tasks = AppStart.openList();
        tasks.findViewById(R.id.nav_settings).performClick();
        SettingsActivity settings = AppStart.follow(tasks, SettingsActivity.class);
        ListView prefs = (ListView) settings.findViewById(android.R.id.list);
        for (int i = 0; i < prefs.getAdapter().getCount(); i++) {
            // A preference row's string starts with its title, so a prefix match finds Other apps
            // whatever follows the title.
            if (prefs.getAdapter().getItem(i).toString().startsWith("Other apps")) prefs.performItemClick(null, i, i);
        }
        OtherAppsActivity screen = AppStart.follow(settings, OtherAppsActivity.class);
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 3000 times at 10 ms, about 30 seconds, then asserts, so a load that never
        // ends fails the test instead of hanging it.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static NetworkImageView icon(View row) {
        return (NetworkImageView) row.findViewById(R.id.other_app_icon);
    }

    private static int iconRes(View row) {
        // The resource id the current drawable was built from, which tells the fallback ic_apps
        // icon apart from a loaded thumbnail.
        return shadowOf(icon(row).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTheServedAppsAndATapOpensOne() throws Exception {
        serve(null, "/apps.json");
        OtherAppsActivity screen = open();
        ListView list = screen.appList;
        // The stub list yields three rows; the second one is checked field by field.
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Sample Timer", ((TextView) row.findViewById(R.id.other_app_title)).getText().toString());
        assertEquals("A placeholder entry: timer app",
                ((TextView) row.findViewById(R.id.other_app_caption)).getText().toString());
        // The thumbnail arrives asynchronously; once a drawable is set it must not be the fallback
        // icon.
        waitFor(() -> icon(row).getDrawable() != null);
        assertNotEquals(R.drawable.ic_apps, iconRes(row));

        list.performItemClick(row, 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/apps/timer", opened.getDataString());
    }

    @Test
    public void anEmptyOrFailedListOrNoNetworkShowsAMessage() throws Exception {
        serve(null, "/empty.json");
        assertTrue(shows(open(), "No Apps Found Right Now, Please check back later"));
        // A missing file gives the same message as an empty list, and the adapter stays empty.
        serve(null, "/missing.json");
        OtherAppsActivity failed = open();
        assertTrue(shows(failed, "No Apps Found Right Now, Please check back later"));
        assertEquals(0, failed.appList.getCount());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network shows the offline message only, not the no-apps message,
        // and leaves the list empty.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        OtherAppsActivity offline = open();
        assertTrue(shows(offline, "No Active Internet Connection"));
        assertFalse(shows(offline, "No Apps Found"));
        assertEquals(0, offline.appList.getCount());
    }

    @Test
    public void aThumbnailThatFailsShowsTheAppsIcon() throws Exception {
        // The list alone, without its thumbnail files.
        Files.copy(new File("stubs/other_apps/apps.json").toPath(), new File(folder.getRoot(), "apps.json").toPath());
        serve(folder.getRoot(), "/apps.json");
        View row = open().appList.getChildAt(0);
        waitFor(() -> icon(row).getDrawable() != null);
        // With no thumbnail file to serve, the row falls back to ic_apps.
        assertEquals(R.drawable.ic_apps, iconRes(row));
    }
}
