/*
 * Screen operations the presenter drives: the task list, a single task, dialogs, the purchase flow
 * and the add-task screen.
 */
package co.obmenia.keepup.tasks;

import co.obmenia.keepup.tasks.data.GroupedTasks;

public interface TaskView {
    void showTaskList(GroupedTasks groups);

    void showTask(long taskId);

    void showAddHistoryDialog(long taskId);

    void refreshTasks();

    void showUpgradeDialog();

    void showPurchaseFlow();

    void showAddTask();
}
