/*
 * Declares the history list actions: loading, editing notes, removing entries, saving notes,
 * reloading, and reporting selection changes.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import co.obmenia.keepup.tasks.data.Task;

public interface TaskHistoryPresenter {

    void loadHistory();

    void editNotes(Task entry);

    void removeEntry(long id);

    void saveNote(long entryId, String note);

    void reloadHistory();

    void onSelectionChanged();

    void onSelectionCleared();
}
