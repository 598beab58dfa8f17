/*
 * Re-reads in-app billing purchases each time an intent arrives and copies them into local state.
 * onHandleIntent creates an IabHelper with the public key and starts setup. The setup listener
 * then calls queryInventory, and the inventory listener processes the result for the SKUs in
 * BillingSkus.getAllSkus(). For each SKU that has a purchase, it saves the purchase token, updates
 * the locked flag of that SKU's artist in ArtworkRepository, and for walli_upgrade stores whether
 * the upgrade is purchased in AppPreferences. On Android O and later, onCreate also puts the
 * service in the foreground with a blank notification.
 */
package com.weltemex.walli.mvp.christmas.tasks;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.weltemex.walli.billing.BillingResult;
import com.weltemex.walli.billing.BillingSkus;
import com.weltemex.walli.billing.IabHelper;
import com.weltemex.walli.billing.Inventory;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class IabSetupService extends IntentService {
    private IabHelper iabHelper;

    private IabHelper.QueryInventoryListener inventoryListener = new IabHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {

            List<String> listSkus = BillingSkus.getAllSkus();

            for (String sku : listSkus) {
                // A failed query changes nothing for any SKU, because every branch below depends
                // on this check.
                if (result.isSuccess()) {
                    // SKUs with no purchase in the inventory are skipped, so their saved token and
                    // lock state are left as they were.
                    if (inv != null && inv.getPurchase(sku) != null) {
                        BillingSkus.saveSkuToken(sku, inv.getPurchase(sku).getToken());

                        // A null artist id means the SKU does not map to an artist, so no artwork
                        // lock state is changed for it.
                        Integer artist = BillingSkus.getArtistId(sku);
                        if (artist != null) {
                            boolean isLocked = !inv.hasPurchase(sku);
                            System.out.println("SKU " + sku + " artist=" + artist + " isLocked=" + isLocked);
                            ArtworkRepository.getInstance().setChristmasLocked(artist, isLocked);
                        }

                        // The match ignores case, so the upgrade SKU is recognised in any casing.
                        if (sku.equalsIgnoreCase("walli_upgrade")) {
                            Log.i("UPGRADE", "Checked if upgraded: " + inv.hasPurchase(sku));
                            AppPreferences.setUpgradePurchased(IabSetupService.this, inv.hasPurchase(sku));
                        }
                    }
                }
            }
        }
    };

    private IabHelper.SetupFinishedListener setupListener = new IabHelper.SetupFinishedListener() {
        @Override
        public void onIabSetupFinished(BillingResult result) {
            // The inventory is queried only after a successful setup on a helper whose setupDone
            // flag is set and whose service is non-null.
            if (result.isSuccess()
                    && iabHelper != null
                    && iabHelper.setupDone
                    && iabHelper.service != null) {
                queryInventory();
            }
        }
    };

    public IabSetupService() {
        super("IabSetupService");
    }

    public IabSetupService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        setupIabHelper();
    }

    private void setupIabHelper() {
        // Each intent replaces the field with a new helper, and the listeners always work on the
        // most recent one.
        iabHelper = new IabHelper(this, BillingSkus.getPublicKey());
        iabHelper.startSetup(setupListener);
    }

    private void queryInventory() {
        List<String> additionalSkuList = new ArrayList<>();
        additionalSkuList.addAll(BillingSkus.getAllSkus());

        try {
            // The same SKU list is passed as both SKU list arguments. If a query is already
            // running, the exception is printed and this query is dropped.
            iabHelper.queryInventoryAsync(true, additionalSkuList, additionalSkuList, inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Notification channels exist only from API 26. There the channel must be created before a
        // notification can be built against CHANNEL_ID and passed to startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "walli_channel";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Walli",
                    NotificationManager.IMPORTANCE_DEFAULT);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("").setContentText("").build();

            startForeground(1, notification);
        }
    }
}
