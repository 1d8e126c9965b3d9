/*
 * Passes a task schedule, once the repository has loaded it asynchronously, to the presenter's
 * view for display; loadTask registers it.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.tasks.data.TaskCallback;
import co.obmenia.keepup.tasks.data.TaskSchedule;

class TaskLoadedCallback implements TaskCallback {

    final TaskDetailPresenterImpl presenter;

    TaskLoadedCallback(TaskDetailPresenterImpl parent) {
        presenter = parent;
    }

    @Override
    public void onTaskLoaded(TaskSchedule task) {
        presenter.view.showTask(task);
    }
}
