/*
 * Declares the actions the task detail screen can ask for: loading a task and its history, adding
 * entries, postponing, editing and deleting.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.tasks.data.Task;

public interface TaskDetailPresenter {

    void requestRemoveTask();

    void loadTask(long taskId);

    void saveEntry(Task task);

    void requestAddHistory();

    void loadHistory(long taskId);

    void requestPostpone();

    void openTaskEditor(long taskId);

    void deleteTask(long taskId);

    void delayTask(long taskId, int numDays);
}
