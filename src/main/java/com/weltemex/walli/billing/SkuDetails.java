/*
 * IabHelper builds one only for a SKU the service gave a non-null price for, and Inventory keys it
 * by getSku.
 */
package com.weltemex.walli.billing;

/**
 * Store details of one SKU.
 */
public class SkuDetails {
    private String sku;
    private String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
