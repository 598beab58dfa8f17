package com.weltemex.walli.listeners;

public interface OnLoadMoreListener {
    void onLoadMore();

    /**
     * Called when a requested page came back empty.
     */
    void onLoadComplete();
}
