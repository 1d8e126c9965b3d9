package co.obmenia.keepup.tasks;

import co.obmenia.keepup.tasks.data.Task;

/**
 * Actions the task screen asks for; implemented by TaskPresenterImpl.
 */
public interface TaskPresenter {
    void loadTask(long categoryId);

    void saveTask(Task task);

    void openTask(long taskId);

    void toggleTaskStatus(long taskId);

    void requestUpgrade();

    void openTaskEditor();

    void requestAddTask(boolean isPremium);
}
