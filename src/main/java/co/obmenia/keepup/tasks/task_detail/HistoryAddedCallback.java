package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.tasks.data.TaskListCallback;

import java.util.ArrayList;

/**
 * Used after saving an entry: shows the refreshed history, then fires the view's reloadData
 * callback.
 */
class HistoryAddedCallback implements TaskListCallback {

    final TaskDetailPresenterImpl presenter;

    HistoryAddedCallback(TaskDetailPresenterImpl parent) {
        presenter = parent;
    }

    @Override
    public void onTasksLoaded(ArrayList taskList) {
        presenter.view.showHistory(taskList);
        presenter.view.reloadData();
    }
}
