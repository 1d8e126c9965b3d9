package co.obmenia.keepup.todo.add_edit_todo;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.todo.storage.TodoDataSource;
import co.obmenia.keepup.todo.storage.TodoItem;

public class AddTodoPresenterImpl implements AddTodoPresenter {
    private final TodoDataSource dataSource;
    private final AddTodoView view;

    public AddTodoPresenterImpl(TodoDataSource dataSource, AddTodoView view) {
        this.dataSource = dataSource;
        this.view = view;
    }

    @Override
    public void save(TodoItem todo) {
        long id = dataSource.insert(todo);
        // The generated row id is set before scheduling, so the scheduler sees the stored id;
        // onSaved runs only after both steps.
        todo.setId(id);
        AlarmScheduler.scheduleTodoAlarm(todo);
        view.onSaved();
    }

    @Override
    public void pickTime() {
        view.showTimePicker();
    }

    @Override
    public void pickDate() {
        view.showDatePicker();
    }

    @Override
    public void pickSnooze() {
        view.showSnoozePicker();
    }

    @Override
    public void showNameError() {
        view.showNameRequired();
    }
}
