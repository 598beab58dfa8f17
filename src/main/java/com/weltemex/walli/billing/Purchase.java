/*
 * Pairs a bought SKU with its purchase token; IabHelper builds these, and Inventory keys them by
 * getSku.
 */
package com.weltemex.walli.billing;

public class Purchase {
    private String sku;
    private String token;

    public Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }
}
