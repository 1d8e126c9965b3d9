package co.obmenia.keepup.billing;

import co.obmenia.keepup.callbacks.ErrorInfo;

public interface PurchaseFinishedCallback {
    /**
     * purchase is null when result is a failure.
     */
    void onPurchaseFinished(ErrorInfo result, Purchase purchase);
}
