/*
 * Lets the user pick one or both artwork crops, "rectangle" and "square", and then requests their
 * download. newInstance stores the ChristmasArtwork in the arguments, and onCreateView reads it
 * back, resets the selection and calls setupViews. setupViews inflates the choice layout into the
 * container, loads the artwork URL into both previews with Glide and wires the clickable views to
 * onClick. onClick toggles entries in selectedTypes together with the checked state of the
 * matching layout. When the network is available, the download button passes the artwork and the
 * selection to the DownloadCallbacks listener in a Bundle.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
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
import com.bumptech.glide.request.RequestOptions;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.download_dialog.DownloadDialog;
import com.weltemex.walli.mvp.widget.CheckableRelativeLayout;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

import java.util.ArrayList;

/*
 * User can download image by selecting size from choices given.
 */
public class ChristmasChoiceDownloadDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = DownloadDialog.class.getSimpleName();

    private LayoutInflater inflater;

    LinearLayout container;

    private ChristmasArtwork artwork;
    /**
     * Holds "rectangle" and "square" at most once each, in the order they were clicked, because
     * onClick removes a key that is already present instead of adding it again.
     */
    private ArrayList<String> selectedTypes;
    /**
     * May stay null, in which case confirmDownload dismisses the dialog without reporting the
     * request.
     */
    private DownloadCallbacks listener;

    CheckableRelativeLayout squareLayout;
    CheckableRelativeLayout rectLayout;

    /**
     * The artwork goes into the arguments, not a field, so it survives recreation of the fragment;
     * onCreateView reads it back under the same key.
     */
    public static ChristmasChoiceDownloadDialog newInstance(ChristmasArtwork artwork){
        Bundle args = new Bundle();
        args.putParcelable("christmas_artwork_extra", artwork);

        ChristmasChoiceDownloadDialog fragment = new ChristmasChoiceDownloadDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(DownloadCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_container, container, false);
        // Makes the window background transparent so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.container = view.findViewById(R.id.fd_container);

        artwork = getArguments().getParcelable("christmas_artwork_extra");
        this.inflater = getActivity().getLayoutInflater();

        // A new list on each view creation means selections do not carry over when the view is
        // rebuilt.
        selectedTypes = new ArrayList<>();

        if (getDialog() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setupViews();
        return view;
    }

    private void setupViews() {
        // Clearing the container first keeps repeated calls from stacking two copies of the choice
        // layout.
        container.removeAllViews();
        View choseDownloadImageView = inflater.inflate(R.layout.dialog_fragment_christmas_choice_download, container, false);
        container.addView(choseDownloadImageView);

        ImageView rectangle = choseDownloadImageView.findViewById(R.id.ivRectImage);
        ImageView square = choseDownloadImageView.findViewById(R.id.ivSquareImage);
        AppCompatTextView mDownloadBnt = choseDownloadImageView.findViewById(R.id.dd_btn_download);

        squareLayout = choseDownloadImageView.findViewById(R.id.dd_rl_square);
        rectLayout = choseDownloadImageView.findViewById(R.id.dd_rl_rect);

        RequestManager manager = Glide.with(getContext());

        // Clearing any earlier Glide request on this view keeps a pending load from landing on it
        // later.
        manager.clear(rectangle);
        // Both previews use one square override size derived from 150 dp, and they show the grey
        // placeholder while loading and on error.
        int size = (int) AppUtils.dpToPx(150.0F, getContext());
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .override(size, size)
                .dontAnimate();

        // An empty URL is passed as null, so Glide shows the error drawable instead of trying to
        // load "".
        manager.load(TextUtils.isEmpty(artwork.getImageUrl()) ? null : artwork.getImageUrl()).apply(myOptions).into(rectangle);
        manager.clear(square);
        // The square preview loads the same URL as the rectangle; the condition is written the
        // other way round but gives the same result.
        manager.load(!TextUtils.isEmpty(artwork.getImageUrl()) ? artwork.getImageUrl() : null).apply(myOptions).into(square);

        // Tablets hide the best-fit label on the rectangle option and other devices hide it on the
        // square option, so one label stays visible.
        if(getContext().getResources().getBoolean(R.bool.isTablet)){
            choseDownloadImageView.findViewById(R.id.tvDdBestFitRect).setVisibility(View.GONE);
        }else{
            choseDownloadImageView.findViewById(R.id.tvDdBestFitSquare).setVisibility(View.GONE);
        }

        playRevealAnimation();

        // The whole option layout and its own download button both toggle the same selection,
        // because onClick groups their ids together.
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
            case R.id.dd_btn_close:
                playCloseAnimation();
                // The close animation plays on the container while the dialog is still up, and
                // dismissal waits for its duration.
                dismissDelayed();
                break;
            case R.id.fd_btn_download_rect:
            case R.id.dd_rl_rect:
                // The first tap adds "rectangle" and checks the layout, and a second tap removes
                // it and unchecks the layout, so the list and the checked state stay in step.
                if (selectedTypes.contains("rectangle")) {
                    selectedTypes.remove("rectangle");
                    rectLayout.setChecked(false);
                } else {
                    selectedTypes.add("rectangle");
                    rectLayout.setChecked(true);
                }
                break;
            case R.id.fd_btn_download_square:
            case R.id.dd_rl_square:
                if (selectedTypes.contains("square")) {
                    selectedTypes.remove("square");
                    squareLayout.setChecked(false);
                } else {
                    selectedTypes.add("square");
                    squareLayout.setChecked(true);
                }
                break;
            case R.id.dd_btn_download:
                // With nothing selected, a snackbar asks the user to choose and the dialog stays
                // open.
                if (selectedTypes.isEmpty()) {
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.selectImage));
                    return;
                }

                confirmDownload();
                break;
        }
    }

    private void confirmDownload() {
        // Checks connectivity through the application object; when offline, a snackbar is shown
        // and the selection is kept for another try.
        if (((WalliApp) getActivity().getApplication()).isNetworkAvailable()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("christmas_artwork_extra", artwork);
            bundle.putStringArrayList("download_wallpaper_types_list", selectedTypes);

            // Dismisses before notifying, so the listener runs after the dialog has been asked to
            // close.
            dismiss();
            if (listener != null)
                listener.onDownloadRequested(bundle);

        } else {
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    private void playRevealAnimation() {
        Animation openAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_reveal_animation);
        container.startAnimation(openAnim);
    }

    private void playCloseAnimation() {
        Animation closeAnim = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_close_animation);
        container.startAnimation(closeAnim);
    }

    /**
     * Loads the close animation again only to read its duration hint, so editing that resource
     * changes the delay as well.
     */
    private void dismissDelayed() {
        // Posted to the current thread's looper, so dismiss runs once the close animation has had
        // time to finish.
        long duration = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.dialog_close_animation).computeDurationHint();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ChristmasChoiceDownloadDialog.this.dismiss();
            }
        }, duration);
    }
}
