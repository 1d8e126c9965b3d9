package co.obmenia.keepup.tasks.data;

import java.util.ArrayList;

/**
 * Receives the list loaded by loadHistoryAsync.
 */
public interface TaskListCallback {
    void onTasksLoaded(ArrayList tasks);
}
