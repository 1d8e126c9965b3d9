/*
 * Handles the inventory query started after billing setup. With no billing helper it logs an event
 * and stops. A failed query restores premium only if a "purchased" flag was saved earlier, and
 * otherwise just logs. A successful query sets premium from whether a "premium" purchase exists,
 * saves the flag when it does, and refreshes the UI.
 */
package co.obmenia.keepup.tasks;

import co.obmenia.keepup.App;
import co.obmenia.keepup.callbacks.ErrorInfo;
import co.obmenia.keepup.billing.Inventory;
import co.obmenia.keepup.billing.InventoryReceivedCallback;
import co.obmenia.keepup.billing.Purchase;

class InventoryReceivedListener implements InventoryReceivedCallback {

    final TasksActivity activity;

    InventoryReceivedListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInventoryReceived(ErrorInfo result, Inventory inventory) {
        // No billing helper left; nothing to do.
        if (activity.billingHelper == null) {
            App.sendEvent("purchase", "mHelper null", "mGotInventoryListener");
            return;
        }

        // Is it a failure?
        if (result.isFailure()) {
            if (activity.preferences.getBoolean("purchased", false)) {
                activity.restorePremium();
                App.sendEvent("purchase", "result failure", "premium user");
                return;
            } else
                App.sendEvent("purchase", "result failure", "free user");
            return;
        }


        Purchase premiumPurchase = inventory.getPurchase("premium");
        activity.premium = (premiumPurchase != null);
        // The flag is only written when premium is found. A query without the purchase sets
        // premium false but leaves an already stored true flag in place.
        if (activity.premium)
            activity.preferences.edit().putBoolean("purchased", true).apply();
        activity.updateUi();
    }
}
