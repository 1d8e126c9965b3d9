/*
 * Connects the history list to a TaskDetailStore built from the host activity and to TaskDatabase.
 * History comes from the store, and deletions and note edits go straight to the database. Reloads
 * and tab visibility go back through the store.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;
import co.obmenia.keepup.tasks.task_detail.TaskDetailStore;
import co.obmenia.keepup.tasks.task_detail.TaskDetailStoreImpl;

public class TaskHistoryPresenterImpl implements TaskHistoryPresenter {

    private final TaskHistoryView view;

    private final TaskDetailStore store;

    public TaskHistoryPresenterImpl(TaskDetailActivity activity, TaskHistoryView view) {

        this.view = view;
        store = new TaskDetailStoreImpl(activity);
    }

    @Override
    public void loadHistory() {
        view.showHistory(store.getHistory());
    }

    @Override
    public void editNotes(Task task) {
        view.showNotesDialog(task);
    }

    @Override
    public void removeEntry(long id) {
        TaskDatabase.deleteHistory(id);
    }

    @Override
    public void saveNote(long entryId, String note) {
        TaskDatabase.updateHistoryNotes(entryId, note);
    }

    @Override
    public void reloadHistory() {
        store.reloadData();
    }

    @Override
    public void onSelectionChanged() {
        // Any selection change, including unchecking a row, hides the tabs; only
        // onSelectionCleared shows them again.
        store.hideTabs();
    }

    @Override
    public void onSelectionCleared() {
        store.showTabs();
    }
}
