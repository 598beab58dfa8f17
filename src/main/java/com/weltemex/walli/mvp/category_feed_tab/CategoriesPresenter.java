/*
 * Connects the categories view to CategoriesLoader: loadCategories optionally shows the spinner
 * and requests a page, and the loader's callbacks come back here to push the list to the view or
 * handle the error. Results are dropped while the presenter is inactive, as toggled by activate
 * and deactivate.
 */
package com.weltemex.walli.mvp.category_feed_tab;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Category;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

public class CategoriesPresenter extends BasePresenter implements
        CategoriesLoader.LoadCallbacks,
        FeedPresenter {
    private CategoriesSource loader;
    private CategoriesView view;

    public CategoriesPresenter(CategoriesView view) {
        this.view = view;
        this.loader = new CategoriesLoader(this);
    }

    @Override
    public void loadCategories(int page, boolean silently) {
        // Silent loads, used for paging and pull-to-refresh, leave the spinner state unchanged.
        if (!silently) {
            view.setLoading(true);
        }
        loader.loadPage(page);
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public void activate() {
        active = true;
    }

    @Override
    public void onCategoriesLoaded(ArrayList<Category> categories) {
        // Responses arriving after deactivate are ignored entirely, including the spinner reset.
        if (active) {
            view.setLoading(false);
            view.showCategories(categories);
        }
    }

    @Override
    public void onError(ApiResponse errorResponse) {
        if (active) {
            if (errorResponse != null) {
                String error = errorResponse.getMessage();
                // This exact server message logs the user out instead of showing a snackbar; a
                // blank message shows nothing.
                if ("Authorization header missing!".equals(error)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(error)) {
                    view.showError(error);
                }
            }
            // The spinner is stopped for every error, including the null one from a network
            // failure.
            view.setLoading(false);
        }
    }

    public interface CategoriesView {

        void showError(String error);
        void showCategories(ArrayList<Category> items);
        void setLoading(boolean loading);
    }
}
