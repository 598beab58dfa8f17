/*
 * Application object that sets up the app's libraries and holds process-wide state that screens
 * reach through the static getInstance(). onCreate measures memory, prepares image loading, the
 * artwork database, push notifications, crash reporting and analytics, then loads the saved token
 * and starts IabSetupService and the MobVista and DU ad SDKs. Login state is the token alone:
 * setToken persists it and resets the database tables, and logout ends sign-in sessions, clears
 * preferences and subscriptions, then opens the welcome screen. The showAds, promoEnabled and
 * firstLaunch flags live only in memory and are reset to true on each process start.
 */
package com.weltemex.walli.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.util.Base64;

import debug.log.DebugLogger;

import com.amplitude.api.Amplitude;
import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.DuAdNetwork;
import com.facebook.FacebookSdk;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.onesignal.OneSignal;
import com.errors.reporting.AppLogger;
import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.holders.CacheClearedEvent;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.notifications.NotificationOpenHandler;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.ArtistSubscriptionCache;
import com.weltemex.walli.util.AdHelper;
import com.weltemex.walli.util.NativeAdPool;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.christmas.tasks.IabSetupService;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.intro.WellcomeIntroActivity;
import com.weltemex.walli.service.CountViewService;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class WalliApp extends MultiDexApplication {

    public static long defaultRetryInterval = 3L;

    /**
     * Stays "0" unless initAnalytics finds a non-empty stored rating.
     */
    public String savedRating = "0";
    public DuNativeAd duNativeAdFeatured;
    public DuNativeAd duNativeAdList;
    public NativeAdPool appSettings;
    public long timestamp;

    /**
     * Public lists held for the life of the process; any screen may read or change them, and they
     * start empty after each process start.
     */
    public ArrayList<Artwork> artworks = new ArrayList<>();
    public ArrayList<Artwork> featuredArtworks = new ArrayList<>();
    public ArrayList<Artwork> recentArtworks = new ArrayList<>();

    public ArrayList<NativeExpressAdView> nativeExpressAds = new ArrayList<>();
    public ArrayList<NativeAd> facebookNativeAds = new ArrayList<>();
    public ArrayList<com.mopub.nativeads.NativeAd> mopubNativeAds = new ArrayList<>();

    /**
     * Assigned in onCreate, so getInstance() returns null until that step has run.
     */
    private static WalliApp instance;

    private GoogleApiClient googleApiClient;
    private String activeScreenForAds;
    private Class<?> mainActivityClass;
    private Class<?> welcomeActivityClass;
    private Token token;
    private IntentFilter connectivityFilter;
    private boolean featuredInterstitialAdShown;
    private boolean showAds;
    private boolean promoEnabled;
    private boolean firstLaunch;
    /**
     * False until updateMemoryState runs, which is the first step of onCreate.
     */
    private boolean lowMemory = false;

    public static WalliApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DebugLogger.log("asd appStart");
        // Measured first so isLowMemory already holds a real reading while the rest of setup runs.
        updateMemoryState();

        ImageLoader.prepare(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ArtworkRepository.init(getApplicationContext());

        FacebookSdk.sdkInitialize(getApplicationContext());

        // This callback only prints the ids; nothing is stored.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                System.out.println("ONESIGNAL userid=" + userId + " regid=" + registrationId);
            }
        });

        // With display option None, notifications that arrive while the app is in the foreground
        // are not shown; taps on notifications go to NotificationOpenHandler.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .setNotificationOpenedHandler(new NotificationOpenHandler())
                .init();

        // Everything above runs while getInstance() still returns null, so none of it may rely on
        // the static instance.
        instance = this;
        mainActivityClass = MainActivity.class;
        welcomeActivityClass = WellcomeIntroActivity.class;
        Fabric.with(this, new AppLogger());
        initAnalytics();

        // The flag is cleared right after the drop is scheduled, so one set of the flag leads to
        // one scheduled drop.
        if(AppPreferences.isUserDoNotSeeNewContent(this)) {
            CacheManager.getInstance().scheduleDbDrop();
            AppPreferences.setUserDoNotSeeNewContent(this, false);
        }

        this.token = AppPreferences.loadToken(this.getApplicationContext());
        this.forceEnglishLocaleIfRtl();
        this.connectivityFilter = new IntentFilter();
        this.connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // These flags are not persisted; each process start resets them.
        this.featuredInterstitialAdShown = false;
        this.showAds = true;
        this.firstLaunch = true;
        this.promoEnabled = true;

        // From Android O a service started while the app may be in the background must use
        // startForegroundService, and that service must then call startForeground promptly or the
        // system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(this, IabSetupService.class));
        } else {
            startService(new Intent(this, IabSetupService.class));
        }

        // The configuration map is built from the id and key, the package name is added under
        // applicationID, and the SDK is initialised with it.
        MobVistaSDK sdk = MobVistaSDKFactory.getMobVistaSDK();
        Map<String, String> map = sdk.getMVConfigurationMap(
                "YOUR_MOBVISTA_APP_ID",
                "YOUR_MOBVISTA_APP_KEY");
        map.put("applicationID", "com.weltemex.walli");
        sdk.init(map, this);

        DuAdNetwork.init(this, AdHelper.nativeConfig);
    }

    /**
     * Sets lowMemory when less than 35 percent of device memory is free. Example: 1.2 GB available
     * of 4 GB gives 30, so lowMemory is true; 1.5 GB of 4 GB gives 37.5, rounded to 38, so it is
     * false. Only a value strictly below 35 counts as low.
     */
    public void updateMemoryState() {

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Math.round yields a whole number, so the comparison below works on whole percentages.
        float percentAvail = Math.round(100.0 * mi.availMem / mi.totalMem);
        if(percentAvail < 35) {
            lowMemory = true;
        } else {
            lowMemory = false;
        }
    }

    public boolean isLowMemory() {
        return lowMemory;
    }

    public void setFeaturedInterstitialAdShown(boolean featuredInterstitialAdShown) {
        this.featuredInterstitialAdShown = featuredInterstitialAdShown;
    }

    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Starts Amplitude with foreground and session tracking, Flurry with logging, Firebase and
     * Facebook app events, and loads the saved rating.
     */
    private void initAnalytics() {
        //Amplitude
        Amplitude.getInstance()
                .initialize(this, "YOUR_AMPLITUDE_API_KEY")
                .enableForegroundTracking(this)
                .trackSessionEvents(true);
        //Initialize savedRating
        String savedRating = AppPreferences.getRating(this);
        // An empty stored rating leaves the field at its default "0".
        if(!savedRating.isEmpty()) {
            this.savedRating = AppPreferences.getRating(this);
        }

        //Flurry
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(this, "YOUR_FLURRY_API_KEY");

        //Firebase
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //FacebookAnalytics
        AppEventsLogger.activateApp(this);
    }

    public void setGoogleApiClient(GoogleApiClient googleApiClient) {
        this.googleApiClient = googleApiClient;
    }

    public String getActiveScreenForAds() {
        return activeScreenForAds;
    }

    public void setActiveScreenForAds(String activeScreenForAds) {
        this.activeScreenForAds = activeScreenForAds;
    }

    /**
     * Returns false when there is no active network; a network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public Class<?> getMainActivityClass() {
        return mainActivityClass;
    }

    public Class<?> getWelcomeActivityClass() {
        return welcomeActivityClass;
    }

    public Token getToken() {
        return token;
    }

    /**
     * Tables are recreated and the stored profile dropped on every call, including null. The token
     * is persisted before the CacheClearedEvent call, which runs only for a non-null token.
     */
    public void setToken(Token token) {
        ArtworkRepository.getInstance().recreateTables();
        AppPreferences.saveProfile(null, getApplicationContext());
        this.token = token;
        AppPreferences.saveToken(this.token, getApplicationContext());
        if(token != null) {
            de.greenrobot.event.EventBus.getDefault().post(new CacheClearedEvent());
        }
    }

    public boolean isLoggedIn() {
        return token != null;
    }

    /**
     * Google sign-out is attempted only when a client was set and is connected.
     */
    public void logout() {
        if ((this.googleApiClient != null) && (this.googleApiClient.isConnected())) {
            Auth.GoogleSignInApi.signOut(this.googleApiClient);
        }

        ArtworkRepository.getInstance().recreateTables();
        setToken((Token)null);

        // The feedback flag is read before clearPrefs and written back afterwards, so it survives
        // the wipe.
        boolean complete = AppPreferences.isFeedbackFeatureComplete(this);
        AppPreferences.clearPrefs(getApplicationContext());
        AppPreferences.setFeedbackFeatureComplete(complete, this);

        LoginManager.getInstance().logOut();

        ArtistSubscriptionCache.getInstance().unsubscribeAll();

        // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot return to signed-in
        // screens; NEW_TASK is also required when starting an activity from a non-activity
        // context.
        Intent intent = new Intent(this, getWelcomeActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds the Basic header through buildBasicAuth with a fixed user name.
     */
    public static String getAuthorization() {
        return buildBasicAuth("wallpapers", "YOUR_API_PASSWORD");
    }

    /**
     * Joins user and password with a colon and Base64-encodes it; for example "user" and "pw" give
     * "Basic dXNlcjpwdw==". NO_WRAP keeps the value on one line, as a header value must be.
     */
    public static String buildBasicAuth(String username, String password) {
        String userAndPassword = username + ":" + password;
        return "Basic " + Base64.encodeToString(userAndPassword.getBytes(), Base64.NO_WRAP);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplied here because a configuration change can bring back the system locale.
        this.forceEnglishLocaleIfRtl();
    }

    /**
     * Layout direction 1 is right-to-left; the check needs API 17, where getLayoutDirection
     * exists. Only right-to-left configurations have their locale replaced with English; other
     * locales are untouched.
     */
    public void forceEnglishLocaleIfRtl() {
        Configuration config=this.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT>=17 && config.getLayoutDirection()==1) {
            config.setLocale(Locale.ENGLISH);
            this.getBaseContext().getResources().updateConfiguration(config, this.getBaseContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * The static isRunning flag keeps a second start request from being sent while the service is
     * already running.
     */
    public void startCountViewService() {
        if (!CountViewService.isRunning) {
            Intent serviceIntent = new Intent(this, CountViewService.class);
            this.startService(serviceIntent);
        }

    }

    public void markNotFirstLaunch() {
        this.firstLaunch = false;
    }

    public void disablePromo() {
        promoEnabled = false;
    }

    public void disableShowAds() {
        this.showAds = false;
    }

    public boolean isShowAds() {
        return this.showAds;
    }

    public boolean isPromoEnabled() {
        return promoEnabled;
    }

    public boolean isFirstLaunch() {
        return this.firstLaunch;
    }
}
