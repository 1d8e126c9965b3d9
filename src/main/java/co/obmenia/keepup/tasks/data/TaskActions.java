package co.obmenia.keepup.tasks.data;

/**
 * Task operations. The async methods deliver their results through the callback arguments.
 */
public interface TaskActions {
    void onTaskSelected(long taskId);

    void onTaskPostponed(long taskId, int days);

    void loadTaskAsync(long taskId, TaskCallback callback);

    void loadTasksAsync(long categoryId, TaskListCallback callback);

    void loadGroupedTasksAsync(long categoryId,
            GroupedTasksCallback callback);

    void addHistoryAsync(Task history);

    void saveTaskAsync(TaskSchedule task);

    long insertTaskWithNotes(TaskSchedule task, String note);

    void deleteTaskAsync(long taskId);
}
