/*
 * Sends named app events, with optional string attributes, to several analytics SDKs: Flurry,
 * Firebase and the Facebook app-events logger for every event, plus Amplitude for the few events
 * routed through trackEventAll. Each public track method builds a small HashMap of display-style
 * attribute names, or passes null when there are none, under a fixed event name. It then hands
 * that map to one of the two dispatchers, which call the per-SDK loggers in turn. The Firebase and
 * Facebook paths rewrite names and values through toAnalyticsKey, while Flurry and Amplitude
 * receive them unchanged. The Firebase and Amplitude paths also reload the saved Profile from
 * AppPreferences on every call and push user properties along with the event.
 */
package com.weltemex.walli.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.prefs.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    /**
     * Fans the event out synchronously in a fixed order: Flurry, then Firebase, then Facebook.
     * Nothing is caught here, so an exception thrown by one logger stops the later ones from
     * running. A null info means the event carries no attributes on any SDK.
     */
    public static void trackEvent(String name, HashMap<String, String> info, Context ctx) {
        logFlurryEvent(name, info);
        logFirebaseEvent(name, info);
        logFacebookEvent(ctx, name, info);
    }

    /**
     * Same fan-out as trackEvent, but Amplitude is logged first. Only the search, ad-tap and
     * upgrade events in this class use it, so every other event never reaches Amplitude.
     */
    public static void trackEventAll(String name, HashMap<String, String> info, Context ctx) {
        logAmplitudeEvent(name, info);
        logFlurryEvent(name, info);
        logFirebaseEvent(name, info);
        logFacebookEvent(ctx, name, info);
    }

    private static void logFacebookEvent(Context ctx, String name, HashMap<String, String> info) {
        // Both keys and values go through toAnalyticsKey, so {"Feed": "Popular"} becomes the
        // parameter feed=popular. The event name itself is passed as given, for example "Viewed
        // Artwork" with its capitals and space.
        AppEventsLogger logger = AppEventsLogger.newLogger(ctx);

        if (info == null) {
            logger.logEvent(name);
        } else {
            String tempName, tempValue;
            Bundle bundle = new Bundle();
            for (String key : info.keySet()) {
                // A null attribute value turns into "" here rather than being dropped, so the
                // parameter is still present with an empty value.
                tempValue = toAnalyticsKey(info.get(key));
                tempName = toAnalyticsKey(key);
                bundle.putString(tempName, tempValue);
            }
            logger.logEvent(name, bundle);
        }
    }

    /**
     * Sends the current user's traits through identify before every event, so the Amplitude user
     * properties are refreshed on each call, even for events with no attributes.
     */
    public static void logAmplitudeEvent(String name, HashMap<String, String> info) {
        com.amplitude.api.AmplitudeClient amplitude = com.amplitude.api.Amplitude.getInstance();
        amplitude.identify(getAmplitudeUserInfo());
        if (info == null) {
            amplitude.logEvent(name);
        } else {
            // Keys and values are copied verbatim into the JSON object; unlike the Firebase and
            // Facebook paths, no toAnalyticsKey normalization is applied.
            JSONObject jsonData = new JSONObject();
            try {
                for (String key : info.keySet()) {
                    jsonData.put(key, info.get(key));
                }
            } catch (JSONException e) {
                amplitude.logEvent(name);
            }
            amplitude.logEvent(name, jsonData);
        }

    }

    /**
     * Builds an Identify from the profile saved in AppPreferences. When no profile is saved, the
     * returned Identify carries no properties at all, so identify is still called but changes
     * nothing.
     */
    public static com.amplitude.api.Identify getAmplitudeUserInfo() {
        WalliApp app = WalliApp.getInstance();
        Profile profile = AppPreferences.loadProfile(app.getApplicationContext());
        com.amplitude.api.Identify identify = new com.amplitude.api.Identify();
        if (profile != null) {
            identify
                    .set("First name", profile.getFirstName())
                    .set("Last name", profile.getLastName())
                    .set("Username", profile.getNickname())
                    .set("Email", profile.getEmail())
                    .set("Social ID", AppPreferences.getSocialId(app.getApplicationContext()));

            // A photo status is set only when the field is non-null: "" counts as Unchanged and
            // any other string as Changed. A null field leaves the property untouched, whereas
            // logFirebaseEvent uses TextUtils.isEmpty and reports null as unchanged too.
            if (profile.getAvatarURL() != null) {
                if (profile.getAvatarURL().isEmpty()) {
                    identify.set("Profile photo status", "Unchanged");
                } else {
                    identify.set("Profile photo status", "Changed");
                }
            }
            if (profile.getCoverImage() != null) {
                if (profile.getCoverImage().isEmpty()) {
                    identify.set("Cover photo status", "Unchanged");
                } else {
                    identify.set("Cover photo status", "Changed");
                }
            }
            // The rating comes from the application object's savedRating field, not from the
            // Profile, so it is reported even if the profile has no such data.
            identify.set("Rating", app.savedRating);
            // Counts are sent as strings, so a download count of 12 becomes "12".
            identify
                    .set("Artworks Downloaded", String.valueOf(profile.getDownloadCount()))
                    .set("Artworks Liked", String.valueOf(profile.getLikesCount()));
        }
        return identify;

    }

    private static void logFlurryEvent(String name, HashMap<String, String> info) {
        if (info == null) {
            logFlurryPlainEvent(name);
        } else {
            // Flurry gets the raw names and values. The attributes are copied into a new HashMap,
            // so the map passed to Flurry is a separate object from the caller's.
            Map<String, String> map = new HashMap<>(info);
            FlurryAgent.logEvent(name, map);
        }
    }

    private static void logFlurryPlainEvent(String name) {
        FlurryAgent.logEvent(name);
    }

    /**
     * On every event this first pushes user properties from the saved profile, then logs the
     * event. Because of that, each event involves a profile load from preferences.
     */
    private static void logFirebaseEvent(String name, HashMap<String, String> info) {
        WalliApp app = WalliApp.getInstance();
        Profile profile = AppPreferences.loadProfile(app.getApplicationContext());
        // Relies on the firebaseAnalytics instance held by the application object already being
        // set up before any event is tracked.
        FirebaseAnalytics mFirebaseAnalytics = app.firebaseAnalytics;
        if (profile != null) {
            // TextUtils.isEmpty treats null and "" alike, so a missing avatar URL is reported as
            // "unchanged".
            if(TextUtils.isEmpty(profile.getAvatarURL())){
                mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Profile photo status"), "unchanged");
            } else {
                mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Profile photo status"), "changed");
            }
            if(TextUtils.isEmpty(profile.getCoverImage())){
                mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Cover photo status"), "unchanged");
            } else {
                mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Cover photo status"), "changed");
            }
            // Property names are normalized in the same way as event keys, so "Artworks
            // Downloaded" is stored as artworks_downloaded.
            mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Rating"), app.savedRating);
            mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Artworks Downloaded"), String.valueOf(profile.getDownloadCount()));
            mFirebaseAnalytics.setUserProperty(toAnalyticsKey("Artworks Liked"), String.valueOf(profile.getLikesCount()));
        }

        Bundle fbAnaliticsBundle = new Bundle();
        // Event names are normalized too, so "Signup screen - Signup buttons error" becomes
        // signup_screen_signup_buttons_error.
        String eventName = toAnalyticsKey(name);

        if (info == null) {
            // With no attributes the event is still logged, carrying an empty Bundle.
            mFirebaseAnalytics.logEvent(eventName, fbAnaliticsBundle);
        } else {
            String tempName, tempValue;
            Bundle bundle = new Bundle();
            for (String key : info.keySet()) {
                // Values are normalized like keys, so an artist value "Blue Sky" is sent to
                // Firebase as blue_sky, not as the display text.
                tempValue = toAnalyticsKey(info.get(key));
                tempName = toAnalyticsKey(key);
                bundle.putString(tempName, tempValue);
            }
            mFirebaseAnalytics.logEvent(eventName, bundle);
        }
    }

    public static void trackFeaturedFeedViewed(Context ctx) {
        // With null attributes, Flurry uses its name-only logEvent, Firebase receives an empty
        // Bundle and Facebook uses its name-only call.
        trackEvent("Featured feed", null, ctx);
    }

    public static void trackPopularFeedViewed(Context ctx) {
        trackEvent("Popular feed", null, ctx);
    }

    public static void trackRecentFeedViewed(Context ctx) {
        trackEvent("Recent feed", null, ctx);
    }

    /**
     * The ID attribute goes through String.valueOf on the boxed Long, so a null id is sent as the
     * text "null" rather than throwing.
     */
    public static void trackArtworkViewed(String feed, String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Feed", feed);
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Viewed Artwork", tempMap, ctx);
    }

    public static void trackArtworkLiked(String feed, String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Feed", feed);
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Liked Artwork", tempMap, ctx);
    }

    /**
     * The caller's screen name is stored under the "Screen" key, which Firebase and Facebook
     * receive as screen.
     */
    public static void trackArtistViewed(String from, String artist, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Screen", from);
        tempMap.put("Artist", artist);
        trackEvent("Viewed Artist", tempMap, ctx);
    }

    public static void trackDownloadButtonTapped(String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Download button", tempMap, ctx);
    }

    /**
     * The resolution string is passed through as given; on Firebase and Facebook any spaces in it
     * become underscores and letters are lowercased.
     */
    public static void trackResolutionChoice(String resolution, String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Resolution", resolution);
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Resolution choice", tempMap, ctx);
    }

    public static void trackSetAsWallpaperTapped(String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Set as wallpaper button", tempMap, ctx);
    }

    public static void trackSetAsWallpaperConfirmed(String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Set as wallpaper confirmation", tempMap, ctx);
    }

    /**
     * The action value sits beside the artwork fields, so a single event name covers every kind of
     * success screen.
     */
    public static void trackSuccessScreenViewed(String action, String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Action", action);
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Success screen viewed", tempMap, ctx);
    }

    /**
     * Only the card identifier is sent, with no artwork fields.
     */
    public static void trackSuccessScreenTapped(String card, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Card", card);
        trackEvent("Tap on Success Screen", tempMap, ctx);
    }

    public static void trackShareButtonTapped(String origin, String artist, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Origin", origin);
        tempMap.put("Artist", artist);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Share button", tempMap, ctx);
    }

    /**
     * Routed through trackEventAll, so the raw query text also reaches Amplitude. Firebase and
     * Facebook receive it lowercased with whitespace runs turned into underscores and hyphens
     * removed.
     */
    public static void trackUserSearched(String query, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Search query", query);
        trackEventAll("User searched", tempMap, ctx);
    }

    public static void trackMyProfileViewed(Context ctx) {
        trackEvent("My Profile screen", null, ctx);
    }

    /**
     * The author argument is stored under "Artist", so it lines up with the artist attribute used
     * by the other artwork events.
     */
    public static void trackCoverPhotoChanged(String source, String author, String title, Long id, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Source", source);
        tempMap.put("Artist", author);
        tempMap.put("Title", title);
        tempMap.put("ID", String.valueOf(id));
        trackEvent("Cover photo changed", tempMap, ctx);
    }

    public static void trackProfilePhotoChanged(Context ctx) {
        trackEvent("Profile photo changed", null, ctx);
    }

    public static void trackSettingsViewed(Context ctx) {
        trackEvent("Settings", null, ctx);
    }

    /**
     * The key "CHANGES" reaches Firebase and Facebook as changes, but Flurry as CHANGES, so the
     * key differs between SDKs.
     */
    public static void trackProfileChanged(String changes, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("CHANGES", changes);
        trackEvent("Profile changed", tempMap, ctx);
    }

    public static void trackPasswordChanged(Context ctx) {
        trackEvent("Changed Password", null, ctx);
    }

    public static void trackRateAppButtonTapped(String source, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Source", source);
        trackEvent("Rate the app button", tempMap, ctx);
    }

    public static void trackFeedbackSent(Context ctx) {
        trackEvent("Feedback sent", null, ctx);
    }

    public static void trackProblemReportSent(Context ctx) {
        trackEvent("Problem report sent", null, ctx);
    }

    public static void trackLogout(Context ctx) {
        trackEvent("Logout", null, ctx);
    }

    public static void trackRateAppScreenViewed(Context ctx) {
        trackEvent("Rate the app screen", null, ctx);
    }

    public static void trackContestScreenViewed(Context ctx) {
        trackEvent("Contest Screen", null, ctx);
    }

    public static void trackContestButtonTapped(Context ctx) {
        trackEvent("Go to contest button", null, ctx);
    }

    public static void trackFeedbackFeatureViewed(Context ctx) {
        trackEvent("Feedback feature viewed", null, ctx);
    }

    /**
     * Stars are formatted by String.valueOf(double), so 4 stars are sent as "4.0".
     */
    public static void trackFeedbackFeatureRated(double stars, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Stars", String.valueOf(stars));
        trackEvent("Feedback feature rated", tempMap, ctx);
    }

    public static void trackFeedbackRateOnStoreAsked(String reply, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Reply", reply);
        // Only hyphens and whitespace are rewritten, so Firebase receives this name as
        // feedback_rate_on_play_store? with the question mark kept.
        trackEvent("Feedback - Rate on Play Store?", tempMap, ctx);
    }

    public static void trackFeedbackGcIntro(String reply, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Reply", reply);
        trackEvent("Feedback - GC Intro", tempMap, ctx);
    }

    public static void trackGoldUsersSignedUp(Context ctx){
        trackEvent("Gold Users Signed Up", null, ctx);
    }

    public static void trackFeedbackLeaveFeedback(String reply, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Reply", reply);
        trackEvent("Feedback - Leave feedback", tempMap, ctx);
    }

    public static void trackFeedbackUserSentFeedback(Context ctx) {
        trackEvent("Feedback - User sent feedback", null, ctx);
    }

    /**
     * Ad taps go through trackEventAll, so they are logged to all four SDKs.
     */
    public static void trackAdTapped(String ad, String provider, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Ad", ad);
        tempMap.put("Provider", provider);
        trackEventAll("Tap on ad", tempMap, ctx);
    }

    public static void trackLoginScreenViewed(Context ctx) {
        trackEvent("Login Screen", null, ctx);
    }

    public static void trackSignupButtonTapped(Context ctx) {
        trackEvent("Signup button", null, ctx);
    }

    public static void trackSignupScreenSignupButtonsTapped(String signup_method, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Signup method", signup_method);
        trackEvent("Signup screen - Signup buttons", tempMap, ctx);
    }

    public static void trackGoogleSignupAccountChosen(Context ctx) {
        trackEvent("Google Signup Chose Account", null, ctx);
    }

    /**
     * The error message is sent as an attribute value; on Firebase and Facebook it is lowercased
     * and its spaces become underscores.
     */
    public static void trackSignupButtonsError(String signup_method, String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Signup method", signup_method);
        tempMap.put("Error message", error_message);
        trackEvent("Signup screen - Signup buttons error", tempMap, ctx);
    }

    public static void trackSignupMoreDetailsViewed(String screen_type, String signup_method, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Screen type", screen_type);
        tempMap.put("Signup method", signup_method);
        trackEvent("Signup more details screen", tempMap, ctx);
    }

    public static void trackSignupMoreDetailsButtonTapped(String screen_type, String signup_method, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Screen type", screen_type);
        tempMap.put("Signup method", signup_method);
        trackEvent("Signup more details screen - Signup button", tempMap, ctx);
    }

    public static void trackSignupMoreDetailsError(String screen_type, String signup_method, String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Screen type", screen_type);
        tempMap.put("Signup method", signup_method);
        tempMap.put("Error message", error_message);
        trackEvent("Signup more details screen - Error", tempMap, ctx);
    }

    public static void trackSignupCompleted(String signup_method, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Signup method", signup_method);
        trackEvent("Completed Signup", tempMap, ctx);
    }

    /**
     * The pages value is sent as a single string, as given by the caller.
     */
    public static void trackSigninButtonTapped(String pages, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Pages", pages);
        trackEvent("Signin button", tempMap, ctx);
    }

    public static void trackSigninScreenSigninButtonsTapped(String signin_method, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Signin method", signin_method);
        trackEvent("Signin screen - Signin buttons", tempMap, ctx);
    }

    public static void trackSigninButtonsError(String signin_method, String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Signin method", signin_method);
        tempMap.put("Error message", error_message);
        trackEvent("Signin screen - Signin buttons error", tempMap, ctx);
    }

    public static void trackNeedHelpTapped(Context ctx) {
        trackEvent("Need help button", null, ctx);
    }

    public static void trackResetPasswordEmailScreenViewed(Context ctx) {
        trackEvent("Reset Password - Enter email screen", null, ctx);
    }

    public static void trackResetPasswordEmailError(String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Error message", error_message);
        trackEvent("Reset Password - Enter email screen error", tempMap, ctx);
    }

    public static void trackResetPasswordCodeScreenViewed(Context ctx) {
        trackEvent("Reset Password - Code screen", null, ctx);
    }

    public static void trackResetPasswordCodeError(String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Error message", error_message);
        trackEvent("Reset Password - Code screen error", tempMap, ctx);
    }

    public static void trackResetPasswordNewPasswordViewed(Context ctx) {
        trackEvent("Reset Password - New Password screen", null, ctx);
    }

    public static void trackResetPasswordNewPasswordError(String error_message, Context ctx) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Error message", error_message);
        trackEvent("Reset Password - New Password screen error", tempMap, ctx);
    }

    public static void trackHalloweenBannerTapped(Context ctx) {
        trackEvent("Halloween Banner Tap", null, ctx);
    }

    public static void trackChristmasCollectionsBannerTapped(Context ctx) {
        // This name is already lowercase with underscores, so each SDK receives the same event
        // name.
        trackEvent("christmas_collections_banner_tap", null, ctx);
    }

    public static void trackChristmasCollectionUnlocked(Context ctx, String artist) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Artist", artist);
        trackEvent("christmas_collection_unlocked", tempMap, ctx);
    }

    /**
     * Both the artist and the image identifier are attached, and the image value is normalized
     * like the other values on Firebase and Facebook.
     */
    public static void trackChristmasArtworkDownloaded(Context ctx, String artist, String image) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Artist", artist);
        tempMap.put("Image", image);
        trackEvent("christmas_artwork_downloaded", tempMap, ctx);
    }

    // Turns a display name into a lowercase, underscore-separated key; null becomes "".
    private static String toAnalyticsKey(String incomeString) {
        // A null input leaves this default, so a null key or value becomes "".
        String outcomeString = "";
        if (incomeString != null) {
            outcomeString = incomeString;
            // Order matters here: hyphens are deleted before whitespace is collapsed. For example,
            // " Sign-up  Method " becomes "Sign-up  Method", then "Signup  Method", then "Signup
            // Method", and finally "signup_method". Other punctuation is kept.
            outcomeString = outcomeString.trim()
                    .replaceAll("-", "")
                    .replaceAll("\\s+", " ")
                    .replaceAll(" ", "_")
                    .toLowerCase();
        }

        return outcomeString;
    }

    public static void trackCategoriesScreenViewed(Context ctx) {
        trackEvent("Categories screen", null, ctx);
    }

    public static void trackUpgradeScreenViewed(Context ctx) {
        trackEvent("Upgrade screen", null, ctx);
    }

    public static void trackLeftMenuViewed(Context ctx) {
        trackEvent("Left menu", null, ctx);
    }

    /**
     * The category name becomes a value that Firebase and Facebook lowercase, so "Nature" and
     * "nature" arrive there identically.
     */
    public static void trackCategoryTapped(Context ctx, String category) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Category name", category);
        trackEvent("Category tap", tempMap, ctx);
    }

    public static void trackUserUpgraded(Context ctx) {
        // Logged with no attributes but through trackEventAll, so Amplitude also receives a fresh
        // identify call with the profile traits.
        trackEventAll("User upgraded", null, ctx);
    }

    public static void trackUserSwiped(Context ctx) {
        trackEvent("User swiped", null, ctx);
    }

    /**
     * The from argument is stored under the "Source" key.
     */
    public static void trackMobvistaAppwallViewed(Context ctx, String from) {
        HashMap<String, String> tempMap = new HashMap<String, String>();
        tempMap.put("Source", from);
        trackEvent("Mobvista Appwall", tempMap, ctx);
    }
}
