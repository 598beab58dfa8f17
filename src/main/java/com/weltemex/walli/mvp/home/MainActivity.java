package com.weltemex.walli.mvp.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;

import com.weltemex.walli.R;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.artist_public_profile.ArtistPublicProfileActivity;
import com.weltemex.walli.mvp.artwork.ArtworkFragment;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.christmas.seed.ChristmasArtworkSeeder;
import com.weltemex.walli.mvp.feedback.FeedbackActivity;
import com.weltemex.walli.mvp.halloween.seed.HalloweenSeeder;
import com.weltemex.walli.mvp.intro.AuthenticationIntroActivity;
import com.weltemex.walli.mvp.nav.NavigationDrawerFragment;
import com.weltemex.walli.mvp.options.ProfileInteractor;
import com.weltemex.walli.mvp.options.ProfileListener;
import com.weltemex.walli.mvp.profile.ProfileFragment;
import com.weltemex.walli.mvp.rate.RateAppActivity;
import com.weltemex.walli.mvp.upgrade.UpgradeActivity;
import com.weltemex.walli.mvp.wallpaper_preview_feed.WallpaperPreviewActivity;
import com.weltemex.walli.mvp.win_art_prints.WinArtPrintsActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AdManager;
import com.weltemex.walli.util.AppUtils;

/**
 * Home screen: the drawer, and the feeds (ArtworkFragment) or the profile (ProfileFragment) in
 * content_frame. The drawer selects home on creation, which puts the feeds in place.
 */
public class MainActivity extends BaseActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {

    private ArtworkFragment artworkFragment;
    private NavigationDrawerFragment drawerFragment;
    /**
     * Feed tab named by a push notification; selected once the feeds have their views.
     */
    private String screenFromNotification;

    /**
     * Opens the artist profile of the "artwork" extra, as sent by the notifications list.
     */
    private final BroadcastReceiver artistProfileReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent profileIntent = new Intent(MainActivity.this, ArtistPublicProfileActivity.class);
            profileIntent.putExtra("artwork", (Artwork) intent.getParcelableExtra("artwork"));
            startActivity(profileIntent);
        }
    };

    public static Intent createArtworkIntent(Context context, Artwork artwork) {
        Intent intent = new Intent(context, WallpaperPreviewActivity.class);
        intent.putExtra("artwork", artwork);
        return intent;
    }

    public static void openArtwork(Context context, Artwork artwork) {
        context.startActivity(createArtworkIntent(context, artwork));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout));

        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (current instanceof ArtworkFragment) {
            artworkFragment = (ArtworkFragment) current;
        }
        screenFromNotification = getIntent().getStringExtra("open_screen_from_notification");

        IntentFilter filter = new IntentFilter("open_walli_artist_profile");
        // From API 33 a receiver states whether other apps may reach it; this one serves the app's
        // own broadcast only.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(artistProfileReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(artistProfileReceiver, filter);
        }

        app.startCountViewService();
        ArtistSubscriptionCache.getInstance().loadIfStale(null);
        AppPreferences.saveOpenAppCounter(AppPreferences.getOpenAppCounter(this) + 1, this);
        // Each seeder fills its table only when it is empty.
        ChristmasArtworkSeeder.getInstance().seedArtworks();
        HalloweenSeeder.getInstance().seedArtworks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The feeds fragment has its views once super.onStart has run the pending transactions.
        if (screenFromNotification != null && artworkFragment != null) {
            artworkFragment.selectTab(screenFromNotification);
            screenFromNotification = null;
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(artistProfileReceiver);
        super.onDestroy();
    }

    @Override
    public void onNavigationDrawerItemSelected(int id) {
        if (id == R.id.nav_home) {
            artworkFragment = ArtworkFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, artworkFragment, ArtworkFragment.TAG).commit();
        } else if (id == R.id.nav_profile || id == R.id.nav_iv_user_avatar || id == R.id.nav_tv_name
                || id == R.id.nav_tv_user_name) {
            artworkFragment = null;
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, ProfileFragment.newInstance()).commit();
        } else if (id == R.id.login_btn || id == R.id.login_avatar) {
            ActivityNavigator.openActivity(this, AuthenticationIntroActivity.class);
        } else if (id == R.id.nav_rate_app) {
            ActivityNavigator.openActivity(this, RateAppActivity.class);
        } else if (id == R.id.nav_feedback) {
            ActivityNavigator.openActivity(this, FeedbackActivity.class);
        } else if (id == R.id.nav_upgrade) {
            ActivityNavigator.openActivity(this, UpgradeActivity.class);
        } else if (id == R.id.nav_win_art) {
            ActivityNavigator.openActivity(this, WinArtPrintsActivity.class);
        } else if (id == R.id.nav_join_artists) {
            AppUtils.openUrl(this, "http://www.gallery-app.example/artists");
        } else if (id == R.id.nav_instagram) {
            AppUtils.openAppOrUrl(this, "https://www.instagram.com/exampleapp",
                    "com.instagram.android", "http://instagram.com/_u/exampleapp");
        } else if (id == R.id.nav_more_apps) {
            AdManager.openOfferWall(this);
        }
    }

    /**
     * Called by the drawer when no profile is stored. Without a token the user goes back to the
     * welcome screen; for a signed-in user the profile is loaded as the settings screen does,
     * stored, and shown in the drawer.
     */
    public void showSignIn() {
        if (!app.isLoggedIn()) {
            startActivity(new Intent(this, app.getWelcomeActivityClass()));
            finish();
        } else {
            new ProfileInteractor(new ProfileListener() {
                @Override
                public void onProfileLoaded(Profile profile) {
                    if (profile != null) {
                        AppPreferences.saveProfile(profile, MainActivity.this);
                        if (drawerFragment.isAdded()) {
                            drawerFragment.updateProfile();
                        }
                    }
                }

                @Override
                public void onProfileError(ApiResponse error) {
                }
            }).loadProfile();
        }
    }

    /**
     * The wallpaper preview returns the feed positions for the return transition of the feeds.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (artworkFragment != null && data != null && data.hasExtra("extra_starting_item_position")) {
            artworkFragment.forwardActivityResult(requestCode, data);
        }
    }
}
