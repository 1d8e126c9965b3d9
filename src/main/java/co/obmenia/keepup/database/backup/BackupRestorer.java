package co.obmenia.keepup.database.backup;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import co.obmenia.keepup.App;
import co.obmenia.keepup.database.DatabaseHelper;
import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.storage.TodoItem;
import co.obmenia.keepup.todo.storage.TodoRepository;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class BackupRestorer {

    /**
     * Replaces all four tables with the backup read from the uri and returns a user
     * message. Error codes: 5 unreadable file, 7 malformed JSON or a missing array key, 8 no
     * categories, 6 any table failed to restore.
     */
    public static String restoreBackup(Uri uri) {

        // Captured before the tables are emptied, because these lists are the only record of which
        // alarms to cancel afterwards.
        ArrayList<TaskSchedule> taskScheduleArrayList = TaskDatabase.getAllTasks();
        ArrayList<TodoItem> todoItems = TodoRepository.getAll();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();

        BufferedReader reader;
        StringBuilder builder = new StringBuilder();
        String line;
        JSONObject restoreObject;
        JSONArray categoriesJson = null;
        JSONArray tasksJson = null;
        JSONArray historyJson = null;
        JSONArray todoJson = null;

        //Converting file to JSON object
        try {
            // The content resolver serves both the picker's content:// uris and file:// uris.
            reader = new BufferedReader(new InputStreamReader(
                    App.getContext().getContentResolver().openInputStream(uri)));
            while ((line = reader.readLine()) != null) {
                // Line breaks are added back only to keep the text intact; the JSON parser ignores
                // whitespace between tokens.
                builder.append(line).append('\n');
            }
            reader.close();
            restoreObject = new JSONObject(builder.toString());

            categoriesJson = (JSONArray) restoreObject.get("categories");
            tasksJson = (JSONArray) restoreObject.get("tasks");
            historyJson = (JSONArray) restoreObject.get("history");
            todoJson = (JSONArray) restoreObject.get("todo");

            // An empty categories array is rejected before anything is deleted; the writer makes
            // no backup at all when there are no categories.
            if (categoriesJson.length() == 0) {
                return "Invalid Backup file,\nerror code - 8";
            }
        } catch (IOException e) {
            Crashlytics.logException(e);
            return "Error Reading backup file,\nerror code - 5";

        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return "Invalid Backup file,\nerror code - 7";
        }

        // These start false, so an exception thrown before a restorer returns still counts as
        // failure below.
        boolean categoriesOk = false;
        boolean tasksOk = false;
        boolean historyOk = false;
        boolean todoOk = false;

        try {
            // Deletes and inserts share this transaction, so if it is not marked successful,
            // endTransaction rolls all of them back and the old rows return.
            db.beginTransaction();
            //Restoring Data to Database
            db.delete("history", null, null);
            db.delete("tasks", null, null);
            db.delete("categories", null, null);
            db.delete("todo", null, null);

            categoriesOk = restoreCategories(db, categoriesJson);
            tasksOk = restoreTasks(db, tasksJson);
            historyOk = restoreHistory(db, historyJson);
            todoOk = restoreTodo(db, todoJson);

            if (tasksOk && historyOk && categoriesOk && todoOk) {
                db.setTransactionSuccessful();
            }

            // These cancellations run whether or not the transaction is about to commit.
            for (TaskSchedule schedule : taskScheduleArrayList) {
                AlarmScheduler.cancelAlarm(schedule.getId());
            }
            for (TodoItem todoItem : todoItems) {
                AlarmScheduler.cancelTodoAlarm(todoItem.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        } finally {
            // Always ends the transaction, committing only if it was marked successful.
            db.endTransaction();
        }

        // The same four flags that decided the commit choose the message, so a rollback is
        // reported as code 6.
        if (tasksOk && historyOk && categoriesOk && todoOk) {
            return "Successfully restored data from backup file, previous data has been backed up to KeepUp folder";
            //restored
        } else {
            return "Invalid Backup file,\nerror code - 6";
            //error occurred
        }

    }

    /**
     * Each row keeps its backed-up _id. db.insert returns -1 instead of throwing on a constraint
     * failure, so only JSON errors, such as a missing key or a wrong type, make this return false.
     */
    private static boolean restoreTodo(SQLiteDatabase db, JSONArray todoJson) {
        try {
            for (int i = 0; i < todoJson.length(); i++) {
                JSONObject jsonObject = (JSONObject) todoJson.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", jsonObject.getLong("_id"));
                values.put("title", jsonObject.getString("title"));
                // Time and date fields are copied as strings, matching the writer, which stores
                // every column as text.
                values.put("notification_time", jsonObject.getString("notification_time"));
                values.put("notification_date", jsonObject.getString("notification_date"));
                // getLong parses numeric strings, so the writer's text values come back as
                // numbers; the empty string the writer puts in place of a NULL column fails here
                // and fails the restore.
                values.put("snooze_time", jsonObject.getLong("snooze_time"));
                db.insert("todo", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * The first element that is not an object or lacks a field stops the loop and returns false;
     * rows already inserted are left for the transaction rollback.
     */
    private static boolean restoreCategories(SQLiteDatabase db, JSONArray categoriesJson) {
        try {
            for (int i = 0; i < categoriesJson.length(); i++) {
                JSONObject jsonObject = (JSONObject) categoriesJson.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", jsonObject.getLong("_id"));
                values.put("title", jsonObject.getString("title"));
                values.put("color", jsonObject.getInt("color"));
                values.put("notes", jsonObject.getString("notes"));
                values.put("list_order", jsonObject.getInt("list_order"));
                db.insert("categories", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Copies all fourteen task columns; category_id is copied unchanged, so it still points at the
     * categories restored just before under their original ids.
     */
    private static boolean restoreTasks(SQLiteDatabase db, JSONArray tasksJson) {
        try {
            for (int i = 0; i < tasksJson.length(); i++) {
                JSONObject jsonObject = (JSONObject) tasksJson.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", jsonObject.getLong("_id"));
                values.put("title", jsonObject.getString("title"));
                values.put("weekly", jsonObject.getInt("weekly"));
                values.put("frequency", jsonObject.getInt("frequency"));
                values.put("weekly_string", jsonObject.getString("weekly_string"));
                values.put("notification", jsonObject.getInt("notification"));
                values.put("notification_time", jsonObject.getString("notification_time"));
                values.put("before", jsonObject.getInt("before"));
                values.put("postpone", jsonObject.getInt("postpone"));
                values.put("nagging", jsonObject.getInt("nagging"));
                values.put("nagging_interval", jsonObject.getLong("nagging_interval"));
                values.put("icon", jsonObject.getString("icon"));
                values.put("notes", jsonObject.getString("notes"));
                values.put("category_id", jsonObject.getLong("category_id"));
                db.insert("tasks", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * task_id still points at the same tasks because their _id values are restored unchanged.
     */
    private static boolean restoreHistory(SQLiteDatabase db, JSONArray historyJson) {
        try {
            for (int i = 0; i < historyJson.length(); i++) {
                JSONObject jsonObject = (JSONObject) historyJson.get(i);
                ContentValues values = new ContentValues();
                values.put("_id", jsonObject.getLong("_id"));
                values.put("date", jsonObject.getString("date"));
                values.put("notes", jsonObject.getString("notes"));
                values.put("task_id", jsonObject.getLong("task_id"));
                db.insert("history", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

}
