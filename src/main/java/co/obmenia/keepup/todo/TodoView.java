package co.obmenia.keepup.todo;

import java.util.ArrayList;

/**
 * Views part of to do.
 */
public interface TodoView {
    /**
     * Shows all todos in repo.
     * @param todos all todos
     */
    void showTodos(ArrayList todos);

    /**
     * Launches the add to do activity.
     */
    void openAddTodo();
}
