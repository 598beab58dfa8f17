/*
 * Drives one paged wallpaper feed tab (recent, popular or featured), optionally narrowed by a
 * category id or a search word, inside a RecyclerView whose adapter is wrapped by a MoPub ad
 * adapter. Requests start in loadArtworks and go through ArtworkPresenter, which answers through
 * the ArtworkView callbacks here. Those callbacks either replace the list or, when refreshingFeed
 * was set by load-more, append to it, and they place the rate-app and holiday banner rows at the
 * top. Ads come from whichever network the remote-config-backed preferences name for the current
 * mode, and adPositions places them. onCreateView must run first, since it builds the adapters,
 * presenter and EventBus registration that the lifecycle callbacks and event handlers rely on;
 * onDestroyView unregisters from EventBus.
 */
package com.weltemex.walli.mvp.artwork;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdListener;
import com.duapps.ad.DuNativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.Frame;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.listeners.OnLoadMoreListener;
import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.holders.ArtworkRef;
import com.weltemex.walli.holders.ArtworkTab;
import com.weltemex.walli.holders.CacheClearedEvent;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkLikedStatus;
import com.weltemex.walli.models.ChristmasBanner;
import com.weltemex.walli.models.HalloweenBanner;
import com.weltemex.walli.models.RateApp;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.ItemDividerDecoration;
import com.weltemex.walli.mvp.christmas.christmas_collection.ChristmasCollectionsActivity;
import com.weltemex.walli.mvp.halloween.halloween_collection.HalloweenCollectionsActivity;
import com.weltemex.walli.mvp.likes.LikesActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.mvp.widget.CustomLinearLayoutManager;
import com.weltemex.walli.mvp.widget.RobotoAdTextView;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.PageTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This fragment is at once the presenter's view, the adapter's click handler and its load-more
 * listener, so each adapter and presenter callback lands in this class.
 */
public class FragmentArtworkTab extends BaseFragment implements OnLoadMoreListener, ArtworkClickListener, ArtworkView {

    public static final String TAG = FragmentArtworkTab.class.getSimpleName();

    private EventBus eventBus;

