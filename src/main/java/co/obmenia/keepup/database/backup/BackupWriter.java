/*
 * Writes the whole database to a timestamped JSON file in a folder on external storage and returns
 * a user message. Each table's cursor becomes an array of row objects with every value as text,
 * and the four arrays are stored under the keys the restorer reads. The file is written only when
 * at least one category exists and storage is mounted writable.
 */
package co.obmenia.keepup.database.backup;

import android.database.Cursor;
import android.os.Environment;

import co.obmenia.keepup.App;
import co.obmenia.keepup.categories.data.CategoryColors;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.todo.storage.TodoRepository;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class BackupWriter {

    /**
     * Walks the cursor from the first row to past the last, turning each row into an object keyed
     * by column name, then closes the cursor; an empty cursor gives an empty array.
     */
    private static JSONArray cursorToJson(Cursor cursor) {

        JSONArray resultSet = new JSONArray();

        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop never
        // runs.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            int totalColumns = cursor.getColumnCount();
            JSONObject rowObject = new JSONObject();

            for (int i = 0; i < totalColumns; i++) {
                if (cursor.getColumnName(i) != null) {
                    try {
                        // getString returns numbers as text, so the restorer has to parse them
                        // back; NULL columns become empty strings.
                        if (cursor.getString(i) != null) {
                            rowObject.put(cursor.getColumnName(i), cursor.getString(i));
                        } else {
                            rowObject.put(cursor.getColumnName(i), "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            }
            resultSet.put(rowObject);
            cursor.moveToNext();
        }
        // The cursor is closed here, so callers cannot reuse it.
        cursor.close();

        return resultSet;

    }

    /**
     * Returns the JSON text, an empty string when there are no categories, or null when building
     * the object throws; createBackup turns these three cases into its messages.
     */
    private static String buildBackupJson() {

        JSONObject resultObject = new JSONObject();
        JSONArray categoriesJson;
        JSONArray tasksJson;
        JSONArray historyJson;
        JSONArray todoJson;
        String backupJson = null;

        Cursor categoryCursor = CategoryColors.queryCursor();
        categoriesJson = cursorToJson(categoryCursor);

        if (categoriesJson.length() == 0) {
            backupJson = "";
        } else {

            try {
                resultObject.put("categories", categoriesJson);

                Cursor tasksCursor = TaskDatabase.getAllTasksCursor();
                tasksJson = cursorToJson(tasksCursor);
                resultObject.put("tasks", tasksJson);

                Cursor historyCursor = TaskDatabase.getHistoryCursor();
                historyJson = cursorToJson(historyCursor);
                resultObject.put("history", historyJson);

                Cursor todoCursor = TodoRepository.getAllCursor();
                todoJson = cursorToJson(todoCursor);
                resultObject.put("todo", todoJson);

                // The restorer ignores this extra key.
                resultObject.put("# PLEASE READ THIS", "please do not modify this file, restoring data from modified file may cause app to crash / behave differently");

                backupJson = resultObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }

        return backupJson;
    }

    /**
     * True only for MEDIA_MOUNTED; a read-only or any other state returns false after sending an
     * analytics event that names it.
     */
    private static boolean isStorageWritable() {
        boolean mExternalStorageWriteable;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            mExternalStorageWriteable = false;
            App.sendEvent("Storage", "Backup", "READ ONLY");
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            mExternalStorageWriteable = false;
            App.sendEvent("Storage", "Backup", "CANNOT READ OR WRITE");
        }
        return mExternalStorageWriteable;
    }

    public static String createBackup() {

        // If the folder cannot be created, the FileOutputStream below throws
        // FileNotFoundException, reported as code 2.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/keepUp");
        //noinspection ResultOfMethodCallIgnored
        folder.mkdirs();

        // Names follow keepUp_yyyy_MM_dd_HH_mm_ss.backup with second resolution, so a second
        // backup within the same second replaces the first; the fixed locale keeps the digits
        // ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH);
        String formattedDate = sdf.format(new Date());
        String fileName = "keepUp" + formattedDate + ".backup";
        File file = new File(folder, fileName);

        String text;
        // Built before storage is checked, so an empty database is reported even when storage is
        // unavailable.
        String backupJson = buildBackupJson();

        if (backupJson == null) {
            text = "Error occurred while trying to backup, error code - 1";//error
        } else if (backupJson.isEmpty()) {
            text = "No user data to backup";//no data to backup
        } else if (!isStorageWritable()) {
            text = "Storage not writable, error code - 4";//storage not writable
        } else {
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                PrintWriter pw = new PrintWriter(outputStream);
                pw.println(buildBackupJson());
                pw.flush();
                // Closing the PrintWriter also closes outputStream, and checkError still reports
                // earlier write failures after close.
                pw.close();
                // PrintWriter keeps write errors to itself, so a failed write is raised here
                if (pw.checkError()) {
                    throw new IOException("backup file not fully written");
                }
                // The stream is already closed by pw.close, so this second close has no effect.
                outputStream.close();
                text = "File saved to " + file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                text = "Error occurred while trying to backup, error code - 2";
                Crashlytics.logException(e);
            } catch (IOException e) {
                e.printStackTrace();
                text = "Error occurred while trying to backup, error code - 3";
                Crashlytics.logException(e);
            }
        }
        return text;
    }

}
