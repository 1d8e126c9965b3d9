/*
 * Routes task-row clicks to TasksActivity's presenter. An item click opens the task and a status
 * click requests the add-history dialog.
 */
package co.obmenia.keepup.tasks;

class TaskActionBridge implements TaskActionListener {

    final TasksActivity activity;

    TaskActionBridge(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(long id) {
        activity.presenter.openTask(id);
    }

    @Override
    public void onStatusClick(long id) {
        activity.presenter.requestAddHistory(id);
    }
}
