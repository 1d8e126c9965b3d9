package co.obmenia.keepup.billing;

import android.app.Activity;
import android.content.Context;

import co.obmenia.keepup.callbacks.ErrorInfo;

import com.android.vending.billing.BillingStore;

import java.util.Map;

/**
 * Talks to the store and turns its answers into ErrorInfo, Inventory and Purchase. The store
 * answers at once, so each callback runs before the call returns.
 */
public class BillingHelper {
    private final String packageName;
    private boolean setupDone;
    /** Name of the operation that is running, or null. */
    private String asyncOperation;

    public BillingHelper(Context context) {
        packageName = context.getPackageName();
    }

    public void startSetup(SetupFinishedCallback callback) {
        int response = BillingStore.isBillingSupported(packageName);
        setupDone = response == 0;
        callback.onSetupFinished(new ErrorInfo(response, describe(response)));
    }

    public void queryInventoryAsync(InventoryReceivedCallback callback)
            throws AsyncOperationInProgressException {
        startAsync("refresh inventory");
        Map<String, String> purchases = BillingStore.getPurchases(packageName);
        asyncOperation = null;
        if (purchases == null) {
            callback.onInventoryReceived(new ErrorInfo(6, "Error refreshing inventory"), null);
            return;
        }
        Inventory inventory = new Inventory();
        for (Map.Entry<String, String> owned : purchases.entrySet()) {
            inventory.addPurchase(new Purchase(owned.getKey(), owned.getValue()));
        }
        callback.onInventoryReceived(new ErrorInfo(0, describe(0)), inventory);
    }

    /**
     * The store's answer comes back directly, so requestCode is not needed for a result.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedCallback callback, String payload)
            throws AsyncOperationInProgressException {
        startAsync("launchPurchaseFlow");
        int response = BillingStore.buy(packageName, sku, payload);
        Purchase purchase = null;
        if (response == 0) {
            purchase = new Purchase(sku, BillingStore.getPurchases(packageName).get(sku));
        }
        asyncOperation = null;
        callback.onPurchaseFinished(new ErrorInfo(response, describe(response)), purchase);
    }

    public void dispose() {
        setupDone = false;
        asyncOperation = null;
    }

    private void startAsync(String operation) throws AsyncOperationInProgressException {
        if (!setupDone) throw new IllegalStateException("Billing helper is not set up");
        if (asyncOperation != null) {
            throw new AsyncOperationInProgressException("Can't start " + operation + " because "
                    + asyncOperation + " is in progress.");
        }
        asyncOperation = operation;
    }

    private static String describe(int response) {
        switch (response) {
            case 0:
                return "OK";
            case 1:
                return "User cancelled";
            case 3:
                return "Billing unavailable";
            case 6:
                return "Error";
            default:
                return "Unknown response";
        }
    }
}
