/*
 * Holds one query's answers in two maps keyed by SKU: IabHelper fills them through the
 * package-private add methods, and callers read them. Adding a second entry for the same SKU
 * replaces the first.
 */
package com.weltemex.walli.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The SKU details and the owned purchases that one inventory query returned.
 */
public class Inventory {
    private Map<String, SkuDetails> skuMap = new HashMap<>();
    private Map<String, Purchase> purchaseMap = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }

    /**
     * True only if the query returned a purchase for this SKU.
     */
    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    void addSkuDetails(SkuDetails details) {
        skuMap.put(details.getSku(), details);
    }

    void addPurchase(Purchase purchase) {
        purchaseMap.put(purchase.getSku(), purchase);
    }
}
