/*
 * Routes task detail requests either to the view, for dialogs and navigation, or to the
 * TaskActions repository, whose async loads answer through the callback classes in this package.
 * Those callbacks read the package-private view field to push results back. Postponing writes the
 * new delay, reloads the task so its alarm is rescheduled, refreshes the view and logs an
 * analytics event.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.App;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskActions;

public class TaskDetailPresenterImpl implements TaskDetailPresenter {

    /**
     * Package-private so the callback classes in this package can reach the view when their loads
     * finish.
     */
    final TaskDetailView view;

    private final TaskActions repository;

    public TaskDetailPresenterImpl(TaskActions repository, TaskDetailView view) {

        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadTask(long taskId) {
        repository.loadTaskAsync(taskId, new TaskLoadedCallback(this));
    }

    @Override
    public void loadHistory(long taskId) {
        repository.loadHistoryAsync(taskId, new HistoryLoadedCallback(this));
    }

    @Override
    public void openTaskEditor(long taskId) {
        view.showTaskEditor(taskId);
    }

    @Override
    public void requestRemoveTask() {
        view.showRemoveTaskDialog();
    }

    @Override
    public void deleteTask(long taskId) {
        // History rows are removed before the task itself, and the view hears of the deletion as
        // soon as these calls return, not from a callback.
        repository.deleteHistoryAsync(taskId);
        repository.deleteTask(taskId);
        view.onTaskDeleted();
    }

    @Override
    public void requestAddHistory() {
        view.showAddHistoryDialog();
    }

    @Override
    public void saveEntry(Task entry) {

        // Add to the database
        repository.addHistoryAsync(entry);

        // Update the list
        repository.loadHistoryAsync(entry.getTaskId(), new HistoryAddedCallback(this));
    }

    @Override
    public void requestPostpone() {
        view.showPostponeDialog();
    }

    @Override
    public void delayTask(long taskId, int numDays) {
        repository.setPostpone(taskId, numDays);
        repository.loadTaskAsync(taskId, new NotificationCallback(this));
        view.reloadData();
        App.sendEvent("tasks", "tasks_delay", "tasks_delay");
    }
}
