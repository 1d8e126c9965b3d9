package android.support.v7.widget.b;

import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;

/**
 * Each callback passes the same start and count straight to the held adapter, under a different
 * method name.
 */
public abstract class a_2 extends SortedList.Callback {
    final RecyclerView.Adapter a;

    public a_2(RecyclerView.Adapter adapter) {
        a = adapter;
    }

    @Override
    public void onInserted(int itemStart, int itemCount) {
        a.notifyItemRangeInserted(itemStart, itemCount);
    }

    @Override
    public void onRemoved(int itemStart, int itemCount) {
        a.notifyItemRangeRemoved(itemStart, itemCount);
    }

    @Override
    public void onChanged(int itemStart, int itemCount) {
        a.notifyItemRangeChanged(itemStart, itemCount);
    }
}
