/*
 * Callback used after a delete; like the initial load, it hands the freshly loaded list to the
 * presenter's view to show.
 */
package co.obmenia.keepup.todo;

import co.obmenia.keepup.todo.storage.TodoLoadCallback;

import java.util.ArrayList;

/**
 * Handles reloaded values of to dos.
 */
class TodoReloadCallback implements TodoLoadCallback {
    final TodoPresenterImpl presenter;

    TodoReloadCallback(TodoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(ArrayList todos) {
        presenter.view.showTodos(todos);
    }
}
