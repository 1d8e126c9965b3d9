package co.obmenia.keepup.todo.storage;

import java.util.ArrayList;

public class SqliteTodoDataSource implements TodoDataSource {

    @Override
    public void loadAll(TodoLoadCallback callback) {
        // The callback runs on the caller's thread, with the list already sorted by date then
        // time.
        ArrayList list = TodoRepository.getAll();
        callback.onLoaded(list);
    }

    @Override
    public long insert(TodoItem todo) {
        return TodoRepository.insert(todo);
    }

    @Override
    public void delete(long id) {
        TodoRepository.deleteById(id);
    }
}
