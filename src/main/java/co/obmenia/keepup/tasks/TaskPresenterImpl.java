/*
 * Connects the task screen's TaskView to a TaskActions repository. Loading passes the repository a
 * TaskListReceiver, which hands the grouped tasks back to the view. Saving an entry adds history,
 * then asks the view to refresh. Navigation and purchase requests go straight to the view. Adding
 * a task is allowed for premium users or when fewer than seven tasks exist; otherwise the upgrade
 * dialog is shown and logged.
 */
package co.obmenia.keepup.tasks;

import co.obmenia.keepup.App;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskActions;
import co.obmenia.keepup.tasks.data.TaskDatabase;

public class TaskPresenterImpl implements TaskPresenter {

    private final TaskActions repository;
    final TaskView view;

    public TaskPresenterImpl(TaskActions repository, TaskView view) {
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void loadTasks(long categoryId) {
        repository.loadGroupedTasksAsync(categoryId, new TaskListReceiver(this));
    }

    @Override
    public void openTask(long taskId) {
        view.showTask(taskId);
    }

    @Override
    public void saveEntry(Task entry) {
        repository.addHistoryAsync(entry);
        view.refreshTasks();
    }

    @Override
    public void requestAddHistory(long taskId) {
        view.showAddHistoryDialog(taskId);
    }

    @Override
    public void requestUpgrade() {
        view.showUpgradeDialog();
    }

    @Override
    public void startPurchase() {
        view.showPurchaseFlow();
    }

    @Override
    public void requestAddTask(boolean isPremium) {
        int count = TaskDatabase.countTasks();

        // Example: a free user with 6 tasks may add one more; at 7 the upgrade dialog appears
        // instead.
        if (isPremium || count < 7) {

            view.showAddTask();
            return;
        }

        view.showUpgradeDialog();
        App.sendEvent("purchase", "purchase_shown", "from add task");
    }
}
