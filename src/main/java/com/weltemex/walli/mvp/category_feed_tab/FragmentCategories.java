/*
 * Hosts the category grid tab: it builds the presenter, page tracker, two-column layout and
 * ad-wrapping adapter, loads the first page, and acts as the view the presenter reports to. Paging
 * runs from the adapter's scroll listener to onLoadMore to the presenter, and results return
 * through showCategories, which either appends to a pending load-more or replaces the list.
 * Pull-to-refresh resets the page tracker and reloads silently. Ads are loaded or cleared on each
 * resume according to the upgrade purchase and destroyed on detach.
 */
package com.weltemex.walli.mvp.category_feed_tab;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mopub.nativeads.MoPubNativeAdLoadedListener;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Category;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.GridSpacingDecoration;
import com.weltemex.walli.mvp.widget.CustomGridLayoutManager;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.PageTracker;

import java.util.ArrayList;

public class FragmentCategories extends BaseFragment implements OnLoadMoreListener,
        CategoriesPresenter.CategoriesView {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private FeedPresenter presenter;
    private PageTracker paginationHelper;
    private MoPubRecyclerAdapter mopubAdapter;

    public CategoriesAdapter getCategoriesAdapter() {
        return categoriesAdapter;
    }

    private CategoriesAdapter categoriesAdapter = new CategoriesAdapter();

    public static FragmentCategories newInstance() {
        Bundle args = new Bundle();

        FragmentCategories fragment = new FragmentCategories();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_categories_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new CategoriesPresenter(this);
        paginationHelper = new PageTracker();
        // Held as a GridLayoutManager, which is the type enableLoadMore checks for before
        // attaching its scroll listener.
        final GridLayoutManager gridLayoutManager = new CustomGridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Category cells take one column; every other row spans both
                int type = mopubAdapter.getItemViewType(position);
                return type == 1 ? 1 : 2;
            }
        });
        // The layout manager has to be in place before enableLoadMore, which checks for it.
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration());
        categoriesAdapter.enableLoadMore(mRecyclerView);
        categoriesAdapter.setOnLoadMoreListener(this);
        // The RecyclerView shows the MoPub wrapper rather than CategoriesAdapter itself; the inner
        // adapter is handed the wrapper so its taps can map positions back.
        mopubAdapter = new MoPubRecyclerAdapter(getActivity(), categoriesAdapter, AdHelper.getServerPositioning());
        mopubAdapter.registerAdRenderer(AdHelper.createArtworkRowRenderer());
        categoriesAdapter.setMoPubAdapter(mopubAdapter);
        mRecyclerView.setAdapter(mopubAdapter);
        mopubAdapter.setAdLoadedListener(new MoPubNativeAdLoadedListener() {
            @Override
            public void onAdLoaded(int position) {
                // An inserted ad row shifts later positions, so spacing decorations are
                // recomputed.
                mRecyclerView.invalidateItemDecorations();
            }
            @Override
            public void onAdRemoved(int position) {

            }
        });
        // The first page loads non-silently, so the refresh spinner shows until a result or an
        // error arrives.
        presenter.loadCategories(paginationHelper.getPage(), false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isAdded() && mRefreshLayout != null) {
                    // Resetting before the request makes it fetch the first page again; the result
                    // replaces the list unless a load-more is still pending.
                    paginationHelper.reset();
                    presenter.loadCategories(paginationHelper.getPage(), true);
                }
            }
        });
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mopubAdapter != null) {
            // With the upgrade purchased, ads are removed; otherwise ads are requested and the
            // screen is logged on every resume.
            if (AppPreferences.isUpgradePurchased(getActivity())) {
                mopubAdapter.clearAds();
            } else {
                mopubAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID");
                NetworkUtils.logScreen("Categories");
            }
        }
    }

    @Override
    public void showCategories(ArrayList<Category> items) {
        // The page advances on every delivered result, even an empty one; appendCategories then
        // calls onLoadComplete for the empty case.
        paginationHelper.nextPage();
        // The adapter's loading flag tells a load-more result apart from a first page or refresh.
        if (categoriesAdapter.isLoading()) {
            categoriesAdapter.appendCategories(items);
        } else {
            categoriesAdapter.setCategories(items);
        }
    }

    @Override
    public void showError(String error) {
        if (getActivity() != null) {
            View rootView = getActivity().findViewById(android.R.id.content);
            if (rootView != null) {
                SnackbarHelper.showSnackbar(rootView, error);
            }
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        if (mRefreshLayout != null) {
            // Posting defers the change to the view's message queue; the second null check covers
            // the view being unbound before the runnable runs.
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setRefreshing(loading);
                    }
                }
            });
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mopubAdapter != null) {
            // Destroying the wrapper releases its ad resources when the fragment leaves its
            // activity.
            mopubAdapter.destroy();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page the tracker holds now, which showCategories advanced after the
        // previous result.
        presenter.loadCategories(paginationHelper.getPage(), true);
    }

    @Override
    public void onLoadComplete() {
        // Reached from appendCategories when a page comes back empty.
        paginationHelper.clear();
    }
}
