/*
 * Implements TaskActions by calling TaskDatabase's static methods directly. Each method runs on
 * the caller's thread, and methods that take a callback invoke it with the result before
 * returning.
 */
package co.obmenia.keepup.tasks.data;

public class LocalTaskRepository implements TaskActions {

    @Override
    public void loadTaskAsync(long taskId, TaskCallback callback) {
        callback.onTaskLoaded(TaskDatabase.getTask(taskId));
    }

    @Override
    public void loadGroupedTasksAsync(long categoryId, GroupedTasksCallback callback) {
        callback.onGroupedTasksLoaded(TaskDatabase.getGroupedTasks(categoryId));
    }

    /**
     * Inserts the task, then records a first history entry on date for the new id, with notes
     * empty and its own id left at 0. TaskSchedule's date calculations read the latest history
     * entry, so a new task has one to count from. Returns the new task id.
     */
    @Override
    public long insertTaskWithHistory(TaskSchedule task, String date) {
        long taskId = TaskDatabase.insertTask(task);
        Task historyTask = new Task(date, taskId);
        TaskDatabase.addHistory(historyTask);
        return taskId;
    }

    @Override
    public void saveTaskAsync(TaskSchedule task) {
        TaskDatabase.updateTask(task);
    }

    @Override
    public void deleteTask(long taskId) {
        TaskDatabase.deleteTask(taskId);
    }

    @Override
    public void loadHistoryAsync(long taskId, TaskListCallback callback) {
        callback.onTasksLoaded(TaskDatabase.getHistory(taskId));
    }

    @Override
    public void addHistoryAsync(Task historyTask) {
        TaskDatabase.addHistory(historyTask);
    }

    @Override
    public void deleteHistoryAsync(long taskId) {
        TaskDatabase.deleteHistoryForTask(taskId);
    }

    @Override
    public void setPostpone(long taskId, int days) {
        TaskDatabase.setPostpone(taskId, days);
    }

}
