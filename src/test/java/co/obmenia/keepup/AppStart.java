/*
 * Gives Robolectric tests shared steps that begin at app launch. Tests call reset in @Before, so
 * each one starts without a database helper or store state left over from the previous test.
 * launch resolves the launcher activity from the manifest and builds it through its whole setup.
 * follow builds whichever activity another one started last. openList chains the two to reach the
 * task list.
 */
package co.obmenia.keepup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.android.vending.billing.BillingStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import co.obmenia.keepup.database.DatabaseHelper;
import co.obmenia.keepup.tasks.TasksActivity;

/**
 * Test helper: starts the app as a user would (the launcher, then the screens it opens) and
 * resets the state that outlives a Robolectric test (the static database helper, the store).
 */
public final class AppStart {

    private AppStart() {
    }

    public static void reset() throws Exception {
        // The private static field is read by its name. Renaming it makes every caller fail with
        // NoSuchFieldException.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) instance.get(null);
        // Closed before being cleared so the previous test's open database is released. It is null
        // when no test has used it yet.
        if (helper != null) helper.close();
        instance.set(null, null);
        BillingStore.reset();
    }

    /** Resolves the manifest's MAIN/LAUNCHER activity and starts it. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The resolved component is set on the intent, so the built activity receives the intent a
        // launcher would send.
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        try {
            // A manifest name with no matching class becomes a test failure rather than a checked
            // exception.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, main).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that {@code from} asked for last, and checks that it is {@code type}. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This is null if from started nothing, and the next line then throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Runs work posted to the main thread during setup before the caller inspects the
        // activity.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The task list as the launcher opens it (PIN off), the first-run intro skipped. */
    public static TasksActivity openList() {
        TasksActivity list = follow(launch(), TasksActivity.class);
        // This only checks that the intro was requested. It is never built, so the list stays the
        // screen under test.
        assertEquals(Intro.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        return list;
    }
}
