/*
 * Shows one artist's Christmas collection: the artist's avatar, name and bio above a two-column
 * grid of their artworks, with a purchase button that is visible only while the collection is
 * locked. Tapping a locked artwork triggers the purchase button, which starts the billing flow.
 * Its result returns through onActivityResult to the billing helper, and the purchase listener
 * then re-queries inventory, which writes prices and lock flags into ArtworkRepository before
 * refreshArtwork redraws. Tapping an unlocked artwork requests storage permission and then opens a
 * choice dialog whose onDownloadRequested starts one DownloadArtworkTask per chosen type. Those
 * tasks report through onStarted, onProgress, onDownloaded and onError, which share the batch
 * counters, the in-progress flag and a single progress dialog.
 */
package com.weltemex.walli.mvp.christmas.christmas_collection_details;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.errors.reporting.AppLogger;
import com.bumptech.glide.Priority;
import com.makeramen.roundedimageview.RoundedImageView;
import com.weltemex.walli.R;
import com.weltemex.walli.billing.BillingResult;
import com.weltemex.walli.billing.BillingSkus;
import com.weltemex.walli.billing.IabHelper;
import com.weltemex.walli.billing.Inventory;
import com.weltemex.walli.billing.Purchase;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.permissions.WriteStoragePermissionFragment;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.christmas.christmas_dialogs.ChristmasChoiceDownloadDialog;
import com.weltemex.walli.mvp.christmas.christmas_dialogs.ChristmasProgressDownloadingDialog;
import com.weltemex.walli.mvp.christmas.christmas_dialogs.ChristmasSuccessDownload;
import com.weltemex.walli.mvp.christmas.decoration.GridSpacingDecoration;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.christmas.tasks.DownloadArtworkTask;
import com.weltemex.walli.mvp.download_dialog.DownloadDialogFailure;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChristmasCollectionDetailsActivity extends BaseActivity implements DownloadCallbacks,
        ArtworkClickListener, WriteStoragePermissionFragment.PermissionCallbacks,
        DownloadArtworkTask.DownloadListener {

    @BindView(R.id.rvPreviewArtworks)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_christmas_wallpaper_details)
    Toolbar mToolbar;
    @BindView(R.id.christmas_artist_avatar_iv)
    RoundedImageView mArtistAvatar;
    @BindView(R.id.christmas_artist_name)
    AppCompatTextView mArtistName;
    @BindView(R.id.christmas_artist_bio)
    AppCompatTextView mArtistBio;
    @BindView(R.id.purchase_button)
    AppCompatTextView mPurchaseButton;

    private Unbinder unbinder;

    private ChristmasDetailsAdapter detailsAdapter;

    private ChristmasArtwork artwork;
    /**
     * Grid position tapped in onItemClick, held until the asynchronous permission answer arrives
     * in onPermissionGranted; null means no request is pending.
     */
    private Integer selectedPosition;
    private WriteStoragePermissionFragment permissionFragment;
    private ChristmasProgressDownloadingDialog progressDialog;
    /**
     * Every task started by onDownloadRequested, kept so the progress dialog's cancel button can
     * stop the ones still running.
     */
    private ArrayList<DownloadArtworkTask> downloadTasks;
    private IabHelper billingHelper;
    /**
     * Artwork of the current download batch, kept only to report analytics when the batch
     * completes; cleared on completion or error.
     */
    private ChristmasArtwork pendingArtwork;
    /**
     * Number of types requested in the current batch; onDownloaded compares completedCount against
     * it to decide when the batch is finished.
     */
    int typeCount;
    /**
     * Makes only the first onStarted of a batch show the progress dialog; reset on completion, on
     * error and by the dialog's cancel button.
     */
    boolean downloadInProgress = false;
    /**
     * Running value pushed into the progress dialog; see onProgress for how it is accumulated.
     */
    int downloadProgress = 0;
    int completedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_christmas_collection_details);
        unbinder = ButterKnife.bind(this);

        downloadTasks = new ArrayList<>();

        // The extra is used only for its artist id: the artwork is then replaced by the first
        // repository artwork for that artist, so lock state and artist details come from
        // ArtworkRepository.
        artwork = getIntent().getExtras().getParcelable("christmas_artwork_extra");
        artwork = ArtworkRepository.getInstance().getChristmasArtworksByArtist(artwork.getArtistId()).get(0);

        // bindArtwork needs the bound views and the loaded artwork, so it runs after
        // ButterKnife.bind and the repository lookup.
        setupToolbar();
        bindArtwork();
        setupBilling();

        // An instance already registered under this tag, as after the activity is recreated, is
        // reused so that a second permission fragment is not added.
        permissionFragment = (WriteStoragePermissionFragment) getSupportFragmentManager().findFragmentByTag
                ("writeExternalStoragePermission");
        if (permissionFragment == null) {
            permissionFragment = WriteStoragePermissionFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(permissionFragment, "writeExternalStoragePermission")
                    .commit();
        }

        // Activity and callbacks are set on every onCreate, including on a reused fragment, so its
        // results reach the current activity instance.
        permissionFragment.setActivity(this);
        permissionFragment.setPermissionCallbacks((WriteStoragePermissionFragment.PermissionCallbacks) this);

        progressDialog = ChristmasProgressDownloadingDialog.newInstance();
        // Cancel path: stops unfinished tasks, closes the dialog and clears the flag so that the
        // next batch's onStarted shows the dialog again.
        progressDialog.setButtonClicksDelegate(new ChristmasProgressDownloadingDialog.ButtonClicksDelegate() {
            @Override
            public void onButtonClick() {
                cancelDownloadTasks();
                progressDialog.dismiss();
                downloadInProgress = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second call from reaching unbind, which throws once its
        // bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Fills the header and builds a two-span grid whose spacing decoration uses the same span
     * count of 2; INVISIBLE keeps the button's layout space. The price comes from BillingSkus
     * keyed by the artist id as a string, or the default price when there is no artwork.
     */
    private void bindArtwork() {
        if (artwork != null) {

            ImageLoader.loadThumbnail(this, mArtistAvatar, artwork.getArtistAvatarUrl(), Priority.HIGH);

            mArtistName.setText(artwork.getArtistName());
            mArtistBio.setText(artwork.getArtistBio());

            detailsAdapter = new ChristmasDetailsAdapter(this, this, artwork.getArtistId());
            GridLayoutManager manager = new GridLayoutManager(this, 2);

            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(detailsAdapter);

            mRecyclerView.addItemDecoration(new GridSpacingDecoration(2, getResources()
                    .getDimensionPixelSize(R.dimen.christmas_artwork_padding), true));
            mPurchaseButton.setVisibility(artwork.isLocked() ? View.VISIBLE : View.INVISIBLE);
            mPurchaseButton.setText(getString(R.string.christmas_purchase,
                    BillingSkus.getPrice(String.valueOf(artwork.getArtistId()))));
        }
        else{
            mPurchaseButton.setText(getString(R.string.christmas_purchase, BillingSkus.getDefaultPrice()));
        }
    }

    private void setupBilling() {
        // startSetup gets no listener, so nothing is queried here; every later billing call first
        // checks isBillingReady.
        billingHelper = new IabHelper(this, BillingSkus.getPublicKey());
        billingHelper.startSetup(null);
    }

    /**
     * Checks items purchased by app
     */
    private void queryInventory() {

        // Asks for details on every known SKU; if another query is already running, the exception
        // is only printed and no refresh follows.
        List<String> additionalSkuList = new ArrayList<>();
        additionalSkuList.addAll(BillingSkus.getSkus());
        try {
            billingHelper.queryInventoryAsync(true, additionalSkuList, additionalSkuList, inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a successful result, each SKU with details gets its store price saved, and a SKU that
     * maps to an artist marks that artist locked exactly when it has no purchase. A failed result
     * changes nothing, yet refreshArtwork still redraws.
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
            List<String> listSkus = BillingSkus.getSkus();
            for (String sku : listSkus) {
                if (result.isSuccess() && inv != null && inv.getSkuDetails(sku) != null) {
                    BillingSkus.setPrice(sku, inv.getSkuDetails(sku).getPrice());
                    if (BillingSkus.getArtistId(sku) != null)
                        ArtworkRepository.getInstance().setChristmasLocked(BillingSkus.getArtistId(sku), !inv.hasPurchase(sku));
                }
            }
            refreshArtwork();
        }
    };

    /**
     * Analytics are recorded only on success, but inventory is re-queried either way so that lock
     * state follows what the store reports.
     */
    private IabHelper.PurchaseFinishedListener purchaseListener = new IabHelper.PurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(BillingResult result, Purchase info) {
            if (result.isSuccess()) {
                //User successfully purchased the collection
                AnalyticsTracker.trackChristmasCollectionUnlocked(ChristmasCollectionDetailsActivity.this,
                        artwork.getArtistName());
            }
            if (isBillingReady())
                queryInventory();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up lock changes made while this screen was in the
        // background.
        refreshArtwork();
    }

    private void refreshArtwork() {
        // Re-reads the first artwork for the artist and the adapter's list, so the purchase button
        // and each item's download button match the current lock flags.
        artwork = ArtworkRepository.getInstance().getChristmasArtworksByArtist(artwork.getArtistId()).get(0);
        ((ChristmasDetailsAdapter) mRecyclerView.getAdapter()).reloadArtworks();
        if (artwork != null) {
            mPurchaseButton.setVisibility(artwork.isLocked() ? View.VISIBLE : View.INVISIBLE);
            mPurchaseButton.setText(getString(R.string.christmas_purchase,
                    BillingSkus.getPrice(String.valueOf(artwork.getArtistId()))));
        }
        else{
            mPurchaseButton.setText(getString(R.string.christmas_purchase, BillingSkus.getDefaultPrice()));
        }
    }

    private boolean isBillingReady() {
        // Billing counts as usable only when the helper exists, its setup has finished and it
        // holds a service connection.
        return billingHelper != null && billingHelper.setupDone && billingHelper.service != null;
    }

    private void cancelDownloadTasks() {
        for (DownloadArtworkTask task : downloadTasks) {
            // Finished tasks are skipped; cancel(true) also allows interrupting a task that is
            // mid-download.
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the Back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        // The support library's back arrow is tinted black with SRC_ATOP before it becomes the up
        // indicator.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);

        actionBar.setHomeAsUpIndicator(upArrow);
    }

    @OnClick(R.id.purchase_button)
    protected void onClick(View view) {
        if (artwork != null) {
            // Resolves the SKU for this artist; if billing is not ready the tap does nothing.
            String sku = BillingSkus.getSkuForArtist(String.valueOf(artwork.getArtistId()));
            if (isBillingReady()) {
                try {
                    // Request code 4853 must match the check in onActivityResult, or the purchase
                    // result is never handed to the billing helper.
                    billingHelper.launchPurchaseFlow(this, sku, 4853,
                            purchaseListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (artwork != null) {
            // Locked artworks lead to the purchase flow. Unlocked ones store the position and ask
            // for storage permission, with the answer arriving in onPermissionGranted or
            // onPermissionDenied.
            if (artwork.isLocked()) {
                mPurchaseButton.performClick();
            } else {
                selectedPosition = position;
                permissionFragment.requestPermission();
            }
        }
    }

    @Override
    public void onRatingChanged(float rating) {

    }

    private void showDialog(DialogFragment dialog, String dialogTag) {
        // Skipped while finishing or when the dialog is already added; commitAllowingStateLoss
        // lets a download finishing after state was saved still show its dialog.
        if (!isFinishing() && !dialog.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, dialogTag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDownloadRequested(Bundle bundle) {
        // Reads the artwork chosen in the dialog's bundle; this local shadows the artwork field.
        ChristmasArtwork artwork = bundle.getParcelable("christmas_artwork_extra");
        ArrayList<String> typesList = bundle.getStringArrayList("download_wallpaper_types_list");
        pendingArtwork = artwork;

        // typeCount counts every entry in the list, while tasks start only for "rectangle" and
        // "square", compared ignoring case. For ["rectangle", "square"], typeCount is 2, two tasks
        // start, and each receives "2" as its last argument.
        typeCount = typesList.size();
        completedCount = 0;

        for (String type : typesList) {
            if (type.equalsIgnoreCase("rectangle")) {
                DownloadArtworkTask downloadTask = new DownloadArtworkTask(this, this);
                downloadTask.execute(artwork.getRectangleImageUrl(), artwork.getTitle(),
                        artwork.getId().toString(), type,
                        String.valueOf(typeCount));
                downloadTasks.add(downloadTask);
            } else if (type.equalsIgnoreCase("square")) {
                DownloadArtworkTask downloadTaskSquare = new DownloadArtworkTask(this, this);
                downloadTaskSquare.execute(artwork.getSquareImageUrl(), artwork.getTitle(),
                        artwork.getId().toString(), type,
                        String.valueOf(typeCount));
                downloadTasks.add(downloadTaskSquare);
            }
        }
    }

    @Override
    public void onStarted() {
        // Each task in a batch calls this, but only the first one shows the dialog.
        if (!downloadInProgress) {
            downloadInProgress = true;
            showDialog(progressDialog, ChristmasProgressDownloadingDialog.TAG);
        }
    }

    @Override
    public void onProgress(int downloadedPercentage) {
        if (progressDialog != null) {
            // With the dialog below 50, the task's percentage is shown directly. Otherwise the
            // percentage minus the dialog's excess over 50 is added: with the dialog at 60,
            // downloadProgress 60 and a report of 30, the result is 60 + (30 - 10) = 80.
            int currProgress = progressDialog.getProgress();
            if (currProgress >= 50) {
                downloadProgress += (downloadedPercentage - (currProgress - 50));
            } else {
                downloadProgress = downloadedPercentage;
            }
            progressDialog.setProgress(downloadProgress);
        }
    }

    @Override
    public void onDownloaded(File file) {
        // With typeCount 2, the first file raises the count to 1 and is only saved. The second
        // reaches 2, which closes the dialog, resets the batch, shows the success dialog with that
        // file's path and records analytics once.
        completedCount++;
        if (typeCount <= completedCount) {

            if (progressDialog != null)
                progressDialog.dismissAllowingStateLoss();

            downloadInProgress = false;
            completedCount = 0;

            ChristmasSuccessDownload successDownload = ChristmasSuccessDownload.newInstance(file.getAbsolutePath());
            showDialog(successDownload, ChristmasSuccessDownload.TAG);

            if (pendingArtwork != null) {
                AnalyticsTracker.trackChristmasArtworkDownloaded(this, pendingArtwork.getArtistName(), pendingArtwork.getTitle());
                pendingArtwork = null;
            }
        }
        // Every finished file is added to the gallery, whether or not it completes the batch.
        saveToGallery(file);
    }

    /**
     * Inserts a MediaStore row pointing at the file path with a JPEG MIME type; any failure is
     * logged rather than thrown.
     */
    private synchronized void saveToGallery(File file) {
        try {
            String lastFilePath = file.getAbsolutePath();

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, lastFilePath);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError(int reason) {
        // Any error closes the dialog and clears the flag. Reason 0 shows the SD-card message,
        // reason 1 the generic failure, and any other value shows no dialog.
        if (progressDialog != null)
            progressDialog.dismissAllowingStateLoss();

        downloadInProgress = false;

        if (reason == 0) {
            DownloadDialogFailure downloadDialogFailure = DownloadDialogFailure.newInstance(
                    getString(R.string.unsuccessful_sd_card_problem));
            showDialog(downloadDialogFailure, DownloadDialogFailure.TAG);
        } else if (reason == 1) {
            DownloadDialogFailure downloadDialogFailure =
                    DownloadDialogFailure.newInstance(getString(R.string.unsuccessful));
            showDialog(downloadDialogFailure, DownloadDialogFailure.TAG);
        }
        pendingArtwork = null;
    }

    @Override
    public void onPermissionGranted() {
        // The choice dialog opens only if a tapped position is stored and the activity is not
        // finishing; the position is cleared afterward, so a later grant without a new tap opens
        // nothing.
        if (selectedPosition != null && !isFinishing()) {
            ChristmasChoiceDownloadDialog christmasChoiceDownloadDialog =
                    ChristmasChoiceDownloadDialog.newInstance(detailsAdapter.getArtwork(selectedPosition));
            christmasChoiceDownloadDialog.setListener(this);
            showDialog(christmasChoiceDownloadDialog, ChristmasChoiceDownloadDialog.TAG);
        }
        selectedPosition = null;
    }

    @Override
    public void onPermissionDenied() {
        // The denial message is attached to the activity's content root.
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.you_need_allow_access_external_storage));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the purchase request code is forwarded, and only while billing is ready.
        if (requestCode == 4853) {

            if (isBillingReady())
                billingHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }
}
