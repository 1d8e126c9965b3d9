/*
 * Declares what the history list shows: its entries and a notes dialog.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import co.obmenia.keepup.tasks.data.Task;

import java.util.ArrayList;

public interface TaskHistoryView {

    void showHistory(ArrayList data);

    void showNotesDialog(Task entry);
}
