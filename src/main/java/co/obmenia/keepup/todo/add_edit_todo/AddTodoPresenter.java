package co.obmenia.keepup.todo.add_edit_todo;

import co.obmenia.keepup.todo.storage.TodoItem;

public interface AddTodoPresenter {
    void save(TodoItem todo);

    void pickTime();

    void pickDate();

    void pickSnooze();

    void showNameError();
}
