package com.weltemex.walli.models;

import android.net.Uri;

import com.weltemex.walli.items.MediaItem;

public class Photo implements MediaItem {
    private Uri mPhotoUri;

    public Photo(String photo) {
        mPhotoUri = Uri.parse("file://" +
                photo);
    }

    public Uri getPhotoUri() {
        return mPhotoUri;
    }

}
