/*
 * Callbacks the presenter drives: closing after a save, opening pickers, showing the missing-name
 * error.
 */
package co.obmenia.keepup.todo.add_edit_todo;

public interface AddTodoView {
    void onSaved();

    void showTimePicker();

    void showDatePicker();

    void showSnoozePicker();

    void showNameRequired();
}
