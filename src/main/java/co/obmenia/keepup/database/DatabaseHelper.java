package co.obmenia.keepup.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import co.obmenia.keepup.App;

@SuppressWarnings("WeakerAccess")
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context, "days.db", null, 2);
    }

    public static DatabaseHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        // Needs App.onCreate to have run, because App.getContext returns null before then.
        instance = new DatabaseHelper(App.getContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id INTEGER PRIMARY KEY makes _id the SQLite rowid, so an insert without an _id gets the
        // next free number, while the backup restorer writes its own ids.
        String createCategoriesTable =
                "CREATE TABLE categories (" +
                        "_id INTEGER PRIMARY KEY," +
                        "title TEXT," +
                        "color INTEGER," +
                        "notes TEXT," +
                        "list_order INTEGER" +
                        ")";
        db.execSQL(createCategoriesTable);
        // Tasks refer to categories through category_id, and history rows refer to tasks through
        // task_id; no foreign keys are declared, so deleting a parent leaves its children in
        // place. TIMESTAMP columns get numeric affinity in SQLite.
        String createTasksTable =
                "CREATE TABLE tasks (" +
                        "_id INTEGER PRIMARY KEY," +
                        "title TEXT," +
                        "weekly INTEGER," +
                        "frequency INTEGER," +
                        "weekly_string TEXT," +
                        "notification INTEGER," +
                        "notification_time TIMESTAMP," +
                        "before INTEGER," +
                        "nagging INTEGER," +
                        "nagging_interval INTEGER," +
                        "postpone INTEGER," +
                        "icon TEXT," +
                        "notes TEXT," +
                        "category_id INTEGER" +
                        ")";
        db.execSQL(createTasksTable);
        String createHistoryTable =
                "CREATE TABLE history (" +
                        "_id INTEGER PRIMARY KEY," +
                        "date TIMESTAMP," +
                        "notes TEXT," +
                        "task_id INTEGER" +
                        ")";
        db.execSQL(createHistoryTable);
        String createTodoTable =
                "CREATE TABLE todo (" +
                        "_id INTEGER PRIMARY KEY," +
                        "title TEXT," +
                        "notification_time TIMESTAMP," +
                        "notification_date TIMESTAMP," +
                        "snooze_time INTEGER" +
                        ")";
        db.execSQL(createTodoTable);
    }

    /**
     * Empty, so an upgrade from version 1 leaves the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
