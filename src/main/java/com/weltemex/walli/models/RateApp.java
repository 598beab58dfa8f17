package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row asking the user to rate the app; the feed finds it by the id -4.
 */
public class RateApp implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForRateApp(this);
    }

    @Override
    public long getViewTypeId() {
        return -4L;
    }
}
