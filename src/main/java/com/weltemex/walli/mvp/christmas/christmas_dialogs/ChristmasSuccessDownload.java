/*
 * Reports a finished download and offers a close button and a gallery button. newInstance stores
 * the saved file path in the arguments. The gallery button dismisses the dialog and fires an
 * ACTION_VIEW intent. When a path is present the intent points at that file through a FileProvider
 * content URI; otherwise it asks only for any image type.
 */
package com.weltemex.walli.mvp.christmas.christmas_dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltemex.walli.R;

import java.io.File;

public class ChristmasSuccessDownload extends DialogFragment {
    public static final String TAG = ChristmasSuccessDownload.class.getSimpleName();

    /**
     * path may be null, and onGalleryClick then falls back to an intent that carries only a type.
     */
    public static ChristmasSuccessDownload newInstance(String path){
        Bundle bundle = new Bundle();
        bundle.putString("saved_file_path", path);


        ChristmasSuccessDownload fragment = new ChristmasSuccessDownload();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_fragment_christmas_success, null,false);
        // Only click handlers are bound here, since the layout has no bound fields.
        ButterKnife.bind(this,customView);

        builder.setView(customView);
        return builder.create();
    }

    @OnClick(R.id.btn_close)
    protected void onCloseClick(View view){
        dismiss();
    }

    @OnClick(R.id.success_christmas_gallery)
    protected void onGalleryClick(View view){
        dismiss();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (getArguments() != null && getArguments().getString("saved_file_path") != null) {
            File picFile = new File(getArguments().getString("saved_file_path"));
            Uri picUri;

            // The authority is the app's package name plus a fixed suffix, and it must match a
            // FileProvider declared for the app, or getUriForFile throws IllegalArgumentException.
            picUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".com.weltemex.walli.service", picFile);
            intent.setDataAndType(picUri, "image/*");
        } else {
            intent.setType("image/*");
        }
        // The read grant lets the receiving viewer open the content URI without file access of its
        // own; the type-only branch has no URI to grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
