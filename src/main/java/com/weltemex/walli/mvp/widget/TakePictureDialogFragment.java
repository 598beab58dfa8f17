/*
 * Dialog that offers two ways to pick a profile photo: the gallery or the camera. Its layout is
 * inflated and its buttons are wired through ButterKnife. Either click hands control to the host,
 * closes the dialog and records the same analytics event.
 */
package com.weltemex.walli.mvp.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.options.ImageUtils;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.util.AnalyticsTracker;

public class TakePictureDialogFragment extends DialogFragment {
    public static final String TAG = TakePictureDialogFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragmentView = inflater.inflate(R.layout.dialog_fragment_take_picture, container, false);
        // The no-title feature has to be requested on the window before its content is set, so
        // this call comes before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @OnClick({R.id.btn_open_gallery, R.id.btn_open_camera})
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            // The event is recorded when an option is chosen, not after a photo has actually been
            // picked.
            case R.id.btn_open_gallery:
                ImageUtils.launchImagePicker(getActivity());
                dismiss();

                //track event
                AnalyticsTracker.trackProfilePhotoChanged(getContext());

                break;
            // The cast requires the host activity to be an OptionsActivity; any other host throws
            // ClassCastException on this button.
            case R.id.btn_open_camera:
                ((OptionsActivity) getActivity()).onCameraRequested();
                dismiss();

                //track event
                AnalyticsTracker.trackProfilePhotoChanged(getContext());

                break;
        }
    }


}
