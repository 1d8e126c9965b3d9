/*
 * Presenter relaying to do actions. Loads go to the data source, whose callback shows the results
 * on the view, and deletes cancel the alarm, remove the row and reload.
 */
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
    private final TodoDataSource dataSource;

    public TodoPresenterImpl(TodoView view, TodoDataSource dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void loadTodos() {
        dataSource.loadAll(new TodoLoadCallback(this));
    }

    @Override
    public void deleteTodo(long id) {
        // Cancel alarm
        AlarmScheduler.cancelTodoAlarm(id);

        dataSource.delete(id);

        // Reload
        dataSource.loadAll(new TodoReloadCallback(this));
    }

    @Override
    public void onAddTodo() {
        view.openAddTodo();
    }
}
