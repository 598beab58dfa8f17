package com.weltemex.walli.util;

/**
 * Paging state of a list: the page to request (starting at 1) and whether a load-more is running.
 * Several callers name the same step differently, so some methods are plain aliases.
 */
public class PageTracker {

    private int page = 1;
    private boolean loading;
    private boolean lastPage;

    public void reset() {
        page = 1;
        loading = false;
        lastPage = false;
    }

    public void clear() {
        reset();
    }

    public int getPage() {
        return page;
    }

    public int getCurrentPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    /**
     * Steps back after a request that could not be sent; never below the first page.
     */
    public void previousPage() {
        if (page > 1) {
            page--;
        }
    }

    public void rollback() {
        previousPage();
    }

    public void rollbackPage() {
        previousPage();
    }

    /**
     * A load-more: the next page is the one to request.
     */
    public void startLoading() {
        loading = true;
        nextPage();
    }

    public void markLoading() {
        startLoading();
    }

    /**
     * Only records that a load-more was asked for; the page is not changed.
     */
    public void loadMoreRequested() {
        loading = true;
    }

    public void finishLoading() {
        loading = false;
    }

    public void markLoaded() {
        finishLoading();
    }

    /**
     * An empty page came back: there is nothing after it.
     */
    public void onLastPage() {
        lastPage = true;
        loading = false;
    }
}
