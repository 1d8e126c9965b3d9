package co.obmenia.keepup.billing;

import co.obmenia.keepup.callbacks.ErrorInfo;

public interface InventoryReceivedCallback {
    /**
     * inventory is null when result is a failure.
     */
    void onInventoryReceived(ErrorInfo result, Inventory inventory);
}
