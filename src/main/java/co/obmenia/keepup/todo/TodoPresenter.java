package co.obmenia.keepup.todo;

/**
 * Chief of to do activity. Sits between the the views and the repo.
 */
public interface TodoPresenter {
    /**
     * Loads to do list.
     */
    void loadTodos();

    /**
     * Deletes an existing to do.
     * @param id the to do to be deleted
     */
    void deleteTodo(long id);

    /**
     * Called when a new to do has to be added.
     */
    void onAddTodo();
}
