package co.obmenia.keepup.todo;

import android.view.View;

import co.obmenia.keepup.todo.storage.TodoItem;

/**
 * Listens for a to do being marked done.
 */
class TodoDoneListener implements View.OnClickListener {
    final TodoAdapter adapter;
    final TodoItem item;

    TodoDoneListener(TodoAdapter adapter, TodoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Deletes todo from list and storage.
     * @param view the checked box
     */
    @Override
    public void onClick(View view) {
        // Goes through the presenter, which also cancels the alarm and reloads the list.
        adapter.presenter.deleteTodo(item.getId());
    }
}
