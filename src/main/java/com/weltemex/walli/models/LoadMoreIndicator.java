package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row with the progress indicator; the feed finds it by the id -2.
 */
public class LoadMoreIndicator implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForLoadMore(this);
    }

    @Override
    public long getViewTypeId() {
        return -2L;
    }
}
