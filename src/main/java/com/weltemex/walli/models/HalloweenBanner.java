package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row with the Halloween collections banner; the feed finds it by the id -6.
 */
public class HalloweenBanner implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForHalloweenBanner(this);
    }

    @Override
    public long getViewTypeId() {
        return -6L;
    }
}
