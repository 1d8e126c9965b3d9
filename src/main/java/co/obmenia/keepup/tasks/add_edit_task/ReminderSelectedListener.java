package co.obmenia.keepup.tasks.add_edit_task;

public interface ReminderSelectedListener {
    /**
     * position is the number of days before the due date; name is its label.
     */
    void onReminderSelected(int position, String name);
}
