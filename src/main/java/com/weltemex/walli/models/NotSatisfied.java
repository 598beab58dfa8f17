package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row shown after a low rating, offering feedback; the feed finds it by the id -3.
 */
public class NotSatisfied implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForNotSatisfied(this);
    }

    @Override
    public long getViewTypeId() {
        return -3L;
    }
}
