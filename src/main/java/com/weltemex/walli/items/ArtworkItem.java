package com.weltemex.walli.items;

/**
 * A row of the artwork feed: getViewType is the row's layout, getViewTypeId its key in the list.
 */
public interface ArtworkItem {
    int getViewType();

    long getViewTypeId();
}
