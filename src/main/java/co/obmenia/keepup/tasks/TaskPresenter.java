/*
 * Actions the task screen's view asks of its presenter: loading, opening and saving tasks, and
 * upgrade and purchase requests.
 */
package co.obmenia.keepup.tasks;

import co.obmenia.keepup.tasks.data.Task;

public interface TaskPresenter {
    void loadTasks(long categoryId);

    void saveEntry(Task entry);

    void openTask(long taskId);

    void requestAddHistory(long taskId);

    void requestUpgrade();

    void startPurchase();

    void requestAddTask(boolean isPremium);
}
