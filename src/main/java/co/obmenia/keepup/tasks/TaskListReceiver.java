package co.obmenia.keepup.tasks;

import co.obmenia.keepup.tasks.data.GroupedTasks;
import co.obmenia.keepup.tasks.data.GroupedTasksCallback;

/**
 * Passes the loaded groups straight to the view. With LocalTaskRepository this runs inside
 * loadTasks, on the caller's thread.
 */
class TaskListReceiver implements GroupedTasksCallback {

    final TaskPresenterImpl presenter;

    TaskListReceiver(TaskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupedTasksLoaded(GroupedTasks groups) {
        presenter.view.showTaskList(groups);
    }
}
