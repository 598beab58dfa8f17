package com.weltemex.walli.mvp.category_feed_tab;

/**
 * What FragmentCategories asks of its presenter.
 */
public interface FeedPresenter {

    void loadCategories(int page, boolean silently);

    void activate();

    void deactivate();
}
