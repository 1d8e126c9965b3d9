/*
 * Declares the task and history operations callers use; the Async loaders pass their results to
 * TaskCallback, TaskListCallback or GroupedTasksCallback instead of returning them.
 */
package co.obmenia.keepup.tasks.data;

public interface TaskActions {
    void deleteTask(long taskId);

    void setPostpone(long taskId, int days);

    void loadTaskAsync(long taskId, TaskCallback callback);

    void loadHistoryAsync(long taskId, TaskListCallback callback);

    void loadGroupedTasksAsync(long categoryId,
            GroupedTasksCallback callback);

    void addHistoryAsync(Task history);

    void saveTaskAsync(TaskSchedule task);

    long insertTaskWithHistory(TaskSchedule task, String date);

    void deleteHistoryAsync(long taskId);
}
