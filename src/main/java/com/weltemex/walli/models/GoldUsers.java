package com.weltemex.walli.models;

import com.weltemex.walli.items.ArtworkItem;
import com.weltemex.walli.mvp.artwork.RowLayoutResolver;

/**
 * Feed row inviting to the gold club; the feed finds it by the id -1.
 */
public class GoldUsers implements ArtworkItem {

    @Override
    public int getViewType() {
        return RowLayoutResolver.getInstance().layoutForGoldUsers(this);
    }

    @Override
    public long getViewTypeId() {
        return -1L;
    }
}
