/*
 * Lists a task's history entries, showing each entry's date and a notes icon whose visibility the
 * entry decides, and tracks which rows are checked. Each toggle notifies the presenter, which
 * hides the tabs, and clearing tells it to show them again. Row views keep a HistoryViewHolder in
 * their tag.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.Task;

import java.util.ArrayList;

class HistoryAdapter extends ArrayAdapter {

    private final TaskHistoryPresenter presenter;

    /**
     * Keyed by row position, and it stores only selected positions, because deselected ones are
     * deleted. size() therefore equals the number of checked rows.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public HistoryAdapter(Context context, ArrayList data,
                          TaskHistoryPresenter presenter) {

        super(context, R.layout.item_history, data);
        this.presenter = presenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HistoryViewHolder viewHolder;

        if (convertView == null) {

            LayoutInflater vi = LayoutInflater.from(getContext());
            convertView = vi.inflate(R.layout.item_history, parent, false);

            viewHolder = new HistoryViewHolder(this, convertView);

            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so each inflated row looks up
            // its views only once.
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        Task entry = (Task) getItem(position);
        viewHolder.dateText.setText(entry.getDisplayDate());

        viewHolder.notesIcon.setVisibility(entry.getNotesVisibility());

        return convertView;
    }

    /**
     * Row ids are getId() of each entry, the same value removeEntry takes.
     */
    @Override
    public long getItemId(int position) {
        return ((Task) getItem(position)).getId();
    }

    public void toggleSelection(int position) {
        setItemSelected(position, !selectedItems.get(position));
        presenter.onSelectionChanged();
    }

    private void setItemSelected(int position, boolean selected) {

        if (selected) {
            selectedItems.put(position, selected);
        } else {
            selectedItems.delete(position);
        }

        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Clearing makes a new array rather than emptying the old one, so an array obtained
        // earlier from getSelectedItems keeps its old contents.
        selectedItems = new SparseBooleanArray();
        notifyDataSetChanged();
        presenter.onSelectionCleared();
    }

    public SparseBooleanArray getSelectedItems() {
        return selectedItems;
    }
}
