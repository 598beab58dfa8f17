/*
 * Shows the one-time upgrade purchase and keeps its state in AppPreferences. Billing setup starts
 * in onCreate, and once the helper reports ready an inventory query stores the purchase token and
 * purchased flag, then refreshes the UI. A click launches the purchase flow, and its activity
 * result is handed to the helper. purchaseListener saves the result and queries inventory again.
 * updateUpgradeUi only reads the saved flag, so the button and the upgraded layout show the last
 * stored value.
 */
package com.weltemex.walli.mvp.upgrade;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.billing.BillingResult;
import com.weltemex.walli.billing.BillingSkus;
import com.weltemex.walli.billing.IabHelper;
import com.weltemex.walli.billing.Inventory;
import com.weltemex.walli.billing.Purchase;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class UpgradeActivity extends BaseActivity {
    @BindView(R.id.toolbar_upgrade)
    Toolbar mToolbar;

    @BindView(R.id.button_upgrade)
    Button mButtonUpgrade;

    @BindView(R.id.layout_upgraded)
    View viewUpgraded;

    private IabHelper iabHelper;
    /**
     * Request code that matches the purchase flow's activity result in onActivityResult.
     */
    private static final int BILLING_REQUEST_CODE = 7784;

    private IabHelper.InventoryListener inventoryListener = new IabHelper.InventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
            String UPGRADE_SKU = "walli_upgrade";
            // Only a successful query that includes a purchase for the SKU writes anything.
            // Otherwise the stored flag keeps its earlier value and only the UI is refreshed.
            if (result.isSuccess() && inv != null && inv.getPurchase(UPGRADE_SKU) != null) {
                BillingSkus.saveSkuToken(UPGRADE_SKU, inv.getPurchase(UPGRADE_SKU).getToken());
                AppPreferences.setUpgradePurchased(UpgradeActivity.this, inv.hasPurchase(UPGRADE_SKU));
            }

            updateUpgradeUi();
        }
    };

    private IabHelper.SetupListener setupListener = new IabHelper.SetupListener() {
        @Override
        public void onIabSetupFinished(BillingResult result) {
            // The setup result object is not inspected; readiness is judged from the helper's own
            // fields.
            if (isBillingReady()) {
                queryInventory();
            }
        }
    };

    private IabHelper.PurchaseListener purchaseListener = new IabHelper.PurchaseListener() {
        @Override
        public void onIabPurchaseFinished(BillingResult result, Purchase info) {
            AnalyticsTracker.trackUserUpgraded(UpgradeActivity.this);
            // A result that is not a success stores false. The inventory query that follows writes
            // true again if the store still reports the purchase.
            AppPreferences.setUpgradePurchased(UpgradeActivity.this, result.isSuccess());

            if (isBillingReady()) {
                queryInventory();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        ButterKnife.bind(this);

        setupActionBar();
        setupIabHelper();
        mButtonUpgrade.setText(BillingSkus.getButtonText());
        AnalyticsTracker.trackUpgradeScreenViewed(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored flag each time the screen comes to the front.
        updateUpgradeUi();
    }

    private void updateUpgradeUi() {
        // Listener callbacks can run while the activity is finishing; these checks keep such a
        // call from touching views that are gone or unbound.
        if (isFinishing() || mButtonUpgrade == null || viewUpgraded == null)
            return;

        boolean isUpgraded = AppPreferences.isUpgradePurchased(this);
        mButtonUpgrade.setVisibility(isUpgraded ? View.GONE : View.VISIBLE);
        viewUpgraded.setVisibility(isUpgraded ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideKeyboard();
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupActionBar() {
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(" ");
            actionBar.setDisplayHomeAsUpEnabled(true);

            Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            // Tints the stock back arrow black with SRC_ATOP, so only its opaque pixels are
            // colored.
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(upArrow);
        }
    }

    @OnClick(R.id.button_upgrade)
    public void onUpgradeClick() {
        if (isBillingReady()) {
            try {
                String UPGRADE_SKU = "walli_upgrade";
                iabHelper.launchPurchaseFlow(this, UPGRADE_SKU, BILLING_REQUEST_CODE, purchaseListener);

            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupIabHelper() {
        iabHelper = new IabHelper(this, BillingSkus.getPublicKey());
        iabHelper.startSetup(setupListener);
    }

    private void queryInventory() {
        String UPGRADE_SKU = "walli_upgrade";
        List<String> additionalSkuList = new ArrayList<>();
        additionalSkuList.add(UPGRADE_SKU);

        try {
            // The same one-item list fills both SKU list arguments.
            iabHelper.queryInventoryAsync(true, additionalSkuList, additionalSkuList, inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    private boolean isBillingReady() {
        // Reads the helper's setupDone flag and service field directly; every query, purchase and
        // result hand-off in this activity is guarded by this check.
        return iabHelper != null && iabHelper.setupDone && iabHelper.service != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards only billing results to the helper; other request codes are handled only by the
        // superclass call above.
        if (requestCode == BILLING_REQUEST_CODE && isBillingReady()) {
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
