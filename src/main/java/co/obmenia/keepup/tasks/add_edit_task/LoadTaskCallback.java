/*
 * Receives the schedule that AddEditTaskPresenter.loadTask requested and hands it to the
 * presenter's view through showTask, using the package-visible view field.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import co.obmenia.keepup.tasks.data.TaskCallback;
import co.obmenia.keepup.tasks.data.TaskSchedule;

class LoadTaskCallback implements TaskCallback {
    final AddEditTaskPresenter presenter;

    LoadTaskCallback(AddEditTaskPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskLoaded(TaskSchedule task) {
        presenter.view.showTask(task);
    }

}
