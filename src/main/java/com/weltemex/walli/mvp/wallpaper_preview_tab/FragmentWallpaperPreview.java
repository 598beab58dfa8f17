/*
 * Shows one artwork's preview page: a header image under a collapsing toolbar, and a two-column
 * grid whose first entry is the previewed artwork, followed by up to six other artworks by the
 * same artist. The grid is filled first from ArtworkRepository and then from a presenter request
 * for the artist's current page. Like toggles change the shared artwork and are posted on the
 * EventBus, and this fragment also receives them to sync the adapter and the repository. Download
 * and set-as-wallpaper both pass through one storage-permission check, where setAsWallpaperPending
 * picks the action. The presenter is attached in onStart and detached in onStop.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.facebook.FacebookSdk;
import com.weltemex.walli.R;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.DownloadCallbacks;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.listeners.SilentSignupListener;
import com.weltemex.walli.permissions.PermissionUtils;
import com.weltemex.walli.permissions.WriteStoragePermissionFragment;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.holders.ArtworkCarrier;
import com.weltemex.walli.holders.ArtworkRef;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.download_dialog.DownloadDialog;
import com.weltemex.walli.mvp.download_dialog.DownloadDialogFailure;
import com.weltemex.walli.mvp.download_dialog.ProgressLoadingActivity;
import com.weltemex.walli.mvp.likes.LikesActivity;
import com.weltemex.walli.mvp.set_as_wallpaper.SetAsWallpaperActivity;
import com.weltemex.walli.mvp.widget.CustomGridLayoutManager;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.mvp.widget.SquareImageView;
import com.weltemex.walli.mvp.wallpaper_fullscreen.WallpaperFullscreenActivity;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.util.PageTracker;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

/**
 * Acts as the view for WallpaperPreviewPresenter, the callback target for the grid adapter and
 * DownloadDialog, and the receiver of the permission result.
 */
