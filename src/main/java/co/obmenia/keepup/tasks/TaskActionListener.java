/*
 * Callbacks for a task row's tap and its status-circle tap, each given the task id.
 */
package co.obmenia.keepup.tasks;

public interface TaskActionListener {
    void onItemClick(long id);

    void onStatusClick(long id);
}
