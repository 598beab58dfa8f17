/*
 * Runs the download screen. After a reveal animation, it asks the presenter for one download URL
 * per selected image type and collects the answers as (url, type) pairs. Once every URL has
 * arrived, it starts an ArtworkDownloadTask for each pair. Each finished file is marked as
 * downloaded and registered in the media store. When all files are done and a minimum display time
 * has passed, openNextScreen moves on to the wallpaper, success or rate-us screen. The flags
 * delayElapsed and downloadsFinished let whichever of those two events comes last trigger the
 * move, and onResume retries it after a pause.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.ContentValues;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.errors.reporting.AppLogger;
import com.weltemex.walli.R;
import com.weltemex.walli.constants.ProfileConstants;
import com.weltemex.walli.holders.ArtworkBox;
import com.weltemex.walli.listeners.ArtworkDownloadListener;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.call_to_rate_us_screen.CallToRateUsActivity;
import com.weltemex.walli.mvp.set_as_wallpaper.SetAsWallpaperActivity;
import com.weltemex.walli.mvp.success.SuccessActivity;
import com.weltemex.walli.mvp.widget.DotedTextViewIndeterminateProgress;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import de.greenrobot.event.EventBus;
import okhttp3.Response;

/**
 * Activity used for the downloading screen
 */
