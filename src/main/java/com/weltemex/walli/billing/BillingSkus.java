package com.weltemex.walli.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltemex.walli.app.WalliApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-app products: the "walli_upgrade" SKU and one SKU per Christmas artist. Store prices and
 * purchase tokens are kept in the "billing" preferences file.
 */
public class BillingSkus {

    public static final String UPGRADE_SKU = "walli_upgrade";

    private static final String DEFAULT_PRICE = "$1.99";
    private static final String UPGRADE_DEFAULT_PRICE = "$2.99";

    /**
     * Artist ids of the seeded Christmas collections, in the order of CHRISTMAS_SKUS.
     */
    private static final List<Integer> CHRISTMAS_ARTIST_IDS = Arrays.asList(9, 8, 10, 3, 1, 4, 11, 12);
    private static final List<String> CHRISTMAS_SKUS = Arrays.asList(
            "christmas_artist_9", "christmas_artist_8", "christmas_artist_10", "christmas_artist_3",
            "christmas_artist_1", "christmas_artist_4", "christmas_artist_11", "christmas_artist_12");

    /**
     * The app's licence key for Google Play is not known, so the key is empty.
     */
    public static String getPublicKey() {
        return "";
    }

    /**
     * The Christmas collection SKUs.
     */
    public static List<String> getSkus() {
        return new ArrayList<>(CHRISTMAS_SKUS);
    }

    /**
     * The Christmas collection SKUs and the upgrade SKU.
     */
    public static List<String> getAllSkus() {
        List<String> skus = getSkus();
        skus.add(UPGRADE_SKU);
        return skus;
    }

    public static String getSkuForArtist(String artistId) {
        int index = CHRISTMAS_ARTIST_IDS.indexOf(Integer.valueOf(artistId));
        return index >= 0 ? CHRISTMAS_SKUS.get(index) : null;
    }

    /**
     * Null for a SKU that is not a Christmas collection.
     */
    public static Integer getArtistId(String sku) {
        int index = CHRISTMAS_SKUS.indexOf(sku);
        return index >= 0 ? CHRISTMAS_ARTIST_IDS.get(index) : null;
    }

    public static void setPrice(String sku, String price) {
        getPrefs().edit().putString("price_" + sku, price).apply();
    }

    /**
     * The stored store price of the artist's collection, or the default price.
     */
    public static String getPrice(String artistId) {
        return getPrefs().getString("price_" + getSkuForArtist(artistId), DEFAULT_PRICE);
    }

    public static String getDefaultPrice() {
        return DEFAULT_PRICE;
    }

    public static String getButtonText() {
        return "Upgrade for " + getPrefs().getString("price_" + UPGRADE_SKU, UPGRADE_DEFAULT_PRICE);
    }

    public static void saveSkuToken(String sku, String token) {
        getPrefs().edit().putString("token_" + sku, token).apply();
    }

    private static SharedPreferences getPrefs() {
        return WalliApp.getInstance().getSharedPreferences("billing", Context.MODE_PRIVATE);
    }
}
