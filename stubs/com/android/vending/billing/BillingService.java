/*
 * Stand-in for Google Play's in-app billing service, which com.weltemex.walli.billing.IabHelper
 * talks to. It answers unpaid: no purchase is owned, and a purchase flow ends unpaid (cancelled). Only a test's own call to setPurchased(sku, true) makes a SKU owned.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class BillingService {

    private static final Set<String> purchasedSkus = new LinkedHashSet<>();

    /**
     * Test hook: marks the SKU as owned (true) or not owned (false).
     */
    public static synchronized void setPurchased(String sku, boolean purchased) {
        if (purchased) {
            purchasedSkus.add(sku);
        } else {
            purchasedSkus.remove(sku);
        }
    }

    public synchronized List<String> getPurchasedSkus() {
        return new ArrayList<>(purchasedSkus);
    }

    public String getPurchaseToken(String sku) {
        return "stand-in-token-" + sku;
    }

    /**
     * Every SKU is listed at the same price.
     */
    public String getPrice(String sku) {
        return "$1.99";
    }

    /**
     * A purchase goes through only for a SKU that a test set as purchased.
     */
    public synchronized boolean buy(String sku) {
        return purchasedSkus.contains(sku);
    }
}
