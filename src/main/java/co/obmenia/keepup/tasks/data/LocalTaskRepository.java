package co.obmenia.keepup.tasks.data;

/**
 * Calls TaskDatabase directly. The "Async" methods run on the caller's thread and invoke the
 * callback before returning.
 */
public class LocalTaskRepository implements TaskActions {

    @Override
    public void loadTaskAsync(long taskId, TaskCallback callback) {
        callback.onTaskLoaded(TaskDatabase.getTask(taskId));
    }

    @Override
    public void loadGroupedTasksAsync(long categoryId, GroupedTasksCallback callback) {
        callback.onGroupedTasksLoaded(TaskDatabase.getGroupedTasks(categoryId));
    }

    @Override
    public long insertTaskWithNotes(TaskSchedule task, String notes) {
        // The schedule is inserted first so its new id can be used to build the first history
        // entry.
        long taskId = TaskDatabase.insertTask(task);
        Task historyTask = new Task(notes, taskId);
        TaskDatabase.addHistory(historyTask);
        return taskId;
    }

    @Override
    public void saveTaskAsync(TaskSchedule task) {
        TaskDatabase.updateTask(task);
    }

    @Override
    public void onTaskSelected(long taskId) {
        TaskDatabase.deleteTask(taskId);
    }

    @Override
    public void loadTasksAsync(long taskId, TaskListCallback callback) {
        callback.onTasksLoaded(TaskDatabase.getHistory(taskId));
    }

    @Override
    public void addHistoryAsync(Task historyTask) {
        TaskDatabase.addHistory(historyTask);
    }

    @Override
    public void deleteTaskAsync(long taskId) {
        TaskDatabase.deleteHistoryForTask(taskId);
    }

    @Override
    public void onTaskPostponed(long taskId, int days) {
        TaskDatabase.setPostpone(taskId, days);
    }

}