    /**
     * Filled by ButterKnife.bind in onCreateView, so nothing that touches these views may run
     * before the view is created.
     */
    @BindView(R.id.rvArtwork) protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayoutArtworks) protected SwipeRefreshLayout mRefreshLayout;
    /**
     * The two ViewStubs are switched between VISIBLE and INVISIBLE to show the empty-results and
     * search-hint states; making a stub visible inflates its layout the first time.
     */
    @BindView(R.id.stub_no_images_view) protected ViewStub mLinearLayoutNoImagesFound;
    @BindView(R.id.stub_search_images_text) protected ViewStub mLinearLayoutSearchText;

    private ArtworkAdapter artworkAdapter;
    private ArtworkPresenter presenter;
    /**
     * True only between onLoadMore and the next result callback; while set, results are appended
     * and pull-to-refresh stays disabled, otherwise results replace the whole list.
     */
    private boolean refreshingFeed;
    /**
     * Decided once in onCreateView from the app-open counter, and cleared in refreshFeed once
     * feedback is complete; it controls whether a RateApp row is inserted when results arrive.
     */
    private boolean showRateApp;
    /**
     * Holds the tab name, the search word and the paging state; the page number for plain and
     * search loads is derived from how many items the adapter already holds.
     */
    private SearchState feedState;
    private String selectedTab;
    /**
     * Set only by search and returned by isSearchTab, so search mode can be true together with any
     * of the tab checks.
     */
    private boolean searchOpened;

    /**
     * Page counter for category requests and the start/finish bracket around load-more; it is
     * reset whenever the list is rebuilt from page one.
     */
    private PageTracker feedLoader;
    /**
     * A value of -1 means the plain feed; any other value switches the tab into category mode, as
     * isCategoryMode shows.
     */
    private Integer categoryId;
    private boolean showHalloweenBanner;
    private boolean showChristmasBanner = false;

    /**
     * Copy of the preview activity's result extras, written by restoreSharedElements and consumed
     * once by sharedElementCallback, which sets it back to null.
     */
    private Bundle reenterArguments;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private MoPubRecyclerAdapter adsAdapter;

    /**
     * These four flags are set by loadArtworks just before a request and read by onArtworksLoaded
     * to decide which app-wide lists to clear and fill; hasSearchWord and categoryRequest are
     * reset there after use.
     */
    private boolean hasSearchWord = false;
    private boolean firstSearchPage = false;
    private boolean categoryRequest = false;
    private boolean firstCategoryPage = false;
    private MoPubInterstitial mopubInterstitial;
    /**
     * Reset to false in onResume; the first scroll after that runs refreshIfAtTop once and sets
     * this again.
     */
    private boolean hasScrolled = false;
    /**
     * Copied into the adapter only when the view is created, so setUserWatching must be called
     * before onCreateView for the adapter to see the value.
     */
    private boolean userWatching = false;
    private MvNativeHandler mobvistaHandler;
    /**
     * fillCampaigns appends to these lists and this class never clears them, so campaigns from
     * later loads add to earlier ones.
     */
    private ArrayList<Campaign> mobvistaCampaigns = new ArrayList<>();
    private ArrayList<Campaign> mobvistaSearchCampaigns = new ArrayList<>();
    /**
     * Feed positions where native ads go, recomputed from the adapter's item count by AdHelper;
     * its length is the slot count that fillCampaigns and loadAds work from.
     */
    private Integer[] adPositions;
    private InterstitialAd adMobInterstitial;
    /**
     * Emptied at the start of each loadBaiduAds call and filled by that call's listener, one ad
     * for each onAdLoaded.
     */
    private ArrayList<DuNativeAd> baiduAds = new ArrayList<>();

    /**
     * Packs the tab name and category id into the arguments read in onCreateView; putInt unboxes
     * categoryId, so it must not be null, and -1 selects the plain feed.
     */
    public static FragmentArtworkTab newInstance(String tabName, Integer categoryId) {
        Bundle args = new Bundle();
        args.putString("selected_tab", tabName);
        args.putInt("category_id", categoryId);
        FragmentArtworkTab fragment = new FragmentArtworkTab();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only updates the field; the adapter received its copy when the view was created.
     */
    public void setUserWatching(boolean currentlyUserWatchingIt) {
        userWatching = currentlyUserWatchingIt;
    }

    public ArtworkAdapter getArtworkAdapter() {
        return artworkAdapter;
    }

    @SuppressLint("NewApi")
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (reenterArguments != null) {
                final int startingPosition = reenterArguments.getInt("extra_starting_item_position");
                final int currentPosition = reenterArguments.getInt("extra_current_item_position");

                if (startingPosition != currentPosition) {
                    // Current page has changed. Update the shared element mapping.
                    ArtworkAdapter.ListItem idx = artworkAdapter.getListItem(currentPosition);
                    Artwork artwork = artworkAdapter.getArtwork(idx.dataIndex);

                    // Rows are found by a view tag that must equal the artwork id, and the row
                    // root is cast to RelativeLayout.
                    final RelativeLayout root = (RelativeLayout) mRecyclerView.findViewWithTag(artwork.getId());
                    final View sharedWallpaper = root.findViewById(R.id.ivWallpaper);
                    final View sharedAvatar = root.findViewById(R.id.ivArtistAvatar);
                    final View navigationBar = getActivity().
                            getWindow().
                            getDecorView().
                            findViewById(android.R.id.navigationBarBackground);
                    if (navigationBar != null) {
                        // The navigation bar is given its transition name first so it can be added
                        // to the new mapping below.
                        navigationBar.setTransitionName(getString(R.string.transition_artwork_navigation_bar));
                    }
                    // Both shared views must be found; otherwise the framework's mapping is left
                    // as it was.
                    if (sharedWallpaper != null && sharedAvatar != null) {
                        names.clear();
                        names.add(artwork.getTitle());
                        names.add(artwork.getDisplayName());
                        sharedElements.clear();
                        sharedElements.put(artwork.getTitle(), sharedWallpaper);
                        sharedElements.put(artwork.getDisplayName(), sharedAvatar);
                        if (navigationBar != null) {
                            names.add(navigationBar.getTransitionName());
                            sharedElements.put(navigationBar.getTransitionName(), navigationBar);
                        }
                    }
                }
                // Cleared so that only the first exit mapping after a return uses the saved
                // positions; later exits take the system-bar branch.
                reenterArguments = null;

            } else {
                // No reenter state: only map the system bars
                final View navigationBar = getActivity().findViewById(android.R.id.navigationBarBackground);
                final View statusBar = getActivity().findViewById(android.R.id.statusBarBackground);

                // Transition names come from the bar views themselves, so nothing is added for a
                // bar the window does not have.
                if (navigationBar != null) {
                    names.add(navigationBar.getTransitionName());
                    sharedElements.put(navigationBar.getTransitionName(), navigationBar);
                }

                if (statusBar != null) {
                    names.add(statusBar.getTransitionName());
                    sharedElements.put(statusBar.getTransitionName(), statusBar);
                }
            }
        }
    };

    @SuppressLint("NewApi")
    public void restoreSharedElements(int requestCode, Intent data) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//only API 21 and above has to re-arrange views
            // Make a copy of intent arguments to avoid modifying original data bundle
            reenterArguments = new Bundle(data.getExtras());
            // Save the current item position
            final int startingPosition = reenterArguments.getInt("extra_starting_item_position");
            final int currentPosition = reenterArguments.getInt("extra_current_item_position");

            if (startingPosition != currentPosition) {
                // currentPosition counts only artwork items, so getAdjustedPosition adds the ad
                // rows above it; for example, artwork item 5 with two ads before it becomes
                // RecyclerView position 7.
                mRecyclerView.scrollToPosition(adsAdapter.getAdjustedPosition(currentPosition));
            }

            // Start the postponed enter transition once the views are laid out.
            mRecyclerView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Remove this listener
                            mRecyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Wait for the views to be layed out to begin transitions
                            mRecyclerView.requestLayout();
                            // The activity must have postponed its enter transition; this resumes
                            // it on the first pre-draw after the scroll, and returning true lets
                            // that frame draw.
                            getActivity().startPostponedEnterTransition();
                            return true;
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter exists here because onCreateView always runs before onStart.
        presenter.onViewResumed();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onViewPaused();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1548 is the request code used when a wallpaper preview is opened, so only a successful
        // return from that preview can show the interstitial that was loaded as it opened.
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1548) {
            showPendingInterstitial();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setExitSharedElementCallback(sharedElementCallback);
        }

        // The artwork adapter is created anew for each view, so list content from an earlier view
        // is dropped when the view is recreated.
        artworkAdapter = new ArtworkAdapter(getActivity(), this);
        artworkAdapter.setUserWatching(userWatching);
        View view = inflater.inflate(R.layout.fragment_artwork_tab, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        feedLoader = new PageTracker();
        if (bundle != null) {
            selectedTab = bundle.getString("selected_tab");
            categoryId = bundle.getInt("category_id");
        }

        // The rate-app row is offered only on the plain recent feed, after the app has been opened
        // at least WalliApp.defaultRetryInterval times, and only while feedback is not complete.
        if (isRecentTab() && !isCategoryMode()) {
            long openAppCounter = AppPreferences.getOpenAppCounter(getContext());
            if (openAppCounter >= WalliApp.defaultRetryInterval) {
                boolean complete = AppPreferences.isFeedbackFeatureComplete(getContext());
                if (!complete) {
                    showRateApp = true;
                }
            }
        }

        refreshingFeed = false;
        // feedState starts with the tab name and no search word, so the first load is an
        // unfiltered feed request.
        feedState = new SearchState();
        feedState.setSearchTab(selectedTab);
        RecyclerView.LayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // When the view is recreated, the old ad wrapper is destroyed before a new one wraps the
        // new artwork adapter.
        if (adsAdapter != null) {
            adsAdapter.destroy();
        }
        // The RecyclerView gets the MoPub wrapper, not the artwork adapter, so any RecyclerView
        // position must pass through getOriginalPosition or getAdjustedPosition before it is used
        // with the artwork adapter.
        adsAdapter = new MoPubRecyclerAdapter(getActivity(), artworkAdapter, AdHelper.getServerPositioning());
        adsAdapter.registerAdRenderer(AdHelper.createVideoRenderer());
        adsAdapter.registerAdRenderer(AdHelper.createStaticRenderer(getActivity()));
        artworkAdapter.setMopubAdapter(adsAdapter);
        mRecyclerView.setAdapter(adsAdapter);

        final Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.main_feed_item_decorator);
        ItemDividerDecoration itemDividerDecoration = new ItemDividerDecoration(dividerDrawable, false);
        mRecyclerView.addItemDecoration(itemDividerDecoration);
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops a row from cross-fading when a single item, such as
        // a like or a subscriber count, is updated in place.
        if (animator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                //Set the custom ad text from the ad CTA button text once the ad view is attached
                if (view != null && view.findViewById(R.id.ad_text) != null && view.findViewById(R.id.ad_text) instanceof RobotoAdTextView) {
                    RobotoAdTextView adText = (RobotoAdTextView) view.findViewById(R.id.ad_text);
                    Button adButton = (Button) view.findViewById(R.id.ad_button);
                    if (adText != null && adButton != null) {
                        String action = adButton.getText().toString();
                        adText.setActionText(action);
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This runs at most once per resume, since onResume sets hasScrolled back to
                // false.
                if (!hasScrolled) {
                    refreshIfAtTop();
                    hasScrolled = true;
                }
            }
        });
        artworkAdapter.attachRecyclerView(mRecyclerView);
        // This fragment is registered as the adapter's OnLoadMoreListener, which is how onLoadMore
        // is reached.
        artworkAdapter.setLoadMoreListener(this);

        // Created after the adapter and its listeners and before any load, because loadArtworks
        // and the lifecycle callbacks call into it.
        presenter = new ArtworkPresenter(this);

        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        };

        mRefreshLayout.setOnRefreshListener(refreshListener);

        // Defaults are set first, then a fetch runs with a 60-second cache expiration; on success
        // the values are copied into AppPreferences, where the ad and banner code reads them.
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.fetch(60L).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // activateFetched makes the fetched values visible to the getters that follow.
                mFirebaseRemoteConfig.activateFetched();
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activateFetched();
                    // The fragment may have detached while the fetch was in flight, so the
                    // preference writes are skipped when no context is left.
                    if (getContext() == null) return;
                    AppPreferences.setShouldShowChristmasBanner(mFirebaseRemoteConfig.getBoolean("should_show_christmas_banner"), getContext());
                    AppPreferences.setShouldShowHalloweenBanner(mFirebaseRemoteConfig.getBoolean("should_show_halloween_banner"), getContext());
                    AppPreferences.setShouldShowWinArtPrint(mFirebaseRemoteConfig.getBoolean("should_show_win_art_print"), getContext());
                    AppPreferences.setFeedAdRandomEnabled(getContext(), mFirebaseRemoteConfig.getBoolean("feed_ad_random_enabled"));
                    AppPreferences.setMobvistaAdsPositions(getContext(), mFirebaseRemoteConfig.getString("mobvista_ads_positions"));
                    AppPreferences.setMobvistaAdsRepeating(getContext(), mFirebaseRemoteConfig.getString("mobvista_ads_repeating"));
                    AppPreferences.setRecentAdsSource(getContext(), mFirebaseRemoteConfig.getString("recent_ads_source"));
                    AppPreferences.setPopularAdsSource(getContext(), mFirebaseRemoteConfig.getString("popular_ads_source"));
                    AppPreferences.setFeaturedAdsSource(getContext(), mFirebaseRemoteConfig.getString("featured_ads_source"));
                    AppPreferences.setSearchAdsSource(getContext(), mFirebaseRemoteConfig.getString("search_ads_source"));
                    AppPreferences.setCategoryFeedsAdsSource(getContext(), mFirebaseRemoteConfig.getString("category_feeds_ads_source"));
                    AppPreferences.setSuccessAdsSource(getContext(), mFirebaseRemoteConfig.getString("success_ads_source"));
                    AppPreferences.setArtworkTopAdSource(getContext(), mFirebaseRemoteConfig.getString("artwork_top_ad_source"));
                    AppPreferences.setBackInterstitialProvider(getContext(), mFirebaseRemoteConfig.getString("back_interstitial_provider"));
                    AppPreferences.setMainFeedsBannerProvider(getContext(), mFirebaseRemoteConfig.getString("main_feeds_banner_provider"));
                    AppPreferences.setAppWallProvider(getContext(), mFirebaseRemoteConfig.getString("app_wall_provider"));
                    AppPreferences.setFeedArtworkInterstitialAdMinutes(getContext(), (int) mFirebaseRemoteConfig.getLong("feed_artwork_interstitial_ad_minutes"));
                    AppPreferences.setMobvistaAppwallHours(getContext(), (int) mFirebaseRemoteConfig.getLong("mobvista_appwall_hours"));
                    AppPreferences.setSuccessMobvistaCard(getContext(), mFirebaseRemoteConfig.getBoolean("success_mobvista_card"));
                    AppPreferences.setSuccessGalleryCard(getContext(), mFirebaseRemoteConfig.getBoolean("success_gallery_card"));
                    AppPreferences.setSuccessArtistCard(getContext(), mFirebaseRemoteConfig.getBoolean("success_artist_card"));
                    AppPreferences.setSuccessArtworksCard(getContext(), mFirebaseRemoteConfig.getBoolean("success_artworks_card"));
                    AppPreferences.setSuccessGalleryCardPremium(getContext(), mFirebaseRemoteConfig.getBoolean("success_gallery_card_premium"));
                    AppPreferences.setSuccessArtistCardPremium(getContext(), mFirebaseRemoteConfig.getBoolean("success_artist_card_premium"));
                    AppPreferences.setSuccessArtworksCardPremium(getContext(), mFirebaseRemoteConfig.getBoolean("success_artworks_card_premium"));
                    // On the recent tab the holiday banners are inserted or removed right away,
                    // and the list scrolls to the top so a change is seen without a reload.
                    if (feedState.getSearchTab().equalsIgnoreCase("recent") && isRecentTab()) {
                        showHalloweenBanner = AppPreferences.isShouldShowHalloweenBanner(getContext());
                        if (showHalloweenBanner && !hasHalloweenBanner()) {
                            artworkAdapter.insertItem(new HalloweenBanner(), 0);
                            mRecyclerView.smoothScrollToPosition(0);
                        }

                        showChristmasBanner = AppPreferences.isShouldShowChristmasBanner(getContext());
                        // The -7 check keeps a second Christmas banner from being added, and the
                        // banner is limited to the uncategorized feed, where categoryId is -1.
                        if (showChristmasBanner && !artworkAdapter.containsArtwork(-7) && categoryId == -1) {
                            artworkAdapter.insertItem(new ChristmasBanner(), 0);
                            mRecyclerView.smoothScrollToPosition(0);
                        } else if (!showChristmasBanner) {
                            artworkAdapter.removeArtwork(-7);
                            mRecyclerView.smoothScrollToPosition(0);
                        }
                    }

                } else {
                    //Fetch failed: store a fallback feed ad unit id
                    if (getContext() != null && AppPreferences.isFeedAdRandomEnabled(getContext())) {
                        AppPreferences.setFeedAdUnitId(getContext(), AdHelper.randomPlacementId());
                    }
                }
            }
        });

        // The last stored banner flags are read now so that results arriving before the fetch
        // completes still use them.
        if (feedState.getSearchTab().equalsIgnoreCase("recent")) {
            showHalloweenBanner = AppPreferences.isShouldShowHalloweenBanner(getContext());
            showChristmasBanner = AppPreferences.isShouldShowChristmasBanner(getContext());
        }

        // adPositions starts from the empty adapter's count and is recomputed later in loadAds and
        // preloadAd.
        adPositions = AdHelper.getAdPositions(getActivity(), artworkAdapter.getItemCount());

        // Online, the first load is left to onResume, whose refreshIfAtTop and refreshAdapter
        // start it; offline, it starts here.
        if (!app.isNetworkAvailable()) {
            loadArtworks();
        }
        // Registered last and unregistered in onDestroyView, so the onEvent handlers only run
        // while the view and adapters exist.
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return view;
    }

    /**
     * Restarts paging at the first page and clears refreshingFeed so the reply replaces the list
     * instead of appending. It returns early when the fragment is not added. Online it hands off
     * to presenter.loadFooterItems; offline it stops the spinner and shows the no-connection
     * snackbar.
     */
    private void refreshFeed() {
        feedState.resetPage();
        refreshingFeed = false;
        if (!isAdded()) {
            return;
        }
        onLoadComplete();

        if (app.isNetworkAvailable()) {
            boolean complete = AppPreferences.isFeedbackFeatureComplete(getContext());
            // Drops the rate-app row for the rest of this view's life once feedback has been
            // completed.
            if (showRateApp && complete) showRateApp = false;
            presenter.loadFooterItems();
        } else {
            mRefreshLayout.setRefreshing(false);
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    private boolean hasHalloweenBanner() {
        // Only the first item is checked, because banners are always inserted at index 0.
        return artworkAdapter != null && (artworkAdapter.getItemCount() > 0 && artworkAdapter.getItem(0) instanceof HalloweenBanner);
    }

    @Override
    public void onSyncCompleted() {
        if (isRecentTab()) {
            AppPreferences.setDateRefreshFeedRecent(getActivity());
        } else if (isFeaturedTab()) {
            AppPreferences.setDateRefreshFeedFeatured(getActivity());
        } else if (isPopularTab()) {
            AppPreferences.setDateRefreshFeedPopular(getActivity());
        }
        artworkAdapter.clearArtworks();
        adsAdapter.notifyDataSetChanged();
        feedLoader.reset();
        loadArtworks();
    }

    @Override
    public void onSyncFailed() {
        // Stops the spinner and, when nothing is on screen, falls back to loadArtworks so the list
        // is not left blank.
        onLoadComplete();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mRecyclerView.getChildCount() == 0) {
            loadArtworks();
        }
    }

    /**
     * Receives like changes posted by any sender, including this fragment's own heart clicks. An
     * artwork not in this tab gives index -1 and is ignored; otherwise its row is updated at the
     * ad-adjusted position and the like is written to the repository.
     */
    public void onEvent(ArtworkRef event) {
        Artwork artwork = event.getArtwork();
        int itemPosition = artworkAdapter.indexOfArtwork(artwork);
        if (itemPosition < 0) return;
        artworkAdapter.updateArtwork(artwork, adsAdapter.getAdjustedPosition(itemPosition));
        ArtworkRepository.getInstance().updateLikes(event.getArtwork());
    }

    public void onEvent(CacheClearedEvent event) {
        // After a cache clear, the feed is rebuilt from page one.
        feedLoader.reset();
        artworkAdapter.clearArtworks();
        adsAdapter.notifyDataSetChanged();
        loadArtworks();
    }

    public void onEvent(ArtworkTab event) {
        // Appends only artworks posted for this tab; the name comparison ignores case, as the tab
        // checks do.
        if (selectedTab.equalsIgnoreCase(event.getTabName())) {
            artworkAdapter.appendArtworks(event.getArtworks());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void resetAdapter() {
        // Only asks the adapter to record the viewed artworks; the list itself does not change.
        if (artworkAdapter != null) {
            artworkAdapter.trackViewedArtworks();
        }
    }

    @Override
    public void onResume() {
        // Upgraded users get every ad cleared; others get a Mobvista preload and MoPub ads. Each
        // tab-view analytics event is sent only while its app flag is set, and that flag is turned
        // off right away. The first-scroll trigger is then rearmed, and plain feed tabs reload
        // from page one on every resume.
        super.onResume();
        if (AppPreferences.isUpgradePurchased(getActivity())) {
            clearAds();
        } else {
            addFeedAds();
            if (adsAdapter != null) {
                loadMoPubAds();
            }
        }

        if (isCategoryMode()) {
            AnalyticsTracker.trackCategoriesScreenViewed(getActivity());
        } else if (isFeaturedTab() && app.isShowAds()) {
            AnalyticsTracker.trackFeaturedFeedViewed(getContext());
            app.disableShowAds();
        } else if (isPopularTab() && app.isPromoEnabled()) {
            AnalyticsTracker.trackPopularFeedViewed(getContext());
            app.disablePromo();
        } else if (isRecentTab() && app.isFirstLaunch()) {
            AnalyticsTracker.trackRecentFeedViewed(getContext());
            app.markNotFirstLaunch();
        }
        hasScrolled = false;
        refreshIfAtTop();

        if (!isCategoryMode() && !isSearchTab()) {
            refreshAdapter();
        }
    }

    private void refreshAdapter() {
        // refreshFeed only starts a reload, so notifyDataSetChanged redraws the current rows at
        // once; the new results replace them when they arrive.
        if (getArtworkAdapter() != null) {
            refreshFeed();
            getArtworkAdapter().notifyDataSetChanged();
        }
    }

    private void clearAds() {
        // Removes both the MoPub rows in the wrapper and the native ads placed by the artwork
        // adapter.
        if (adsAdapter != null) {
            adsAdapter.clearAds();
        }
        clearFeedAds();
    }

    private void addFeedAds() {
        // Search mode is tested first, so it takes priority over every tab. Recent and popular in
        // category mode share one unit, and a preload happens only when the mode's configured
        // source is Mobvista.
        if (isSearchTab()) {
            if (AppPreferences.isSearchAdsSourceMobvista(getActivity())) {
                preloadAd(AdHelper.getDefaultUnitId(getActivity()));
            }
        } else if (isFeaturedTab()) {
            if (AppPreferences.isFeaturedAdsSourceMobvista(getActivity())) {
                preloadAd(AdHelper.getUnitIdVariantThree(getActivity()));
            }
        } else if (isRecentTab()) {
            if (isCategoryMode()) {
                if (AppPreferences.isCategoryFeedsAdsSourceMobvista(getActivity())) {
                    preloadAd(AdHelper.getUnitIdVariantFour(getActivity()));
                }
            } else if (AppPreferences.isRecentAdsSourceMobvista(getActivity())) {
                preloadAd(AdHelper.getUnitIdVariantOne(getActivity()));
            }
        } else if (isPopularTab()) {
            if (isCategoryMode()) {
                if (AppPreferences.isCategoryFeedsAdsSourceMobvista(getActivity())) {
                    preloadAd(AdHelper.getUnitIdVariantFour(getActivity()));
                }
            } else if (AppPreferences.isPopularAdsSourceMobvista(getActivity())) {
                preloadAd(AdHelper.getUnitIdVariantTwo(getContext()));
            }
        }
    }

    private void refreshIfAtTop() {
        if (app.isNetworkAvailable()) {
            //We need to refresh feed in 2 scenarios :
            //1- If recycler view has no children
            //2- If the feed refresh date has passed and recycler view is at top
            if (mRecyclerView != null && mRecyclerView.getChildCount() == 0 && !hasCachedFeed()) {
                loadArtworks();
            } else if (hasCachedFeed()) {
                if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    final int pos = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // && binds tighter than ||, so this reads: no children, or the first item is
                    // fully visible with its top at zero, meaning the list sits at the very top.
                    if (mRecyclerView.getChildCount() == 0 || pos == 0 && mRecyclerView.getLayoutManager().findViewByPosition(pos).getTop() == 0) {
                        feedState.resetPage();
                        // Calling the listener directly runs refreshFeed; setRefreshing(true) then
                        // shows the spinner a swipe would show.
                        refreshListener.onRefresh();
                        mRefreshLayout.setRefreshing(true);
                    }
                } else {
                    loadArtworks();
                }
            }
        }
    }

    private boolean hasCachedFeed() {
        // True when the current tab's stored refresh date has passed; onSyncCompleted sets that
        // date. Search and category modes share these tab checks, so only the tab name decides.
        return (isRecentTab() && AppPreferences.isDateRefreshFeedRecentPassed(getActivity()))
                || (isFeaturedTab() && AppPreferences.isDateRefreshFeedFeaturedPassed(getActivity()))
                || (isPopularTab() && AppPreferences.isDateRefreshFeedPopularPassed(getActivity()));
    }

    private void loadMoPubAds() {
        // Picks the MoPub unit in the order search, category, featured, popular, recent, and
        // records the screen name the app reports for ads. A category tab whose source is not
        // MoPub falls through to the plain tab branches below.
        if (searchOpened) {
            if (AppPreferences.isSearchAdsSourceMopub(getActivity())) {
                adsAdapter.loadAds("YOUR_MOPUB_SEARCH_AD_UNIT_ID");
            }
        } else if (isCategoryMode() && AppPreferences.isCategoryFeedsAdsSourceMopub(getActivity())) {
            adsAdapter.loadAds("YOUR_MOPUB_CATEGORIES_AD_UNIT_ID");
            if (app != null) {
                if (isPopularTab()) {
                    app.setActiveScreenForAds("Categories popular");
                } else if (isRecentTab()) {
                    app.setActiveScreenForAds("Categories recent");
                }
            }
        } else if (isFeaturedTab()) {
            if (AppPreferences.isFeaturedAdsSourceMopub(getActivity())) {
                adsAdapter.loadAds("YOUR_MOPUB_FEATURED_AD_UNIT_ID");
                if (app != null) app.setActiveScreenForAds("featured");
            }
        } else if (isPopularTab()) {
            if (AppPreferences.isPopularAdsSourceMopub(getActivity())) {
                adsAdapter.loadAds("YOUR_MOPUB_POPULAR_AD_UNIT_ID");
                if (app != null) app.setActiveScreenForAds("popular");
            }
        } else if (isRecentTab()) {
            if (AppPreferences.isRecentAdsSourceMopub(getActivity())) {
                adsAdapter.loadAds("YOUR_MOPUB_RECENT_AD_UNIT_ID");
                if (app != null) app.setActiveScreenForAds("recent");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes so no event reaches a dead adapter, and destroys a
        // pending MoPub interstitial; the ad wrapper stays alive until onDetach.
        eventBus.unregister(this);
        super.onDestroyView();
        if (mopubInterstitial != null) {
            mopubInterstitial.destroy();
        }
    }

    @Override
    public void onLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
        refreshingFeed = true;
        feedLoader.startLoading();
        loadArtworks();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void showLoading() {
        // The hint and empty views are hidden only while the list is empty, since that is the only
        // time they are shown.
        if (artworkAdapter.isEmpty()) {
            mLinearLayoutSearchText.setVisibility(View.INVISIBLE);
            mLinearLayoutNoImagesFound.setVisibility(View.INVISIBLE);
        }
    }

    private void loadArtworks() {
        // Category mode asks for feedLoader's page by category and tab, loads ads and returns.
        // Otherwise the page comes from the item count and the page size, and the search word is
        // passed as all three query terms. Offline, the same request is still made and the
        // no-connection snackbar appears. Ads load after each request.
        String word = feedState.getSearchWord();
        if (app.isNetworkAvailable()) {
            if (isCategoryMode()) {
                categoryRequest = true;
                firstCategoryPage = feedLoader.getPage() == 1;
                presenter.searchByCategory(categoryId, selectedTab, feedLoader.getPage());
                loadAds();
                return;
            }

            // These two flags tell onArtworksLoaded whether to reset and fill the app-wide search
            // list; firstSearchPage is true only when the derived page count is 1.
            hasSearchWord = word != null && !TextUtils.isEmpty(word);
            firstSearchPage = feedState.calculatePageCount(artworkAdapter.getItemCount(), CacheManager.getInstance().getArtworksPerPage()) == 1;
            presenter.searchArtworks(word, word, word, feedState.getSearchTab(), feedState.calculatePageCount(artworkAdapter.getItemCount(), CacheManager.getInstance().getArtworksPerPage()));

        } else {
            // Offline, both flags are cleared so the reply changes no app-wide list.
            hasSearchWord = false;
            categoryRequest = false;
            presenter.searchArtworks(word, word, word, feedState.getSearchTab(), feedState.calculatePageCount(artworkAdapter.getItemCount(), CacheManager.getInstance().getArtworksPerPage()));
            onLoadComplete();
            SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
        loadAds();
    }

    private void loadAds() {
        // For free users, adPositions is recomputed for ten more items than the adapter holds, and
        // the growth in slot count is how many ads to request. Example: 4 slots before and 6 after
        // gives 2; no growth or a shrink falls back to 3. The source is then chosen by mode in the
        // order shown.
        if (!AppPreferences.isUpgradePurchased(getActivity())) {
            int previousPositionsLength = adPositions.length;
            adPositions = AdHelper.getAdPositions(getActivity(), artworkAdapter.getItemCount() + 10);
            int newPositionsLength = adPositions.length;
            int newAdsCountNeeded = newPositionsLength - previousPositionsLength;
            if (newAdsCountNeeded < 1) newAdsCountNeeded = 3;

            if (searchOpened && isSearchTab()) {
                if (AppPreferences.isSearchAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getDefaultUnitId(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isSearchAdsSourceBaidu(getContext())) {
                    // A null placement makes loadBaiduAds skip setFbids for open search.
                    loadBaiduAds(AdHelper.getFallbackPid(getContext()), null, newAdsCountNeeded);
                }
            } else if (isCategoryMode()) {
                if (AppPreferences.isCategoryFeedsAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getUnitIdVariantFour(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isCategoryFeedsAdsSourceBaidu(getContext())) {
                    loadBaiduAds(AdHelper.getQuaternaryPid(getContext()), AdHelper.getQuaternaryFbid(getContext()), newAdsCountNeeded);
                }
            } else if (isSearchTab()) {
                if (AppPreferences.isSearchAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getDefaultUnitId(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isSearchAdsSourceBaidu(getContext())) {
                    loadBaiduAds(AdHelper.getFallbackPid(getContext()), AdHelper.getPrimaryFbid(getContext()), newAdsCountNeeded);
                }
            } else if (isRecentTab()) {
                if (AppPreferences.isRecentAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getUnitIdVariantOne(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isRecentAdsSourceBaidu(getContext())) {
                    loadBaiduAds(AdHelper.getPrimaryPid(getContext()), AdHelper.getPrimaryFbid(getContext()), newAdsCountNeeded);
                }
            } else if (isPopularTab()) {
                if (AppPreferences.isPopularAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getUnitIdVariantTwo(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isPopularAdsSourceBaidu(getContext())) {
                    loadBaiduAds(AdHelper.getSecondaryPid(getContext()), AdHelper.getSecondaryFbid(getContext()), newAdsCountNeeded);
                }
            } else if (isFeaturedTab()) {
                if (AppPreferences.isFeaturedAdsSourceMobvista(getContext())) {
                    loadMobvistaAds(AdHelper.getUnitIdVariantThree(getContext()), newAdsCountNeeded);
                } else if (AppPreferences.isFeaturedAdsSourceBaidu(getContext())) {
                    loadBaiduAds(AdHelper.getTertiaryPid(getContext()), AdHelper.getTertiaryFbid(getContext()), newAdsCountNeeded);
                }
            }
        }
    }

    @Override
    public void onCachedArtworksLoaded(ArrayList<Artwork> artworks) {
        if (refreshingFeed) {
            if (mRefreshLayout != null) {
                refreshingFeed = false;
                mRefreshLayout.setEnabled(true);
                artworkAdapter.appendArtworks(artworks);
            }
        } else {
            artworkAdapter.clearArtworks();
            adsAdapter.notifyDataSetChanged();

            if (showRateApp) {
                artworkAdapter.insertItem(new RateApp(), 0);
            } else {
                artworkAdapter.removeArtwork(-4);
            }

            if (showHalloweenBanner && !hasHalloweenBanner()) {
                artworkAdapter.insertItem(new HalloweenBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-6);
            }

            // Each insert goes to index 0, so the last one inserted ends up first: with all three
            // shown the order is Christmas, Halloween, RateApp.
            if (showChristmasBanner && isRecentTab() && categoryId == -1) {
                artworkAdapter.insertItem(new ChristmasBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-7);
            }

            artworkAdapter.setArtworks(artworks);
            adsAdapter.notifyDataSetChanged();
            artworkAdapter.setNotLoadingMore();
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }

        // The count is taken from the MoPub wrapper, so a list holding only banner or ad rows
        // still hides the empty view.
        if (mRecyclerView != null && mRecyclerView.getAdapter().getItemCount() == 0) {
            mLinearLayoutNoImagesFound.setVisibility(View.VISIBLE);
            mLinearLayoutSearchText.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutNoImagesFound.setVisibility(View.INVISIBLE);
            mLinearLayoutSearchText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showGenericError() {
        if (refreshingFeed) {
            if (mRefreshLayout != null) {
                refreshingFeed = false;
                mRefreshLayout.setEnabled(true);
                artworkAdapter.appendArtworks(new ArrayList<Artwork>());
            }
        } else {
            artworkAdapter.clearArtworks();
            adsAdapter.notifyDataSetChanged();
            if (showRateApp) {
                artworkAdapter.insertItem(new RateApp(), 0);
            } else {
                artworkAdapter.removeArtwork(-4);
            }

            if (showHalloweenBanner && !hasHalloweenBanner()) {
                artworkAdapter.insertItem(new HalloweenBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-6);
            }

            if (showChristmasBanner && isRecentTab() && categoryId == -1) {
                artworkAdapter.insertItem(new ChristmasBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-7);
            }

            artworkAdapter.setArtworks(new ArrayList<Artwork>());
            adsAdapter.notifyDataSetChanged();
            artworkAdapter.setNotLoadingMore();

            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        if (hasSearchWord) {
            // The first search page empties the shared list; later pages add only artworks not
            // already in it, and List.contains uses Artwork equality to decide.
            if (firstSearchPage) WalliApp.getInstance().artworks.clear();
            for (Artwork artwork : artworks) {
                if (!WalliApp.getInstance().artworks.contains(artwork)) {
                    WalliApp.getInstance().artworks.add(artwork);
                }
            }
        }

        if (categoryRequest) {
            // The first category page empties the tab's shared list before adding, so pages
            // accumulate only within one category query.
            if (firstCategoryPage) {
                if (isRecentTab()) {
                    WalliApp.getInstance().featuredArtworks.clear();
                } else if (isPopularTab()) {
                    WalliApp.getInstance().recentArtworks.clear();
                }
            }
            if (isRecentTab()) {
                WalliApp.getInstance().featuredArtworks.addAll(artworks);
            } else if (isPopularTab()) {
                WalliApp.getInstance().recentArtworks.addAll(artworks);
            }
        }

        // Only unfiltered feed pages are stored, so search and category results never overwrite
        // the saved feed.
        if (TextUtils.isEmpty(feedState.getSearchWord()) && !isCategoryMode()) {
            ArtworkRepository.getInstance().saveFeedArtworks(artworks, feedState.getSearchTab());
        }

        // Cleared after use so the next reply is treated as a search or category reply only if
        // loadArtworks sets the flags again.
        hasSearchWord = false;
        categoryRequest = false;

        if (refreshingFeed) {
            if (mRefreshLayout != null) {
                refreshingFeed = false;
                mRefreshLayout.setEnabled(true);
                artworkAdapter.appendArtworks(artworks);
            }
        } else {
            artworkAdapter.clearArtworks();
            adsAdapter.notifyDataSetChanged();
            if (showRateApp) {
                //giving top priority to holiday banner
                if (artworkAdapter.containsArtwork(-6) || artworkAdapter.containsArtwork(-7)) {
                    artworkAdapter.insertItem(new RateApp(), 1);
                } else {
                    artworkAdapter.insertItem(new RateApp(), 0);
                }
            } else {
                artworkAdapter.removeArtwork(-4);
            }

            // Holiday banners are left out while a search word is set, so search results start
            // with artworks.
            if (showHalloweenBanner && TextUtils.isEmpty(feedState.getSearchWord()) && !hasHalloweenBanner()) {
                artworkAdapter.insertItem(new HalloweenBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-6);
            }

            if (showChristmasBanner && TextUtils.isEmpty(feedState.getSearchWord()) && isRecentTab() && categoryId == -1
                    ) {
                    artworkAdapter.insertItem(new ChristmasBanner(), 0);
            } else {
                artworkAdapter.removeArtwork(-7);
            }

            artworkAdapter.setArtworks(artworks);
            adsAdapter.notifyDataSetChanged();
            artworkAdapter.setNotLoadingMore();
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(false);
            }
        }
        if (mRecyclerView != null && mRecyclerView.getAdapter().getItemCount() == 0) {
            mLinearLayoutNoImagesFound.setVisibility(View.VISIBLE);
            mLinearLayoutSearchText.setVisibility(View.INVISIBLE);
        } else {
            mLinearLayoutNoImagesFound.setVisibility(View.INVISIBLE);
            mLinearLayoutSearchText.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onLikeStatusesLoaded(ArrayList<ArtworkLikedStatus> artworksLikedStatus) {
        artworkAdapter.updateLikedStatuses(artworksLikedStatus);
    }

    @Override
    public void onResponse(okhttp3.Response response) {

    }


    @Override
    public void showErrorMessage(String message) {
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), message);
    }

    @Override
    public void hideLoading() {
        // Ends the loading bracket that onLoadMore opened with startLoading.
        feedLoader.finishLoading();
    }

    private void openArtistProfile(ArtworkAdapter.ListItem idx) {
        // A null list item does nothing; otherwise the whole artwork parcel is passed to the
        // profile screen and the view is tracked.
        if (idx != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("artwork", artworkAdapter.getArtwork(idx.dataIndex));
            ActivityNavigator.startActivity(getContext(), bundle, ArtistPublicProfileActivity.class);
            AnalyticsTracker.trackArtistViewed(selectedTab, artworkAdapter.getArtwork(idx.dataIndex).getDisplayName(), getContext());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int id = view.getId();

        //This is the position clicked in list including ads
        //Need to get the real position now without ads for specific actions
        int positionInAdapter = adsAdapter.getOriginalPosition(position);
        ArtworkAdapter.ListItem idx = artworkAdapter.getListItem(positionInAdapter);
        switch (id) {
            case R.id.ivWallpaper:
                if (idx == null) return;
                Artwork artwork = artworkAdapter.getArtwork(idx.dataIndex);
                Bundle bundle = new Bundle();
                bundle.putParcelable("artwork", artwork);
                bundle.putString("selected_tab", selectedTab);
                bundle.putString("search", feedState.getSearchWord());
                bundle.putInt("category_id", categoryId);
                // The starting position is stored as the RecyclerView position, which includes ad
                // rows.
                bundle.putInt("extra_starting_item_position", adsAdapter.getAdjustedPosition(artworkAdapter.indexOfArtwork(artwork)));
                Intent intent = new Intent(getActivity(), WallpaperPreviewActivity.class);
                intent.putExtras(bundle);
                // Request code 1548 is matched in onActivityResult.
                startActivityForResult(intent, 1548);
                // The interstitial is only loaded here; showPendingInterstitial shows it when the
                // preview returns.
                if (!AppPreferences.isUpgradePurchased(getActivity()) && shouldShowInterstitial()) {
                    showInterstitial();
                }
                AnalyticsTracker.trackArtworkViewed(selectedTab, artwork.getDisplayName(), artwork.getTitle(), artwork.getId(), getContext());
                break;
            case R.id.ivArtistAvatar:
                openArtistProfile(idx);
                break;
            case R.id.tvArtistName:
                openArtistProfile(idx);
                break;
            case R.id.ivHeart:
                // The update is optimistic: the row changes before the server call, and the new
                // state is broadcast as ArtworkRef, which this fragment's own onEvent also
                // receives and persists. Offline or with no row, only the snackbar appears.
                if (app.isNetworkAvailable() && idx != null) {
                    Artwork artworkLike = artworkAdapter.getArtwork(idx.dataIndex);
                    if (artworkLike.getIsLiked() != null && artworkLike.getIsLiked()) {
                        artworkAdapter.updateLikedStatus(artworkLike, false, positionInAdapter);
                        presenter.unlikeWallpaper(artworkLike.getId());
                    } else {
                        presenter.likeArtwork(artworkLike.getId());
                        artworkAdapter.updateLikedStatus(artworkLike, true, positionInAdapter);
                    }
                    eventBus.post(new ArtworkRef(artworkAdapter.getArtwork(idx.dataIndex)));
                    AnalyticsTracker.trackArtworkLiked(selectedTab, artworkLike.getDisplayName(), artworkLike.getTitle(), artworkLike.getId(), getContext());
                } else {
                    SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
                }
                break;
            case R.id.tvLike:
                if (idx == null)
                    return;
                Artwork theArtwork = artworkAdapter.getArtwork(idx.dataIndex);
                // The likes list opens only when the artwork has at least one like.
                if (theArtwork.getLikesCount() > 0) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putLong("wallpaper_id_extra", theArtwork.getId());
                    ActivityNavigator.startActivity(getContext(), bundle1, LikesActivity.class);
                }
                break;
            case R.id.christmas_banner_iv:
                AnalyticsTracker.trackChristmasCollectionsBannerTapped(getActivity());
                ActivityNavigator.startActivity(getContext(), ChristmasCollectionsActivity.class);
                break;
            case R.id.halloween_banner_iv:
                AnalyticsTracker.trackHalloweenBannerTapped(getActivity());
                ActivityNavigator.startActivity(getContext(), HalloweenCollectionsActivity.class);
                break;

            // Banner and rating-row buttons are passed straight to the adapter, which owns those
            // rows.
            case R.id.btnGoldNoThanks:
                artworkAdapter.dismissBanner();
                break;

            case R.id.btnGoldKnowMore:
                artworkAdapter.openGoldClub();
                break;

            case R.id.btnSorryNoThanks:
                artworkAdapter.removeFeedbackRow();
                break;

            case R.id.btnSorryOkSure:
                artworkAdapter.openFeedback();
                break;

            case R.id.btnRateNoThanks:
                artworkAdapter.addGoldUsersRow();
                break;

            case R.id.btnRateOkSure:
                artworkAdapter.onGoldUsersDismissed();
                break;
            case R.id.subscribed:
                // Tapping while not subscribed opens the artist profile instead of subscribing
                // from the feed.
                Artwork subscribedArtwork = artworkAdapter.getArtwork(idx.dataIndex);
                if (!ArtistSubscriptionCache.getInstance().isSubscribed(String.valueOf(subscribedArtwork.getArtistId()))) {
                    openArtistProfile(idx);
                } else {
                    // The push topic is dropped right away. The local cache and the counter change
                    // only after the server call succeeds.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(ArtistSubscriptionCache.topicPrefix + subscribedArtwork.getArtistId());
                    // The server call runs asynchronously, so idx and subscribedArtwork are the
                    // values captured at click time.
                    WalliApiClient.getService().removeArtistSubscription(String.valueOf(subscribedArtwork.getArtistId())).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (!response.isSuccessful()) return;
                            ArtistSubscriptionCache.getInstance().removeSubscription(String.valueOf(subscribedArtwork.getArtistId()));
                            int order = idx.order;
                            Artwork updateArtwork = getArtworkAdapter().getArtwork(idx.dataIndex);

                            // The count is clamped at zero: 5 becomes 4, and 0 stays 0 instead of
                            // going to -1.
                            updateArtwork.setSubscribersCount(Math.max(0, (updateArtwork.getSubscribersCount() - 1)));
                            ArtworkRepository.getInstance().updateSubscribersCount(updateArtwork);
                            // syncSubscribersCount then takes the repository's count over this one
                            // and reloads the feed.
                            syncSubscribersCount(updateArtwork);
                            getArtworkAdapter().notifyItemChanged(order);
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("Walli", "", t);
                        }
                    });
                }
        }
    }

    private void syncSubscribersCount(Artwork mArtwork) {
        // When the repository holds the artwork, its stored count replaces the in-memory one;
        // refreshAdapter then reloads the feed from page one.
        Artwork artwork = ArtworkRepository.getInstance().getArtwork(mArtwork.getId());
        if (artwork != null) {
            mArtwork.setSubscribersCount(artwork.getSubscribersCount());
        }
        refreshAdapter();
    }

    @Override
    public void onRatingChanged(float rating) {
        // Only a full 5 counts as satisfied; 4.5 goes to the not-satisfied row.
        if (rating >= 5) {
            artworkAdapter.addThanksRateRow();
        } else {
            artworkAdapter.addNotSatisfiedRow();
        }
    }

    public void search(String word, boolean searchOpened) {
        // Switches search mode on or off and starts a fresh query: ads and rows are cleared, the
        // page is reset, and loadArtworks runs with the new word. An empty word leaves
        // hasSearchWord false, so the shared search list is untouched.
        this.searchOpened = searchOpened;
        clearAds();
        artworkAdapter.clearArtworks();
        adsAdapter.notifyDataSetChanged();
        feedState.setSearchWord(word);
        feedState.resetPage();
        loadArtworks();
    }

    public void refreshSearchResults() {
        // Empties the list and shows the search hint instead of the empty-results view; no request
        // is made.
        artworkAdapter.clearArtworks();
        adsAdapter.notifyDataSetChanged();
        mLinearLayoutSearchText.setVisibility(View.VISIBLE);
        mLinearLayoutNoImagesFound.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDetach() {
        // The ad wrapper is destroyed here rather than in onDestroyView; onCreateView also
        // destroys an old one before making a new one.
        super.onDetach();
        if (adsAdapter != null) {
            adsAdapter.destroy();
        }
    }

    public void preloadAd(String adUnitId) {
        // Refreshes adPositions from the current count, then asks the Mobvista SDK to preload five
        // ads for the unit, images included, ahead of native loads.
        adPositions = AdHelper.getAdPositions(getActivity(), artworkAdapter.getItemCount());
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        preloadMap.put("layout_type", 0);

        preloadMap.put("facebook_placementid",
                "YOUR_FACEBOOK_PLACEMENT_ID");

        preloadMap.put("unit_id", adUnitId);
        preloadMap.put("isPreloadImg",
                true);
        preloadMap.put("ad_num", 5);
        sdk.preload(preloadMap);
    }

    private void fillCampaigns(List<Campaign> campaigns, ArrayList<Campaign> campaignArrayList) {
        // Repeats the received campaigns until there is one per ad slot and appends them. With 7
        // slots and 3 campaigns: 7/3 = 2 full copies (6 items) plus 7%3 = 1 more, the first
        // campaign, for 7. With 2 slots and 3 campaigns: no full copy and 2 leftovers, the first
        // two.
        if (campaigns.size() == adPositions.length) {
            campaignArrayList.addAll(campaigns);
        } else {
            int adsNeeded = adPositions.length / campaigns.size();
            int i;
            for (i = 0; i < adsNeeded; i++) {
                campaignArrayList.addAll(campaigns);
            }
            int adsLeftToAdd = adPositions.length % campaigns.size();
            for (i = 0; i < adsLeftToAdd; i++) {
                // i stays below campaigns.size() here, so the modulo leaves it unchanged and
                // leftovers are taken from the front.
                campaignArrayList.add(campaigns.get(i % campaigns.size()));
            }
        }
    }

    public void loadMobvistaAds(String adUnitId, int newAdsCountNeeded) {
        // Each call builds a new handler and replaces the field that showMobvistaAds passes to the
        // adapter. In search mode, loaded campaigns go to the search list only when search's
        // source is Mobvista; otherwise they go to the feed list. Results arriving after the
        // activity is gone are dropped.
        Map<String, Object> properties =
                MvNativeHandler.getNativeProperties(adUnitId);
        properties.put("ad_num", newAdsCountNeeded);
        mobvistaHandler = new MvNativeHandler(properties, getActivity());
        mobvistaHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int adType) {
                if (campaigns != null && getActivity() != null) {
                    if (isSearchTab()) {
                        if (AppPreferences.isSearchAdsSourceMobvista(getActivity())) {
                            fillCampaigns(campaigns, mobvistaSearchCampaigns);
                        }
                    } else {
                        fillCampaigns(campaigns, mobvistaCampaigns);
                    }
                    showMobvistaAds();
                }
            }

            @Override
            public void onAdLoadError(String error) {
                Log.d("Mobvista", "error:" + error);
            }

            @Override
            public void onAdClick(Campaign campaign) {

            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {

            }

            @Override
            public void onLoggingImpression(int adsourceType) {

            }
        });
        mobvistaHandler.load();
    }

    private void showMobvistaAds() {
        // Picks the list by searchOpened, the same flag the load listener used, and skips an empty
        // list.
        if (searchOpened) {
            if (!mobvistaSearchCampaigns.isEmpty()) {
                artworkAdapter.setNativeAds(mRecyclerView, mobvistaHandler, mobvistaSearchCampaigns, adPositions);
            }
        } else if (!mobvistaCampaigns.isEmpty()) {
            artworkAdapter.setNativeAds(mRecyclerView, mobvistaHandler, mobvistaCampaigns, adPositions);
        }
    }

    private void showPendingInterstitial() {
        // Shows the interstitial loaded when the preview opened, if it is ready and the interval
        // has expired. The field is set to null so the same ad cannot be shown twice, and the
        // expiry time restarts so the next one waits.
        if (AppPreferences.isBackInterstitialProviderMopub(getActivity())) {
            boolean canShowInterstitial = isMoPubReady();
            if (canShowInterstitial) {
                mopubInterstitial.show();
                mopubInterstitial = null;
                AppPreferences.setFeedArtworkInterstitialExpireTime(getActivity());
            }
        } else if (AppPreferences.isBackInterstitialProviderAdmob(getActivity())) {
            boolean canShowAdMobInterstitial = isAdMobReady();
            if (canShowAdMobInterstitial) {
                adMobInterstitial.show();
                adMobInterstitial = null;
                AppPreferences.setFeedArtworkInterstitialExpireTime(getActivity());
            }
        }
    }

    private void showInterstitial() {
        // Starts loading an interstitial for the configured provider, replacing any earlier
        // object; the MoPub listener only prints load results.
        if (AppPreferences.isBackInterstitialProviderMopub(getActivity())) {
            mopubInterstitial = new MoPubInterstitial(getActivity(), "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
            mopubInterstitial.setInterstitialAdListener(new DefaultInterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    super.onInterstitialLoaded(interstitial);
                    System.out.println("onInterstitialLoaded");
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    super.onInterstitialFailed(interstitial, errorCode);
                    System.out.println("onInterstitialFailed " + errorCode.toString());
                }
            });
            mopubInterstitial.load();
        } else if (AppPreferences.isBackInterstitialProviderAdmob(getActivity())) {
            adMobInterstitial = new InterstitialAd(getActivity());
            adMobInterstitial.setAdUnitId(getString(R.string.admob_back_interstitial_id));
            if (!adMobInterstitial.isLoading() && !adMobInterstitial.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adMobInterstitial.loadAd(adRequest);
            }
        }
    }

    private boolean shouldShowInterstitial() {
        // A provider other than MoPub or AdMob means no interstitial; both checks need a free user
        // and an expired interval.
        if (AppPreferences.isBackInterstitialProviderMopub(getActivity())) {
            return isInterstitialEligible();
        } else if (AppPreferences.isBackInterstitialProviderAdmob(getActivity())) {
            return isAdMobEligible();
        }
        return false;
    }

    private boolean isInterstitialEligible() {
        return !AppPreferences.isUpgradePurchased(getActivity()) &&
                AppPreferences.isFeedArtworkInterstitialExpired(getActivity());
    }

    private boolean isAdMobEligible() {
        return !AppPreferences.isUpgradePurchased(getActivity()) &&
                AppPreferences.isFeedArtworkInterstitialExpired(getActivity());
    }

    private boolean isMoPubReady() {
        // Adds the ready check to the eligibility rules, so an ad still loading is skipped rather
        // than waited for.
        boolean shouldShowFeedArtworkInterstitialAd = AppPreferences.isFeedArtworkInterstitialExpired(getActivity());
        boolean isInterstitialLoaded = mopubInterstitial != null && mopubInterstitial.isReady();
        boolean isFreeUser = !AppPreferences.isUpgradePurchased(getActivity());
        return isFreeUser && isInterstitialLoaded && shouldShowFeedArtworkInterstitialAd;
    }

    private boolean isAdMobReady() {
        return !AppPreferences.isUpgradePurchased(getActivity()) && adMobInterstitial != null
                && adMobInterstitial.isLoaded() && AppPreferences.isFeedArtworkInterstitialExpired(getActivity());
    }

    private void loadBaiduAds(int baiduId, String baiduFacebookPlacement, int newAdsCountNeeded) {
        // Requests newAdsCountNeeded native ads for the placement id; the fbid list is set only
        // when a placement is given. Each onAdLoaded adds the returned object and places all
        // loaded ads at adPositions again; errors are only printed.
        baiduAds.clear();
        DuNativeAd nativeAd = new DuNativeAd(getActivity(), baiduId, newAdsCountNeeded);
        if(baiduFacebookPlacement != null) nativeAd.setFbids(Collections.singletonList(baiduFacebookPlacement));
        nativeAd.fill();
        nativeAd.setMobulaAdListener(new DuAdListener() {
            @Override
            public void onError(DuNativeAd duNativeAd, AdError adError) {
                System.out.println("Baidu adError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(DuNativeAd duNativeAd) {
                if(duNativeAd != null) {
                    System.out.println("Baidu channel " + duNativeAd.getAdChannelType());
                    baiduAds.add(duNativeAd);
                    showBaiduAds();
                }
            }

            @Override
            public void onClick(DuNativeAd duNativeAd) {
            }
        });
        nativeAd.load();
    }

    private void showBaiduAds() {
        // Nothing is placed until at least one ad has loaded.
        if (!baiduAds.isEmpty())
            artworkAdapter.setDuAds(mRecyclerView, baiduAds, adPositions);
    }

    private void clearFeedAds() {
        artworkAdapter.clearAds();
    }

    private boolean isRecentTab() {
        // Tab names compare ignoring case, so "Recent" matches as well.
        return selectedTab.equalsIgnoreCase("recent");
    }

    /**
     * Search mode is a flag set by search, not a tab name, so it can be true together with
     * any of the tab checks.
     */
    private boolean isSearchTab() {
        return searchOpened;
    }

    private boolean isPopularTab() {
        return selectedTab.equalsIgnoreCase("popular");
    }

    private boolean isFeaturedTab() {
        return selectedTab.equalsIgnoreCase("featured");
    }

    private boolean isCategoryMode() {
        // categoryId is unboxed for this comparison; -1 is the plain feed and any other value is a
        // category.
        return categoryId != -1;
    }
}
