package co.obmenia.keepup.todo.storage;

import java.util.ArrayList;

public interface TodoLoadCallback {
    void onLoaded(ArrayList todoList);
}
