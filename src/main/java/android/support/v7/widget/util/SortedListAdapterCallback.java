/*
 * Forwards each insert, remove and change range reported by a SortedList to the wrapped
 * RecyclerView adapter as the matching range notification, so the list view updates those rows;
 * moves, ordering and item comparison are left to subclasses.
 */
package android.support.v7.widget.util;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;

public abstract class SortedListAdapterCallback extends SortedList.Callback {
    final RecyclerView.Adapter adapter;

    public SortedListAdapterCallback(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInserted(int itemStart, int itemCount) {
        adapter.notifyItemRangeInserted(itemStart, itemCount);
    }

    @Override
    public void onRemoved(int itemStart, int itemCount) {
        adapter.notifyItemRangeRemoved(itemStart, itemCount);
    }

    @Override
    public void onChanged(int itemStart, int itemCount) {
        adapter.notifyItemRangeChanged(itemStart, itemCount);
    }
}
