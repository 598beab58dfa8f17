/*
 * Shows the users who liked one wallpaper, loaded from the server one page at a time. onCreate
 * reads the wallpaper id from the intent, connects the adapter's scroll trigger to onLoadMore and
 * the swipe gesture to a reload from the first page, then loads page one if the network is up.
 * Each load goes through the presenter, which answers with showLikes or showError. The
 * isRefreshing flag tells those callbacks whether the reply is an appended next page (true) or a
 * full replacement (false). Replies reach the activity only between onStart and onStop.
 */
package com.weltemex.walli.mvp.likes;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Likes;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.CustomLinearLayoutManager;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.PageTracker;

import java.util.ArrayList;

public class LikesActivity extends BaseActivity implements OnLoadMoreListener, LikesView {
    /**
     * Holds -1 when the intent carries no id, and then the first load is never started.
     */
    private Long wallpaperId;
    private ArrayList<Likes> likesList;
    private LikesAdapter adapter;
    private PageTracker helper;
    /**
     * True only while a next page requested by onLoadMore is in flight; showLikes and showError
     * both set it back to false.
     */
    private boolean isRefreshing = false;

    @BindView(R.id.likes_rv)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.loading)
    protected ProgressBar mProgressBar;

    @BindView(R.id.swipeRefreshLayoutLikes)
    protected SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.toolbar_likes)
    protected Toolbar mToolbar;

    private LikesLifecycle presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        ButterKnife.bind(this);
        wallpaperId = getIntent().getLongExtra("wallpaper_id_extra", -1L);
        presenter = new LikesPresenter(this);
        helper = new PageTracker();
        helper.reset();

        setupToolbar();

        likesList = new ArrayList<>();
        // likesList is shared with the adapter, which reads and appends to the same list, so any
        // change made here must be followed by an adapter notify call.
        adapter = new LikesAdapter(likesList , this, this);

        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this);

        mRecyclerView.setLayoutManager(customLinearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // addScrollListener attaches its listener only if the layout manager set above is a
        // LinearLayoutManager, so the layout manager must be set before this call.
        adapter.addScrollListener(mRecyclerView);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator){
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts again at the first page. setLoading stops the scroll trigger from
                // adding a loading row during the reload, and isRefreshing false makes showLikes
                // replace the list.
                helper.reset();
                adapter.setLoading();
                isRefreshing = false;
                if (mRefreshLayout != null){
                    loadLikes();
                    if(mProgressBar != null){
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        };

        mRefreshLayout.setOnRefreshListener(onRefreshListener);
        // With no network only a snackbar appears; with an id of -1 nothing is loaded at all.
        if (app.isNetworkAvailable()){
            if (wallpaperId != -1) {
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                loadLikes();
            }
        }else{
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.resume();
    }

    @Override
    public void onStop() {
        presenter.pause();
        super.onStop();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getString(R.string.likes));
        ab.setDisplayHomeAsUpEnabled(true);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLikes(ArrayList<Likes> likes) {
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.GONE);
        }
        // Next-page reply: addLikes removes the loading row, appends the new rows and reports an
        // empty page as the end of the list. The swipe gesture turned off in onLoadMore is turned
        // back on.
        if(isRefreshing){
            if (mRefreshLayout != null){
                mRefreshLayout.setEnabled(true);
            }
            adapter.addLikes(likes);
            isRefreshing = false;
        }else{
            // First page or pull reply: the whole list is replaced, which also drops any loading
            // row, and setLoaded lets scrolling ask for the next page again.
            likesList.clear();
            likesList.addAll(likes);
            adapter.notifyDataSetChanged();
            adapter.setLoaded();
            if (mRefreshLayout != null){
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void showError(String error) {
        if (mProgressBar != null){
            mProgressBar.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null){
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(true);
        }
        if (isRefreshing) {
            // A failed next page: its loading row goes, and the next scroll asks for it again.
            likesList.remove(likesList.size() - 1);
            adapter.notifyItemRemoved(likesList.size());
            helper.previousPage();
        }
        // After any error, scrolling may trigger a load again.
        adapter.setLoaded();
        isRefreshing = false;
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), error);
    }

    private void loadLikes(){
        presenter.loadLikes(wallpaperId, helper.getPage());
    }

    @Override
    public void onLoadMore() {
        if (mRefreshLayout != null){
            mRefreshLayout.setEnabled(false);
        }
        helper.nextPage();
        isRefreshing = true;
        loadLikes();
    }

    @Override
    public void onLoadComplete() {
        // addLikes calls this when a next page comes back empty.
        helper.onLastPage();
    }
}
