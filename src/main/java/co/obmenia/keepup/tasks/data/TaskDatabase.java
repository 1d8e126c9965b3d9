/*
 * Reads and writes the tasks and history tables through the shared DatabaseHelper instance,
 * mapping cursor columns by position into TaskSchedule, Task and TaskItem objects. Most methods
 * close their cursors and the database before returning, while getAllTasksCursor and
 * getHistoryCursor hand an open cursor to the caller. getGroupedTasks joins tasks with their
 * category colors and pairs each with its latest history date. It then sorts them by due time and
 * inserts null header rows. Recording history can clear a task's postpone and reschedule its alarm
 * through AlarmScheduler, and deleting a category's tasks cancels their alarms.
 */
package co.obmenia.keepup.tasks.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.obmenia.keepup.database.DatabaseHelper;
import co.obmenia.keepup.notifications.AlarmScheduler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class TaskDatabase {
    
    /**
     * Column positions 0 to 13 follow the column order that select * returns for tasks, so
     * reordering the table's columns breaks this mapping. Integer flags equal to 1 become true,
     * and an empty table gives an empty list.
     */
    public static ArrayList<TaskSchedule> getAllTasks() {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("select * from tasks", null);
        
        if (c.moveToFirst()) {
            do {
                list.add(new TaskSchedule(
                    c.getLong(0), c.getString(1), c.getInt(2)==1, c.getInt(3), c.getString(4),
                    c.getInt(5)==1, c.getString(6), c.getInt(7), c.getInt(8)==1, c.getLong(9),
                    c.getInt(10), c.getString(11), c.getString(12), c.getLong(13)));
            } while (c.moveToNext());
        }
        
        c.close();
        db.close();
        return list;
    }
    
    /**
     * The caller owns the returned cursor and must close it; the database is left open for it.
     */
    public static Cursor getAllTasksCursor() {
        return DatabaseHelper.getInstance().getReadableDatabase()
            .rawQuery("select * from tasks", null);
    }
    
    /**
     * Returns 0 if the count query yields no row.
     */
    public static int countTasks() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM tasks", null);
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        c.close();
        db.close();
        return count;
    }
    
    /**
     * Returns null when no row has this id; the column mapping is the same as in getAllTasks.
     */
    public static TaskSchedule getTask(long taskId) {
        TaskSchedule task = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("select * from tasks where _id = " + taskId, null);
        
        if (c.moveToFirst()) {
            task = new TaskSchedule(
                c.getLong(0), c.getString(1), c.getInt(2)==1, c.getInt(3), c.getString(4),
                c.getInt(5)==1, c.getString(6), c.getInt(7), c.getInt(8)==1, c.getLong(9),
                c.getInt(10), c.getString(11), c.getString(12), c.getLong(13));
        }
        
        c.close();
        db.close();
        return task;
    }
    
    /**
     * Writes every editable column except _id and postpone; setPostpone is the only method here
     * that changes postpone. Booleans are stored as 1 or 0, which the readers compare against 1.
     * Returns the new row id, or -1 if SQLite rejects the insert.
     */
    public static long insertTask(TaskSchedule task) {
        ContentValues values = new ContentValues();
        values.put("title", task.getName());
        values.put("weekly", task.isByWeekday());
        values.put("frequency", task.getIntervalDays());
        values.put("weekly_string", task.getWeekdays());
        values.put("notification", task.isNotificationEnabled());
        values.put("notification_time", task.getTimeOfDay());
        values.put("before", task.getReminderDays());
        values.put("nagging", task.isNaggingEnabled());
        values.put("nagging_interval", task.getNaggingInterval());
        values.put("icon", task.getIcon());
        values.put("notes", task.getNotes());
        values.put("category_id", task.getCategoryId());
        
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        long id = db.insert("tasks", null, values);
        db.close();
        return id;
    }
    
    /**
     * Writes the same columns as insertTask, matched by _id. Postpone is left as it was, and an id
     * with no row updates nothing.
     */
    public static void updateTask(TaskSchedule task) {
        ContentValues values = new ContentValues();
        values.put("title", task.getName());
        values.put("weekly", task.isByWeekday());
        values.put("frequency", task.getIntervalDays());
        values.put("weekly_string", task.getWeekdays());
        values.put("notification", task.isNotificationEnabled());
        values.put("notification_time", task.getTimeOfDay());
        values.put("before", task.getReminderDays());
        values.put("nagging", task.isNaggingEnabled());
        values.put("nagging_interval", task.getNaggingInterval());
        values.put("icon", task.getIcon());
        values.put("notes", task.getNotes());
        values.put("category_id", task.getCategoryId());
        
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.update("tasks", values, "_id = ?",
            new String[] { String.valueOf(task.getId()) });
        db.close();
    }
    
    /**
     * Removes only the task row; its history rows remain until deleteHistoryForTask is called.
     */
    public static void deleteTask(long taskId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.delete("tasks", "_id = ?",
            new String[] { String.valueOf(taskId) });
        db.close();
    }
    
    /**
     * Builds the list for one category, or for all categories when categoryId is -1. Each task
     * becomes a TaskItem carrying its category color and its latest history date. The list is then
     * sorted by due time and gets null header entries, whose positions are returned with it.
     */
    public static GroupedTasks getGroupedTasks(long categoryId) {
        ArrayList items = new ArrayList();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor taskCursor;
        // A category id of -1 selects the tasks of every category
        if (categoryId == -1) {
            // The inner join leaves out tasks whose category_id has no row in categories; the nine
            // selected columns are read by position below.
            taskCursor = db.rawQuery("select tasks._id,tasks.title,tasks.weekly,tasks.frequency,"
                + "tasks.postpone,tasks.weekly_string,tasks.notification_time,tasks.icon, "
                + "categories.color from tasks inner join categories on "
                + "tasks.category_id=categories._id", null);
        } else {
            taskCursor = db.rawQuery("select tasks._id,tasks.title,tasks.weekly,tasks.frequency,"
                + "tasks.postpone,tasks.weekly_string,tasks.notification_time,tasks.icon, "
                + "categories.color from tasks inner join categories on "
                + "tasks.category_id=categories._id where tasks.category_id = "
                + categoryId, null);
        }
        
        if (taskCursor.moveToFirst()) {
            do {
                long taskId = taskCursor.getLong(0);
                
                // Reuses the open database for one latest-date query per task, and closes each
                // history cursor before moving to the next task row.
                Cursor historyCursor = db.rawQuery("select date from history where task_id = "
                    + taskId + " order by date desc limit 1", null);
                
                // Tasks without any history count from a fixed start date
                String lastDate = "2016-01-01";
                if (historyCursor.moveToFirst()) {
                    lastDate = historyCursor.getString(0);
                }
                historyCursor.close();
                
                // Argument order must match TaskItem's constructor: id, title, weekly flag,
                // frequency, postpone, weekday letters, notification time, icon, color and last
                // date.
                items.add(new TaskItem(taskId, taskCursor.getString(1),
                    taskCursor.getInt(2)==1, taskCursor.getInt(3), taskCursor.getInt(4),
                    taskCursor.getString(5), taskCursor.getString(6),
                    taskCursor.getString(7), taskCursor.getInt(8), lastDate));
            } while (taskCursor.moveToNext());
        }
        
        taskCursor.close();
        db.close();
        
        // Ascending due time puts overdue, today and upcoming tasks in contiguous runs, which the
        // scan below relies on.
        Collections.sort(items, new DueDateComparator());
        
        // Uses the same yyyy-MM-dd form as TaskItem's due date string; every field is zero-padded
        // and fixed width, so comparing the strings orders the dates.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            .format(new Date());
        
        // Positions of the overdue, today and upcoming sections
        int[] labelIndexes = { -1, -1, -1 };
        
        // The overdue header always goes at 0, and the today header at the first index whose date
        // equals today. The scan stops at the first later date and records its index as the
        // upcoming header only when that index is not 0.
        for (int i = 0, n = items.size(); i < n; i++) {
            TaskItem task = (TaskItem) items.get(i);
            int comparison = task.getDueDateString().compareTo(today);
            
            if (comparison < 0) {
                labelIndexes[0] = 0;
            } else if (comparison == 0) {
                if (labelIndexes[1] == -1) {
                    labelIndexes[1] = i;
                }
            } else if (comparison > 0) {
                if (i == 0) {
                    break;
                }
                labelIndexes[2] = i;
                break;
            }
        }
        
        // Null entries mark the section headers; later indexes shift after each insert
        if (labelIndexes[2] != -1) {
            // Inserting from the highest index down keeps the lower indexes valid. Example:
            // overdue A, today B and upcoming C start with indexes 0, 1 and 2. After the three
            // inserts the list is null, A, null, B, null, C, and the indexes become 0, 2 and 4,
            // each pointing at its null.
            items.add(labelIndexes[2], null);
        }
        if (labelIndexes[1] != -1) {
            items.add(labelIndexes[1], null);
            if (labelIndexes[2] != -1) {
                labelIndexes[2]++;
            }
        }
        if (labelIndexes[0] != -1) {
            items.add(labelIndexes[0], null);
            if (labelIndexes[1] != -1) {
                labelIndexes[1]++;
            }
            if (labelIndexes[2] != -1) {
                labelIndexes[2]++;
            }
        }
        
        return new GroupedTasks(labelIndexes, items);
    }
    
    /**
     * Collects the ids and closes the cursor before deleting, so no rows are removed while the
     * cursor is open. For each task it then cancels the alarm and deletes the task row and its
     * history rows; the categories row itself is not touched.
     */
    public static void deleteTasksInCategory(long categoryId) {
        ArrayList<Long> taskIds = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        
        Cursor c = db.rawQuery("select _id from tasks where category_id = " + categoryId, null);
        
        if (c.moveToFirst()) {
            do {
                taskIds.add(c.getLong(0));
            } while (c.moveToNext());
        }
        c.close();
        
        for (long taskId : taskIds) {
            AlarmScheduler.cancelAlarm(taskId);
            db.delete("tasks", "_id = ?",
                new String[] { String.valueOf(taskId) });
            db.delete("history", "task_id = ?",
                new String[] { String.valueOf(taskId) });
        }
        
        db.close();
    }
    
    /**
     * The latest entry must be read before the insert, or the new row would compare against
     * itself.
     */
    public static void addHistory(Task history) {
        Task lastHistory = getLastHistory(history.getTaskId());
        // Reschedules only when the task has no history yet or the new date is later than the
        // latest stored one, comparing the text of the two dates. An entry dated earlier than or
        // on the latest date only adds a row.
        boolean reschedule = (lastHistory == null)
            || (lastHistory.getDueDate().compareTo(history.getDueDate()) < 0);
        
        ContentValues values = new ContentValues();
        values.put("date", history.getDueDate());
        values.put("notes", history.getNotes());
        values.put("task_id", history.getTaskId());
        
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.insert("history", null, values);
        db.close();
        
        // Runs after the insert and after clearing postpone, so the database already holds the new
        // latest date and a zero postpone when the task is reloaded for AlarmScheduler.
        if (reschedule) {
            setPostpone(history.getTaskId(), 0);
            TaskSchedule task = getTask(history.getTaskId());
            AlarmScheduler.scheduleAlarm(task);
        }
    }
    
    /**
     * Newest first; each row maps history columns 0 to 3 into a Task, and an empty list means the
     * task has no history.
     */
    public static ArrayList getHistory(long taskId) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("select * from history where task_id = " + taskId +
            " order by date desc", null);
        
        if (c.moveToFirst()) {
            do {
                list.add(new Task(c.getLong(0), c.getString(1),
                    c.getString(2), c.getLong(3)));
            } while (c.moveToNext());
        }
        
        c.close();
        db.close();
        return list;
    }
    
    /**
     * Same newest-first query limited to one row, returning null when the task has no history;
     * addHistory reads it before inserting.
     */
    public static Task getLastHistory(long taskId) {
        Task task = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("select * from history where task_id = " + taskId +
            " order by date desc limit 1", null);
        
        if (c.moveToFirst()) {
            task = new Task(c.getLong(0),
                c.getString(1), c.getString(2), c.getLong(3));
        }
        
        c.close();
        db.close();
        return task;
    }
    
    /**
     * The date is bound as a parameter and must match the stored text exactly; returns null when
     * there is no entry on that day.
     */
    public static Task getHistoryOnDate(long taskId, String date) {
        Task task = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("select * from history where task_id = " + taskId
            + " and date= ? order by date desc limit 1",
            new String[] { String.valueOf(date) });
        
        if (c.moveToFirst()) {
            task = new Task(c.getLong(0),
                c.getString(1), c.getString(2), c.getLong(3));
        }
        
        c.close();
        db.close();
        return task;
    }
    
    /**
     * Identifies the row by the history entry's own _id, not by the task id.
     */
    public static void updateHistoryNotes(long historyId, String notes) {
        ContentValues values = new ContentValues();
        values.put("notes", notes);
        
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.update("history", values, "_id = ?",
            new String[] { String.valueOf(historyId) });
        db.close();
    }
    
    /**
     * Deletes a single entry by its history _id; deleteHistoryForTask removes every entry of a
     * task.
     */
    public static void deleteHistory(long historyId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.delete("history", "_id = ?",
            new String[] { String.valueOf(historyId) });
        db.close();
    }
    
    public static void deleteHistoryForTask(long taskId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.delete("history", "task_id = ?",
            new String[] { String.valueOf(taskId) });
        db.close();
    }
    
    public static ArrayList getHistoryForMonth(long taskId, String month,
            int year) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        // strftime('%Y-%m') gives a four-digit year, a hyphen and a two-digit month, so month must
        // be zero-padded: "03" matches but "3" never does. With no order by clause, the row order
        // is not guaranteed.
        Cursor c = db.rawQuery("select * from history where strftime('%Y-%m',date) = ?"
            + " and task_id=" + taskId, new String[] { year + "-" + month });
        
        if (c.moveToFirst()) {
            do {
                list.add(new Task(c.getLong(0), c.getString(1),
                    c.getString(2), c.getLong(3)));
            } while (c.moveToNext());
        }
        
        c.close();
        db.close();
        return list;
    }
    
    public static int countHistoryForMonth(long taskId, String month,
            String year) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        // Uses the same zero-padded month rule as getHistoryForMonth, with the year passed as a
        // String; returns 0 when nothing matches.
        Cursor c = db.rawQuery("SELECT COUNT (*) FROM history where strftime('%Y-%m',date) = ?"
            + " and task_id=" + taskId,
            new String[] { year + "-" + month });
        
        int count = 0;
        if (c.moveToFirst()) {
            count = c.getInt(0);
        }
        
        c.close();
        return count;
    }
    
    public static String getFirstHistoryYear(long taskId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("SELECT date FROM history where task_id= " + taskId +
            " ORDER BY date ASC LIMIT 1", null);
        
        String year = null;
        if (c.moveToFirst()) {
            // Takes the first four characters of the earliest date as the year; returns null when
            // the task has no history.
            year = c.getString(0).substring(0, 4);
        }
        
        c.close();
        db.close();
        return year;
    }
    
    public static String getLastHistoryYear(long taskId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor c = db.rawQuery("SELECT date FROM history where task_id= " + taskId +
            " ORDER BY date DESC LIMIT 1", null);
        
        String year = null;
        if (c.moveToFirst()) {
            // Does the same as getFirstHistoryYear, but uses the latest date.
            year = c.getString(0).substring(0, 4);
        }
        
        c.close();
        db.close();
        return year;
    }
    
    public static ArrayList countHistoryPerYear(long taskId,
            ArrayList yearStrings) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        int count;
        
        // Runs one count query per entry and adds the counts in the same order as yearStrings,
        // with 0 for a year that has no entries. Each entry is turned into text with
        // String.valueOf and compared with strftime's four-digit year.
        for (int i = 0; i < yearStrings.size(); i++) {
            Cursor c = db.rawQuery("Select count(*) from history where strftime('%Y', date) = ?"
                + " and task_id = " + taskId,
                new String[] { String.valueOf(yearStrings.get(i)) });
            
            count = 0;
            if (c.moveToFirst()) {
                count = c.getInt(0);
            }
            list.add(count);
            c.close();
        }
        
        db.close();
        return list;
    }
    
    /**
     * The caller owns the returned cursor over all history rows and must close it.
     */
    public static Cursor getHistoryCursor() {
        return DatabaseHelper.getInstance().getReadableDatabase()
            .rawQuery("select * from history", null);
    }
    
    /**
     * Stores the number of extra days that TaskItem adds to its computed due date; addHistory
     * resets it to 0.
     */
    public static void setPostpone(long taskId, int postpone) {
        ContentValues values = new ContentValues();
        values.put("postpone", postpone);
        
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        db.update("tasks", values, "_id = ?",
            new String[] { String.valueOf(taskId) });
        db.close();
    }
}
