/*
 * Lets the user pick one or both wallpaper shapes, square and rectangle, for a Halloween artwork,
 * and hands that choice to a DownloadCallbacks listener. newInstance puts the artwork in the
 * arguments. onCreateView reads it back, prepares the inflater and an empty selection list, and
 * then populateChoices builds the layout, loads the previews and wires each clickable view to
 * onClick. onClick toggles entries in selectedTypes. On download, submitDownload checks the
 * network, dismisses the dialog and passes the artwork and the selection in a bundle. With no
 * listener set, the dialog still closes but nothing is requested.
 */
package com.weltemex.walli.mvp.halloween.halloween_dialogs;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.download_dialog.DownloadDialog;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;
import com.weltemex.walli.mvp.widget.CheckableRelativeLayout;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

import java.util.ArrayList;

public class HalloweenDownloadChoiceDialog extends DialogFragment implements View.OnClickListener {

    public static final String TAG = DownloadDialog.class.getSimpleName();

    /**
     * Holds the inflated choice layout and is also the view that the open and close animations run
     * on.
     */
    LinearLayout container;
    /**
     * Kept as fields so onClick can set their checked state.
     */
    CheckableRelativeLayout squareLayout;
    CheckableRelativeLayout rectLayout;

    private HalloweenArtwork artwork;
    private LayoutInflater inflater;
    /**
     * Holds "square" and/or "rectangle". Toggling keeps each value at most once, so the list has
     * zero to two entries.
     */
    private ArrayList<String> selectedTypes;
    private DownloadCallbacks listener;

    public void setListener(DownloadCallbacks listener) {
        this.listener = listener;
    }

    public static HalloweenDownloadChoiceDialog newInstance(HalloweenArtwork artwork) {
        Bundle args = new Bundle();
        args.putParcelable("halloween_artwork_extra", artwork);

        HalloweenDownloadChoiceDialog fragment = new HalloweenDownloadChoiceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_fragment_container,
                container, false);

        // A zero color is fully transparent, so only the inflated layout's own shape is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.container = (LinearLayout) view.findViewById(R.id.fd_container);
        this.artwork = getArguments().getParcelable("halloween_artwork_extra");
        this.inflater = getActivity().getLayoutInflater();
        // A fresh list is made on each view creation, so a selection does not carry over if the
        // view is rebuilt.
        this.selectedTypes = new ArrayList<>();

        if (getDialog() != null) {
            // Removes the title bar so the dialog shows only the custom layout.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        populateChoices();

        return view;
    }

    private void populateChoices() {
        // Clearing first means a repeated call replaces the choice layout rather than adding a
        // second copy.
        container.removeAllViews();

        final View choseDownloadImageView = inflater.inflate(
                R.layout.dialog_fragment_halloween_choice_download, container,
                false);
        container.addView(choseDownloadImageView);
        ImageView rectangle = (ImageView) choseDownloadImageView
                .findViewById(R.id.ivRectImage);

        ImageView square = (ImageView) choseDownloadImageView
                .findViewById(R.id.ivSquareImage);

        AppCompatTextView mDownloadBnt = (AppCompatTextView) choseDownloadImageView.findViewById(R.id.dd_btn_download);

        squareLayout = (CheckableRelativeLayout) choseDownloadImageView.findViewById(R.id.dd_rl_square);
        rectLayout = (CheckableRelativeLayout) choseDownloadImageView.findViewById(R.id.dd_rl_rect);

        RequestManager requestManager = Glide.with(getActivity());

        // Any earlier Glide request on the view is cleared first, so a pending load cannot land
        // after the new one.
        requestManager.clear(rectangle);
        // Both previews load the same artwork URL at the same 150 by 150 size.
        ImageLoader.loadIntoSized(getContext(), rectangle, artwork.getImageUrl(), Priority.NORMAL, 150.0F, 150.0F);

        requestManager.clear(square);
        ImageLoader.loadIntoSized(getContext(), square, artwork.getImageUrl(), Priority.NORMAL, 150.0F, 150.0F);

        // The isTablet resource decides which label is hidden: tablets hide tvDdBestFitRect, and
        // other devices hide tvDdBestFitSquare.
        if (getContext().getResources().getBoolean(R.bool.isTablet)) {
            choseDownloadImageView.findViewById(R.id.tvDdBestFitRect).setVisibility(View.GONE);
        } else {
            choseDownloadImageView.findViewById(R.id.tvDdBestFitSquare).setVisibility(View.GONE);
        }

        showOpenAnimation();

        // The checkable rows and the separate per-shape download buttons all route to onClick,
        // where each row shares a case with its button.
        squareLayout.setOnClickListener(this);
        rectLayout.setOnClickListener(this);
        choseDownloadImageView.findViewById(R.id.dd_btn_close).setOnClickListener(this);
        mDownloadBnt.setOnClickListener(this);
        choseDownloadImageView.findViewById(R.id.fd_btn_download_square).setOnClickListener(this);
        choseDownloadImageView.findViewById(R.id.fd_btn_download_rect).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // The close animation must start first, because dismissWithDelay reads its length from
            // the container.
            case R.id.dd_btn_close:
                showCloseAnimation();
                dismissWithDelay();
                break;

            case R.id.dd_btn_download:
                // An empty selection only shows a snackbar, and the dialog stays open.
                if (selectedTypes.isEmpty()) {
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
                            getString(R.string.selectImage));
                } else {
                    submitDownload();
                }
                break;

            // The row and its button toggle the same entry. For example, tapping square and then
            // rectangle gives ["square", "rectangle"], and a further tap on square leaves
            // ["rectangle"].
            case R.id.dd_rl_square:
            case R.id.fd_btn_download_square:

                if (selectedTypes.contains("square")) {
                    selectedTypes.remove("square");
                    squareLayout.setChecked(false);
                } else {
                    selectedTypes.add("square");
                    squareLayout.setChecked(true);
                }
                break;

            case R.id.dd_rl_rect:
            case R.id.fd_btn_download_rect:

                if (selectedTypes.contains("rectangle")) {
                    selectedTypes.remove("rectangle");
                    rectLayout.setChecked(false);
                } else {
                    selectedTypes.add("rectangle");
                    rectLayout.setChecked(true);
                }
                break;
        }
    }

    private void submitDownload() {

        // Without a network, only a snackbar is shown, and the dialog stays open with its
        // selection intact.
        if (((WalliApp) getActivity().getApplication()).isNetworkAvailable()) {

            Bundle bundle = new Bundle();
            bundle.putParcelable("halloween_artwork_extra", artwork);
            // The artwork goes in under the same key that newInstance uses, next to the selection
            // list itself.
            bundle.putStringArrayList("download_wallpaper_types_list", selectedTypes);
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (listener != null) {
                listener.onDownloadRequested(bundle);
            }

        } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
                    getString(R.string.error_no_internet_connection));
        }
    }

    private void showOpenAnimation() {

        Animation openAnim = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.dialog_reveal_animation);
        container.startAnimation(openAnim);
    }

    private void showCloseAnimation() {

        Animation openAnim = AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(),
                R.anim.dialog_close_animation);
        container.startAnimation(openAnim);
    }

    private void dismissWithDelay() {

        Handler handler = new Handler();
        // This is the animation just started by showCloseAnimation, and its duration hint includes
        // the start offset and any repeats. With no animation the delay is 0, so dismissal only
        // waits for the next turn of the message queue.
        Animation closeAnim = container.getAnimation();
        long delay = closeAnim != null ? closeAnim.computeDurationHint() : 0;
        // Dismissal runs from the message queue once the close animation has had time to play.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }
}
