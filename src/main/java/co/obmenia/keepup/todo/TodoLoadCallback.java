package co.obmenia.keepup.todo;

import co.obmenia.keepup.todo.data.TodoLoadCallbackInterface;

import java.util.ArrayList;

/**
 * Shows the loaded to dos.
 */
class TodoLoadCallback implements TodoLoadCallbackInterface {
    final TodoPresenterImpl presenter;

    TodoLoadCallback(TodoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(ArrayList todos) {
        // Hands the full list to the view, which replaces its rows.
        presenter.view.showTodos(todos);
    }
}
