/*
 * Static SQLite access for the categories table and for task counts. Each call gets the database
 * from the DatabaseHelper singleton and closes it before returning, except queryCursor. Reads map
 * columns by position, treating 0 to 3 as id, title, color and notes. On-screen order comes from
 * list_order: insert sets it to 0 and updateOrder renumbers the given list from 1, so new rows
 * sort ahead of reordered ones.
 */
package co.obmenia.keepup.categories.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import co.obmenia.keepup.constants.Constants;
import co.obmenia.keepup.database.DatabaseHelper;

public class CategoryColors {

    public static ArrayList queryAll() {
        // Returns an empty list, not null, when the table has no rows.
        ArrayList categories = new ArrayList();

        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        String query = "SELECT  * FROM categories order by list_order asc";
        Cursor cursor = database.rawQuery(query, null);

        // moveToFirst is false on an empty result, which skips the loop; the do-while reads the
        // first row before advancing.
        if(cursor.moveToFirst()) {
            do {
                long categoryId = cursor.getLong(0);
                String categoryTitle = cursor.getString(1);
                int categoryColor = cursor.getInt(2);
                String categoryNotes = cursor.getString(3);

                Category category = new Category(categoryId, categoryTitle, categoryColor, categoryNotes);
                categories.add(category);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        database.close();

        return categories;
    }

    /**
     * Leaves both the cursor and the database open, so the caller must close the cursor; unlike
     * queryAll, the query has no ORDER BY.
     */
    public static Cursor queryCursor() {
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        String query = "SELECT  * FROM categories";

        return database.rawQuery(query, null);
    }

    public static Category queryById(long categoryId) {
        Category category = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        String query = "SELECT  * FROM categories where _id = " + categoryId;

        Cursor cursor = database.rawQuery(query, null);
        // Returns null when no row has this id; the cursor and database are closed on both
        // branches.
        if(cursor.moveToFirst()) {
            long categoryIdVal = cursor.getLong(0);
            String categoryTitle = cursor.getString(1);
            int categoryColor = cursor.getInt(2);
            String categoryNotes = cursor.getString(3);

            category = new Category(categoryIdVal, categoryTitle, categoryColor, categoryNotes);
            cursor.close();
            database.close();
        } else {
            cursor.close();
            database.close();
        }
        return category;
    }

    public static long insert(String categoryTitle, int categoryColor, String categoryNotes) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", categoryTitle);
        values.put("color", categoryColor);
        values.put("notes", categoryNotes);
        // New rows get list_order 0, which sorts before every row that updateOrder has numbered
        // from 1.
        values.put("list_order", 0);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        long _id = database.insert("categories", null, values);
        database.close();

        return _id;
    }

    /**
     * Leaves list_order untouched, so editing keeps a category's place in the list.
     */
    public static void update(long categoryId, String categoryTitle, int categoryColor, String categoryNotes) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", categoryTitle);
        values.put("color", categoryColor);
        values.put("notes", categoryNotes);
        database.update(
                "categories",
                values,
                "_id = ?",
                new String[] {Long.toString(categoryId)});
        database.close();
    }

    public static void updateOrder(List categories) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
        // One ContentValues object is reused; each put replaces the previous list_order value
        // before that row's update.
        ContentValues values = new ContentValues();

        for(int i = 0; i < categories.size(); i++) {
            // Positions start at 1: list index 0 is stored as 1, and index 2 as 3.
            values.put("list_order", (i + 1));
            Category category = (Category) categories.get(i);
            database.update(
                    "categories",
                    values,
                    "_id = ?",
                    new String[] {Long.toString(category.getId())}
            );
        }
        database.close();
    }

    public static void delete(long categoryId) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase();
        database.delete(
                "categories",
                "_id = ?",
                new String[] {Long.toString(categoryId)}
        );
        database.close();
    }

    public static int queryColor(long categoryId) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        String query = "select color from categories where _id='" + categoryId + "'";

        Cursor cursor = database.rawQuery(query, null);

        // Falls back to Constants.defaultAccentColor when no category has this id.
        int color = Constants.defaultAccentColor;
        if(cursor.moveToFirst()) {
            color = cursor.getInt(0);
        }
        cursor.close();
        database.close();

        return color;
    }

    public static Category queryFirst() {
        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        // There is no ORDER BY, so which row counts as first is left to SQLite.
        String query = "select * from categories limit 1";

        Cursor cursor = database.rawQuery(query, null);

        Category category = null;
        if(cursor.moveToFirst()) {
            long categoryId = cursor.getLong(0);
            String categoryTitle = cursor.getString(1);
            int categoryColor = cursor.getInt(2);
            String categoryNotes = cursor.getString(3);
            category = new Category(categoryId, categoryTitle, categoryColor, categoryNotes);
        }
        cursor.close();
        database.close();

        return category;
    }

    /**
     * Returns one count per category, in the same order as the given list; an empty list yields an
     * empty result, with the database still opened and closed.
     */
    public static ArrayList queryTaskCounts(ArrayList categories) {
        ArrayList taskCounts = new ArrayList();

        SQLiteDatabase database = DatabaseHelper.getInstance().getReadableDatabase();
        for(Object item: categories) {
            Category category = (Category) item;
            String query = "select _id from tasks where category_id = " + category.getId();

            Cursor cursor = database.rawQuery(query, null);

            int taskCount = 0;
            if(cursor.moveToFirst()) {
                // getCount gives the number of matching tasks; a result with no rows leaves the
                // count at 0.
                taskCount = cursor.getCount();
            }
            taskCounts.add(taskCount);
            cursor.close();
        }
        database.close();

        return taskCounts;
    }
}
