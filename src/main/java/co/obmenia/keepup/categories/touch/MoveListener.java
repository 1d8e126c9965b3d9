package co.obmenia.keepup.categories.touch;

// Interface to communicate with Adapter from ItemTouchHelper.Callback
public interface MoveListener {

    // Delegate method which will be called from respective callback
    // from = position of card moved
    // to = position at which card is dropped
    void moveItem(int from, int to);
}
