/*
 * Receives the history list the repository loads asynchronously for a task and passes it straight
 * to the presenter's view, with no reload afterwards.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.tasks.data.TaskListCallback;

import java.util.ArrayList;

class HistoryLoadedCallback implements TaskListCallback {

    final TaskDetailPresenterImpl presenter;

    HistoryLoadedCallback(TaskDetailPresenterImpl parent) {
        presenter = parent;
    }

    @Override
    public void onTasksLoaded(ArrayList taskList) {
        presenter.view.showHistory(taskList);
    }
}
