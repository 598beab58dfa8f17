/*
 * Wraps a BillingService behind the in-app billing helper calls, with every answer delivered
 * before the called method returns. startSetup must come first, since it creates the service that
 * the query and purchase methods use. queryInventoryAsync builds an Inventory from the service's
 * purchased SKUs and tokens, plus prices when asked. launchPurchaseFlow stores the request code
 * and listener, asks the service to buy, packs the outcome into an Intent and hands it straight to
 * handleActivityResult. That method clears the pending state and calls the listener. The
 * asyncInProgress flag they share makes a second operation throw while a purchase is pending.
 */
package com.weltemex.walli.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.vending.billing.BillingService;

import java.util.List;

/**
 * Talks to the in-app billing service: setup, inventory queries and purchase flows. Listeners
 * are called on the calling thread.
 */
public class IabHelper {

    /**
     * launchPurchaseFlow writes the bought SKU and token under these extra keys and
     * handleActivityResult reads them back, so both must use the same keys.
     */
    private static final String RESPONSE_SKU = "purchase_sku";
    private static final String RESPONSE_TOKEN = "purchase_token";

    public boolean setupDone;
    /**
     * Null until startSetup, so queryInventoryAsync and launchPurchaseFlow need startSetup to have
     * run first.
     */
    public BillingService service;

    private String publicKey;

    /**
     * Set by launchPurchaseFlow and cleared by handleActivityResult; while it is set,
     * checkNotInProgress throws.
     */
    private boolean asyncInProgress;
    /**
     * The pending purchase's request code and listener; handleActivityResult accepts only a result
     * carrying this code and takes the listener once.
     */
    private int purchaseRequestCode;
    private PurchaseFinishedListener purchaseListener;

    public interface SetupFinishedListener {
        void onIabSetupFinished(BillingResult result);
    }

    /**
     * Adds no methods, so any SetupListener can be passed to startSetup.
     */
    public interface SetupListener extends SetupFinishedListener {
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(BillingResult result, Inventory inv);
    }

    /**
     * Adds no methods; either subtype can be passed to queryInventoryAsync.
     */
    public interface QueryInventoryListener extends QueryInventoryFinishedListener {
    }

    public interface InventoryListener extends QueryInventoryFinishedListener {
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase info);
    }

    /**
     * The same purchase result under the name onIabPurchaseFinished.
     */
    public abstract static class PurchaseListener implements PurchaseFinishedListener {
        public abstract void onIabPurchaseFinished(BillingResult result, Purchase info);

        @Override
        public void onPurchaseFinished(BillingResult result, Purchase info) {
            onIabPurchaseFinished(result, info);
        }
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * The public key is kept for signature checks of purchase data; the billing service in use
     * sends no signed data.
     */
    public IabHelper(Context context, String publicKey) {
        // Only the key is stored; the context is not kept.
        this.publicKey = publicKey;
    }

    public void startSetup(SetupFinishedListener listener) {
        // Setup always reports RESPONSE_OK, right after the service object is created.
        service = new BillingService();
        setupDone = true;
        if (listener != null) {
            listener.onIabSetupFinished(new BillingResult(BillingResult.RESPONSE_OK, "Setup successful."));
        }
    }

    /**
     * Queries the owned purchases and the details of the given SKUs.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> itemSkus, List<String> subsSkus,
                                    QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        checkNotInProgress("queryInventory");
        Inventory inventory = new Inventory();
        // Each purchased SKU becomes a Purchase with the service's token for it; Inventory keys
        // them by SKU.
        for (String sku : service.getPurchasedSkus()) {
            inventory.addPurchase(new Purchase(sku, service.getPurchaseToken(sku)));
        }
        // Prices are looked up only when querySkuDetails is true and itemSkus is non-null; a SKU
        // with a null price gets no SkuDetails, so getSkuDetails returns null for it.
        if (querySkuDetails && itemSkus != null) {
            for (String sku : itemSkus) {
                String price = service.getPrice(sku);
                if (price != null) {
                    inventory.addSkuDetails(new SkuDetails(sku, price));
                }
            }
        }
        if (listener != null) {
            listener.onQueryInventoryFinished(new BillingResult(BillingResult.RESPONSE_OK, "Inventory refresh successful."), inventory);
        }
    }

    /**
     * Asks the service to buy the SKU; its answer comes back through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener) throws IabAsyncInProgressException {
        checkNotInProgress("launchPurchaseFlow");
        // State is set before buy so that the handleActivityResult call below recognises this
        // request code.
        asyncInProgress = true;
        purchaseRequestCode = requestCode;
        purchaseListener = listener;

        Intent data = new Intent();
        // The result starts as canceled and only a true from buy turns it to OK with SKU and
        // token, so a false buy reaches the listener as RESPONSE_USER_CANCELED with a null
        // Purchase.
        int resultCode = Activity.RESULT_CANCELED;
        if (service.buy(sku)) {
            resultCode = Activity.RESULT_OK;
            data.putExtra(RESPONSE_SKU, sku);
            data.putExtra(RESPONSE_TOKEN, service.getPurchaseToken(sku));
        }
        // The result is handled synchronously, so when buy returns normally the in-progress flag
        // is cleared again before this method returns.
        handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false when the result does not belong to a purchase flow of this helper.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with any other request code, or one arriving with no purchase pending, returns
        // false and leaves the state as it is.
        if (!asyncInProgress || requestCode != purchaseRequestCode) {
            return false;
        }
        // The state is cleared before the listener runs, so the listener can start another query
        // or purchase without an IabAsyncInProgressException.
        asyncInProgress = false;
        PurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;

        BillingResult result;
        Purchase purchase = null;
        // Success needs RESULT_OK, non-null data and a SKU extra; every other case, including a
        // failed buy, is reported as a user cancel.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(RESPONSE_SKU) != null) {
            purchase = new Purchase(data.getStringExtra(RESPONSE_SKU), data.getStringExtra(RESPONSE_TOKEN));
            result = new BillingResult(BillingResult.RESPONSE_OK, "Success");
        } else {
            result = new BillingResult(BillingResult.RESPONSE_USER_CANCELED, "User canceled.");
        }
        if (listener != null) {
            listener.onPurchaseFinished(result, purchase);
        }
        return true;
    }

    private void checkNotInProgress(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start " + operation + " because another async operation is in progress.");
        }
    }
}
