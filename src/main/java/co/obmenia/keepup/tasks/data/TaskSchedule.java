/*
 * Holds a recurring task's settings and computes when it is next due and when it next reminds.
 * Both calculations read the task's latest history entry from TaskDatabase and parse its
 * yyyy-MM-dd date, falling back to now if parsing fails. They move forward a number of days, then
 * set hour and minute from timeOfDay. Interval tasks add intervalDays, less reminderDays for the
 * reminder. Weekday tasks jump to the next selected weekday. extraDays is added in both modes.
 */
package co.obmenia.keepup.tasks.data;

import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TaskSchedule {
    /**
     * Not final: the short constructor leaves it 0 until setId is called. Both date calculations
     * look up history by this id.
     */
    private long id;
    private final String name;
    private final boolean byWeekday;
    private final int intervalDays;
    /**
     * One character per selected day, each a key in Constants.weekdayNumbers. The search takes the
     * first listed day later than the last completion, which is the nearest only when the
     * characters are in ascending day order.
     */
    private final String weekdays;
    private final int reminderDays;
    private final boolean naggingEnabled;
    private final long naggingInterval;
    /**
     * Days added on top of every computed date; the short constructor sets it to 0.
     */
    private final int extraDays;
    private final String timeOfDay;
    private final String notes;
    private final String icon;
    private final long categoryId;
    private final boolean notificationEnabled;

    public TaskSchedule(long id, String name, boolean byWeekday, int intervalDays, String weekdays, boolean notificationEnabled, String timeOfDay, int reminderDays, boolean naggingEnabled, long naggingInterval, int extraDays, String icon, String notes, long categoryId) {
        this.id = id;
        this.name = name;
        this.byWeekday = byWeekday;
        this.intervalDays = intervalDays;
        this.weekdays = weekdays;
        this.reminderDays = reminderDays;
        this.naggingEnabled = naggingEnabled;
        this.naggingInterval = naggingInterval;
        this.extraDays = extraDays;
        this.notificationEnabled = notificationEnabled;
        this.timeOfDay = timeOfDay;
        this.icon = icon;
        this.notes = notes;
        this.categoryId = categoryId;
    }

    /**
     * Leaves id and extraDays at 0; setId assigns the id later.
     */
    public TaskSchedule(String name, boolean byWeekday, int intervalDays, String weekdays, boolean notificationEnabled, String timeOfDay, int reminderDays, boolean naggingEnabled, long naggingInterval, String icon, String notes, long categoryId) {
        this.name = name;
        this.byWeekday = byWeekday;
        this.intervalDays = intervalDays;
        this.weekdays = weekdays;
        this.reminderDays = reminderDays;
        this.naggingEnabled = naggingEnabled;
        this.naggingInterval = naggingInterval;
        this.extraDays = 0;
        this.notificationEnabled = notificationEnabled;
        this.timeOfDay = timeOfDay;
        this.icon = icon;
        this.notes = notes;
        this.categoryId = categoryId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isByWeekday() {
        return byWeekday;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public String getWeekdays() {
        return weekdays;
    }

    public int getReminderDays() {
        return reminderDays;
    }

    public boolean isNaggingEnabled() {
        return naggingEnabled;
    }

    public long getNaggingInterval() {
        return naggingInterval;
    }

    public int getExtraDays() {
        return extraDays;
    }

    public String getTimeOfDay() {
        return timeOfDay;
    }

    public String getIcon() {
        return icon;
    }

    public String getNotes() {
        return notes;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public long getReminderMillis() {
        // For weekday tasks the reminder and due times are the same instant; reminderDays is not
        // applied.
        return byWeekday ? this.calcWeekdayMillis() : this.calcMillis(true);
    }

    public long getDueMillis() {
        return byWeekday ? this.calcWeekdayMillis() : this.calcMillis(false);
    }

    private long calcMillis(boolean isReminder) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date lastCompleted;
        try {
            // The latest history entry is used without a null check, so the task needs at least
            // one history row under this id.
            lastCompleted = fmt.parse(TaskDatabase.getLastHistory(this.getId()).getDueDate());
        } catch (ParseException ex) {
            ex.printStackTrace();
            // An unparseable date counts forward from the current moment instead, and that
            // instant's seconds carry into the result.
            lastCompleted = new Date();
            Crashlytics.logException(ex);
        }
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTime(lastCompleted);
        // Example: intervalDays 7, reminderDays 2, extraDays 1 puts the reminder 6 days and the
        // due date 8 days after the last completion.
        if (isReminder)
            nextDate.add(Calendar.DAY_OF_MONTH, this.intervalDays - this.reminderDays + this.extraDays);
        else
            nextDate.add(Calendar.DAY_OF_MONTH, this.intervalDays + this.extraDays);
        // timeOfDay must be HH:mm shaped, with characters 0-1 as the hour and 3-4 as the minute.
        // For example, 08:30 sets 8 and 30.
        nextDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.timeOfDay.substring(0, 2)));
        nextDate.set(Calendar.MINUTE, Integer.parseInt(this.timeOfDay.substring(3, 5)));
        return nextDate.getTimeInMillis();
    }

    private long calcWeekdayMillis() {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date lastCompleted;
        try {
            lastCompleted = fmt.parse(TaskDatabase.getLastHistory(this.getId()).getDueDate());
        } catch (ParseException ex) {
            ex.printStackTrace();
            lastCompleted = new Date();
            Crashlytics.logException(ex);
        }
        Calendar nextDate = Calendar.getInstance();
        nextDate.setTime(lastCompleted);
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
        int day = nextDate.get(Calendar.DAY_OF_WEEK);
        int next = 0;
        // Stops at the first listed weekday later in the week than day. Each miss resets next to
        // 0, so only a hit survives the loop.
        for (int i = 0; i < this.weekdays.length(); i++) {
            String selectedDay = this.weekdays.substring(i, i + 1);
            next = (Integer) co.obmenia.keepup.constants.Constants.weekdayNumbers.get(selectedDay);
            if (day < next)
                break;
            // No later weekday found yet; fall back to the first one if none follows
            next = 0;
        }
        // No listed day follows in this week, so wrap to the first listed day in the following
        // week.
        if (next == 0)
            next = (Integer) co.obmenia.keepup.constants.Constants.weekdayNumbers.get(this.weekdays.substring(0, 1));
        // Example: day 3 and next 5 moves 2 days ahead; day 5 and next 3 moves 3 + 7 - 5 = 5 days
        // ahead. When next equals day, the else branch moves a full 7 days. extraDays is added in
        // both branches.
        if (day < next)
            nextDate.add(Calendar.DAY_OF_MONTH, next - day + this.extraDays);
        else
            nextDate.add(Calendar.DAY_OF_MONTH, next + 7 - day + this.extraDays);
        nextDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.timeOfDay.substring(0, 2)));
        nextDate.set(Calendar.MINUTE, Integer.parseInt(this.timeOfDay.substring(3, 5)));
        return nextDate.getTimeInMillis();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
