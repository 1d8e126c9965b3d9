/*
 * Receives the TaskSchedule produced by an asynchronous single-task load.
 */
package co.obmenia.keepup.tasks.data;

public interface TaskCallback {
    void onTaskLoaded(TaskSchedule task);
}
