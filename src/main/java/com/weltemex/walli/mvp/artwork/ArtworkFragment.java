/*
 * Hosts a swipeable pager of four tab fragments (categories, then recent, popular and featured
 * artwork) under a toolbar whose menu has search, notifications and app wall items, and loads a
 * MoPub or AdMob banner for users without the upgrade. setTabActive pushes a watching flag into
 * the tab that is shown. A submitted query goes to the selected artwork tab's search. searchActive
 * and searchQuery persist across menu rebuilds, so onCreateOptionsMenu can expand search again
 * with the last query. Expanding search hides the tabs, locks paging and moves off the categories
 * tab, and collapsing it restores all of these.
 */
package com.weltemex.walli.mvp.artwork;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.weltemex.walli.R;
import com.weltemex.walli.mvp.artist_public_profile.SubscriptionsAnnounceNewFeatureActivity;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.FeedItem;
import com.weltemex.walli.mvp.base.FragmentTabsAdapter;
import com.weltemex.walli.mvp.base.NotificationsActivity;
import com.weltemex.walli.mvp.category_feed_tab.CategoriesAdapter;
import com.weltemex.walli.mvp.category_feed_tab.FragmentCategories;
import com.weltemex.walli.mvp.widget.CustomViewPager;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.AdManager;
import com.weltemex.walli.util.AnalyticsTracker;

