package co.obmenia.keepup.todo;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.todo.storage.TodoDataSource;

/**
 * Presenter responsible for passing to do requests to the data store.
 */
public class TodoPresenterImpl implements TodoPresenter {
    /**
     * Package-private so the load callbacks can reach the view.
     */
    final TodoView view;
    private final TodoDataSource repository;

    public TodoPresenterImpl(TodoView view, TodoDataSource repository) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void loadTodos() {
        repository.loadAll(new TodoLoadCallback(this));
    }

    @Override
    public void deleteTodo(long id) {
        // Cancel alarm
        AlarmScheduler.cancelTodoAlarm(id);

        repository.delete(id);

        // Reload
        repository.loadAll(new TodoReloadCallback(this));
    }

    @Override
    public void onAddTodo() {
        view.openAddTodo();
    }
}
