/*
 * Drives the contextual action bar used to select several history rows. Each check change updates
 * the title count and toggles the adapter's own selection. The delete item opens the fragment's
 * delete dialog, and closing the mode clears the adapter's selection.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import co.obmenia.keepup.R;

class ActionModeCallback implements AbsListView.MultiChoiceModeListener {

    final TaskHistoryFragment fragment;

    ActionModeCallback(TaskHistoryFragment parent) {
        fragment = parent;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {

        // Update the action mode
        mode.setTitle(fragment.getListView().getCheckedItemCount() + " Selected");

        // Update the selection
        fragment.historyAdapter.toggleSelection(position);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed, since it needs no update
        // after creation.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_delete_item:
                fragment.showDeleteDialog(mode);
                return true;

            default:
                // Unhandled items return false so other handlers may process them.
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.historyAdapter.clearSelection();
    }
}
