/*
 * One grid cell: the day's text (null for a blank lead-in cell) and whether the task has history
 * on that day.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

public class DayItem {
    public String text;
    public boolean hasTasks;

    public DayItem() {
        text = null;
        hasTasks = false;
    }

    public DayItem(String text, boolean hasTasks) {
        this.text = text;
        this.hasTasks = hasTasks;
    }
}
