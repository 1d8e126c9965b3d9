package co.obmenia.keepup.categories.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

// Callback class to listen for move events and delegate respective changes against those events

public class SwipeDragCallback extends ItemTouchHelper.Callback {

    /**
     * Receives the from and to positions of each move accepted below.
     */
    private final MoveListener listener;

    public SwipeDragCallback(MoveListener listener) {
        this.listener = listener;
    }

    // Enables long press to ultimately call startDrag() method
    @Override
    public boolean isLongPressDragEnabled() {return true;}

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags only, no swipe
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    // Gets called when items are interchanged during drag event
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // A move between holders of different view types is refused, and moveItem is not called.
        if (viewHolder.getItemViewType() != target.getItemViewType())
            return false;

        // Notify UI adapter of change
        listener.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // In our case this one will not happen
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // Gets called when items have started dragging
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Notify the holder when it gets selected
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof TouchStateListener) {
            // Only a non-idle action state notifies, and only holders that implement
            // TouchStateListener.
            TouchStateListener stateListener = (TouchStateListener) viewHolder;
            stateListener.onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // Gets called when items dragging is finished
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resetting the item view's alpha
        viewHolder.itemView.setAlpha(1.0f);

        // Notifying the viewHolder object is released or cleared
        if (viewHolder instanceof TouchStateListener) {
            // This runs after the super call and the alpha reset, for holders that implement
            // TouchStateListener.
            TouchStateListener stateListener = (TouchStateListener) viewHolder;
            stateListener.onItemCleared();
        }
    }
}
