package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row with the Christmas collections banner; the feed finds it by the id -7.
 */
public class ChristmasBanner implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForChristmasBanner(this);
    }

    @Override
    public long getViewTypeId() {
        return -7L;
    }
}
