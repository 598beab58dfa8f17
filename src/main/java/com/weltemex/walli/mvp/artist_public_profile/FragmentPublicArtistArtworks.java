/*
 * Shows one artist's artworks in a two-column staggered grid that loads more pages as the user
 * scrolls. When the view is created, it first shows artworks cached in ArtworkRepository, then
 * asks ArtistPublicInfoPresenter for the page held by PageTracker. Results return through
 * onArtworksLoaded, are saved to the repository, and either replace the list or are appended,
 * depending on the pendingRefresh flag that onLoadMore sets. Offline, a page that was just
 * requested is rolled back and a snackbar is shown. ArtworkRef events from the default EventBus
 * update items already in the list, and a tap opens a preview fragment over the activity content.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.listeners.ArtistDataCallback;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.holders.ArtworkRef;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.ArtworkFeedAdapter;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.wallpaper_preview_tab.FragmentWallpaperPreview;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.PageTracker;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FragmentPublicArtistArtworks extends BaseFragment implements OnLoadMoreListener, ArtworkClickListener, ArtistInfoView
{
    @BindView(R.id.rvArtistPublicProfile)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayoutArtworks)
    protected SwipeRefreshLayout mRefreshLayout;

    /**
     * Created in onCreateView; it calls back into this fragment through the ArtistInfoView
     * methods. onStart and onStop depend on it already existing.
     */
    private ArtistPublicInfoPresenter fetcher;
    private ArtistDataCallback host;
    /**
     * Holds the grid's adapter, an ArtistBottomAdAdapter; every change to the shown list and every
     * load-more state change goes through it.
     */
    private ArtworkFeedAdapter presenter;
    /**
     * Page index sent with each request. onLoadMore advances it, an offline load-more rolls it
     * back, and reloadArtworks resets it.
     */
    private PageTracker pageTracker;
    /**
     * True while a page requested by onLoadMore is in flight. It decides whether loaded artworks
     * are appended or replace the list.
     */
    private boolean pendingRefresh = false;
    private boolean firstLoad = true;
    private Long artistId;
    private EventBus eventBus;

    /**
     * artistId is unboxed by putLong, so it must not be null.
     */
    public static FragmentPublicArtistArtworks newInstance(Long artistId)
    {
        Bundle args = new Bundle();
        args.putLong("artist_id", artistId);
        FragmentPublicArtistArtworks f = new FragmentPublicArtistArtworks();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The presenter is resumed and paused together with the fragment's started state.
        fetcher.onResume();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        fetcher.onPause();
    }

    @Override
    public void onAttach(Context context)
    {
        // The cast requires the host to be ArtistPublicProfileActivity; attaching to any other
        // activity throws ClassCastException.
        host = (ArtistPublicProfileActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The null check covers a pause that happens while the views are not bound.
        if (mRefreshLayout != null)
        {
            mRefreshLayout.setRefreshing(false);
        }
        presenter.finishLoadingMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_artist_artworks, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        artistId = getArguments().getLong("artist_id");
        fetcher = new ArtistPublicInfoPresenter(this);
        presenter = new ArtistBottomAdAdapter(getContext(), this);
        pageTracker = new PageTracker();
        pageTracker.reset();
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setItemPrefetchEnabled(false);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(presenter);
        // The adapter watches the RecyclerView's scrolling and calls onLoadMore on this fragment
        // once the listener set below is in place.
        presenter.attachLoadMoreListener(mRecyclerView);
        presenter.setOnLoadMoreListener(FragmentPublicArtistArtworks.this);
        // Cached artworks appear first. Because pendingRefresh is still false, the network's first
        // page then replaces them instead of being appended.
        loadCachedArtworks();
        loadArtworks();
        mRefreshLayout.setEnabled(false);
        presenter.startLoadingMore();
        mRefreshLayout.setEnabled(false);
        eventBus = EventBus.getDefault();
        // Paired with the unregister in onDestroyView. Greenrobot EventBus delivers ArtworkRef
        // events to the method named onEvent.
        eventBus.register(this);
        return rootView;
    }

    /**
     * Resets the page and clears pendingRefresh, so the next result replaces the whole list. If
     * the fragment is not added, only the state is reset and no request is sent.
     */
    public void reloadArtworks()
    {
        presenter.startLoadingMore();
        pageTracker.reset();
        pendingRefresh = false;
        if (isAdded()) {
            loadArtworks();
        }
    }

    public void onEvent(ArtworkRef ref)
    {
        Artwork artwork = ref.getArtwork();
        // Only artworks already in the adapter are updated; events for other artworks are ignored.
        if (presenter.containsArtwork(artwork))
        {
            presenter.updateArtwork(artwork);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    private void loadCachedArtworks()
    {
        // The cast throws ClassCastException if the repository returns a List that is not an
        // ArrayList. A null result leaves the grid empty until the network answers.
        ArrayList<Artwork> dbArtworks = (ArrayList<Artwork>) ArtworkRepository.getInstance().getRelatedArtworks(artistId, null);
        if (dbArtworks != null)
        {
            presenter.replaceArtworks(dbArtworks);
        }
    }

    private void loadArtworks()
    {
        if (NetworkUtils.isNetworkAvailable())
        {
            fetcher.loadArtworkPage(artistId, pageTracker.getPage());
        }
        else
        {
            // Roll back the page that was requested while offline
            if (pendingRefresh)
            {
                presenter.removeLoadMoreItemDelayed();
                pendingRefresh = false;
                pageTracker.previousPage();
            }
            if (mRefreshLayout != null)
            {
                mRefreshLayout.setRefreshing(false);
            }
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks)
    {
        try
        {
            // Saved to the repository before display, including an empty page.
            ArtworkRepository.getInstance().saveArtworks(artworks);
            // A page from onLoadMore is appended. Otherwise the result is treated as the full first
            // page and replaces what is shown, cached artworks included.
            if (pendingRefresh)
            {
                presenter.addArtworks(artworks);
                pendingRefresh = false;
            }
            else
            {
                // An empty first page shows a message but still replaces the list, which clears
                // any cached artworks that were shown.
                if (artworks.isEmpty())
                {
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.artist_do_not_have_artworks));
                }

                presenter.replaceArtworks(artworks);
                presenter.setLoaded();
                if (mRefreshLayout != null)
                {
                    mRefreshLayout.setRefreshing(false);
                }
            }
            if (mRefreshLayout != null)
            {
                mRefreshLayout.setEnabled(false);
            }
        }
        catch (Exception e)
        {
            com.errors.reporting.AppLogger.getInstance().reporter.logException(e);
        }
    }

    @Override
    public void onArtistInfoLoaded(ArtistInfo artistInfo)
    {

    }

    @Override
    public void onLoadMore()
    {
        // The page and the flag are set before loadArtworks, so both the result handler and the
        // offline rollback can see that this was a load-more request.
        mRefreshLayout.setEnabled(false);
        pageTracker.nextPage();
        pendingRefresh = true;
        loadArtworks();
    }

    @Override
    public void onLoadComplete()
    {
        pageTracker.loadMoreRequested();
    }

    @Override
    public void onItemClick(View view, int position)
    {
        // Position indexes into the adapter's current artworks.
        Artwork artwork = presenter.getArtwork(position);
        Bundle bundle = new Bundle();
        bundle.putParcelable("artwork", artwork);
        Fragment fragment = FragmentWallpaperPreview.newInstance(artwork, -1);
        // Added over android.R.id.content and pushed onto the back stack under "artwork", so Back
        // removes the preview and shows the grid again.
        getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "artwork").addToBackStack("artwork").commit();
        AnalyticsTracker.trackArtworkViewed("Artist Profile", artwork.getDisplayName(), artwork.getTitle(), artwork.getId(), getContext());
    }

    @Override
    public void onRatingChanged(float rating)
    {

    }
}
