/*
 * Answers each call at once with a result code or a plain map, where Play's in-app billing v3
 * service returns Bundles and completes a purchase only through a purchase activity the app
 * launches.
 */
package com.android.vending.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service (the store side of in-app billing v3). No
 * store and no payment exist here, so it answers unpaid: billing is supported, nothing is owned,
 * and every purchase flow ends without a purchase. Only a test's own call adds an owned item:
 * grant() directly, approveNextPurchase() through the next purchase flow; failQueries() makes
 * purchase queries fail; reset() undoes all three.
 */
public final class BillingStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;

    /** Owned SKUs with the developer payload they were bought with. */
    private static final Map<String, String> owned = new LinkedHashMap<>();
    private static boolean approveNext;
    private static boolean queriesFail;

    private BillingStore() {
    }

    public static int isBillingSupported(String packageName) {
        return RESULT_OK;
    }

    /**
     * The items the app owns, SKU to developer payload; null when the query fails.
     */
    public static synchronized Map<String, String> getPurchases(String packageName) {
        return queriesFail ? null : new LinkedHashMap<>(owned);
    }

    /**
     * Runs a purchase flow. Nothing can be paid here, so the flow closes without a purchase unless
     * a test approved it.
     */
    public static synchronized int buy(String packageName, String sku, String developerPayload) {
        if (!approveNext) return RESULT_USER_CANCELED;
        approveNext = false;
        owned.put(sku, developerPayload);
        return RESULT_OK;
    }

    /** Test hook: the app now owns sku. */
    public static synchronized void grant(String sku) {
        owned.put(sku, "");
    }

    /** Test hook: the next purchase flow is paid for and adds its SKU with the flow's payload. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: purchase queries fail (the store is unreachable) until reset(). */
    public static synchronized void failQueries() {
        queriesFail = true;
    }

    /** Test hook: the app owns nothing, queries answer and purchase flows end unpaid again. */
    public static synchronized void reset() {
        owned.clear();
        approveNext = false;
        queriesFail = false;
    }
}
