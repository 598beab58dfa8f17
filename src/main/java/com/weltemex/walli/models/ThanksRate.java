package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row shown after a high rating; the feed finds it by the id -5.
 */
public class ThanksRate implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForThanksRate(this);
    }

    @Override
    public long getViewTypeId() {
        return -5L;
    }
}
