/*
 * Shows a dialog that lets the user choose which versions of an artwork to download (square,
 * rectangle or both), or, in set-background mode, picks the version that fits the device.
 * newInstance stores the artwork and the set-background flag in the fragment arguments, and
 * onCreateView reads them back. Depending on a stored preference, onCreateView then shows an
 * agreement view first, or goes straight to the choice view or to setAsWallpaperOrDownload.
 * onClick handles every button: it keeps selectedImageTypes and the checked state of the two
 * layouts in step. startDownload sends a bundle with the artwork, the selected types and the flag
 * to the DownloadCallbacks listener, then dismisses the dialog.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.set_as_wallpaper.SetAsWallpaperActivity;
import com.weltemex.walli.mvp.widget.CheckableRelativeLayout;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Dialog containing options for downloading wallpaper: rectangle/square or both.
 */
public class DownloadDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DownloadDialog.class.getSimpleName();
    /**
     * Holds whichever content view is showing. showDownloadChoices clears it before inflating, and
     * startDownload checks its child count to decide whether an offline dialog has anything to
     * show.
     */
    @BindView(R.id.fd_container)
    protected LinearLayout mContainer;
    private LayoutInflater layoutInflater;
    private CheckableRelativeLayout squareLayout;
    private CheckableRelativeLayout rectLayout;
    /**
     * The chosen types, stored as the strings "square" and "rectangle". onClick toggles an entry
     * by removing it when present and adding it otherwise. The list itself, not a copy, is put
     * into the download bundle.
     */
    private ArrayList<String> selectedImageTypes;
    private boolean setBackground;
    private Artwork artwork;
    /**
     * Stays null until the checkbox changes, so the preference is written only if the user
     * actually touched the checkbox.
     */
    private Boolean doNotShowAgain;
    /**
     * May be null. In that case startDownload skips the callback but still dismisses the dialog.
     */
    private DownloadCallbacks listener;
    private Unbinder unbinder;

    /**
     * Factory method for the dialog. Used for sending the Artwork object to it.
     *
     * @param artwork - the artwork that will be downloaded
     */
    public static DownloadDialog newInstance(Artwork artwork, boolean setBackground) {
        // Arguments survive fragment recreation. The keys used here must match the ones read back
        // in onCreateView.
        Bundle args = new Bundle();
        args.putParcelable("artwork", artwork);
        args.putBoolean("set_background", setBackground);
        DownloadDialog fragment = new DownloadDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is a plain field, not an argument, so it is lost if the system recreates the
     * fragment, and startDownload then has no callback.
     */
    public void setListener(DownloadCallbacks listener) {
        this.listener = listener;
    }

    /**
     * Binds the views, reads the arguments and picks the first content. If the do-not-show-again
     * preference is set, the agreement step is skipped; otherwise showAlertBeforeDownload adds the
     * agreement view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_container, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        artwork = bundle.getParcelable("artwork");
        setBackground = bundle.getBoolean("set_background");
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A fresh selection list each time the view is created, so earlier toggles never carry
        // over.
        selectedImageTypes = new ArrayList<>();
        layoutInflater = getActivity().getLayoutInflater();
        if (AppPreferences.getDoNotShowAgainDialog(getContext())) {
            if (setBackground) {
                setAsWallpaperOrDownload();
            } else {
                showDownloadChoices();
            }
        } else {
            showAlertBeforeDownload();
        }
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    /**
     * After the unbind, mContainer is null. A second unbind throws IllegalStateException (see the
     * binding class); that exception, like any other, is printed instead of propagated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
                unbinder = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
    Contains logic for inflating dialog_fragment_choice_download layout -> choosing the resolution
     */
    private void showDownloadChoices() {
        // Clears the container so the choice view replaces the agreement view instead of stacking
        // below it.
        mContainer.removeAllViews();
        View choseDownloadImageView = layoutInflater.inflate(R.layout.dialog_fragment_choice_download, mContainer, false);
        mContainer.addView(choseDownloadImageView);
        // Both layouts are kept in fields because onClick toggles their checked state later.
        squareLayout = (CheckableRelativeLayout) choseDownloadImageView.findViewById(R.id.dd_rl_square);
        rectLayout = (CheckableRelativeLayout) choseDownloadImageView.findViewById(R.id.dd_rl_rect);
        ImageView rectangle = (ImageView) choseDownloadImageView.findViewById(R.id.ivRectImage);
        ImageView square = (ImageView) choseDownloadImageView.findViewById(R.id.ivSquareImage);
        squareLayout.setOnClickListener(this);
        rectLayout.setOnClickListener(this);
        // Pending Glide requests on both image views are cleared before loading, so an earlier
        // load cannot land on them. Both previews use the same thumbnail at 150 by 150.
        RequestManager manager = Glide.with(getActivity());
        manager.clear(rectangle);
        ImageLoader.loadIntoSized(getContext(), rectangle, artwork.getThumbUrl(), Priority.NORMAL, 150.0F, 150.0F);
        manager.clear(square);
        ImageLoader.loadIntoSized(getContext(), square, artwork.getThumbUrl(), Priority.NORMAL, 150.0F, 150.0F);
        // On tablets the rectangle's best-fit label is hidden, on phones the square's. The
        // remaining hint matches the type setAsWallpaperOrDownload picks: square on tablets,
        // rectangle otherwise.
        if (getContext().getResources().getBoolean(R.bool.isTablet)) {
            choseDownloadImageView.findViewById(R.id.tvDdBestFitRect).setVisibility(View.GONE);
        } else {
            choseDownloadImageView.findViewById(R.id.tvDdBestFitSquare).setVisibility(View.GONE);
        }
        choseDownloadImageView.findViewById(R.id.dd_btn_close).setOnClickListener(this);
        playRevealAnimation();
        choseDownloadImageView.findViewById(R.id.dd_btn_download).setOnClickListener(this);
        // Each small per-type button shares an onClick case with its layout, so tapping either one
        // toggles the same selection.
        choseDownloadImageView.findViewById(R.id.fd_btn_download_square).setOnClickListener(this);
        choseDownloadImageView.findViewById(R.id.fd_btn_download_rect).setOnClickListener(this);
    }

    private void showAlertBeforeDownload() {
        // Added without clearing the container. It is only reached from onCreateView, while the
        // container is still empty.
        View downloadAlertView = layoutInflater.inflate(R.layout.dialog_fragment_alert_before_download, mContainer, false);
        mContainer.addView(downloadAlertView);
        AppCompatCheckBox chBoxDoNotShowAgain = (AppCompatCheckBox) downloadAlertView.findViewById(R.id.chb_do_not_show_again);
        chBoxDoNotShowAgain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only recorded here; it is stored when the user presses the agree button.
                doNotShowAgain = isChecked;
            }
        });
        playRevealAnimation();
        downloadAlertView.findViewById(R.id.fb_btn_i_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Agreeing continues exactly as onCreateView does when the preference is already set.
            // The checkbox choice is saved afterwards.
            case R.id.fb_btn_i_agree:
                if (setBackground) {
                    setAsWallpaperOrDownload();
                } else {
                    showDownloadChoices();
                }
                if (doNotShowAgain != null)
                    AppPreferences.setDoNotShowAgainDialog(doNotShowAgain, getContext());
                break;
            // Starts the close animation, then posts the dismissal.
            case R.id.dd_btn_close:
                playCloseAnimation();
                dismissDialog();
                break;
            // The list and the layout's checked state are flipped together, so the tracking code
            // below can read either one.
            case R.id.fd_btn_download_rect:
            case R.id.dd_rl_rect:
                if (selectedImageTypes.contains("rectangle")) {
                    selectedImageTypes.remove("rectangle");
                    rectLayout.setChecked(false);
                } else {
                    selectedImageTypes.add("rectangle");
                    rectLayout.setChecked(true);
                }
                break;
            case R.id.fd_btn_download_square:
            case R.id.dd_rl_square:
                if (selectedImageTypes.contains("square")) {
                    selectedImageTypes.remove("square");
                    squareLayout.setChecked(false);
                } else {
                    selectedImageTypes.add("square");
                    squareLayout.setChecked(true);
                }
                break;
            // With nothing selected, a snackbar is shown and the dialog stays open. dismissDialog
            // only posts the dismissal, so the fragment is still attached while the tracking calls
            // below use getContext. For example, with both layouts checked, "Both" is tracked.
            case R.id.dd_btn_download:
                if (selectedImageTypes.isEmpty()) {
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.selectImage));
                } else { // start the download and track which resolutions were chosen
                    startDownload();
                    if (rectLayout.isChecked() && squareLayout.isChecked()) {
                        AnalyticsTracker.trackResolutionChoice("Both", artwork.getDisplayName(), artwork.getTitle(), artwork.getId(), getContext());
                    } else if (rectLayout.isChecked() && !squareLayout.isChecked()) {
                        AnalyticsTracker.trackResolutionChoice("Rectangle", artwork.getDisplayName(), artwork.getTitle(), artwork.getId(), getContext());
                    } else if (!rectLayout.isChecked() && squareLayout.isChecked()) {
                        AnalyticsTracker.trackResolutionChoice("Square", artwork.getDisplayName(), artwork.getTitle(), artwork.getId(), getContext());
                    }
                }
                break;
        }
    }

    /**
     * Dismisses the Dialog
     */
    private void dismissDialog() {
        // Posting to the thread's message queue defers dismiss until the current click handling
        // has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    /*
        Opens the set-as-wallpaper screen if the image fitting the device (square on tablets,
        rectangle otherwise) is already downloaded, otherwise starts downloading it.
         */
    private void setAsWallpaperOrDownload() {
        // isTablet picks the type: square on tablets, rectangle otherwise. If that file already
        // exists, its absolute path goes to SetAsWallpaperActivity under "set_as_wallpaper_image"
        // and the dialog closes.
        if (getActivity().getApplicationContext().getResources().getBoolean(R.bool.isTablet)) {
            if (hasDownloadedImage("square")) {
                File file = AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(), "square");
                Bundle bundle = new Bundle();
                bundle.putString("set_as_wallpaper_image", file.getAbsolutePath());
                bundle.putParcelable("artwork", artwork);
                ActivityNavigator.startActivity(getContext(), bundle, SetAsWallpaperActivity.class);
                dismissDialog();
            } else {
                // With no local file, the list holds just this one type, and startDownload passes
                // that single-entry list to the listener.
                selectedImageTypes.add("square");
                startDownload();
            }
        } else {
            if (hasDownloadedImage("rectangle")) {
                File file = AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(), "rectangle");
                Bundle bundle = new Bundle();
                bundle.putString("set_as_wallpaper_image", file.getAbsolutePath());
                bundle.putParcelable("artwork", artwork);
                ActivityNavigator.startActivity(getContext(), bundle, SetAsWallpaperActivity.class);
                dismissDialog();
            } else {
                selectedImageTypes.add("rectangle");
                startDownload();
            }
        }
    }

    /*
        Starts the download of the image ->
        Packs the selectedImageTypes array and the artwork Object in a bundle and hands it to the listener
     */
    private void startDownload() {
        // Casts the application to WalliApp to read network availability, so the host activity's
        // application must be a WalliApp.
        boolean netAvailable = ((WalliApp) getActivity().getApplication()).isNetworkAvailable();
        // When offline, a snackbar is shown and the dialog stays open unless it has nothing to show.
        if (netAvailable) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("artwork", artwork);
            bundle.putStringArrayList("download_wallpaper_types_list", selectedImageTypes);
            bundle.putBoolean("download_set_background", setBackground);
            if (listener != null) listener.onDownloadRequested(bundle);
            dismissDialog();
        } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
            // The container is empty when this runs from onCreateView's preference path, before
            // any view was inflated. When it runs from the agree click, the agreement view is
            // still there, so the dialog stays open.
            if (mContainer.getChildCount() == 0) dismissDialog();
        }
    }

    private boolean hasDownloadedImage(String imageType) {
        // Builds the same path from title, id and type that setAsWallpaperOrDownload passes on, so
        // the check and the opened file agree. The artwork id must be non-null for toString.
        File attachment = AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(), imageType);
        return attachment.exists();
    }

    /*
      Animation used above the Dialog reveal.
     */
    private void playRevealAnimation() {
        Animation openAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_reveal_animation);
        // Runs on the container, so it animates whichever content view was just added.
        mContainer.startAnimation(openAnim);
    }

    /*
      Animation used when the Dialog closes.
     */
    private void playCloseAnimation() {
        Animation closeAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_close_animation);
        // Started by the close button just before the dismissal is posted.
        mContainer.startAnimation(closeAnim);
    }
}
