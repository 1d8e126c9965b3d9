/*
 * Finishes billing setup for TasksActivity by writing its fields directly. On failure it sets
 * billingReady false and stops. On success it sets billingReady true even if the billing helper is
 * gone. It then registers a RefreshReceiver for the purchases-updated broadcast and starts an
 * inventory query whose result goes to the activity's inventoryListener.
 */
package co.obmenia.keepup.tasks;

import android.content.IntentFilter;

import co.obmenia.keepup.billing.AsyncOperationInProgressException;
import co.obmenia.keepup.callbacks.ErrorInfo;
import co.obmenia.keepup.callbacks.RefreshReceiver;
import co.obmenia.keepup.billing.SetupFinishedCallback;
import com.crashlytics.android.Crashlytics;

class BillingSetupListener implements SetupFinishedCallback {

    final TasksActivity activity;

    BillingSetupListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(ErrorInfo result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            activity.billingReady = false;
            return;
        }
        activity.billingReady = true;

        // No billing helper left; nothing to do.
        if (activity.billingHelper == null) return;

        activity.billingReceiver = new RefreshReceiver(activity);

        IntentFilter iff = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        activity.registerReceiver(activity.billingReceiver, iff);
        try {
            // Only one async billing operation may run at a time. If another is running, the query
            // is skipped, the user sees a message and the exception goes to Crashlytics. The
            // receiver registered above stays registered either way.
            activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
        } catch (AsyncOperationInProgressException e) {
            activity.showMessage("Error querying inventory. Another async operation in progress.");
            Crashlytics.logException(e);
        }
    }
}
