/*
 * Handles the outcome of a purchase flow for TasksActivity. It returns silently when the billing
 * helper is gone. A failed result or a purchase whose developer payload does not verify leads to a
 * message and an event. Otherwise, for the "premium" SKU only, it turns premium on, refreshes the
 * UI, calls onPremiumPurchased, saves the "purchased" flag and logs the upgrade.
 */
package co.obmenia.keepup.tasks;

import android.content.SharedPreferences;

import co.obmenia.keepup.App;
import co.obmenia.keepup.callbacks.ErrorInfo;
import co.obmenia.keepup.billing.Purchase;
import co.obmenia.keepup.billing.PurchaseFinishedCallback;

class PurchaseFinishedListener implements PurchaseFinishedCallback {

    final TasksActivity activity;

    PurchaseFinishedListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
        // No billing helper left; nothing to do.
        if (activity.billingHelper == null) return;

        if (result.isFailure()) {
            activity.showMessage("Error purchasing: " + result);
            App.sendEvent("purchase", "result failure", "mPurchaseFinishedListener");
            return;
        }
        if (!activity.verifyDeveloperPayload(purchase)) {
            activity.showMessage("Error purchasing. Authenticity verification failed.");
            App.sendEvent("purchase", "verifyDeveloperPayload", "failed");
            return;
        }

        if (purchase.getSku().equals("premium")) {
            activity.premium = true;
            activity.updateUi();
            activity.onPremiumPurchased();
            // The stored flag is what lets InventoryReceivedListener restore premium when a later
            // inventory query fails.
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("purchased", true);
            editor.apply();
            App.sendEvent("purchase", "bought upgrade", "mPurchaseFinishedListener");
        }
    }
}
