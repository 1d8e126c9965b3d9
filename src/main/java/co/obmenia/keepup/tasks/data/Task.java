/*
 * One history entry for a task, holding a date string, notes, the owning task id and the entry's
 * own id. The two-argument constructor leaves id at 0 and notes empty. It also derives a notes
 * visibility for a view and a readable date.
 */
package co.obmenia.keepup.tasks.data;

import android.view.View;

public class Task {
    private long id;
    private final String dueDate;
    private final String notes;
    private final long taskId;

    public Task(long id, String dueDate, String notes, long taskId) {
        this.id = id;
        this.dueDate = dueDate;
        this.notes = notes;
        this.taskId = taskId;
    }

    public Task(String dueDate, long taskId) {
        this.dueDate = dueDate;
        this.notes = "";
        this.taskId = taskId;
    }

    public long getId() {
        return id;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getNotes() {
        return notes;
    }

    public long getTaskId() {
        return taskId;
    }

    /**
     * Visible when notes is non-empty, invisible when notes is null or empty.
     */
    public int getNotesVisibility() {
        return notes != null && !notes.isEmpty() ? View.VISIBLE : View.INVISIBLE;

    }

    public String getDisplayDate() {
        // Expects dueDate laid out as yyyy-MM-dd. Characters 5-6 give the month, made zero-based
        // to index monthNames; characters 8 onward give the day and 0-3 the year. The result is
        // day, month name, year.
        int month = Integer.parseInt(this.dueDate.substring(5, 7)) - 1;
        return this.dueDate.substring(8) + " " + co.obmenia.keepup.constants.Constants.monthNames[month] + " " + this.dueDate.substring(0, 4);
    }

    @Override
    public String toString() {
        return dueDate;

    }
}
