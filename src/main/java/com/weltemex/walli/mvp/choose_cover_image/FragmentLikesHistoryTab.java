/*
 * Shows one of the user's artwork lists (own works, downloads or likes, chosen by the tab name
 * argument) in a paged grid. Depending on the mode argument, tapping an artwork either makes it
 * the profile cover or opens a preview of it. Cached artworks of the tab's type are shown first,
 * then pages are requested through CoverPresenterImpl and each result is written back to the
 * cache. Setting a cover takes two steps: fetchDownloadLink returns a URL to onDownloadUrlLoaded,
 * which calls updateCoverUrl, and that result arrives in onProfileSaved.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.ArtworkFeedAdapter;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.wallpaper_preview_tab.FragmentWallpaperPreview;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.PageTracker;

import java.util.ArrayList;

public class FragmentLikesHistoryTab extends BaseFragment implements OnLoadMoreListener, ArtworkClickListener, ProfileView {


    //region Fields
    @BindView(R.id.rvArtistPublicProfile)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayoutArtworks)
    protected SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.first_text_view)
    protected TextView mFirstTextView;
    @BindView(R.id.second_text_view)
    protected TextView mSecondTextView;

    private ChooseUserCoverActivity activity;
    private CoverPresenterImpl presenter;
    private ArtworkFeedAdapter adapter;
    private String tabName;
    private PageTracker pageTracker;
    private ProgressDialog progressDialog;
    /**
     * 0 makes the tapped artwork the cover and 1 opens a preview; the value stays 0 when no
     * arguments were supplied.
     */
    private int mode;

    /**
     * paging flags
     */
    private boolean refreshing = false;
    //endregion

    //region Fragment Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for other hosts, which is why onProfileSaved checks it before
        // finishing.
        if (context instanceof ChooseUserCoverActivity) {
            activity = (ChooseUserCoverActivity) context;
        }
    }

    public static FragmentLikesHistoryTab newInstance(String selectedTab, int mode) {
        Bundle args = new Bundle();
        args.putString("selected_tab", selectedTab);
        args.putInt("history_mode_extra", mode);
        FragmentLikesHistoryTab fragment = new FragmentLikesHistoryTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycle_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        if (args != null) {
            tabName = args.getString("selected_tab");
            mode = args.getInt("history_mode_extra");
        }

        presenter = new CoverPresenterImpl(this);
        adapter = new ArtworkFeedAdapter(getContext(), this);
        pageTracker = new PageTracker();
        pageTracker.reset();
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setItemPrefetchEnabled(false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.attachLoadMoreListener(mRecyclerView);
        adapter.setOnLoadMoreListener(this);

        // Cached items appear at once; the network result loaded next replaces them because
        // refreshing starts false.
        ArrayList<Artwork> dbItems = (ArrayList) ArtworkRepository.getInstance().getArtworksByType(tabName);
        if (dbItems != null) {
            adapter.replaceArtworks(dbItems);
        }
        loadArtworks();
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over from the first page and leaves append mode, so the
                // reply replaces the whole list.
                adapter.resetLoading();
                pageTracker.reset();
                refreshing = false;
                if (isAdded()) {
                    loadArtworks();
                }
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.activate();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.deactivate();
    }

    private void loadArtworks() {
        if (NetworkUtils.isNetworkAvailable()) {
            // The tab name is matched case-insensitively against the three tab title strings; a
            // name that matches none of them sends no request.
            if (tabName.equalsIgnoreCase(getString(R.string.profile_my_artwork_tab))) {
                presenter.loadUserWorks(pageTracker.getPage());
            } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
                presenter.loadDownloadedArtworks(pageTracker.getPage());
            } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_like_tab))) {
                presenter.loadLikedArtworks(pageTracker.getPage());
            }
        } else {
            // When offline nothing is requested: the spinner stops, and if this was a next-page
            // load, swipe refresh is turned back on and append mode ends.
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
                if (refreshing) {
                    mRefreshLayout.setEnabled(true);
                }
            }
            refreshing = false;
        }
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        // Every result is cached before it is shown, so the next onCreateView can display it at
        // once.
        ArtworkRepository.getInstance().saveArtworks(artworks);
        if (refreshing) {
            // A next page is appended and swipe refresh, disabled in onLoadMore, is turned back
            // on. The empty state is checked only for full reloads, so an empty next page changes
            // nothing on screen.
            adapter.addArtworks(artworks);
            refreshing = false;
            mRefreshLayout.setEnabled(true);
        } else {
            adapter.replaceArtworks(artworks);
            if (artworks.isEmpty()) {
                showEmptyState();
            }
            adapter.setLoaded();
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorText) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (errorText != null) {
            // The server's "Member can not be found!" message is treated as an empty list and
            // shows the empty-state text instead of a snackbar; a null message shows neither.
            if (errorText.equalsIgnoreCase("Member can not be found!")) {
                showEmptyState();
            } else {
                SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), errorText);
            }
        }
        // After any error the spinner stops, and a pending next-page load is ended so that swipe
        // refresh works again.
        mRefreshLayout.setRefreshing(false);
        if (refreshing) {
            refreshing = false;
            mRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onProfileSaved(Profile profile) {
        AppPreferences.saveProfile(profile, getContext());
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDownloadUrlLoaded(ArtworkDownloadURL imageUrl) {
        // Second step of setting a cover: the image URL from the link reply becomes the new cover
        // URL, and its result arrives in onProfileSaved.
        presenter.updateCoverUrl(imageUrl.getImage());
    }

    @Override
    public void onLoadMore() {
        // Swipe refresh is disabled while the next page loads, so a pull cannot start a full
        // reload partway through.
        mRefreshLayout.setEnabled(false);
        pageTracker.nextPage();
        refreshing = true;
        loadArtworks();
    }

    @Override
    public void onLoadComplete() {
        // Undoes the page advance made in onLoadMore.
        pageTracker.previousPage();
    }


    @Override
    public void onItemClick(View view, int pos) {
        Artwork artwork = adapter.getArtwork(pos);
        // Any mode other than 0 or 1 makes taps do nothing.
        switch (mode) {
            case 0:
                setProfileCover(artwork);
                break;
            case 1:
                openPreview(artwork);
                break;
        }
    }

    private void setProfileCover(Artwork artwork) {
        presenter.fetchDownloadLink(artwork.getId());
        // The dialog stays up through both requests until onProfileSaved or showError dismisses
        // it.
        progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.updateing));
        AnalyticsTracker.trackCoverPhotoChanged(tabName,artwork.getDisplayName(),artwork.getTitle(),artwork.getId(),getContext());
    }

    private void openPreview(Artwork artwork) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("artwork", artwork);

        Fragment artworkFragment = FragmentWallpaperPreview.newInstance(artwork, -1);

        // The preview is added over the whole content view and put on the back stack, so Back
        // removes it and returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, artworkFragment, "artwork").
                addToBackStack("artwork")
                .commit();
    }

    @Override
    public void onRatingChanged(float rating) {
        //not used here
    }

    //endregion


    public void showEmptyState() {
        if (mRecyclerView != null) {
            // Only the likes and downloads tabs have empty-state text; an empty own-works tab
            // leaves the text views unchanged.
            if (mRecyclerView.getAdapter().getItemCount() == 0) {
                if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_like_tab))) {
                    mFirstTextView.setText(getResources().getText(R.string.no_images_like_text));
                }
                if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
                    mFirstTextView.setText(getResources().getText(R.string.no_images_download_text));
                }
            } else {
                // When items are present, both messages are cleared, for example after an error
                // while cached items are still shown.
                mFirstTextView.setText("");
                mSecondTextView.setText("");
            }
        } else {
            // Without a bound list, the texts are cleared only if they are still bound themselves.
            if (mFirstTextView != null && mSecondTextView != null) {
                mFirstTextView.setText("");
                mSecondTextView.setText("");
            }
        }
    }

}
