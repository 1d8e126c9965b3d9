package co.obmenia.keepup.todo.storage;

public interface TodoDataSource {
    void loadAll(TodoLoadCallback callback);

    long insert(TodoItem todo);

    void delete(long id);
}
