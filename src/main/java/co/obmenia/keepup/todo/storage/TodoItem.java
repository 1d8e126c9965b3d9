package co.obmenia.keepup.todo.storage;

import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the todo table: time as HH:mm, date as yyyy-MM-dd, snooze time in milliseconds.
 */
public class TodoItem {
    private long id;
    private final String title;
    private final String time;
    private final String date;
    private final long snoozeTime;

    public TodoItem(long id, String title, String time, String date, long snoozeTime) {
        this.id = id;
        this.title = title;
        this.time = time;
        this.date = date;
        this.snoozeTime = snoozeTime;
    }

    /**
     * Not stored yet: the id is set after the insert.
     */
    public TodoItem(String title, String time, String date, long snoozeTime) {
        this(0, title, time, date, snoozeTime);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the same string as getDate, under a second name.
     */
    public String getNotificationDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the same string as getTime.
     */
    public String getNotificationTime() {
        return time;
    }

    public long getSnoozeTime() {
        return snoozeTime;
    }

    /**
     * The local date and time of the first reminder. An unreadable date gives today at the time.
     */
    public long getTriggerMillis() {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date day;
        try {
            // A parsed date is midnight, local time, of that day. The hour and minute are set on
            // top of it below.
            day = fmt.parse(date);
        } catch (ParseException ex) {
            ex.printStackTrace();
            // On a bad date the item still gets a trigger time. The error is printed and reported,
            // not thrown.
            day = new Date();
            Crashlytics.logException(ex);
        }
        Calendar trigger = Calendar.getInstance();
        trigger.setTime(day);
        // time is "HH:mm", as TaskSchedule reads it.
        trigger.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time.substring(0, 2)));
        trigger.set(Calendar.MINUTE, Integer.parseInt(time.substring(3, 5)));
        return trigger.getTimeInMillis();
    }

    /**
     * The reminder repeats every snooze time.
     */
    public long getIntervalMillis() {
        return snoozeTime;
    }
}
