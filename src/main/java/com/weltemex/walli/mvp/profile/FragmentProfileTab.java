/*
 * Shows one profile tab of artworks in a two-column staggered grid. The tab is chosen by the
 * "selected_tab" argument, matched case-insensitively against the my-artwork, liked and downloaded
 * tab strings. The grid first shows artworks cached in ArtworkRepository, then asks the presenter
 * for the paginator's current page; results return through the ProfileView callbacks and are
 * cached again. refreshPending marks a load-more in flight: success appends a page, while an error
 * or a missing network removes the loading item and rolls the paginator back. The tab reloads from
 * the first page on each resume and reloads the current page on each back stack change; EventBus
 * artwork events update items in place.
 */
package com.weltemex.walli.mvp.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.constants.ProfileConstants;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.holders.ArtworkBox;
import com.weltemex.walli.holders.ArtworkRef;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.GridSpacingDecoration;
import com.weltemex.walli.mvp.base.ProfileArtworkAdapter;
import com.weltemex.walli.mvp.wallpaper_preview_tab.FragmentWallpaperPreview;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.PageTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileTab extends BaseFragment
    implements OnLoadMoreListener, ArtworkClickListener, ProfileView {

  @BindView(R.id.first_text_view) protected TextView mFirstTextView;
  @BindView(R.id.second_text_view) protected TextView mSecondTextView;
  @BindView(R.id.no_images_view) protected LinearLayout noImagesView;
  @BindView(R.id.rvArtistPublicProfile) protected RecyclerView mRecyclerView;
  @BindView(R.id.swipeRefreshLayoutArtworks) protected SwipeRefreshLayout mRefreshLayout;
  private ProfileArtworkAdapter adapter;
  private String tabName;
  /**
   * Source of the page number passed to the presenter; reset by reloadArtworks and rolled back
   * when a load-more fails.
   */
  private PageTracker paginator;
  /**
   * True from onLoadMore until that page succeeds, fails, finds no network or is dropped by
   * reloadArtworks.
   */
  private boolean refreshPending = false;
  private EventBus eventBus;
  private ProfilePresenter presenter;
  /**
   * Kept so the same instance can be removed in onDestroyView.
   */
  private FragmentManager.OnBackStackChangedListener backStackListener;

  public FragmentProfileTab() {
  }


  /**
   * The name should equal one of the profile tab strings; for any other name loadTabContent
   * requests nothing.
   */
  public static FragmentProfileTab newInstance(String name){
    Bundle args = new Bundle();
    args.putString("selected_tab", name);
    FragmentProfileTab fragment = new FragmentProfileTab();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.recycle_view, container, false);

    unbinder = ButterKnife.bind(this, rootView);

    // get the tab name
    Bundle args = getArguments();
    if (args != null) {
      tabName = args.getString("selected_tab");
    }

    presenter = new ProfilePresenter(this);

    //init recycler view & adapters & layout manager
    adapter = new ProfileArtworkAdapter(getContext(), this,
        new ProfileArtworkAdapter.HeaderClickListener() {
          @Override
          public void onBecomeArtist() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.gallery-artists.example/artists")));
          }
        });

    paginator = new PageTracker();
    paginator.reset();

    final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    gridLayoutManager.setItemPrefetchEnabled(false);
    mRecyclerView.setLayoutManager(gridLayoutManager);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    adapter.attachLoadMoreListener(mRecyclerView);
    adapter.setLoadMoreListener(this);

    // Only the tab that ProfileFragment shows has the header and uses ProfileItemDecoration with
    // zero padding.
    if (tabName != null && tabName.equalsIgnoreCase(ProfileConstants.tabName)) {
      //show the header item
      adapter.setHasHeader(true);

      mRecyclerView.addItemDecoration(new ProfileItemDecoration());
      mRecyclerView.setPadding(0, 0, 0, 0);
    } else {
      mRecyclerView.addItemDecoration(new GridSpacingDecoration());
    }

    // Cached artworks appear at once, before the network load; null means nothing is cached for
    // this tab.
    List<Artwork> arts = ArtworkRepository.getInstance().getArtworksByType(tabName);
    if (arts != null) {
      adapter.appendArtworks(arts);
    }

    //load artworks for the tab
    loadTabContent();

    ///configure swipe refresh layout

    mRefreshLayout.setEnabled(false);

    // The loading item stays until a full load calls stopLoading. Swipe refresh, disabled just
    // above, is enabled again only when a load succeeds or a load-more fails.
    adapter.startLoading();

    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

      @Override
      public void onRefresh() {
        reloadArtworks();
      }
    });

    // Registered here and unregistered in onDestroyView, so events reach the onEvent methods only
    // while the view exists.
    eventBus = EventBus.getDefault();
    eventBus.register(this);

    // Any back stack change, such as closing the preview added in onItemClick, reloads the current
    // page.
    backStackListener = new FragmentManager.OnBackStackChangedListener() {
      @Override
      public void onBackStackChanged() {
        loadTabContent();
      }
    };
    getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

    return rootView;
  }

  /**
   * Returns to the first page and drops any pending load-more before loading, so the result is
   * handled as a full load rather than an appended page.
   */
  private void reloadArtworks() {
    adapter.startLoading();
    paginator.reset();
    refreshPending = false;

    if (isAdded()) {
      loadTabContent();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    eventBus.unregister(this);
    // Removing the listener keeps back stack changes from loading into a destroyed view.
    getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
  }

  /**
   * The liked tab passes the artwork to updateLikedArtwork, the downloaded tab replaces the item,
   * and other tabs ignore the event.
   */
  public void onEvent(ArtworkRef event) {
    if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_like_tab))) {
      Artwork artwork = event.getArtwork();
      adapter.updateLikedArtwork(artwork);
    } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
      Artwork artwork = event.getArtwork();
      adapter.replaceArtwork(artwork);
    }
  }

  /**
   * Only the downloaded tab reacts to this event.
   */
  public void onEvent(ArtworkBox event) {
    if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
      Artwork artwork = event.getArtwork();
      adapter.updateArtwork(artwork);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.activate();
  }

  @Override
  public void onStop(){
    super.onStop();
    presenter.deactivate();
  }

  @Override
  public void onResume() {
    super.onResume();
    //always scroll to the top of the list
    mRecyclerView.getLayoutManager().scrollToPosition(0);
    //reload the artworks of the tab
    reloadArtworks();
  }

  /**
   * Does nothing when the fragment is detached. With a network, it requests the current page
   * through the presenter call that matches the tab, and an unmatched tab name requests nothing.
   */
  private void loadTabContent() {
    if (isAdded()) {
      if (NetworkUtils.isNetworkAvailable()) {
        if (tabName.equalsIgnoreCase(getString(R.string.profile_my_artwork_tab))) {
          presenter.loadArtworks(paginator.getCurrentPage());
        } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_like_tab))) {
          presenter.loadLikedArtworks(paginator.getCurrentPage());
        } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
          presenter.loadDownloadedArtworks(paginator.getCurrentPage());
        }
      } else {
        //no internet connection
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));

        // Offline, a pending load-more is undone the same way as in hideLoading, except that swipe
        // refresh stays disabled.
        if (refreshPending) {
          adapter.removeLoadingItemDelayed();
          refreshPending = false;
          paginator.rollback();
        }

        if (mRefreshLayout != null) {
          mRefreshLayout.setRefreshing(false);
        }
      }
    }

  }

  /**
   * Artworks are saved to the repository before display, so the next onCreateView can seed the
   * grid from them.
   */
  @Override
  public void onArtworksLoaded(ArrayList<Artwork> mNewArtworks) {
    ArtworkRepository.getInstance().saveArtworks(mNewArtworks);
    // A load-more result is added with appendPage and leaves the loading item and the empty state
    // alone; a full load uses appendArtworks, then hides the loading item and spinner.
    if (refreshPending) {
      adapter.appendPage(mNewArtworks);
      refreshPending = false;
      mRefreshLayout.setEnabled(true);
    } else {
      adapter.appendArtworks(mNewArtworks);
      //we should hide the load more view of the adapter
      adapter.stopLoading();
      // hide refresh spinner if shown
      mRefreshLayout.setRefreshing(false);
      mRefreshLayout.setEnabled(true);
      updateEmptyState();
    }
  }

  @Override
  public void onLoadError(String sError) {
    if (sError != null) {
      // This server message is shown as the empty-tab text rather than as a snackbar.
      if (sError.equalsIgnoreCase("Member can not be found!")) {
        updateEmptyState();
      } else {
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), sError);
      }
    }

    // The spinner stops on every error, also when no message came.
    mRefreshLayout.setRefreshing(false);
  }

  @Override
  public void onLoadComplete() {
  }

  @Override public void onLoadMore() {
    // Swipe refresh stays off while the page loads, so a pull cannot call reloadArtworks and reset
    // the paginator mid-request.
    mRefreshLayout.setEnabled(false);
    refreshPending = true;
    paginator.markLoading();
    loadTabContent();
  }

  /**
   * Runs after every load error; a failed load-more is undone as without a network.
   */
  @Override public void hideLoading() {
    // markLoaded runs on every call, even when no load-more is pending.
    paginator.markLoaded();
    if (refreshPending) {
      adapter.removeLoadingItemDelayed();
      refreshPending = false;
      paginator.rollback();
      mRefreshLayout.setEnabled(true);
    }
  }

  @Override public void onItemClick(View view, int position) {
    Artwork selected = adapter.getArtwork(position);

    Bundle bundle = new Bundle();
    bundle.putParcelable("artwork", selected);

    // The preview covers the whole content view and goes on the back stack, so closing it fires
    // backStackListener and reloads this tab.
    Fragment f = FragmentWallpaperPreview.newInstance(selected, -1);
    getActivity().getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, f, "artwork").addToBackStack("artwork").commit();

    AnalyticsTracker.trackArtworkViewed("My profile",
        selected.getDisplayName(),
        selected.getTitle(),
        selected.getId(),
        getContext());

  }

  @Override public void onRatingChanged(float rating) {

  }

  /**
   * Only the liked and downloaded tabs get an empty message; for other tabs an empty list leaves
   * the texts as they were. mSecondTextView is cleared here but never filled.
   */
  public void updateEmptyState() {
    if (mRecyclerView != null) {
      RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
      // the profile adapter reports its emptiness itself
      int itemCount = adapter.getItemCount();
      boolean isEmptyAdapter = (itemCount == 0);

      if (adapter instanceof ProfileArtworkAdapter) {
        ProfileArtworkAdapter paa = (ProfileArtworkAdapter) adapter;
        isEmptyAdapter = paa.isEmpty();
      }

      if (isEmptyAdapter) {
        if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_like_tab))) {
          mFirstTextView.setText((getResources().getText(R.string.no_images_like_text)));
        } else if (tabName.equalsIgnoreCase(getActivity().getString(R.string.profile_downloaded_tab))) {
          mFirstTextView.setText(getResources().getText(R.string.no_images_download_text));
        }
      } else {
        mFirstTextView.setText("");
        mSecondTextView.setText("");
      }
    } else if (mFirstTextView != null && mSecondTextView != null) {
      mFirstTextView.setText("");
      mSecondTextView.setText("");
    }
  }
}
