/*
 * Shows an artist header and a two-column grid of that artist's Halloween artworks, and runs the
 * unlock and download flows for them. To unlock, the user goes from the unlock panel or a locked
 * item's button to an alert dialog; its top button clears the lock in the repository and rebuilds
 * the screen. To download, a download button leads through a write-storage permission request and
 * a choice dialog to one FileDownloadTask per chosen format. The tasks report back through shared
 * counters that drive one progress dialog, a success or failure dialog, and MediaStore
 * registration of each saved file.
 */
package com.weltemex.walli.mvp.halloween.halloween_collection_details;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.errors.reporting.AppLogger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mopub.mobileads.MoPubInterstitial;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.permissions.WriteStoragePermissionFragment;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.download_dialog.DownloadDialogFailure;
import com.weltemex.walli.mvp.halloween.download.FileDownloadTask;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenAlertDialog;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenDownloadChoiceDialog;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenProgressDownloadingDialog;
import com.weltemex.walli.mvp.halloween.halloween_dialogs.HalloweenSuccessDownload;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

import java.io.File;
import java.util.ArrayList;

public class HalloweenCollectionDetailsActivity extends BaseActivity
        implements DownloadCallbacks, ArtworkClickListener
        , WriteStoragePermissionFragment.PermissionCallbacks, FileDownloadTask.DownloadListener {

    @BindView(R.id.rvPreviewArtworks) RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_halloween_wallpaper_details) Toolbar mToolbar;
    @BindView(R.id.halloween_artist_avatar_iv) RoundedImageView mArtistAvatar;
    @BindView(R.id.halloween_artist_name) AppCompatTextView mArtistName;
    @BindView(R.id.halloween_artist_bio) AppCompatTextView mArtistBio;
    @BindView(R.id.unlock_btn) AppCompatButton mUnlockBtn;
    @BindView(R.id.collection_layout_unlock) LinearLayout mLayoutUnlock;

    private HalloweenCollectionAdapter adapter;
    private HalloweenArtwork artwork;
    /**
     * Row position from the last download click, held while the permission request is answered;
     * null means no request is waiting.
     */
    private Integer pendingPosition;
    private WriteStoragePermissionFragment permissionFragment;

    private boolean videoWatched;
    private MoPubInterstitial interstitialAd;
    private HalloweenProgressDownloadingDialog progressDialog;
    /**
     * Every task started by this activity; entries are never removed, so cancelDownloads has to
     * skip the finished ones.
     */
    private ArrayList<FileDownloadTask> downloadTasks;
    /**
     * True from the first onDownloadStart of a batch until it completes, fails or is cancelled, so
     * the progress dialog is shown once even when several tasks start.
     */
    boolean downloading = false;
    int accumulatedProgress = 0;
    int completedDownloads = 0;
    /**
     * Size of the type list from the latest onDownloadRequested; onComplete compares
     * completedDownloads against it.
     */
    int typeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_halloween_collection_details);
        ButterKnife.bind(this);
        downloadTasks = new ArrayList<>();
        setupToolbar();
        setupArtwork();
        if (artwork != null){
            interstitialAd = new MoPubInterstitial(this, "YOUR_MOPUB_AD_UNIT_ID");
            interstitialAd.load();
        }
        // The fragment is looked up by tag first so a recreated activity reuses the restored one
        // instead of adding a second; the activity and callbacks are set on it each time so it
        // reports to this instance.
        permissionFragment = (WriteStoragePermissionFragment) getSupportFragmentManager().findFragmentByTag("writeExternalStoragePermission");
        if (permissionFragment == null) {
            permissionFragment = WriteStoragePermissionFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(permissionFragment, "writeExternalStoragePermission").commit();
        }
        permissionFragment.setActivity(this);
        permissionFragment.setPermissionCallbacks(this);

        videoWatched = false;

        progressDialog = HalloweenProgressDownloadingDialog.newInstance();
        // Cancel stops the running tasks and resets the batch state so the next download starts
        // with a fresh dialog and count.
        progressDialog.setCallback(new HalloweenProgressDownloadingDialog.ProgressDialogCallback() {
            @Override
            public void onCancelClick() {
                cancelDownloads();
                progressDialog.dismiss();
                downloading = false;
                completedDownloads = 0;
            }
        });
    }

    @Override
    protected void onDestroy(){
        // Tasks are cancelled before teardown because each was given this activity as its
        // listener.
        cancelDownloads();
        super.onDestroy();
        if (interstitialAd != null){
            interstitialAd.destroy();
        }
    }

    private void setupArtwork(){
        Bundle extras = getIntent().getExtras();
        // When no artwork arrives, the header, grid and unlock panel are left untouched and
        // adapter stays null.
        artwork = extras.getParcelable("halloween_artwork_extra");
        if (artwork != null){
            ImageLoader.loadThumbnail(this, mArtistAvatar, artwork.getAvatarUrl(), Priority.HIGH);
            mArtistName.setText(artwork.getArtistName());
            mArtistBio.setText(artwork.getArtistBio());
            // A new adapter re-reads the artist's artworks from the repository, so calling this
            // method again refreshes each item's locked state.
            adapter = new HalloweenCollectionAdapter(this, this, artwork.getArtistId());
            GridLayoutManager manager = new GridLayoutManager(this, 2);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adapter);
            //check if collection is locked or not
            if (ArtworkRepository.getInstance().isHalloweenArtworkLocked(artwork.getId())) {
                mLayoutUnlock.setVisibility(View.VISIBLE);
            } else {
                mLayoutUnlock.setVisibility(View.GONE);
            }
        }
    }

    private void cancelDownloads(){
        for (FileDownloadTask task : downloadTasks){
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED){
                task.cancel(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.unlock_btn)
    protected void onClick(View view){
        showWatchVideoDialog();
    }

    /**
     * The top button closes the dialog and then marks the video as watched, which unlocks the
     * collection.
     */
    private void showWatchVideoDialog(){
        final HalloweenAlertDialog dialog = HalloweenAlertDialog.newInstance(
                getString(R.string.watch_video),
                getString(R.string.halloween_cancel),
                getString(R.string.sponsored_video)
        );
        dialog.setCallback(new HalloweenAlertDialog.AlertDialogCallback() {
            @Override
            public void onTopButtonClick() {
                if (dialog != null) dialog.dismiss();
                onVideoWatched();
            }

        });
        showDialog(dialog, HalloweenAlertDialog.TAG);
    }

    private void showDialog(DialogFragment dialog, String tag) {
        // Skipping when the activity is finishing or the dialog is already added avoids adding the
        // same fragment twice. commitAllowingStateLoss lets download callbacks that arrive after
        // onSaveInstanceState still show a dialog, though that dialog is not restored.
        if (!isFinishing() && !dialog.isAdded()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        }
    }

    private void onVideoWatched() {
        videoWatched = true;
        // The lock is cleared in the repository before setupArtwork rebuilds the header, grid and
        // panel from it.
        ArtworkRepository.getInstance().setHalloweenLocked(artwork.getArtistId(), false);
        setupArtwork();
    }


    //ARTWORK CLICK DOWNLOADS
    @Override
    public void onItemClick(View view, int position) {
        // Both ids come from the item buttons wired in the adapter; any other view id is ignored.
        switch (view.getId()) {
            case R.id.halloween_details_locked_btn:
                showWatchVideoDialog();
                break;
            case R.id.halloween_details_download_btn:
                // Remembered until the permission fragment answers through onPermissionGranted or
                // onPermissionDenied.
                pendingPosition = position;
                permissionFragment.requestPermission();
                break;
        }
    }

    @Override
    public void onRatingChanged(float rating) {

    }

    //DOWNLOAD DIALOG CALLBACKs
    @Override
    public void onDownloadRequested(Bundle data) {
        // The artwork comes from the bundle, not from the screen's artwork field.
        HalloweenArtwork artwork = data.getParcelable("halloween_artwork_extra");
        ArrayList<String> types = data.getStringArrayList("download_wallpaper_types_list");
        // typeCount is set before any task starts so onComplete counts against this batch. For
        // ["rectangle", "square"] it is 2 and two tasks run, each given its URL, file name, id,
        // type and the count as strings.
        typeCount = types.size();
        String type;
        for (int i = 0; i < typeCount; i++) {
            type = types.get(i);
            // Matching ignores case; a type other than rectangle or square starts no task.
            if (type.equalsIgnoreCase("rectangle")) {
                FileDownloadTask rectTask = new FileDownloadTask(this, this);
                rectTask.execute(
                        artwork.getRectUrl(),
                        artwork.getFileName(),
                        artwork.getId().toString(),
                        type,
                        String.valueOf(typeCount)
                );
                downloadTasks.add(rectTask);
            } else if (type.equalsIgnoreCase("square")) {
                FileDownloadTask squareTask = new FileDownloadTask(this, this);
                squareTask.execute(
                        artwork.getSquareUrl(),
                        artwork.getFileName(),
                        artwork.getId().toString(),
                        type,
                        String.valueOf(typeCount)
                );
                downloadTasks.add(squareTask);
            }
        }
    }


    @Override
    public void onDownloadStart() {
        // Only the first start in a batch shows the dialog; later tasks find downloading already
        // true.
        if (!downloading) {
            downloading = true;
            showDialog(progressDialog, HalloweenProgressDownloadingDialog.TAG);
        }
    }

    @Override
    public void onProgress(int progress) {
        if (progressDialog != null) {
            // Below 50 on the dialog, the reported value is used as is; from 50 up, it is added on
            // top, minus the part above 50. With the dialog at 40 and progress 45 the result is
            // 45; with the dialog and accumulated value at 60 and progress 30 it is 60 + (30 - 10)
            // = 80.
            int currProgress = progressDialog.getProgress();
            if (currProgress >= 50) {
                accumulatedProgress += (progress - (currProgress - 50));
            } else {
                accumulatedProgress = progress;
            }
            progressDialog.setProgress(accumulatedProgress);
        }
    }

    @Override
    public void onComplete(File file) {
        completedDownloads++;
        // With typeCount 2, the first completion leaves the count at 1 and does nothing here. The
        // second reaches 2, which closes the progress dialog, resets the batch and shows the
        // success dialog.
        if (typeCount <= completedDownloads) {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            }
            downloading = false;
            completedDownloads = 0;
            HalloweenSuccessDownload dialog = HalloweenSuccessDownload.newInstance();
            showDialog(dialog, HalloweenSuccessDownload.TAG);
        }
        saveToMediaStore(file);

    }

    /**
     * Records the file's absolute path as image/jpeg in external image storage so every finished
     * file, the last one included, becomes visible to galleries. Any exception is logged and not
     * rethrown.
     */
    private synchronized void saveToMediaStore(File file) {
        try {
            final String filePath = file.getAbsolutePath();
            final ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception exception) {
            AppLogger.logException(exception);
        }
    }

    @Override
    public void onError(int error) {
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        downloading = false;
        // Code 0 shows the storage-card message and 1 the generic one; any other code only closes
        // the progress dialog.
        if (error == 0) {
            showDialog(DownloadDialogFailure.newInstance(getString(R.string.unsuccessful_sd_card_problem)), DownloadDialogFailure.TAG);
        } else if (error == 1) {
            showDialog(DownloadDialogFailure.newInstance(getString(R.string.unsuccessful)), DownloadDialogFailure.TAG);
        }
    }

    @Override
    public void onPermissionGranted() {
        // The choice dialog is shown only when a click is waiting and the activity is not
        // finishing. pendingPosition is cleared either way, so a later grant without a new click
        // shows nothing.
        if (pendingPosition != null && !isFinishing()){
            HalloweenDownloadChoiceDialog dialog = HalloweenDownloadChoiceDialog.newInstance(adapter.getArtwork(pendingPosition));
            dialog.setListener(this);
            showDialog(dialog, HalloweenDownloadChoiceDialog.TAG);
        }
        pendingPosition = null;
    }

    @Override
    public void onPermissionDenied() {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.you_need_allow_access_external_storage));
    }
}
