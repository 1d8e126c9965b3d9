/*
 * Declares what the task detail screen must show: the task, its history, the editor, three
 * dialogs, a deletion notice and a data reload.
 */
package co.obmenia.keepup.tasks.task_detail;

import co.obmenia.keepup.tasks.data.TaskSchedule;

import java.util.ArrayList;

public interface TaskDetailView {

    void showTaskEditor(long taskId);

    void showTask(TaskSchedule task);

    void showHistory(ArrayList data);

    void onTaskDeleted();

    void showRemoveTaskDialog();

    void showAddHistoryDialog();

    void showPostponeDialog();

    void reloadData();
}
