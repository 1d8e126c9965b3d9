/*
 * Turns one task row plus its last history date into display values, working out the due time once
 * in the constructor. A day-interval task falls due frequency plus postpone days after the last
 * date. A weekday task falls due on the next listed weekday after that date, plus postpone days.
 * Both are set to the notification time. The fixed due values and the now captured at construction
 * feed TaskDatabase's sorting and grouping and the Last and Due labels.
 */
package co.obmenia.keepup.tasks.data;

import android.view.View;

import co.obmenia.keepup.constants.Constants;
import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TaskItem {
    
    private final long taskId;
    private final String title;
    private final String icon;
    private final boolean weekly;
    private final int frequency;
    private final int postpone;
    private final String weeklyString;
    private final String notificationTime;
    private final int color;
    /**
     * Captured once, so the labels compare against the moment the item was built, not when it is
     * shown.
     */
    private final Date now;
    private Date lastDate;
    private final long dueMillis;
    private final Date dueDate;
    private final String dueDateString;
    
    public TaskItem(long taskId, String title, boolean weekly, int frequency,
            int postpone, String weeklyString, String notificationTime,
            String icon, int color, String lastDate) {
        this.taskId = taskId;
        this.title = title;
        this.icon = icon;
        this.weekly = weekly;
        this.frequency = frequency;
        this.postpone = postpone;
        this.weeklyString = weeklyString;
        this.notificationTime = notificationTime;
        this.color = color;
        now = new Date();
        
        // lastDate must be set before computeDueMillis runs, because both due calculations start
        // from it; a string that fails to parse falls back to now.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            this.lastDate = sdf.parse(lastDate);
        } catch (ParseException e) {
            e.printStackTrace();
            this.lastDate = now;
            Crashlytics.logException(e);
        }
        
        dueMillis = computeDueMillis();
        dueDate = new Date(dueMillis);
        dueDateString = sdf.format(dueDate);
    }
    
    public long getDueMillis() {
        return dueMillis;
    }
    
    private long computeDueMillis() {
        return weekly ? computeWeeklyDue() : computeDaysDue();
    }
    
    private long computeDaysDue() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastDate);
        // Example: frequency 3 and postpone 1 move the last date 4 days ahead. A notification time
        // of "08:30" then sets hour 8 and minute 30, read from characters 0-1 and 3-4, so it must
        // be in HH:mm form.
        calendar.add(Calendar.DAY_OF_MONTH, frequency + postpone);
        calendar.set(Calendar.HOUR_OF_DAY,
            Integer.parseInt(notificationTime.substring(0, 2)));
        calendar.set(Calendar.MINUTE,
            Integer.parseInt(notificationTime.substring(3, 5)));
        return calendar.getTimeInMillis();
    }
    
    private long computeWeeklyDue() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(lastDate);
        // Each letter of weeklyString is looked up in Constants.weekdayNumbers and compared with
        // this DAY_OF_WEEK; an empty weeklyString throws at the first-letter fallback.
        int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
        int next = 0;
        
        // First selected weekday after the last completion, else the first one of next week
        for (int i = 0; i < weeklyString.length(); i++) {
            String dayLetter = weeklyString.substring(i, i + 1);
            int dayNumber = (Integer) Constants.weekdayNumbers.get(dayLetter);
            // The comparison is strict, so the loop never picks the last date's own weekday, and
            // the first qualifying letter in string order wins.
            if (currentDay < dayNumber) {
                next = dayNumber;
                break;
            }
        }
        
        if (next == 0) {
            String firstDay = weeklyString.substring(0, 1);
            next = (Integer) Constants.weekdayNumbers.get(firstDay);
        }
        
        if (currentDay < next) {
            calendar.add(Calendar.DAY_OF_MONTH,
                next - currentDay + postpone);
        } else {
            // Wraps into the following week. Example: a last date on day 6 with only day 2 listed
            // gives 2 + (7 - 6) = 3 days, and a single listed day equal to the current one gives
            // 7.
            calendar.add(Calendar.DAY_OF_MONTH,
                next + (7 - currentDay) + postpone);
        }
        
        calendar.set(Calendar.HOUR_OF_DAY,
            Integer.parseInt(notificationTime.substring(0, 2)));
        calendar.set(Calendar.MINUTE,
            Integer.parseInt(notificationTime.substring(3, 5)));
        return calendar.getTimeInMillis();
    }
    
    public long getTaskId() {
        return taskId;
    }
    
    public String getTitle() {
        return title;
    }
    
    private int daysSinceLast() {
        long diff = now.getTime() - lastDate.getTime();
        // Counts whole 24-hour periods and truncates the remainder: 36 hours gives 1, which
        // getLastLabel shows as Yesterday.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }
    
    public int getPostponeVisibility() {
        // Hides the postpone indicator when no days are postponed.
        return postpone == 0 ? View.GONE : View.VISIBLE;
    }
    
    public String getLastLabel() {
        int last = daysSinceLast();
        if (last == 0) {
            return "Last: Today";
        } else if (last == 1) {
            return "Last: Yesterday";
        } else {
            return "Last: " + last + " days ago";
        }
    }
    
    public String getDueLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH);
        // Compares formatted calendar days, so a due time anywhere on the current day reads as
        // Today.
        if (sdf.format(dueDate).equals(sdf.format(now))) {
            return "Due: Today  " + notificationTime;
        }
        return "Due: " + sdf.format(dueDate) + "  " + notificationTime;
    }
    
    public String getDueDateString() {
        return dueDateString;
    }
    
    public int getColor() {
        return color;
    }
    
    public String getIcon() {
        return icon;
    }
}
