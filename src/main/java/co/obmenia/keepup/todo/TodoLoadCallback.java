/*
 * Storage load callback that forwards the loaded list to the presenter's view, which replaces what
 * the list shows.
 */
package co.obmenia.keepup.todo;

import java.util.ArrayList;

/**
 * Shows the loaded to dos.
 */
class TodoLoadCallback implements co.obmenia.keepup.todo.storage.TodoLoadCallback {
    final TodoPresenterImpl presenter;

    TodoLoadCallback(TodoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(ArrayList todos) {
        presenter.view.showTodos(todos);
    }
}
