/*
 * Shows a task's history as a list: tapping a row opens a notes editor, and long-press selection
 * lets rows be deleted. The presenter is built once the activity exists, and the adapter starts
 * empty until the first load fills it through showHistory. showDeleteDialog refuses when every row
 * is selected. Otherwise it hands the dialog buttons to DeleteConfirmListener and
 * DeleteCancelListener.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.app.ListFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;

import java.util.ArrayList;

public class TaskHistoryFragment extends ListFragment implements TaskHistoryView {

    TaskHistoryPresenter presenter;

    HistoryAdapter historyAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires a TaskDetailActivity host; any other activity throws
        // ClassCastException.
        presenter = new TaskHistoryPresenterImpl((TaskDetailActivity) getActivity(), this);

        historyAdapter = new HistoryAdapter(getActivity(), new ArrayList<Task>(), presenter);
        setListAdapter(historyAdapter);

        // CHOICE_MODE_MULTIPLE_MODAL starts the action mode on long press and sends each check
        // change to ActionModeCallback.
        getListView().setMultiChoiceModeListener(new ActionModeCallback(this));
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        presenter.loadHistory();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        presenter.editNotes((Task) getListAdapter().getItem(position));
    }

    @Override
    public void showHistory(ArrayList data) {
        // Replaces the whole list rather than merging, so the adapter shows exactly the given
        // data.
        historyAdapter.clear();
        historyAdapter.addAll(data);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNotesDialog(Task entry) {

        // Initialise the dialog
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        // View to hold the edit text
        EditText input = new EditText(getActivity());
        input.setText(entry.getNotes());

        dialog.setView(input);

        dialog.setTitle(getString(R.string.notes));
        // Only a positive button is set; closing the dialog any other way discards the edit.
        dialog.setPositiveButton("Save", new NotesDialogListener(this, input, entry));

        // Show the dialog
        dialog.create().show();
    }

    void showDeleteDialog(final ActionMode mode) {

        final SparseBooleanArray selectedItems = historyAdapter.getSelectedItems();

        // If all occurences of this task are to be deleted, show a message
        if (selectedItems.size() >= historyAdapter.getCount()) {

            // Display message and return
            Toast.makeText(getActivity(), getString(R.string.at_least_one_occurrence_must_be_present),
                    Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.remove_title));

        alertDialog.setPositiveButton("Remove", new DeleteConfirmListener(this, selectedItems, mode))
                .setNegativeButton("Cancel", new DeleteCancelListener(this, mode));

        alertDialog.create().show();
    }
}
