package com.weltemex.walli.mvp.category_feed_tab;

/**
 * Loads one page of categories.
 */
public interface CategoriesSource {

    void loadPage(int page);
}