public class FragmentWallpaperPreview extends BaseFragment
    implements DownloadCallbacks, OnLoadMoreListener, ArtworkClickListener,
    WriteStoragePermissionFragment.PermissionCallbacks, WallpaperPreviewView {

  /**
   * Mirrors the value last passed to setMenuVisibility.
   */
  boolean isMenuVisible;
  private Artwork artwork;
  /**
   * Backing list handed to the adapter at construction, so every change here must be followed by a
   * notify call; index 0 holds the previewed artwork.
   */
  private ArrayList<Artwork> relatedArtworks;
  /**
   * Read from the arguments; it is -1 when the preview was opened from a related item in another
   * preview.
   */
  private int startingPosition;
  private ArtworkPreviewArtworksAdapter adapter;
  /**
   * Supplies the page number sent to the presenter; rollbackPage undoes a load-more that could not
   * reach the network.
   */
  private PageTracker progressController;
  /**
   * True while a load-more request is pending; the load callbacks then only clear it and leave the
   * list as is.
   */
  private boolean isRefreshing;
  private DownloadDialog downloadDialog;
  /**
   * Tells onPermissionGranted whether to set the wallpaper (true) or open the download dialog
   * (false).
   */
  private boolean setAsWallpaperPending;
  private EventBus eventBus;
  private WallpaperPreviewPresenter presenter;

  @BindView(R.id.toolbar_wallpaper_preview) protected Toolbar mToolbar;
  @BindView(R.id.app_bar_wallpaper_preview) protected AppBarLayout mAppBarLayout;
  @BindView(R.id.collapse_wallpaper_preview) protected CollapsingToolbarLayout mCollapse;
  @BindView(R.id.ivPreviewWallpaper) protected SquareImageView mPreviewWallpaper;
  @BindView(R.id.rvArtistArtworks) protected RecyclerView mRecyclerView;
  /**
   * Resource id of the colour last applied to the status bar; it stays -1 until setStatusBarColor
   * runs on Lollipop or later.
   */
  private int statusBarColor = -1;

  /**
   * Packs the artwork and position under the keys that onCreate reads back, so both sides must use
   * the same key strings.
   */
  public static FragmentWallpaperPreview newInstance(Artwork artwork, int position) {
    Bundle args = new Bundle();
    args.putParcelable("artwork", artwork);
    args.putInt("arg_starting_album_image_position", position);
    FragmentWallpaperPreview fragment = new FragmentWallpaperPreview();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // getArguments is only filled when the fragment is built through newInstance.
    artwork = getArguments().getParcelable("artwork");
    startingPosition = getArguments().getInt("arg_starting_album_image_position");
  }

  @Override public void setMenuVisibility(boolean menuVisible) {
    isMenuVisible = menuVisible;
    super.setMenuVisibility(menuVisible);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
  }

  /**
   * Binds views, installs the toolbar, seeds the list with the previewed artwork, builds the grid,
   * applies cached related artworks and registers on the EventBus.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_artwork_preview, container, false);
    unbinder = ButterKnife.bind(this, view);
    isRefreshing = false;

    setupToolbar();

    // Seeding with the artwork before the adapter exists means the grid shows the preview row even
    // before any related data arrives.
    relatedArtworks = new ArrayList<>();
    relatedArtworks.add(artwork);
    presenter = new WallpaperPreviewPresenter(this);

    loadPreviewImage();

    progressController = new PageTracker();
    progressController.reset();
    adapter = new ArtworkPreviewArtworksAdapter(relatedArtworks, getContext(), this);
    GridLayoutManager manager = new CustomGridLayoutManager(getContext(), 2);
    // The manager has two spans: items of view type 1 or 2 take one span, so two sit side by side,
    // and any other type fills the whole row.
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        int adapterItemViewType = adapter.getItemViewType(position);
        return (adapterItemViewType == 1 || adapterItemViewType == 2) ? 1 : 2;
      }
    });
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setHasFixedSize(false);
    mRecyclerView.setAdapter(adapter);
    adapter.checkGridLayoutManager(mRecyclerView);
    adapter.setLoadMoreListener(this);
    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    // Switches the status bar between transparent and 10% black as the header collapses.
    mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      // Only react when the offset really changes
      private int lastOffset = 0;

      @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (lastOffset == verticalOffset) return; //for AppBarLayout onOffsetChanged being called more often...
        lastOffset = verticalOffset;

        if (mCollapse != null) {
          // Example: with a scroll range of 600 and a minimum collapse height of 56, the threshold
          // is 600 - 112 = 488, so an offset of -500 gives a transparent bar and -300 a tinted
          // one.
          if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() - ViewCompat.getMinimumHeight(mCollapse) * 2) {
            setStatusBarColor(R.color.transparent);
          } else {
            setStatusBarColor(R.color.status_bar_10percent_black);
          }
        }
      }
    });

    // Posted so that layout has run and the global rectangles are real.
    mToolbar.post(new Runnable() {
      @Override public void run() {
        Rect toolbarRect = new Rect();
        if (mToolbar != null) {
          mToolbar.getGlobalVisibleRect(toolbarRect);
          Rect statusbarRect = new Rect();
          Window window = getActivity().getWindow();
          View decorView = window.getDecorView();
          decorView.getWindowVisibleDisplayFrame(statusbarRect);
          // If the toolbar starts above the visible frame, the window draws under the status bar,
          // so the toolbar is pushed down by the status bar height.
          if (toolbarRect.top < statusbarRect.top) {
            // In full-screen mode
            ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
            params.topMargin = statusbarRect.top;
            mToolbar.setLayoutParams(params);
          }
          // The toolbar is shown only after its margin is settled, which avoids a visible jump.
          mToolbar.setVisibility(View.VISIBLE);
        }
      }
    });

    ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    // Fetches this artist's stored artworks, excluding the previewed one by id.
    List<Artwork> dbArtworks =
        ArtworkRepository.getInstance().getRelatedArtworks(artwork.getArtistId(), new Long[]{artwork.getId()});
    // Replaces the seed with up to six stored artworks and puts the preview back at index 0; for
    // example, nine stored artworks give subList(0, 6) and a list of seven.
    if (dbArtworks != null && relatedArtworks.size() < 6) {
      relatedArtworks.clear();
      adapter.notifyDataSetChanged();
      if (dbArtworks.size() <= 5) {
        relatedArtworks.addAll(dbArtworks);
      } else {
        relatedArtworks.addAll(dbArtworks.subList(0, 6));
      }
      adapter.notifyDataSetChanged();
      relatedArtworks.add(0, artwork);
      adapter.notifyDataSetChanged();
    }
    setAsWallpaperPending = false;

    // Registered here and unregistered in both onDestroyView and onDestroy.
    eventBus = EventBus.getDefault();
    eventBus.register(this);

    return view;
  }

  /**
   * Each resume resets the status bar tint, restarts the adapter's loading state and reloads the
   * artwork from the repository and the network.
   */
  @Override public void onResume() {
    super.onResume();
    setStatusBarColor(R.color.status_bar_10percent_black);

    adapter.startLoadingMore();
    refreshArtwork();
  }

  /**
   * Repeats the toolbar inset adjustment when the fragment becomes visible; the mToolbar check
   * matters because the hint can arrive before onCreateView has bound the views.
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser && mToolbar != null) {
      mToolbar.post(new Runnable() {
        @Override public void run() {
          Rect toolbarRect = new Rect();
          if (mToolbar != null) {
            mToolbar.getGlobalVisibleRect(toolbarRect);
            Rect statusbarRect = new Rect();
            Window window = getActivity().getWindow();
            View decorView = window.getDecorView();
            decorView.getWindowVisibleDisplayFrame(statusbarRect);
            if (toolbarRect.top < statusbarRect.top) {
              // In full-screen mode
              ViewGroup.MarginLayoutParams params =
                  (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
              params.topMargin = statusbarRect.top;
              mToolbar.setLayoutParams(params);
            }
            mToolbar.setVisibility(View.VISIBLE);
          }
        }
      });
    }
  }

  /**
   * When the host is the artist profile screen, it reloads its subscriber and subscription state
   * and reinstalls its own toolbar, since setupToolbar here replaced the support action bar; any
   * exception is only printed.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    eventBus.unregister(this);

    try {
      FragmentActivity activity = getActivity();
      if (activity instanceof ArtistPublicProfileActivity) {
        ArtistPublicProfileActivity profileActivity = (ArtistPublicProfileActivity) activity;
        profileActivity.updateSubscribersText();
        profileActivity.loadSubscriptionState();
        profileActivity.setupToolbar();
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    eventBus.unregister(this);
  }

  /**
   * Copies the downloaded flag when the event's artwork equals the previewed one under
   * Artwork.equals.
   */
  public void onEvent(final ArtworkCarrier event) {
    Artwork updatedArtwork = event.getArtwork();
    if (updatedArtwork.equals(artwork)) {
      artwork.setIsDownloaded(updatedArtwork.getIsDownloaded());
    }
  }

  /**
   * Receives like changes posted by toggleLike and by other screens; a matching id updates the
   * previewed artwork and its grid entry, any other artwork is updated only if it appears in the
   * related list.
   */
  public void onEvent(final ArtworkRef artworkRef) {
    Artwork updatedArtwork = artworkRef.getArtwork();
    if (updatedArtwork.getId().equals(artwork.getId())) {

      artwork.setIsLiked(updatedArtwork.getLiked());
      artwork.setLikesCount(updatedArtwork.getLikesCount());

      // Stops at the first adapter entry whose id matches.
      for (int i = 0; i < adapter.getItemCount(); i++) {
        Artwork art = adapter.getArtwork(i);
        if (artwork.getId().equals(art.getId())) {
          art.setIsLiked(artwork.getIsLiked());
          art.setLikesCount(artwork.getLikesCount());
          break;
        }
      }

      // Only the preview row at position 0 is refreshed, because it shows the like state and
      // count.
      adapter.notifyItemChanged(0);
    } else {
      if (relatedArtworks.contains(updatedArtwork)) {
        adapter.updateArtwork(updatedArtwork);
      }
    }
    // The likes are written to the repository for every event, whether it matched or not.
    ArtworkRepository.getInstance().updateLikes(updatedArtwork);
  }

  /**
   * Flips the like locally and posts an ArtworkRef, which this fragment's own onEvent also
   * receives to refresh the grid and store the likes.
   */
  private void toggleLike() {
    if (artwork != null && artwork.getIsLiked() != null && artwork.getIsLiked()) {
      // Example: a liked artwork with 10 likes becomes unliked with 9.
      artwork.setLikesCount(artwork.getLikesCount() - 1);
      artwork.setIsLiked(false);
    } else {
      artwork.setLikesCount(artwork.getLikesCount() + 1);
      artwork.setIsLiked(true);
      // The like date is stored in seconds: milliseconds divided by 1000.
      artwork.setLikedDate(Calendar.getInstance().getTimeInMillis() / 1000);
    }

    eventBus.post(new ArtworkRef(artwork));
  }

  /**
   * Requests the tracker's current page for this artist; offline, it shows a snackbar and, for a
   * pending load-more, clears the flag and rolls the page back.
   */
  private void loadRelatedArtworks() {
    if (NetworkUtils.isNetworkAvailable()) {
      presenter.loadArtworkPage(artwork.getArtistId(), progressController.getCurrentPage());
    } else {
      SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
          getString(R.string.error_no_internet_connection));
      if (isRefreshing) {
        isRefreshing = false;
        progressController.rollbackPage();
      }
    }
  }

  /**
   * Stores the whole page, then removes the previewed artwork (by equals) so it is not listed
   * twice.
   */
  @Override public void onArtworksLoaded(ArrayList<Artwork> nextPageArtworks) {
    ArtworkRepository.getInstance().saveArtworks(nextPageArtworks);
    nextPageArtworks.remove(artwork);
    // A load-more result only clears the flag.
    if (isRefreshing) {
      isRefreshing = false;
    } else if (relatedArtworks.size() < 6) {
      relatedArtworks.clear();
      adapter.notifyDataSetChanged();
      relatedArtworks.add(artwork);
      if (nextPageArtworks.size() <= 5) {
        relatedArtworks.addAll(nextPageArtworks);
      } else {
        relatedArtworks.addAll(nextPageArtworks.subList(0, 6));
      }
      adapter.notifyDataSetChanged();
      adapter.stopLoadingMore();
    }
  }

  /**
   * With no related artworks, the list is reduced to the preview alone and the adapter's loading
   * state ends.
   */
  @Override public void onRelatedArtworksEmpty() {
    if (isRefreshing) {
      isRefreshing = false;
    } else if (relatedArtworks.size() < 6) {
      relatedArtworks.clear();
      adapter.notifyDataSetChanged();
      relatedArtworks.add(artwork);
      relatedArtworks.addAll(new ArrayList<Artwork>());
      adapter.notifyDataSetChanged();
      adapter.stopLoadingMore();
    }
  }

  @Override public void onResponse(Response response) {
  }

  @Override public void showMessage(String message) {
    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), message);
  }

  /**
   * Marks the tracker as loading and sets isRefreshing so the result does not replace the list.
   */
  @Override public void onLoadMore() {
    progressController.startLoading();
    isRefreshing = true;
    loadRelatedArtworks();
  }

  @Override public void onLoadComplete() {
    progressController.finishLoading();
  }

  /**
   * Position 0 is the preview row, whose inner views are routed to itemClicks by view id; any
   * other position stacks a new preview over the content view, with a back stack entry.
   */
  @Override public void onItemClick(View view, int position) {
    if (position == 0) {
      itemClicks(view);
    } else {
      Fragment fragment = FragmentWallpaperPreview.newInstance(adapter.getArtwork(position), -1);
      getActivity().getSupportFragmentManager()
          .beginTransaction()
          .add(android.R.id.content, fragment, "artwork")
          .addToBackStack("artwork")
          .commit();
    }
  }

  @Override public void onRatingChanged(float rating) {
  }

  /**
   * The presenter's attach and detach calls are paired with onStart and onStop.
   */
  @Override public void onStart() {
    super.onStart();
    presenter.onAttach();
  }

  @Override public void onStop() {
    super.onStop();
    presenter.onDetach();
  }

  /**
   * Records viewed artworks: the preview, then the first getArtworkCount entries of the list,
   * capped at the list size. Example: a count of 3 and a list of 2 give the preview plus items 0
   * and 1.
   */
  @Override public void onPause() {
    super.onPause();
    if (relatedArtworks != null && !relatedArtworks.isEmpty()) {
      int lastVisibleItem = adapter.getArtworkCount();
      int artworksSize = relatedArtworks.size();
      if (lastVisibleItem > 0) {
        ArrayList<Artwork> viewedArtworks = new ArrayList<>(lastVisibleItem);
        viewedArtworks.add(artwork);
        for (int i = 0; i < lastVisibleItem; i++) {
          if (i < artworksSize) {
            viewedArtworks.add(relatedArtworks.get(i));
          }
        }
        ArtworkRepository.getInstance().addViewedItems(viewedArtworks);
      }
    }
  }

  /**
   * Takes the stored copy of the artwork when it exists and writes it into index 0 so the adapter
   * shows the same object that likes and downloads change.
   */
  private void refreshArtwork() {
    Artwork refreshed = ArtworkRepository.getInstance().getArtwork(artwork.getId());
    if (refreshed != null) {
      artwork = refreshed;
      relatedArtworks.set(0, artwork);
    }
    loadRelatedArtworks();
    adapter.notifyItemChanged(0);
  }

  /**
   * Dispatches by view id; onItemClick also calls it directly for views inside the preview row.
   */
  @OnClick(2131886724) protected void itemClicks(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.ivPreviewHeart:
        if (NetworkUtils.isNetworkAvailable()) {
          // The presenter call depends on the like state before toggleLike flips it, so the order
          // of the two calls matters.
          if (artwork.getIsLiked() != null && artwork.getIsLiked()) {
            presenter.refreshWallpaper(artwork.getId());
            toggleLike();
          } else {
            presenter.loadWallpaper(artwork.getId());
            toggleLike();
          }
          AnalyticsTracker.trackArtworkLiked("Preview", artwork.getDisplayName(),
              artwork.getTitle(), artwork.getId(), getContext());
        } else {
          SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
              getString(R.string.error_no_internet_connection));
        }
        break;
      case R.id.tvPreviewLike:
        // The likes list opens only when there is at least one like.
        if (artwork.getLikesCount() > 0) {
          Bundle bundle = new Bundle();
          bundle.putLong("wallpaper_id_extra", artwork.getId());
          ActivityNavigator.openActivity(getContext(), bundle, LikesActivity.class);
        }
        break;
      // All three views open the artist's public profile for this artwork.
      case R.id.rlArtistInfo:
      case R.id.tvArtistName2:
      case R.id.see_more_button:
        Bundle bundle = new Bundle();
        bundle.putParcelable("artwork", artwork);
        ActivityNavigator.openActivity(getContext(), bundle, ArtistPublicProfileActivity.class);
        break;
      case R.id.btnPreviewDownload:
        // The flag must be set before the permission check. onPermissionGranted may run later
        // from onRequestPermissionsResult and reads it to pick between download and
        // set-as-wallpaper.
        setAsWallpaperPending = false;
        ensureStoragePermission();
        AnalyticsTracker.trackDownloadButtonTapped(artwork.getDisplayName(), artwork.getTitle(),
            artwork.getId(), getContext());
        break;
      case R.id.btnSetWallpaper:
        setAsWallpaperPending = true;
        ensureStoragePermission();
        AnalyticsTracker.trackSetAsWallpaperTapped(artwork.getDisplayName(), artwork.getTitle(),
            artwork.getId(), getContext());
        break;
      // A signed-in user goes straight to fullscreen; otherwise a silent sign-up runs first, and a
      // failed sign-up does nothing.
      case R.id.ivPreviewWallpaper:
        if (NetworkUtils.isUserSignedIn()) {
          openFullscreen();
        } else {
          AppUtils.silentSignUp(getContext(), new SilentSignupListener() {
            @Override public void onSuccess() {
              openFullscreen();
            }

            @Override public void onFailure() {
            }
          });
        }
        break;
      // The extra boolean tells the profile screen to open with the artist bio.
      case R.id.tvArtistBio:
        Bundle bioBundle = new Bundle();
        bioBundle.putParcelable("artwork", artwork);
        bioBundle.putBoolean("artist_public_profile_bio", true);
        ActivityNavigator.openActivity(getContext(), bioBundle, ArtistPublicProfileActivity.class);
    }
  }

  private void openFullscreen() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("artwork", artwork);
    ActivityNavigator.openActivity(getContext(), bundle, WallpaperFullscreenActivity.class);
  }

  /**
   * Checks if the app has permission to write to device storage If the app does not has permission
   * then the user will be prompted to grant permissions
   */
  public void ensureStoragePermission() {
    // If the permission is already held it acts at once; otherwise it requests with code 94, first
    // showing an explanation dialog when the system asks for a rationale.
    if (PermissionUtils.hasPermissions(getActivity(),
        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
      onPermissionGranted();
    } else {
      if (!shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 94);
      } else {
        AppUtils.showTwoButtonDialog(getContext(),
            getString(R.string.you_need_allow_access_external_storage), getString(R.string.ok),
            getString(R.string.cancel), new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 94);
                dialog.dismiss();
              }
            });
      }
    }
  }

  /**
   * Handles user choice of what action to take with a granted permission
   */
  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // Only request code 94, the one sent by ensureStoragePermission, is handled here; other codes
    // go to super.
    if (requestCode == 94) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        onPermissionGranted();
      } else {
        onPermissionDenied();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * The download dialog is posted through a Handler, so it is shown after the current callback,
   * such as the permission result, has returned.
   */
  @Override public void onPermissionGranted() {
    if (setAsWallpaperPending) {
      setAsWallpaper();
    } else {
      final Handler handler = new Handler();
      handler.post(new Runnable() {
        @Override public void run() {
          downloadDialog = DownloadDialog.newInstance(artwork, false);
          downloadDialog.setListener(FragmentWallpaperPreview.this);
          showDialog(downloadDialog, DownloadDialog.TAG);
        }
      });
    }
  }

  @Override public void onPermissionDenied() {
    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
        getString(R.string.you_need_allow_access_external_storage));
  }

  /**
   * Tablets use the square file and phones the rectangle file, chosen from the isTablet resource
   * flag. When that file is cached, the set-as-wallpaper screen opens with its path and the method
   * returns.
   */
  protected void setAsWallpaper() {
    if (FacebookSdk.getApplicationContext().getResources().getBoolean(R.bool.isTablet)) {
      if (AppUtils.artworkFileExists(artwork.getTitle(), artwork.getId().toString(), "square")) {
        File artwork_file = AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(),
            "square");
        Bundle bundle = new Bundle();
        bundle.putString("set_as_wallpaper_image", artwork_file.getAbsolutePath());
        bundle.putParcelable("artwork", artwork);
        ActivityNavigator.openActivity(getContext(), bundle, SetAsWallpaperActivity.class);
        return;
      }
    } else {
      if (AppUtils.artworkFileExists(artwork.getTitle(), artwork.getId().toString(),
          "rectangle")) {
        File artwork_file =
            AppUtils.getArtworkFile(artwork.getTitle(), artwork.getId().toString(),
                "rectangle");
        Bundle bundle = new Bundle();
        bundle.putString("set_as_wallpaper_image", artwork_file.getAbsolutePath());
        bundle.putParcelable("artwork", artwork);
        ActivityNavigator.openActivity(getContext(), bundle, SetAsWallpaperActivity.class);
        return;
      }
    }

    // With no cached file, a DownloadDialog is opened with true, where the plain download path
    // passes false; offline, only a snackbar is shown.
    if (NetworkUtils.isNetworkAvailable()) {
      downloadDialog = DownloadDialog.newInstance(artwork, true);
      downloadDialog.setListener(this);
      final Handler handler = new Handler();
      handler.post(new Runnable() {
        @Override public void run() {
          showDialog(downloadDialog, DownloadDialog.TAG);
        }
      });
    } else {
      SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content),
          getString(R.string.error_no_internet_connection));
    }
  }

  /**
   * The thumbnail is loaded at high priority because it is the page's main image.
   */
  private void loadPreviewImage() {
    ImageLoader.loadInto(getContext(), mPreviewWallpaper,
        artwork.getThumbUrl(), Priority.HIGH);
  }

  /**
   * Makes this fragment's toolbar the activity's support action bar, which requires a BaseActivity
   * host; the bar is transparent and the title is shown by the collapsing layout.
   */
  private void setupToolbar() {
    ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
    ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setBackgroundDrawable(new ColorDrawable(0));

    mCollapse.setTitle(artwork.getTitle());
    mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getActivity().onBackPressed();
      }
    });
  }

  /**
   * Below Lollipop nothing changes and statusBarColor keeps its previous value.
   */
  private void setStatusBarColor(int colorResId) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getActivity().getWindow();
      // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // finally change the color
      window.setStatusBarColor(ContextCompat.getColor(getContext(), colorResId));
      statusBarColor = colorResId;
    }
  }

  /**
   * The home button acts as back; other items go to the default handling.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
    } else {
      result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  /**
   * Called by DownloadDialog; starts the progress screen with request code 623, which
   * onActivityResult matches, using the stay animation for both directions.
   */
  @Override public void onDownloadRequested(Bundle bundle) {
    Intent intent = new Intent(getContext(), ProgressLoadingActivity.class);
    intent.putExtras(bundle);
    startActivityForResult(intent, 623);
    getActivity().overridePendingTransition(R.anim.stay, R.anim.stay);
  }

  /**
   * Only a cancelled result shows a failure: error code 0 gives the SD-card message, code 1 or a
   * missing intent gives the generic message, and any other code shows nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 623) {
      if (resultCode == Activity.RESULT_CANCELED) {
        if (data != null) {
          int errorCondition = data.getIntExtra("error_code_download", -1);
          if (errorCondition == 0) {
            showDialog(
                DownloadDialogFailure.newInstance(getString(R.string.unsuccessful_sd_card_problem)),
                DownloadDialogFailure.TAG);
          } else if (errorCondition == 1) {
            showDialog(DownloadDialogFailure.newInstance(getString(R.string.unsuccessful)),
                DownloadDialogFailure.TAG);
          }
        } else {
          showDialog(DownloadDialogFailure.newInstance(getString(R.string.unsuccessful)),
              DownloadDialogFailure.TAG);
        }
      }
    }
  }

  /**
   * commitAllowingStateLoss lets a dialog be added after the state has been saved, for example
   * from onActivityResult or a posted runnable, at the cost of the dialog being lost on restore.
   */
  private void showDialog(DialogFragment d, String tag) {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(d, tag);
    ft.commitAllowingStateLoss();
  }
}
