/*
 * Receives the GroupedTasks result of an asynchronous grouped-task load.
 */
package co.obmenia.keepup.tasks.data;

public interface GroupedTasksCallback {
    void onGroupedTasksLoaded(GroupedTasks groupedTasks);
}
