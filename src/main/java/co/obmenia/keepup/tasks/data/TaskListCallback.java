package co.obmenia.keepup.tasks.data;

import java.util.ArrayList;

/**
 * Receives the list loaded by loadTasksAsync.
 */
public interface TaskListCallback {
    void onTasksLoaded(ArrayList tasks);
}
