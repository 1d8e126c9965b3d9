/*
 * Callback that receives the chosen snooze interval in milliseconds and its display label.
 */
package co.obmenia.keepup.todo.add_edit_todo;

public interface SnoozeListener {
    void onSnoozeSelected(long millis, String value);
}