import java.lang.reflect.Field;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtworkFragment extends BaseFragment implements SearchView.OnQueryTextListener {
    public static final String TAG = ArtworkFragment.class.getSimpleName();

    @BindView(R.id.toolbar_artwork)
    protected Toolbar mToolbar;
    @BindView(R.id.toolbar_text_view)
    protected TextView mTextView;
    @BindView(R.id.viewpagerArtwork)
    protected CustomViewPager mPager;
    @BindView(R.id.artwork_tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.admob_ad_view)
    protected AdView mAdMobAdView;
    @BindView(R.id.admob_banner_container)
    protected LinearLayout mAdMobBannerContainer;
    @BindView(R.id.mopub_baner_view)
    protected MoPubView mMoPubView;
    @BindView(R.id.mopub_view_container)
    protected FrameLayout mMopubVIewContainer;
    @BindView(R.id.appbarArtwork)
    protected AppBarLayout appbarArtwork;

    /**
     * Tab fragments are held in a fixed order: categories at 0, then recent, popular and featured
     * at 1 to 3. Every position-based cast to FragmentArtworkTab in this class relies on this
     * order.
     */
    private FragmentTabsAdapter tabPagerAdapter;
    private ActionBar actionBar;
    /**
     * True while the search action view is expanded. It is passed along with every search call to
     * a tab.
     */
    private boolean searchActive;
    /**
     * Holds the last submitted query so a rebuilt options menu can expand search again with it.
     * Collapsing search resets it to empty.
     */
    private String searchQuery = "";
    private boolean hasPendingSearch = false;
    /**
     * Any pending callbacks on this handler are dropped whenever search expands or collapses.
     */
    private Handler handler = new Handler();
    private boolean searchClearRequested = false;

    public static ArtworkFragment newInstance() {
        Bundle args = new Bundle();
        ArtworkFragment fragment = new ArtworkFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_artwork, container, false);
        unbinder = ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // A limit of four pages on each side keeps all four tab fragments alive while the user
        // moves between tabs.
        mPager.setOffscreenPageLimit(4);

        return view;
    }

    private void applyStatusBarColor() {
        setStatusBarColor(R.color.new_status_bar_color);
    }

    /**
     * Below Lollipop the window has no status bar color API, so the call does nothing there.
     */
    private void setStatusBarColor(int colorResId) {
        // Set status bar color on SDK21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), colorResId));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        setupViewPager();
        mTabLayout.setupWithViewPager(mPager);

        // add a start margin to the first tab
        View tab = ((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0);
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
        p.setMargins(getResources().getDimensionPixelSize(R.dimen.tabs_margin), 0, 0, 0);
        tab.requestLayout();

        // select the recent tab
        mTabLayout.getTabAt(1).select();
        setTabActive(1, true);

        // loading banners delayed
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //load banners
                loadAds();
            }
        });

    }


    /**
     * Selects the corresponding tab according to the current feed that is shown.
     */
    public void selectTab(String tab) {
        // The match ignores case: "recent" maps to 1, "popular" to 2, and anything else, including
        // "featured", to 3. For example, "Popular" selects position 2. A null or empty name leaves
        // the selection unchanged.
        if (!TextUtils.isEmpty(tab)) {
            int pos = 3;
            if (tab.equalsIgnoreCase("popular")) {
                pos = 2;
            }else if (tab.equalsIgnoreCase("featured")){
                pos = 3;
            }else if (tab.equalsIgnoreCase("recent")){
                pos = 1;
            }
            mTabLayout.getTabAt(pos).select();
            setTabActive(pos, true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // For upgraded users, both banner containers are hidden and the menu is rebuilt, which
        // also hides the app wall item. Otherwise the AdMob view paused in onPause is resumed.
        if (AppPreferences.isUpgradePurchased(getActivity())) {
            mMopubVIewContainer.setVisibility(View.GONE);
            mAdMobBannerContainer.setVisibility(View.GONE);
            getActivity().invalidateOptionsMenu();
        } else {
            if (mAdMobAdView != null) {
                mAdMobAdView.resume();
            }
        }
        applyStatusBarColor();
        // Runs toolbar setup again on each resume, so this fragment's toolbar becomes the
        // activity's support action bar once more.
        initToolbar();

        // Keeps the soft keyboard hidden when the screen comes back.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getActivity().invalidateOptionsMenu();

        // The announcement is marked as shown right after it starts, so later resumes consult
        // shouldShowAnnouncement with that mark in place.
        if(SubscriptionsAnnounceNewFeatureActivity.shouldShowAnnouncement(getActivity())){
            Intent i = new Intent(getActivity(), SubscriptionsAnnounceNewFeatureActivity.class);
            startActivity(i);
            getActivity().overridePendingTransition(R.anim.slide_up_info, R.anim.no_change);
            SubscriptionsAnnounceNewFeatureActivity.markAnnouncementShown(getActivity());
        }
    }

    /**
     * Loads the banners depending on where the banners are coming from.
     */
    private void loadAds() {
        //Loading banner ads for non premium users
        if (!AppPreferences.isUpgradePurchased(getActivity())) {
            // The MoPub and AdMob checks are independent, so if both preference flags are set,
            // both banners load. Each container becomes visible only after its own banner reports
            // that it has loaded.
            if (AppPreferences.isMainFeedsBannerProviderMopub(getActivity()) && mMoPubView != null) {
                mMoPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                    @Override
                    public void onBannerLoaded(MoPubView mopubBanner) {
                        if (mMopubVIewContainer != null) {
                            mMopubVIewContainer.setVisibility(View.VISIBLE);
                        }

                        // notify that a banner is shown
                        app.setFeaturedInterstitialAdShown(true);
                    }

                    @Override
                    public void onBannerFailed(MoPubView mopubBanner, MoPubErrorCode errorCode) {

                    }

                    @Override
                    public void onBannerClicked(MoPubView mopubBanner) {
                        AnalyticsTracker.trackAdTapped("Banner", "mopub_banner", getActivity());
                    }

                    @Override
                    public void onBannerExpanded(MoPubView mopubBanner) {

                    }

                    @Override
                    public void onBannerCollapsed(MoPubView mopubBanner) {

                    }
                });
                mMoPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
                mMoPubView.loadAd();
            }
            if (AppPreferences.isMainFeedsBannerProviderAdmob(getActivity()) && mAdMobAdView != null) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();
                mAdMobAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (mAdMobBannerContainer != null) {
                            mAdMobBannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mAdMobAdView.loadAd(adRequest);
            }
        }
    }

    @Override
    public void onPause() {
        // The AdMob view is paused before the superclass pause runs.
        if (mAdMobAdView != null) {
            mAdMobAdView.pause();
        }
        super.onPause();
        // The loop starts at 1 because position 0 holds FragmentCategories, which the cast to
        // FragmentArtworkTab would reject. Each artwork tab resets its adapter whenever this
        // fragment pauses.
        for (int i = 1; i < tabPagerAdapter.getCount(); i++) {
            ((FragmentArtworkTab) tabPagerAdapter.getItem(i)).resetAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        // Both ad views are destroyed before the superclass tears down the view.
        if (mMoPubView != null) {
            mMoPubView.destroy();
        }
        if (mAdMobAdView != null) {
            mAdMobAdView.destroy();
        }
        super.onDestroyView();

    }


    /**
     * Passes a returning activity result to the artwork tab on the current page so it can restore
     * its shared elements. The cast requires that page not to be position 0, the categories tab.
     */
    public void forwardActivityResult(int requestCode, Intent data) {
        FragmentArtworkTab currentFragment = (FragmentArtworkTab) tabPagerAdapter.getItem(mPager.getCurrentItem());
        currentFragment.restoreSharedElements(requestCode, data);
    }

    /**
     * Tab titles come from string resources, and the tabs are added in pager order. Each artwork
     * tab is created with its feed name and -1.
     */
    private void setupViewPager() {

        String zeroTab = getActivity().getString(R.string.categories_tab);
        String firstTab = getActivity().getString(R.string.artwork_recent_tab);
        String secondTab = getActivity().getString(R.string.artwork_popular_tab);
        String thirdTab = getActivity().getString(R.string.artwork_featured_tab);

        tabPagerAdapter = new FragmentTabsAdapter(getChildFragmentManager());
        tabPagerAdapter.addTab(FragmentCategories.newInstance(), zeroTab);
        tabPagerAdapter.addTab(FragmentArtworkTab.newInstance("recent", -1), firstTab);
        tabPagerAdapter.addTab(FragmentArtworkTab.newInstance("popular", -1), secondTab);
        tabPagerAdapter.addTab(FragmentArtworkTab.newInstance("featured", -1), thirdTab);

        mPager.setAdapter(tabPagerAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // A value of -1 means no page has been selected through this listener yet, so the
            // first selection only turns the new page on. For example, going from page 1 to page 2
            // turns 1 off and then 2 on.
            int previousPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (previousPosition != -1) {
                    setTabActive(previousPosition, false);
                }
                setTabActive(position, true);
                previousPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets watching on an artwork tab and on its adapter, or only on the adapter for the
     * categories tab, then calls notifyDataSetChanged so the visible items rebind. Any other
     * fragment type is ignored.
     */
    private void setTabActive(int position, boolean on) {
        Fragment item = tabPagerAdapter.getItem(position);
        if (item instanceof FragmentArtworkTab) {
            FragmentArtworkTab tab = (FragmentArtworkTab) item;
            tab.setUserWatching(on);
            ArtworkAdapter adapter = tab.getArtworkAdapter();
            if (adapter != null) { // the adapter may not be created yet
                adapter.setUserWatching(on);
                adapter.notifyDataSetChanged();
            }
        } else if (item instanceof FragmentCategories) {
            FragmentCategories fc = (FragmentCategories) item;
            CategoriesAdapter adapter = fc.getCategoriesAdapter();
            if (adapter != null) { // the adapter may not be created yet
                adapter.setWatching(on);
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        searchQuery = query;
        ((FragmentArtworkTab) tabPagerAdapter.getItem(mTabLayout.getSelectedTabPosition()))
                .search(query, searchActive);

        //analytics
        AnalyticsTracker.trackUserSearched(query, this.getContext());
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing; a search runs only on submit.
        return false;
    }

    //region TOOLBAR AND MENUS
    /*****
     * Toolbar parts
     */
    private void initToolbar() {
        // TOOLBAR
        ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);
        // Installs this fragment's toolbar as the activity's action bar, with an empty title and
        // the hamburger drawable as the home indicator. The font file is loaded from assets on
        // every call.
        actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setHomeAsUpIndicator(R.drawable.hamburger_icon);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Text view instead of the action bar title, with a space after the name
        actionBar.setHomeButtonEnabled(true);
        Typeface typeFace = Typeface.createFromAsset(((BaseActivity) getActivity()).getAssets(), "fonts/hubert_jocham_type_susa_bold.otf");
        mTextView.setTypeface(typeFace);
        String actionBarTitle = getString(R.string.app_name_lower_case) + " ";
        mTextView.setText(actionBarTitle);

        // Clears the toolbar's own background drawable.
        mToolbar.setBackgroundDrawable(null);

    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // If not added to an activity or context is null,
        // getResources() would fail and we would receive a exception
        if (!isAdded() || getActivity() == null) {
            return;
        }

        getActivity().getMenuInflater().inflate(R.menu.artwork_menu, menu);
        // Sets the plain notification icon right away and may change it again when the network
        // response arrives.
        fetchUnreadNotifications(menu);

        // handle appwall menu item
        MenuItem item = menu.findItem(R.id.menu_artwork_appwall);
        // The dotted market icon is used until the appwall is viewed, and again once that view's
        // hours have passed.
        if (AppPreferences.isMobvistaAppwallExpired(getActivity())) {
            item.setIcon(R.drawable.market_icon_dot);
        } else {
            item.setIcon(R.drawable.market_icon_no_dot);
        }
        // Upgraded users never see the app wall item.
        item.setVisible(!AppPreferences.isUpgradePurchased(getActivity()));

        // handle search
        final MenuItem search = menu.findItem(R.id.menu_artwork_search);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);
        final ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Replaces the default close action: the click only empties the text without submitting it
        // and sets searchClearRequested.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchClearRequested = true;
                // empty the query field
                searchView.setQuery("", false);
            }
        });
        // Both callbacks return true, so the search view always expands and collapses.
        MenuItemCompat.setOnActionExpandListener(search, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                onSearchExpanded(menu);
                searchActive = true;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // With searchActive already false and the query empty, the tab search call below
                // resets the selected artwork tab's results.
                searchActive = false;
                searchQuery = "";
                mTabLayout.setVisibility(View.VISIBLE);
                mPager.setPagingEnabled(true);
                handler.removeCallbacksAndMessages(null);

                // Shows again the items that onSearchExpanded hid. The invalidateOptionsMenu call
                // below then rebuilds the menu, which applies the upgrade and notification rules
                // once more.
                menu.findItem(R.id.menu_artwork_appwall).setVisible(true);
                menu.findItem(R.id.menu_manage_notifications).setVisible(true);

                // Invalidate activity options menu so the notification icon is updated
                getActivity().invalidateOptionsMenu();

                // Clear the search only when the selected tab is an artwork tab
                if (mTabLayout != null && tabPagerAdapter.getItem(mTabLayout.getSelectedTabPosition()) instanceof FragmentArtworkTab) {
                    FragmentArtworkTab tab = (FragmentArtworkTab) tabPagerAdapter.getItem(mTabLayout
                            .getSelectedTabPosition());
                    tab.search("", searchActive);
                }

                return true;
            }
        });
        final EditText etSearch = (EditText) searchView.findViewById(R.id.search_src_text);
        etSearch.setHint(getString(R.string.search_bar_hint));
        etSearch.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        etSearch.setHintTextColor(ContextCompat.getColor(getContext(), R.color.light_hint_color));
        // Sets the cursor drawable through TextView's private mCursorDrawableRes field using
        // reflection. If the field is missing or cannot be set, the stack trace is printed and the
        // default cursor stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(etSearch, R.drawable.cursor_color);
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchView.setOnQueryTextListener(this);
        // A non-empty query means the menu was rebuilt while searching. Search is expanded again,
        // which runs onSearchExpanded through the listener registered above. The query text is
        // restored in a posted runnable, after the expansion, and focus is cleared so the keyboard
        // stays down.
        if (!searchQuery.isEmpty()) {
            MenuItemCompat.expandActionView(search);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(searchQuery, false);
                    etSearch.clearFocus();
                    appbarArtwork.setExpanded(true);
                }
            });
        }
    }

    /**
     * Query the backend to get unread notifications and update the notification icon accordingly
     */
    private void fetchUnreadNotifications(final Menu menu) {
        // The call is asynchronous. Retrofit delivers the callback on the Android main thread,
        // possibly after the fragment has detached, so getActivity is checked before the cache or
        // menu is used.
        Call<List<FeedItem>> call = WalliApiClient.getService().getUserNotifications(0);
        call.enqueue(new Callback<List<FeedItem>>() {
            @Override
            public void onResponse(Call<List<FeedItem>> call, Response<List<FeedItem>> response) {
                if (response != null && response.body() != null && getActivity() != null) {
                    List<FeedItem> list = response.body();
                    // Only the newest entry's added date goes to hasUnreadNotification, and its
                    // answer decides whether the red-dot bell is shown.
                    if (!list.isEmpty()) {
                        // Retrieve 0th element from list as it is ordered
                        // from newest notification to oldest one
                        String dateAddedNewest = list.get(0).getAddedDate();
                        boolean newer = ArtistSubscriptionCache.getInstance().hasUnreadNotification(getActivity(),
                                                                    dateAddedNewest);

                        updateNotificationIcon(menu, newer);
                        return;
                    }
                }

                // If no notifications at all, then update just in case..
                updateNotificationIcon(menu, false);
            }

            @Override
            public void onFailure(Call<List<FeedItem>> call, Throwable t) {
                updateNotificationIcon(menu, false);
            }
        });

        // Default case
        updateNotificationIcon(menu, false);
    }

    /**
     * Does nothing when the notifications item is missing or the fragment is detached. Only the
     * plain bell is tinted white, so the red dot keeps its own colors, and the wrapped, tintable
     * drawable is set back on the item.
     */
    private void updateNotificationIcon(final Menu menu, final boolean unreadNotifications) {
        MenuItem notificationsMenu = menu.findItem(R.id.menu_manage_notifications);
        if (notificationsMenu != null && getActivity() != null) {
            notificationsMenu.setIcon(unreadNotifications ? R.drawable.ic_bell_red_dot : R.drawable.ic_notif_black);
            Drawable drawable = notificationsMenu.getIcon();
            drawable = DrawableCompat.wrap(drawable);
            if (!unreadNotifications) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(getActivity(), R.color.white));
            }
            menu.findItem(R.id.menu_manage_notifications).setIcon(drawable);
        }
    }

    private void onSearchExpanded(Menu menu) {
        // Hides the tabs and disables swiping so the search stays on a single artwork tab.
        mTabLayout.setVisibility(View.GONE);
        mPager.setPagingEnabled(false);
        handler.removeCallbacksAndMessages(null);

        menu.findItem(R.id.menu_artwork_appwall).setVisible(false);
        menu.findItem(R.id.menu_manage_notifications).setVisible(false);

        if (mTabLayout != null) {
            //checking if the tab is about categories, if yes, switching to "recent" tab. Searching in
            //categories tab isn't allowed.
            if (!(tabPagerAdapter.getItem(mTabLayout.getSelectedTabPosition()) instanceof FragmentArtworkTab)) {
                //set recent tab
                mTabLayout.getTabAt(1).select();
                setTabActive(1, true);
            }
            int tabPos = mTabLayout.getSelectedTabPosition();

            FragmentArtworkTab tab = (FragmentArtworkTab) tabPagerAdapter.getItem(tabPos);
            // Refreshes the search results on the artwork tab that is now selected.
            tab.refreshSearchResults();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Notifications opens the notifications screen. The app wall item logs the current page as
        // Categories, Recent, Popular or Featured (positions 0 to 3), then opens the Mobvista or
        // Baidu wall as the preferences choose, or neither.
        if (item.getItemId() == R.id.menu_manage_notifications) {
            // handle notifications by sending user to notifications activity
            Intent i = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(i);
        } else if (item.getItemId() == R.id.menu_artwork_appwall) {
            // User clicked market icon
            if (mPager.getCurrentItem() == 0) {
                AnalyticsTracker.trackMobvistaAppwallViewed(getActivity(), "Categories");
            } else if (mPager.getCurrentItem() == 1) {
                AnalyticsTracker.trackMobvistaAppwallViewed(getActivity(), "Recent");
            } else if (mPager.getCurrentItem() == 2) {
                AnalyticsTracker.trackMobvistaAppwallViewed(getActivity(), "Popular");
            }else if (mPager.getCurrentItem() == 3) {
                AnalyticsTracker.trackMobvistaAppwallViewed(getActivity(), "Featured");
            }

            if (AppPreferences.isAppWallProviderMobvista(getActivity())) {
                AdHelper.openMobVistaWall(getActivity(), mTabLayout, mToolbar);
            } else if (AppPreferences.isAppWallProviderBaidu(getActivity())) {
                AdManager.openOfferWall(getActivity());
            }
            // The expire time is stored even when no wall opens, and the next menu build reads it
            // to choose between the dotted and plain market icons.
            AppPreferences.setMobvistaAppwallExpireTime(getActivity());
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion
}
