package co.obmenia.keepup.todo.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.obmenia.keepup.database.DatabaseHelper;

import java.util.ArrayList;

public class TodoRepository {
    public static ArrayList<TodoItem> getAll() {
        ArrayList todoList = new ArrayList();
        // Sorting the text columns gives chronological order only because dates are zero-padded
        // "yyyy-MM-dd" and times "HH:mm"; for example "2-…" style unpadded values would sort
        // wrongly.
        String query = "select * from todo order by notification_date asc,notification_time asc";

        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // On an empty table moveToFirst returns false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                todoList.add(new TodoItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getLong(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return todoList;
    }

    /**
     * The cursor is returned open and the database is left open; the caller owns the cursor and
     * must close it.
     */
    public static Cursor getAllCursor() {
        String query = "select * from todo";
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        return database.rawQuery(query, null);
    }

    public static TodoItem getById(long id) {
        TodoItem todo = null;
        // id is a long, so the concatenated query holds only digits.
        String query = "select * from todo where _id = " + id;
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        // Returns null when no row has this id.
        if (cursor.moveToFirst()) {
            todo = new TodoItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getLong(4));
        }
        cursor.close();
        database.close();
        return todo;
    }

    public static long insert(TodoItem todoItem) {
        ContentValues values = new ContentValues();
        values.put("title", todoItem.getTitle());
        values.put("notification_time", todoItem.getNotificationTime());
        values.put("notification_date", todoItem.getNotificationDate());
        values.put("snooze_time", todoItem.getSnoozeTime());
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance()
                .getWritableDatabase();

        // SQLiteDatabase.insert returns -1 on failure, and that value is passed back unchanged as
        // the id.
        long id = writableDatabase.insert("todo", null, values);
        writableDatabase.close();

        return id;
    }

    public static void deleteById(long id) {
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance()
                .getWritableDatabase();
        // The id is bound as a selection argument; if no row matches, nothing is deleted and no
        // error is raised.
        writableDatabase.delete("todo", "_id = ?", new String[]{String.valueOf(id)});
        writableDatabase.close();
    }
}
