/*
 * Checks under Robolectric that every drawable the app looks up by name exists. The names are
 * those in Constants.iconNames plus a fixed list of other drawables the code names. Each name is
 * resolved with getIdentifier and then loaded. It must also report a positive intrinsic width. A
 * missing or empty resource fails with its own name as the message.
 */
package co.obmenia.keepup.constants;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {

    /** Every task icon (looked up by name at run time) and every drawable the code names resolves. */
    @Test
    public void everyNamedDrawableResolves() {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        List<String> names = new ArrayList<>(Arrays.asList(Constants.iconNames));
        names.addAll(Arrays.asList("ic_close", "ic_check", "ic_alarm", "ic_apps",
                "ic_information_outline", "ic_format_list_bulleted", "ic_calendar", "ic_line_chart",
                "ic_chart_histogram", "ic_drag_handle", "ic_category"));
        for (String name : names) {
            int id = resources.getIdentifier(name, "drawable", context.getPackageName());
            // getIdentifier returns 0 for an unknown name. A misspelled or deleted drawable
            // therefore fails here instead of when the app runs.
            assertNotEquals(name, 0, id);
            Drawable drawable = resources.getDrawable(id);
            assertNotNull(name, drawable);
            // A positive width shows the drawable has real content to draw.
            assertTrue(name, drawable.getIntrinsicWidth() > 0);
        }
    }
}