public class ProgressLoadingActivity extends BaseActivity implements ArtworkDownloadListener, DownloadView {
    /**
     * The least time the loading screen is shown before the timer may open the next screen.
     */
    private static final Integer DELAY_MILLIS = 3000;
    @BindView(R.id.iv_circular_reveal)
    protected ImageView mAnimationImage;
    @BindView(R.id.dd_animation)
    protected ImageView mImageView;
    @BindView(R.id.rl_container)
    protected RelativeLayout mRelativeContainer;
    @BindView(R.id.dd_tv_progress)
    protected DotedTextViewIndeterminateProgress mTvProgressStatus;
    private DownloadPresenter downloadPresenter;
    private boolean setBackground;
    private Artwork artwork;
    /**
     * Read from the extras under "download_wallpaper_types_list", the key DownloadDialog uses when
     * it builds its bundle.
     */
    private ArrayList<String> imageTypes;
    /**
     * One counter serves two phases. It counts URL answers first and is reset to zero when the
     * last one arrives, then it counts finished files. Example with two types: URLs bring it 1, 2,
     * then back to 0; files bring it to 2, which equals the size of pendingDownloads.
     */
    private int completedCount;
    /**
     * Each pair holds the image URL (first) and its type, "square" or "rectangle" (second).
     */
    private ArrayList<Pair<String, String>> pendingDownloads;
    /**
     * Absolute path of the most recently registered file. In set-background mode it is passed on
     * as the wallpaper image.
     */
    private String savedImagePath;
    /**
     * Kept so that back presses and errors can cancel unfinished tasks.
     */
    private ArrayList<ArtworkDownloadTask> tasks = new ArrayList<>();
    private Handler handler;
    /**
     * Extras handed to whichever screen openNextScreen starts.
     */
    private Bundle resultBundle;
    private boolean delayElapsed;
    private boolean downloadsFinished;
    private Unbinder unbinder;
    /**
     * Set true in onResume and false in onPause. openNextScreen navigates only while it is true.
     */
    private Boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_loading);
        // Binding must come before initData, which loads the placeholder into mImageView.
        unbinder = ButterKnife.bind(this);
        initData();
        startRevealAnimation();
        // Created after the animation is started, but it is used only in startDownloads, which
        // runs when the 400 ms animation ends.
        handler = new Handler();
        resultBundle = new Bundle();
        delayElapsed = false;
        downloadsFinished = false;
        resultBundle.putParcelable("artwork", artwork);
        resultBundle.putParcelable("artwork", artwork);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initData() {
        // Caches the decoded placeholder on disk and loads it at immediate priority so the screen
        // fills quickly.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE);
        Glide.with(this)
                .load(pickRandomPlaceholder())
                .apply(requestOptions)
                .into(mImageView);
        pendingDownloads = new ArrayList<>();
        completedCount = 0;
        downloadPresenter = new DownloadDialogPresenter(this);
        // Assumes the launching intent carries extras; the three keys match those DownloadDialog
        // sends.
        imageTypes = getIntent().getExtras().getStringArrayList("download_wallpaper_types_list");
        artwork = getIntent().getExtras().getParcelable("artwork");
        setBackground = getIntent().getExtras().getBoolean("download_set_background");
    }

    public void startRevealAnimation() {
        mRelativeContainer.setVisibility(View.INVISIBLE);
        // Hides the content, scales the reveal image by an integer resource over 400 ms, and only
        // when that ends shows the content and starts the downloads.
        mAnimationImage.animate().scaleX(getResources().getInteger(R.integer.scale_animation)).scaleY(getResources().getInteger(R.integer.scale_animation)).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The views may already be unbound if the activity was destroyed before the
                // animation ended.
                if (mRelativeContainer != null) {
                    mRelativeContainer.setVisibility(View.VISIBLE);
                    startDownloads();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // If both events happened while the activity was paused, openNextScreen did nothing then,
        // so the move is retried here.
        if (downloadsFinished && delayElapsed) {
            openNextScreen();
        }
    }

    private int pickRandomPlaceholder() {
        // 50/50 chance to run toast or cactus loading screen
        Random rnd = new Random();
        return rnd.nextBoolean() ? R.drawable.galshir_toaster_optimize_medium : R.drawable.galshir_cacti_optimize;
    }

    /*
      Starts the dots animation and the minimum display delay, then asks DownloadPresenter for the download URL of each selected type.
     */
    private void startDownloads() {
        mTvProgressStatus.startDotsAnimation();
        // If the files finished first, the timer opens the next screen itself. Otherwise it only
        // sets delayElapsed, and onDownloadComplete opens the screen later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (downloadsFinished) {
                    openNextScreen();
                }
                delayElapsed = true;
            }
        }, DELAY_MILLIS);
        // One request per type; each answer comes back through onImageUrlReceived.
        for (String imgType : imageTypes) {
            downloadPresenter.requestDownloadUrl(artwork.getId(), imgType);
        }
    }

    /**
     * Start the download of the image that we get from the URL provided by the API
     */
    private void startDownloadTask(String url, String type) {
        ArtworkDownloadTask task = new ArtworkDownloadTask(this, this);
        // The four string parameters are the URL, the title, the id as text (empty when the id is
        // null) and the type.
        task.execute(url, artwork.getTitle(),
                (artwork.getId() != null ? artwork.getId().toString() : ""), type);
        tasks.add(task);
    }

    // cancel all async-tasks
    @Override
    public void onBackPressed() {
        // Finishes through super, then cancels unfinished tasks, allowing them to be interrupted.
        super.onBackPressed();
        for (ArtworkDownloadTask task : tasks) {
            if (task != null && (task.getStatus() != AsyncTask.Status.FINISHED)) {
                task.cancel(true);
            }
        }
    }

    /**
     * Called with the download URL of one image type; once the URLs of all selected types arrived, the downloads start.
     *
     * @param imageURL - the url where we will get the image
     */
    @Override
    public void onImageUrlReceived(ArtworkDownloadURL imageURL) {
        // A null answer, or one with an empty image or response URL, aborts the whole screen
        // through onBackPressed. Example with two types: the first answer brings the count to 1
        // and stores its pair; the second brings it to 2, stores its pair, resets the count and
        // starts both tasks.
        if (imageURL == null) {
            onBackPressed();
        } else if (TextUtils.isEmpty(imageURL.getImage())) {
            onBackPressed();
        } else if (TextUtils.isEmpty(imageURL.getResponseURL())) {
            onBackPressed();
        } else {
            completedCount++;
            if (completedCount == imageTypes.size()) {
                addPendingDownload(imageURL.getImage(), imageURL.getResponseURL());
                completedCount = 0;
                onDownloadProgress(5);
                for (Pair<String, String> pair : pendingDownloads) {
                    startDownloadTask(pair.first, pair.second);
                }
            } else {
                onDownloadProgress(5);
                addPendingDownload(imageURL.getImage(), imageURL.getResponseURL());
            }
        }
    }

    /**
     * Adds a pending Pair with the URL and the type of the image to be used for downloading.
     */
    private void addPendingDownload(String imageUrl, String responseUrl) {
        // The type comes from the query text of the response URL. A URL with neither type is
        // dropped, so pendingDownloads can be shorter than imageTypes.
        if (responseUrl.contains("type=square")) {
            pendingDownloads.add(new Pair<>(imageUrl, "square"));
        } else if (responseUrl.contains("type=rectangle")) {
            pendingDownloads.add(new Pair<>(imageUrl, "rectangle"));
        }
    }

    @Override
    public void onDownloadResponse(Response response) {
        artwork.setIsDownloaded(true);
        EventBus.getDefault().post(new ArtworkBox(artwork));
    }

    @Override
    public void showError(String message) {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message);
    }

    @Override
    public void onDownloadStarted() {

    }

    /**
     * Empty, so the value 5 sent from onImageUrlReceived has no visible effect.
     */
    @Override
    public void onDownloadProgress(int progress) {

    }

    /**
     * Called when a file was downloaded: registers it in the gallery and, once all files are there, prepares the next screen.
     */
    @Override
    public void onDownloadComplete(File file) {
        // A null file is ignored and not counted. downloadsFinished is set after openNextScreen is
        // tried, so if the activity is paused then, onResume or the timer still picks the move up.
        if (file != null) {
            downloadPresenter.markAsDownloaded(artwork.getId());
            completedCount++;
            saveToGallery(file);
            if (completedCount == pendingDownloads.size()) {
                if (setBackground) {
                    resultBundle.putString("set_as_wallpaper_image", savedImagePath);
                    if (delayElapsed) {
                        openNextScreen();
                    }
                    downloadsFinished = true;
                } else {
                    resultBundle.putBoolean("successful_dialog", true);
                    resultBundle.putBoolean("set_as_wallpaper_image", setBackground);
                    if (delayElapsed) {
                        openNextScreen();
                    }
                    downloadsFinished = true;
                }
            }
        }
    }

    @Override
    public void onDownloadError(int error) {
        // putExtra returns the launching intent itself, so the result carries the original extras
        // plus "error_code_download".
        setResult(RESULT_CANCELED, getIntent().putExtra("error_code_download", error));
        for (ArtworkDownloadTask task : tasks) {
            if (task != null && (task.getStatus() != AsyncTask.Status.FINISHED)) {
                task.cancel(true);
            }
        }
        finish();
    }

    /**
     * Registers the downloaded image in the gallery.
     *
     * @param file - file that will be added
     */
    private synchronized void saveToGallery(File file) {
        // savedImagePath is set before the insert, so it holds the path even if registering fails;
        // such failures are only logged.
        try {
            savedImagePath = file.getAbsolutePath();
            ContentValues image = new ContentValues();
            image.put(MediaStore.Images.Media.DATA, savedImagePath);
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Handles the amount of times the user has already pressed download.
     * Returns true when the rate-us screen was opened instead.
     */
    private boolean handleDownloadLimit() {
        // Applies only while the feedback feature is incomplete and the rating prompt is enabled.
        // Once the stored count reaches DOWNLOADS_BEFORE_RATE_PROMPT, it is reset to 1 and the
        // rate-us screen opens with resultBundle instead of the next screen; otherwise the count
        // goes up by one.
        if (!AppPreferences.isFeedbackFeatureComplete(this) && AppUtils.isRatingPromptEnabled()) {
            int downloadTimes = AppPreferences.getArtworkDownloadTimes(this);
            if (downloadTimes >= ProfileConstants.DOWNLOADS_BEFORE_RATE_PROMPT) {
                AppPreferences.setArtworkDownloadTimes(1, this);
                ActivityNavigator.startActivity(this, resultBundle, CallToRateUsActivity.class);
                overridePendingTransition(R.anim.stay, R.anim.stay);
                setResult(Activity.RESULT_OK);
                finish();
                return true;
            } else AppPreferences.setArtworkDownloadTimes(downloadTimes + 1, this);
        }
        return false;
    }

    private void openNextScreen() {
        // Does nothing while paused. Removing all handler callbacks stops the pending timer from
        // calling this again after navigation.
        if (resumed) {
            handler.removeCallbacksAndMessages(null);
            if (setBackground) {
                if (!handleDownloadLimit()) {
                    ActivityNavigator.startActivity(this, resultBundle, SetAsWallpaperActivity.class);
                    overridePendingTransition(R.anim.stay, R.anim.stay);
                    if (mRelativeContainer != null) {
                        mRelativeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    }
                    setResult(Activity.RESULT_OK);
                    mTvProgressStatus.stopDotsAnimation();
                    finish();
                }
            } else {
                // In both modes handleDownloadLimit may open the rate-us screen instead; the
                // activity finishes either way.
                if (!handleDownloadLimit()) {
                    ActivityNavigator.startActivityForResult(this, resultBundle, SuccessActivity.class);
                    overridePendingTransition(R.anim.stay, R.anim.stay);
                    setResult(Activity.RESULT_OK);
                    mRelativeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
                    mTvProgressStatus.stopDotsAnimation();
                    finish();
                }
            }
        }
    }
}
