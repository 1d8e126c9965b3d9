/*
 * Exercises backup and restore of categories, tasks, task history and to-do items. The writer is
 * driven both through the settings screen's Backup row and through BackupWriter.createBackup
 * directly. The restorer is driven both through BackupRestorer.restoreBackup and through the
 * Restore row's content picker. The helpers share the external keepUp folder as the place backups
 * land: backups lists it, and categoryTitles reads back the live categories so a test can tell
 * whether a restore replaced the data or kept it. Expected messages, including their numbered
 * error codes, are compared as whole strings.
 */
package co.obmenia.keepup.database.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import co.obmenia.keepup.AppStart;
import co.obmenia.keepup.categories.data.Category;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.settings.SettingsActivity;
import co.obmenia.keepup.settings.SettingsTest;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * Whole text of the restore dialog's message; it also promises that the replaced data was
     * backed up, which the restore test checks by finding exactly one backup file afterwards.
     */
    private static final String RESTORED = "Successfully restored data from backup file, "
            + "previous data has been backed up to KeepUp folder";

    @Before
    public void setUp() throws Exception {
        AppStart.reset();
        // Mounted storage is the starting state every test relies on; the second test unmounts it
        // to reach error code 4 and mounts it again before going on.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static File[] backups() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "keepUp").listFiles();
        // listFiles gives null when the folder does not exist yet, for example before any backup
        // was made; mapping that to an empty array lets tests assert a length of 0 instead of
        // failing on null.
        return files == null ? new File[0] : files;
    }

    private static List<String> categoryTitles() {
        List<String> titles = new ArrayList<>();
        // Each element of queryAll is cast to Category and reduced to its name, so tests can
        // compare the whole category set at once, e.g. exactly [Home] after a failed restore.
        for (Object category : CategoryColors.queryAll()) titles.add(((Category) category).getName());
        return titles;
    }

    /**
     * Writes the JSON to x.backup in the cache folder and restores from its file uri, returning
     * the restorer's message; each call overwrites the same file.
     */
    private static String restore(String json) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.backup");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
        return BackupRestorer.restoreBackup(Uri.fromFile(file));
    }

    @Test
    public void backupRowWritesTheFileAndSaysWhere() throws Exception {
        CategoryColors.insert("Home", 0xff009688, "");
        // Tapping the row tests the path a user takes rather than calling the writer directly.
        SettingsTest.tap(SettingsTest.openSettings(), "Backup");

        File[] files = backups();
        assertEquals(1, files.length);
        // Names are keepUp_ followed by a four-digit year and five two-digit fields, e.g.
        // keepUp_2030_01_01_09_00_00.backup; the full-device case below builds the same layout.
        assertTrue(files[0].getName(), files[0].getName().matches("keepUp_\\d{4}(_\\d\\d){5}\\.backup"));
        assertEquals("File saved to " + files[0], ShadowToast.getTextOfLatestToast());
        // A category inserted as Home must appear in the file under the JSON key title.
        assertTrue(new String(Files.readAllBytes(files[0].toPath())).contains("\"title\":\"Home\""));
    }

    @Test
    public void backupWithoutCategoriesOrWritableStorageSaysWhy() throws Exception {
        TodoRepository.insert(new TodoItem("Call mum", "09:00", "2030-01-01", 3600000));
        // A to-do alone does not count: with no categories the writer reports that there is
        // nothing to back up.
        assertEquals("No user data to backup", BackupWriter.createBackup());

        CategoryColors.insert("Home", 0xff009688, "");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With a category present but storage unmounted the writer gives code 4 and, as the next
        // line checks, leaves no file behind.
        assertEquals("Storage not writable, error code - 4", BackupWriter.createBackup());
        assertEquals(0, backups().length);

        // a full device: each name that the next minute can give links to /dev/full
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), "keepUp");
        folder.mkdirs();
        Calendar c = Calendar.getInstance();
        // Sixty links, one for each second from now, so whatever second createBackup stamps its
        // name with, as long as it runs within the minute, its target is /dev/full, where every
        // write fails for lack of space.
        for (int s = 0; s < 60; s++, c.add(Calendar.SECOND, 1)) {
            // %<t reuses the same Calendar argument for every field, and Locale.ENGLISH keeps the
            // digits plain, giving the name layout the Backup row test matches.
            Files.createSymbolicLink(new File(folder, String.format(Locale.ENGLISH,
                    "keepUp_%tY_%<tm_%<td_%<tH_%<tM_%<tS.backup", c)).toPath(), Paths.get("/dev/full"));
        }
        // The failed write surfaces as code 3 in the returned message rather than as an exception.
        assertEquals("Error occurred while trying to backup, error code - 3", BackupWriter.createBackup());
    }

    @Test
    public void restoreReplacesTheDataAndSchedulesItsAlarms() throws Exception {
        // One record of each kind, a category, a task in it, a history row and a to-do, so the
        // restore can be checked table by table.
        long home = CategoryColors.insert("Home", 0xff009688, "");
        long taskId = TaskDatabase.insertTask(new TaskSchedule("Water plants", false, 3, "", true,
                "09:00", 0, false, 0, "a_10_08_alarm", "", home));
        TaskDatabase.addHistory(new Task("2030-01-01", taskId));
        long todoId = TodoRepository.insert(new TodoItem("Call mum", "09:00", "2030-01-01", 3600000));
        // On success createBackup returns "File saved to " plus the path, so cutting that prefix
        // off leaves the backup file.
        File saved = new File(BackupWriter.createBackup().substring("File saved to ".length()));
        // The system picker hands the file back as a content:// uri.
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Apicked.backup");
        // The shadow resolver serves the backup's bytes for the content uri, so the restore reads
        // them through the resolver even though the file itself is deleted next.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(Files.readAllBytes(saved.toPath())));
        // With the file gone the keepUp folder is empty, so any file found there after the restore
        // is the backup of the data it replaced.
        assertTrue(saved.delete());

        // The data changes after the backup; the alarms of the old data go.
        TaskDatabase.deleteHistoryForTask(taskId);
        TaskDatabase.deleteTask(taskId);
        AlarmScheduler.cancelAlarm(taskId);
        TodoRepository.deleteById(todoId);
        CategoryColors.delete(home);
        CategoryColors.insert("Work", 0xff455a64, "");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE));
        // Nothing may be scheduled before the restore, so the alarms counted afterwards come only
        // from the restored records.
        assertNull(alarms.peekNextScheduledAlarm());

        SettingsActivity settings = SettingsTest.openSettings();
        SettingsTest.tap(settings, "Restore");
        // Restore starts a GET_CONTENT picker for a result; the test answers it with the content
        // uri as if the user had chosen that file.
        Intent pick = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The restore runs as an AsyncTask; routing it through a paused executor lets the test run
        // the background work with runAll and only then deliver its result on the main looper, in
        // that order.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        background.runAll();
        ShadowLooper.idleMainLooper();

        // The outcome is shown in a dialog, and its standard message view holds the text.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RESTORED, message.getText().toString());
        assertEquals(Collections.singletonList("Home"), categoryTitles());
        // Restored rows keep their ids, so the old task and to-do ids find them again.
        assertEquals("Water plants", TaskDatabase.getTask(taskId).getName());
        assertEquals("2030-01-01", TaskDatabase.getLastHistory(taskId).getDueDate());
        assertEquals("Call mum", TodoRepository.getById(todoId).getTitle());
        // Two alarms: one for the restored task and one for the restored to-do.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The data it replaced was backed up first.
        File[] before = backups();
        // Work existed only after the backup was taken, so finding it proves this file holds the
        // pre-restore data.
        assertEquals(1, before.length);
        assertTrue(new String(Files.readAllBytes(before[0].toPath())).contains("\"title\":\"Work\""));
    }

    @Test
    public void brokenBackupsGiveTheirCodeAndKeepTheData() throws Exception {
        CategoryColors.insert("Home", 0xff009688, "");
        // A uri that cannot be read gives code 5.
        assertEquals("Error Reading backup file,\nerror code - 5",
                BackupRestorer.restoreBackup(Uri.fromFile(new File("/nowhere/x.backup"))));
        // A file with only the categories key gives code 7, and one with all four keys but empty
        // arrays gives code 8.
        assertEquals("Invalid Backup file,\nerror code - 7", restore("{\"categories\":[]}"));
        assertEquals("Invalid Backup file,\nerror code - 8",
                restore("{\"categories\":[],\"tasks\":[],\"history\":[],\"todo\":[]}"));
        // The first table restores, the second fails: nothing is committed.
        assertEquals("Invalid Backup file,\nerror code - 6", restore("{\"categories\":[{\"_id\":\"9\","
                + "\"title\":\"Work\",\"color\":\"1\",\"notes\":\"\",\"list_order\":\"0\"}],"
                + "\"tasks\":[{\"_id\":\"1\"}],\"history\":[],\"todo\":[]}"));
        // After four failed restores the categories are still exactly [Home], so none of them
        // changed the data.
        assertEquals(Collections.singletonList("Home"), categoryTitles());
    }
}
