package co.obmenia.keepup.categories.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.a.g;
import android.support.v7.widget.fg;

// Callback class to listen for move events and delegate respective changes against those events

public class SwipeDragCallback extends g {

    /**
     * Receives the from and to positions of each move accepted below.
     */
    private final MoveListener listener;

    public SwipeDragCallback(MoveListener listener) {
        this.listener = listener;
    }

    // Enables long press to ultimately call startDrag() method
    @Override
    public boolean a() {return true;}

    @Override
    public int a(RecyclerView recyclerView, fg viewHolder) {
        // Drag flags only, no swipe
        int flags = b(3, 0);
        return flags;
    }

    // Gets called when items are interchanged during drag event
    @Override
    public boolean b(RecyclerView recyclerView, fg viewHolder, fg target) {

        // A move between holders whose h() values differ is refused, and moveItem is not called.
        if (viewHolder.h() != target.h())
            return false;

        // Notify UI adapter of change
        listener.moveItem(viewHolder.e(), target.e());
        return true;
    }

    // In our case this one will not happen
    @Override
    public void a(fg viewHolder, int i) {
    }

    // Gets called when items have started dragging
    @Override
    public void b(fg viewHolder, int actionState) {
        // Notify the holder when it gets selected
        if (actionState != 0 && viewHolder instanceof TouchStateListener) {
            // Only a non-zero action state notifies, and only holders that implement
            // TouchStateListener.
            TouchStateListener v = (TouchStateListener) viewHolder;
            v.onItemSelected();
        }
        super.b(viewHolder, actionState);
    }

    // Gets called when items dragging is finished
    @Override
    public void c(RecyclerView recyclerView, fg viewHolder) {
        super.c(recyclerView, viewHolder);
        // Resetting the item view's alpha
        viewHolder.a.setAlpha(1.0f);

        // Notifying the viewHolder object is released or cleared
        if (viewHolder instanceof TouchStateListener) {
            // This runs after the super call and the alpha reset, for holders that implement
            // TouchStateListener.
            TouchStateListener v = (TouchStateListener) viewHolder;
            v.onItemCleared();
        }
    }
}
