/*
 * Shows an artist's public profile for the Artwork passed in the launching intent. A fragment
 * (artworks or artist info) fills the content, while a presenter loads ArtistInfo and calls back
 * onArtistInfoLoaded to reveal the link icons; header views are filled straight from the artwork.
 * Subscription state lives in the ArtistSubscriptionCache singleton, and the subscribe button and
 * bell icon are derived from it plus the local notificationsEnabled flag; toggles change local
 * state first and then send the request. onCreate must read the artwork and create the presenter
 * before onStart calls presenter.onResume, and onPostResume syncs the subscribe button after each
 * resume.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.google.firebase.messaging.FirebaseMessaging;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.listeners.ArtistDataCallback;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.util.HintPopup;
import com.weltemex.walli.util.SpanUtils;
import com.weltemex.walli.models.ArtistInfo;
import com.weltemex.walli.models.ArtistShowNotificationStatus;
import com.weltemex.walli.models.ArtistSubscriptionItem;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.artist_public_profile.artist_description_full_screen.ArtistDescriptionActivity;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.intro.AuthenticationIntroActivity;
import com.weltemex.walli.mvp.widget.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistPublicProfileActivity extends BaseActivity implements ArtistDataCallback, ArtistInfoView {

    @BindView(R.id.ivPublicProfileAvatar)
    protected CircleImageView mAvatar;

    @BindView(R.id.tvPublicProfileArtistName)
    protected AppCompatTextView mTvArtistName;

    @BindView(R.id.tvPublicProfileArtistLocation)
    protected AppCompatTextView mTvArtistLocation;

    @BindView(R.id.swipe_refresh_holder)
    protected SwipeRefreshLayout swipeRefreshHolder;

    @BindView(R.id.coloredHorizontalRow)
    protected View mColoredHorizontalRow;

    @BindView(R.id.toolbar_artist_public_profile)
    protected Toolbar mToolbar;

    @BindView(R.id.app_bar_artist_public_profile)
    protected AppBarLayout mAppBarLayout;

    @BindView(R.id.collapse_toolbar)
    protected CollapsingToolbarLayout mCollLayout;

    @BindView(R.id.tv_description)
    protected AppCompatTextView mTvDescription;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.chtvSubscribe)
    protected CheckedTextView mChTvSubscribe;

    @BindView(R.id.iv_bell)
    protected ImageView mIvBell;

    @BindView(R.id.artistMainInfoContainer)
    protected LinearLayout artistMainInfoContainer;

    @BindView(R.id.ll_web_links_container)
    protected LinearLayout mLlWebLinksContainer;

    @BindView(R.id.iv_website)
    protected ImageView mIvWeb;

    @BindView(R.id.iv_instagram)
    protected ImageView mIvInstagram;

    @BindView(R.id.iv_facebook)
    protected ImageView mIvFacebook;

    @BindView(R.id.iv_twitter)
    protected ImageView mIvTwitter;

    @BindView(R.id.content_container)
    protected LinearLayout mContentContainer;

    /**
     * Stays null until the presenter delivers it, so taps on the link icons and the description do
     * nothing before then.
     */
    private ArtistInfo artistInfo;
    private Artwork artwork;
    private Unbinder unbinder;
    private FragmentPublicArtistArtworks artworksFragment;
    private ArtistPublicInfoPresenter presenter;
    /**
     * Local mirror of the artist's notification setting; it is seeded from the cache in onCreate
     * and flipped only when the server answers a status change with a body.
     */
    private boolean notificationsEnabled = false;
    /**
     * -1 means the header's main-info block has not been measured yet; the offset listener fills
     * it in once.
     */
    private int mainInfoHeight = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_public_profile);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        // The bell starts hidden; updateBellState decides its visibility once the cache has been
        // read.
        mIvBell.setVisibility(View.INVISIBLE);
        // The artwork extra must be present: every later method dereferences it without a null
        // check.
        artwork = intent.getParcelableExtra("artwork");
        if (Build.VERSION.SDK_INT >= 21) {
            mAppBarLayout.setElevation(0);
            mCollLayout.setElevation(0);
            mToolbar.setElevation(0);
        }

        // The preview's bio tap (artist_public_profile_bio) opens the profile on the artist's info.
        if (intent.getBooleanExtra("artist_public_profile_bio", false)) {
            addFragment(FragmentPublicArtistInfo.newInstance(artwork), false, null, null);
        } else {
            // artworksFragment is only set in this branch, which is why refreshData checks it for
            // null.
            artworksFragment = FragmentPublicArtistArtworks.newInstance(artwork.getArtistId());
            addFragment(artworksFragment, false, null, null);
        }
        // The presenter must exist before onStart runs, because onStart calls presenter.onResume.
        initPresenter();

        setupToolbar();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only when the app bar is fully expanded (offset 0),
                // so a swipe on a collapsed header does not start a refresh.
                if (verticalOffset == 0) {
                    swipeRefreshHolder.setEnabled(true);
                } else {
                    swipeRefreshHolder.setEnabled(false);
                }
                // The height is measured on the first offset callback, when layout has already
                // run; the scrim then appears at half of it, e.g. 300px gives a trigger of 150px.
                if (mainInfoHeight == -1) {
                    mainInfoHeight = artistMainInfoContainer.getMeasuredHeight();
                    mCollLayout.setScrimVisibleHeightTrigger(mainInfoHeight / 2);
                }
                // Offsets are negative as the bar collapses; with a height of 300, an offset of
                // -320 becomes 320, which exceeds 300, so the artist name becomes the collapsed
                // title.
                verticalOffset = Math.abs(verticalOffset);
                if (verticalOffset > mainInfoHeight) {
                    mCollLayout.setTitle(artwork.getDisplayName());
                } else {
                    mCollLayout.setTitle("");
                }
            }
        });
        // The cache is keyed by the artist id as a string; the same key form is used for every
        // cache call here.
        notificationsEnabled = ArtistSubscriptionCache.getInstance().areNotificationsEnabled(String.valueOf(artwork.getArtistId()));
        // Status 0 means the bell follows the cached subscription with no override.
        updateBellState(0);
        swipeRefreshHolder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header, the fragment's artworks and the subscribe button state in
                // one gesture.
                refreshData();
                loadSubscriptionState();
                if (swipeRefreshHolder != null) {
                    // The spinner is stopped after a fixed 2000 ms, whether or not the loads have
                    // finished; the null checks guard against views unbound by onDestroy.
                    swipeRefreshHolder.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (swipeRefreshHolder != null) {
                                try {
                                    swipeRefreshHolder.setRefreshing(false);
                                } catch (Exception e) {
                                    com.errors.reporting.AppLogger.logException(e);
                                }
                            }

                        }
                    }, 2000);
                }
            }
        });
    }

    public void refreshData() {
        // Clearing the avatar first makes the reload visible; a new presenter then replaces the
        // old one, and populateViews asks it for the artist info again.
        mAvatar.setImageBitmap(null);
        initPresenter();
        if (artworksFragment != null) {
            artworksFragment.reloadArtworks();
        }
        reloadArtwork();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded on every resume, and reloadArtwork may repopulate all the header
        // views from the repository copy.
        ImageLoader.loadThumbnail(this, mAvatar, artwork.getArtistAvatarURL(), Priority.HIGH);
        reloadArtwork();
        setupToolbar();
        updateBellState(0);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        loadSubscriptionState();
    }

    private void reloadArtwork() {
        // Looks up the stored copy by artwork id; when the repository has none, the copy from the
        // intent stays in use and no views are refreshed.
        Artwork freshData = ArtworkRepository.getInstance().getArtwork(artwork.getId());
        if (freshData != null) {
            artwork = freshData;
            populateViews();
        }
    }

    private void initPresenter() {
        presenter = new ArtistPublicInfoPresenter(this);
        populateViews();
    }

    private void populateViews() {
        // The load is asynchronous; its result arrives in onArtistInfoLoaded, which shows the link
        // icons.
        presenter.loadArtistInfo(artwork.getArtistId());
        if (!TextUtils.isEmpty(artwork.getDescription())) {
            // Runs of whitespace collapse to one space, e.g. "a  \n b " becomes "a b".
            mTvDescription.setText(artwork.getDescription().replaceAll("\\s+", " ").trim());
        }

        String bio = artwork.getArtistBio();
        if (bio == null) {
            bio = "";
        }
        // Newlines become spaces so the bio flows as a single paragraph before it is limited to
        // two lines.
        bio = bio.replaceAll("\n", " ");

        mTvDescription.setText(bio);
        // Passes a limit of two lines and a "more" suffix colored green1 inside the more_with_dot
        // text.
        AppUtils.expandTextOnLayout(
                mTvDescription,
                2,
                SpanUtils.applyColorSpan(
                        getString(R.string.more_with_dot),
                        getString(R.string.more),
                        ContextCompat.getColor(this, R.color.green1)
                )
        );
        // getDisplayName must be non-null here, or the replaceAll call throws.
        mTvArtistName.setText(artwork.getDisplayName().replaceAll("\\s+", " ").trim());
        mTvArtistName.setVisibility(View.VISIBLE);
        updateSubscribersText();
        ImageLoader.loadThumbnail(this, mAvatar, artwork.getArtistAvatarURL(), Priority.HIGH);
    }

    public void loadSubscriptionState() {
        // The preferences file is named after this class, and the "subscriptionPopupShown" flag is
        // shared with updateSubscribeButton, so whichever path sets it first stops the other hint
        // from appearing.
        SharedPreferences sharedPreferences = getSharedPreferences(ArtistPublicProfileActivity.class.getName(), MODE_PRIVATE);
        final boolean subscriptionPopupShown = sharedPreferences.getBoolean("subscriptionPopupShown", false);
        if (!subscriptionPopupShown) {
            // commit writes synchronously, so the flag is saved before the hint appears and the
            // hint is not shown on the next resume.
            sharedPreferences.edit().putBoolean("subscriptionPopupShown", true).commit();
            // The 300 ms delay gives the button time to be laid out before the hint is anchored to
            // it.
            mChTvSubscribe.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    mChTvSubscribe.getLocationOnScreen(location);
                    HintPopup.showHint(
                            (View) mChTvSubscribe.getParent(),
                            mChTvSubscribe,
                            new Point(0, 0),
                            17,
                            getString(R.string.hint_you_will_be_notified)
                    );
                }
            }, 300);
        }
        // fromClick is false, so syncing from the cache never triggers the hint inside
        // updateSubscribeButton.
        updateSubscribeButton(ArtistSubscriptionCache.getInstance().isSubscribed(String.valueOf(artwork.getArtistId())), false);
    }

    public void updateSubscribersText() {
        if (this.artwork != null && mTvArtistLocation != null) {
            int subscribersCount = this.artwork.getSubscribersCount();
            // The format string receives the location first and the subscriber count second.
            mTvArtistLocation.setText(getString(R.string.subscribers_and_location, this.artwork.getLocation(), String.valueOf(subscribersCount)));
        }
    }

    public void setupToolbar() {
        // Called from both onCreate and onResume; the back arrow is tinted black so it shows on
        // the white bar.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.black), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * Override codes: 0 takes the cached subscription, 1 forces subscribed, and any other value (2
     * is used) forces unsubscribed. The bell is visible only when subscribed and turns green when
     * notifications are enabled.
     */
    private void updateBellState(int overrideSubscribedStatus) {
        if (mIvBell != null) {
            boolean subscribed = ArtistSubscriptionCache.getInstance().isSubscribed(String.valueOf(artwork.getArtistId()));
            if (overrideSubscribedStatus != 0) {
                if (overrideSubscribedStatus == 1) {
                    subscribed = true;
                } else {
                    subscribed = false;
                }
            }
            mIvBell.setVisibility(subscribed ? View.VISIBLE : View.INVISIBLE);
            mIvBell.setImageResource(notificationsEnabled ? R.drawable.bell_green : R.drawable.bell);
        }

    }

    @OnClick({R.id.tv_description, R.id.chtvSubscribe, R.id.iv_bell, R.id.iv_website, R.id.iv_instagram, R.id.iv_facebook, R.id.iv_twitter})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_website:
                // The stored link is passed through AppUtils.parseUriWithScheme before the view
                // intent is built; the other three links follow the same pattern.
                if (artistInfo != null && !TextUtils.isEmpty(artistInfo.getWebsite())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getWebsite()));
                    ActivityNavigator.startIntent(intent, this);
                }
                break;
            case R.id.iv_instagram:
                if (artistInfo != null && !TextUtils.isEmpty(artistInfo.getInstagramLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getInstagramLink()));
                    ActivityNavigator.startIntent(intent, this);
                }
                break;
            case R.id.iv_facebook:
                if (artistInfo != null && !TextUtils.isEmpty(artistInfo.getFacebookLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getFacebookLink()));
                    ActivityNavigator.startIntent(intent, this);
                }
                break;
            case R.id.iv_twitter:
                if (artistInfo != null && !TextUtils.isEmpty(artistInfo.getTwitterLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.parseUriWithScheme(artistInfo.getTwitterLink()));
                    ActivityNavigator.startIntent(intent, this);
                }
                break;
            case R.id.chtvSubscribe:
                try {
                    toggleSubscription();
                } catch (Exception e) {
                    com.errors.reporting.AppLogger.logException(e);
                }
                break;
            case R.id.iv_bell:
                // Requests the opposite of the current flag (1 to enable, 0 to disable); the 0
                // override leaves the bell to the cache.
                updateNotificationStatus(notificationsEnabled ? 0 : 1, 0);
                break;
            case R.id.tv_description:
                // Opens only once the artist info has loaded and has an about-me text, but the
                // full-screen view is given the artwork's bio and name.
                if (artistInfo != null && artistInfo.getAboutMe() != null) {
                    Bundle extras = new Bundle();
                    extras.putString("artist_description", artwork.getArtistBio());
                    extras.putString("artist_name", artwork.getDisplayName());
                    ActivityNavigator.startActivityWithExtras(this, extras, ArtistDescriptionActivity.class);
                }
                break;
        }
    }

    private void toggleSubscription() {
        // Only logged-in users who are not marked silent can subscribe; everyone else is sent to
        // the authentication intro.
        if (WalliApp.getInstance().isLoggedIn() && !AppPreferences.isUserSilent(this)) {
            // The button's checked state is taken as the current subscription state.
            if (mChTvSubscribe.isChecked()) { //already subscribed
                // The push topic is the cache's topic prefix followed by the artist id.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(ArtistSubscriptionCache.topicPrefix + artwork.getArtistId());
                // The count is clamped at zero, so a count of 0 stays 0 rather than becoming -1.
                int count = Math.max(0, artwork.getSubscribersCount() - 1);
                artwork.setSubscribersCount(count);
                ArtworkRepository.getInstance().updateSubscribersCount(artwork);
                updateSubscribersText();
                // The checked state flips from true to false here, and fromClick produces no hint
                // when unsubscribing.
                updateSubscribeButton(!mChTvSubscribe.isChecked(), true);
                ArtistSubscriptionCache.getInstance().removeSubscription(String.valueOf(artwork.getArtistId()));
                // Override 2 hides the bell at once, independent of the cache.
                updateBellState(2);
                // Local state is already changed before the request. The response is ignored and a
                // failure is only logged, so nothing is rolled back.
                WalliApiClient.getService().removeArtistSubscription(String.valueOf(artwork.getArtistId())).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("Walli", "", t);
                    }
                });
            } else {//not subscribed yet
                //execute subscription, update button state right away
                updateSubscribeButton(!mChTvSubscribe.isChecked(), true);
                // The flag is reset to false so that a successful response flips it to true and
                // subscribes the device to the topic.
                notificationsEnabled = false;
                // Requests notifications on (1) and forces the bell visible (1) once the response
                // arrives.
                updateNotificationStatus(1, 1);
                if (mIvBell != null) {
                    updateBellState(1);
                }
                if (mIvBell != null) {
                    // Posting defers the hint until the bell has been laid out after becoming
                    // visible.
                    mIvBell.post(new Runnable() {
                        @Override
                        public void run() {
                            HintPopup.showHint(
                                    (View) mIvBell.getParent(),
                                    mIvBell,
                                    new Point(0, 0),
                                    1,
                                    getString(R.string.notifications_artist_hint)
                            );
                        }
                    });
                }
                // Incremented locally and saved to the repository before the server confirms; the
                // header text updates at once.
                int count = artwork.getSubscribersCount() + 1;
                artwork.setSubscribersCount(count);
                ArtworkRepository.getInstance().updateSubscribersCount(artwork);
                updateSubscribersText();
                // A local cache entry is built so that the cache reports the subscription before
                // the server replies; avatar and location come from the artist info when it has
                // loaded, otherwise from the artwork.
                ArtistSubscriptionItem item = new ArtistSubscriptionItem();
                item.setArtistId(String.valueOf(artwork.getArtistId()));
                item.setAvatarUrl(artistInfo != null ? artistInfo.getAvatarUrl() : artwork.getArtistAvatarURL());
                item.setLastImages(new LinkedList<>());
                item.setShowNotifications("yes");
                item.setLocation(artistInfo != null ? artistInfo.getLocation() : artwork.getLocation());
                item.setSubscriptionsCount(1);
                ArtistSubscriptionCache.getInstance().addSubscription(item);
                WalliApiClient.getService().subscribeToArtist(String.valueOf(artwork.getArtistId())).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // After the server answers, the cache is reloaded; if that reload fails,
                        // the bell is recomputed from whatever the cache then holds.
                        ArtistSubscriptionCache.getInstance().reload(new ArtistSubscriptionCache.SubscriptionListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {
                                updateBellState(0);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("Walli", "", t);
                    }
                });
            }
        } else {
            ActivityNavigator.openActivity(this, AuthenticationIntroActivity.class);
        }
    }

    /**
     * The server call sends the new status, but the callback only flips the local flag when a body
     * comes back, so a failed or empty reply keeps the current setting.
     */
    private void updateNotificationStatus(int notificationsNewStatus, final int overrideSubscribeStatus) {
        WalliApiClient.getService().setArtistShowNotifications(String.valueOf(artwork.getArtistId()), notificationsNewStatus).enqueue(new retrofit2.Callback<ArtistShowNotificationStatus>() {
            @Override
            public void onResponse(Call<ArtistShowNotificationStatus> call, Response<ArtistShowNotificationStatus> response) {
                if (response != null && response.body() != null) {
                    notificationsEnabled = !notificationsEnabled;
                    if (!notificationsEnabled) {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(ArtistSubscriptionCache.topicPrefix + artwork.getArtistId());
                    } else {
                        FirebaseMessaging.getInstance().subscribeToTopic(ArtistSubscriptionCache.topicPrefix + artwork.getArtistId());
                    }
                }
                // The bell is recomputed even when the body is null, using the caller's override
                // code.
                updateBellState(overrideSubscribeStatus);
                // Refreshes the cache so other screens see the changed notification setting.
                ArtistSubscriptionCache.getInstance().refresh();
            }

            @Override
            public void onFailure(Call<ArtistShowNotificationStatus> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void setCoverPhoto(String artistAvatarUrl) {

    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is created in onCreate, so it always exists by the time onStart runs.
        presenter.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onPause();
    }

    /**
     * The hint is shown only for a click that subscribes, and only if no subscription hint has
     * been shown before.
     */
    private void updateSubscribeButton(boolean subscribed, boolean fromClick) {
        mChTvSubscribe.setChecked(subscribed);
        if (subscribed) {
            mChTvSubscribe.setText(R.string.subscribed);
            SharedPreferences sharedPreferences = getSharedPreferences(ArtistPublicProfileActivity.class.getName(), MODE_PRIVATE);
            boolean subscriptionPopupShown = sharedPreferences.getBoolean("subscriptionPopupShown", false);
            if (fromClick && !subscriptionPopupShown) {
                // The hint is placed 200dp to the left of the bell, converted to pixels for this
                // screen.
                int shiftX = (int) AppUtils.dpToPx(200, this);
                int[] location = new int[2];
                mIvBell.getLocationOnScreen(location);
                // Negative distance from the container's bottom to the bell's bottom, e.g. bottom
                // 1800, bell top 1000 and height 48 give -(1800 - 1000 - 48) = -752.
                int shiftY = -(mContentContainer.getBottom() - location[1] - mIvBell.getHeight());
                // Marked as shown before the popup appears, so it is shown at most once per
                // install unless the preferences are cleared.
                sharedPreferences.edit().putBoolean("subscriptionPopupShown", true).commit();
                HintPopup.showHintAt(
                        mContentContainer,
                        mIvBell,
                        new Point(location[0] - shiftX, shiftY),
                        getString(R.string.hint_you_will_be_notified)
                );
            }
        } else {
            mChTvSubscribe.setText(R.string.subscribe);
        }
    }

    @Override
    public void onArtistInfoLoaded(ArtistInfo artistInfo) {
        try {
            this.artistInfo = artistInfo;
            // Each link icon is shown when its link is non-empty, and the container is shown if at
            // least one is; icons are never hidden again here.
            if (artistInfo != null) {
                boolean hasLinks = false;
                if (!TextUtils.isEmpty(artistInfo.getWebsite())) {
                    hasLinks = true;
                    if (mIvWeb != null) {
                        mIvWeb.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(artistInfo.getInstagramLink())) {
                    hasLinks = true;
                    if (mIvInstagram != null) {
                        mIvInstagram.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(artistInfo.getFacebookLink())) {
                    hasLinks = true;
                    if (mIvFacebook != null) {
                        mIvFacebook.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(artistInfo.getTwitterLink())) {
                    hasLinks = true;
                    if (mIvTwitter != null) {
                        mIvTwitter.setVisibility(View.VISIBLE);
                    }
                }
                if (hasLinks && mLlWebLinksContainer != null) {
                    mLlWebLinksContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            com.errors.reporting.AppLogger.logException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the system back button; the item is still passed on
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
