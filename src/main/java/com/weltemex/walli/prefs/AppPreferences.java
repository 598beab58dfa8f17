/*
 * Wraps one private Android SharedPreferences file, "app_prefs", in static typed helpers, and
 * builds key-specific getters and setters on top of them for the saved profile and token, a launch
 * counter, UI flags, ad-placement settings and expiry deadlines. Every accessor goes through
 * getPrefs, so with a null Context a write does nothing and a read returns the caller's default.
 * Objects are stored as Gson JSON strings, and deadlines are stored either as formatted date
 * strings or as epoch milliseconds; each check method compares the stored value against the
 * current clock. Until the matching setter writes its key, the hard-coded default in the getter
 * decides the answer.
 */
package com.weltemex.walli.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weltemex.walli.models.CacheDateInfo;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.models.Token;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppPreferences {
    /**
     * Shared Gson instance for every object kept as a JSON string (profile, token, cache info). A
     * value reads back only when the stored JSON fits the class passed to fromJson.
     */
    private static Gson gson = new Gson();
    /**
     * One static formatter both writes and parses the expiry strings, so a value saved by a setter
     * here parses with the same pattern and locale. The pattern keeps milliseconds and a numeric
     * zone offset, so the instant survives a zone change between write and read.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    /**
     * Holds source titles that the source checks compare with stored strings. Only the constant
     * used as the default source is referenced in this class.
     */
    private enum AdsSource {
        ADS_FACEBOOK("facebook"),
        ADS_MOPUB("mopub"),
        ADS_ADMOB("admob");

        private String title;

        AdsSource(String title) {
            this.title = title;
        }

        /**
         * Returns the lowercase title, so equalsIgnoreCase checks against stored strings match
         * regardless of the letter case the server or caller used.
         */
        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * Returns null only for a null Context. Otherwise it returns the same named file in private
     * mode, so every accessor in this class reads and writes one shared store.
     */
    private static SharedPreferences getPrefs(Context context) {

        if (context == null)
            return null;

        return context.getSharedPreferences(
                "app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Writes through apply(), which updates the in-memory store at once and persists to disk in
     * the background, so a read right after sees the new value. The Boolean is unboxed for
     * putBoolean, so a null value cannot be stored.
     */
    public static void putBoolean2(Context context, String key, Boolean value) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .putBoolean(key, value)
                .apply();
    }

    /**
     * A null value is passed on to putString, which SharedPreferences treats like removing the
     * key. Later reads of that key then return their default, and the save methods below rely on
     * this to clear stored objects.
     */
    public static void putString2(Context context, String key, String value) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .putString(key, value)
                .apply();
    }

    /**
     * The Integer is unboxed to int, so callers must not pass null.
     */
    public static void putInteger(Context context, String key, Integer value) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .putInt(key, value)
                .apply();
    }

    /**
     * Stores a primitive long; the refresh-deadline setters use it for epoch milliseconds.
     */
    public static void putLong2(Context context, String key, long value) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * Returns def both when the Context is null and when the key is absent, so callers cannot tell
     * the two cases apart.
     */
    public static String getString2(Context context, String key, String def) {
        if (context == null)
            return def;

        if (getPrefs(context) == null)
            return def;

        return getPrefs(context).getString(key, def);
    }

    /**
     * def is unboxed when passed to getBoolean, so a non-null default is required even though the
     * type is Boolean.
     */
    public static Boolean getBoolean2(Context context, String key, Boolean def) {
        if (context == null)
            return def;

        if (getPrefs(context) == null)
            return def;

        return getPrefs(context).getBoolean(key, def);
    }

    /**
     * As with the boolean read, def is unboxed for getInt, so it must not be null when a Context
     * is supplied.
     */
    public static Integer getInteger(Context context, String key, Integer def) {
        if (context == null)
            return def;

        if (getPrefs(context) == null)
            return def;

        return getPrefs(context).getInt(key, def);
    }

    /**
     * Returns def for a null Context or a missing key; the refresh checks pass a time just before
     * now as def.
     */
    public static long getLong2(Context context, String key, long def) {
        if (context == null)
            return def;

        if (getPrefs(context) == null)
            return def;

        return getPrefs(context).getLong(key, def);
    }

    /**
     * A null profile stores null, which removes the key, so a following loadProfile returns null.
     */
    public static void saveProfile(Profile profile, Context context) {
        putString2(context, "user", profile != null ? gson.toJson(profile) : null);
    }

    /**
     * Missing or empty data gives null without calling Gson. Malformed JSON is caught and logged
     * and also gives null, so a null check is the only handling a caller needs.
     */
    public static Profile loadProfile(Context context) {
        String data = getString2(context, "user", null);
        Profile profile = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                profile = gson.fromJson(data, Profile.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return profile;
    }

    /**
     * A null token removes the key in the same way as saveProfile does.
     */
    public static void saveToken(Token token, Context context) {
        putString2(context, "token", token != null ? gson.toJson(token) : null);
    }

    /**
     * Follows the same rules as loadProfile: absent, empty or unparsable data all give null.
     */
    public static Token loadToken(Context context) {
        String data = getString2(context, "token", null);
        Token token = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                token = gson.fromJson(data, Token.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return token;
    }

    /**
     * numberOpen is dereferenced by toString, so it must not be null. The count is kept as a
     * decimal string rather than as a long preference.
     */
    public static void saveOpenAppCounter(Long numberOpen, Context context) {
        putString2(context, "open_app_counter", numberOpen.toString());
    }

    /**
     * A missing key falls back to "0" and gives 0. A stored string that is not a plain decimal
     * long makes Long.valueOf throw NumberFormatException, which nothing here catches.
     */
    public static Long getOpenAppCounter(Context context) {
        String value = getString2(context, "open_app_counter", String.valueOf(0));
        return Long.valueOf(value);
    }

    public static void setShouldShowWelcomeIntro(Boolean isShow, Context context) {
        // The key spelling must stay identical to the one in the getter, because both methods use
        // their own copy of the literal.
        putBoolean2(context, "should_show_wellcome_intro", isShow);
    }

    public static Boolean getShouldShowWelcomeIntro(Context context) {
        // Defaults to true, so the intro is reported as due until false is stored.
        boolean shouldShow = getBoolean2(context, "should_show_wellcome_intro", true);

        return shouldShow;
    }

    public static void setDoNotShowAgainDialog(Boolean isShow, Context context) {
        putBoolean2(context, "do_not_show_again_dialog", isShow);
    }

    public static Boolean getDoNotShowAgainDialog(Context context) {
        // Defaults to false until the setter stores true.
        boolean shouldShow = getBoolean2(context, "do_not_show_again_dialog", false);

        return shouldShow;
    }

    /**
     * Removes every key in the file, not only user data: the profile, token, counters, ad settings
     * and all expiry deadlines. Every getter then falls back to its default.
     */
    public static void clearPrefs(Context context) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .clear()
                .apply();
    }

    //social ID
    public static void setSocialId(String socialId, Context context) {
        // The key contains a space; the getter uses the identical literal.
        putString2(context, "Social ID", socialId);
    }

    public static String getSocialId(Context context) {
        // An unset ID reads back as an empty string, not null.
        return getString2(context, "Social ID", "");
    }

    //rating
    public static void setRating(String rating, Context context) {
        putString2(context, "Rating", rating);
    }

    public static String getRating(Context context) {
        // An unset rating reads back as an empty string.
        return getString2(context, "Rating", "");
    }

    public static void setShouldShowWinArtPrint(Boolean isShow, Context context) {
        putBoolean2(context, "should_show_win_art_print", isShow);
    }

    public static boolean isShouldShowWinArtPrint(Context context) {
        // Defaults to false, as does the banner flag below; the notifications flag after it
        // defaults to true.
        return getBoolean2(context, "should_show_win_art_print", false);
    }

    public static void setShouldShowHalloweenBanner(Boolean isShow, Context context) {
        putBoolean2(context, "should_show_halloween_banner", isShow);
    }

    public static boolean isShouldShowHalloweenBanner(Context context) {
        boolean enableShowHalloweenBanner = getBoolean2(context, "should_show_halloween_banner", false);
        return enableShowHalloweenBanner;
    }

    public static void setShouldShowNotifications(Boolean isShow, Context context) {
        putBoolean2(context, "should_show_notifications", isShow);
    }

    public static boolean isShouldShowNotifications(Context context) {
        // Defaults to true, so notifications count as enabled until false is stored.
        return getBoolean2(context, "should_show_notifications", true);
    }

    /**
     * Writes directly instead of through putBoolean2, but with the same null checks and apply()
     * timing, and the same rule that a null Boolean cannot be stored.
     */
    public static void setShouldShowChristmasBanner(Boolean isShow, Context context) {
        if (context == null) return;

        if (getPrefs(context) == null) return;

        getPrefs(context)
                .edit()
                .putBoolean("should_show_christmas_banner", isShow)
                .apply();
    }

    /**
     * Returns false for a null Context as well as for a missing key.
     */
    public static boolean isShouldShowChristmasBanner(Context context) {
        if (context == null) return false;

        if (getPrefs(context) == null) return false;

        return getPrefs(context).getBoolean("should_show_christmas_banner", false);
    }

    public static void saveCacheDateInfo(CacheDateInfo cacheData, Context context) {
        // A null cacheData removes the key, so loadCacheDateInfo then returns null.
        putString2(context, "app_cache_data", cacheData != null ? gson.toJson(cacheData) : null);
    }

    /**
     * Absent, empty or unparsable JSON all give null; parse errors are logged and swallowed.
     */
    public static CacheDateInfo loadCacheDateInfo(Context context) {
        String data = getString2(context, "app_cache_data", null);
        CacheDateInfo cacheData = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                cacheData = gson.fromJson(data, CacheDateInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cacheData;
    }

    public static void setFeedbackFeatureComplete(boolean isFeedbackFeatureComplete, Context context) {
        putBoolean2(context, "feedback_feature_complete", isFeedbackFeatureComplete);
    }

    public static boolean isFeedbackFeatureComplete(Context context) {
        return getBoolean2(context, "feedback_feature_complete", false);
    }

    public static void setArtworkDownloadTimes(int times, Context context) {
        putInteger(context, "artwork_download_times", times);
    }

    public static int getArtworkDownloadTimes(Context context) {
        // Defaults to 1 rather than 0 when nothing has been stored.
        return getInteger(context, "artwork_download_times", 1);
    }

    /**
     * Stores the argument under the key exactly as given. The getter defaults to true, so a key
     * that was never written reads as true.
     */
    public static void setUserDoNotSeeNewContent(Context context, Boolean isAppOpenForFirstTime) {
        putBoolean2(context, "user_do_not_see_new_content", isAppOpenForFirstTime);
    }

    public static boolean isUserDoNotSeeNewContent(Context context) {
        return getBoolean2(context, "user_do_not_see_new_content", true);
    }

    public static void setFeedAdUnitId(Context context, String id) {
        putString2(context, "feed_ad_unit_id", id);
    }

    public static void setFeedAdRandomEnabled(Context context, boolean isEnabled) {
        putBoolean2(context, "feed_ad_random_enabled", isEnabled);
    }

    public static boolean isFeedAdRandomEnabled(Context context) {
        // Defaults to true when unset.
        return getBoolean2(context, "feed_ad_random_enabled", true);
    }

    public static void setArtworkInterstitialFrequency(Context context, int frequency) {
        putInteger(context, "artwork_interstitial_frequency", frequency);
    }

    public static int getArtworkInterstitialFrequency(Context context) {
        // Defaults to 5 when unset.
        return getInteger(context, "artwork_interstitial_frequency", 5);
    }

    public static void setMobvistaAdsPositions(Context context, String adsPositions) {
        putString2(context, "mobvista_ads_positions", adsPositions);
    }

    public static String getMobvistaAdsPositions(Context context) {
        // Returns null when unset, because null is the default passed in.
        return getString2(context, "mobvista_ads_positions", null);
    }

    public static void setMobvistaAdsRepeating(Context context, String adsRepeating) {
        putString2(context, "mobvista_ads_repeating", adsRepeating);
    }

    public static String getMobvistaAdsRepeating(Context context) {
        // Returns null when unset.
        return getString2(context, "mobvista_ads_repeating", null);
    }

    public static void setFeaturedAdsSource(Context context, String source) {
        putString2(context, "featured_ads_source", source);
    }

    /**
     * A missing source counts as the default enum title, so this returns true until some other
     * value is saved. Matching ignores letter case. A stored string that matches none of the three
     * titles makes all three featured checks false.
     */
    public static boolean isFeaturedAdsSourceMopub(Context context) {
        String source = getString2(context, "featured_ads_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isFeaturedAdsSourceMobvista(Context context) {
        // Needs an explicit stored value; null gives false. Since the three literals differ, no
        // stored string makes more than one featured check true.
        String source = getString2(context, "featured_ads_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isFeaturedAdsSourceBaidu(Context context) {
        // Also false when unset; true only for this literal in any letter case.
        String source = getString2(context, "featured_ads_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static void setSuccessAdsSource(Context context, String adsSource) {
        putString2(context, "success_ads_source", adsSource);
    }

    /**
     * The default is applied inside the read, and a stored null removes the key, so this never
     * returns null and the three success checks can call equalsIgnoreCase on it directly.
     */
    public static String getSuccessAdsSource(Context context) {
        return getString2(context, "success_ads_source", AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isSuccessAdsSourceMopub(Context context) {
        // True when unset, because the getter's default is this same title.
        return getSuccessAdsSource(context).equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isSuccessAdsSourceMobvista(Context context) {
        // False when unset; true only when this literal was stored, in any case.
        return getSuccessAdsSource(context).equalsIgnoreCase("mobvista");
    }

    public static boolean isSuccessAdsSourceBaidu(Context context) {
        return getSuccessAdsSource(context).equalsIgnoreCase("baidu");
    }

    public static void setMobvistaAppwallHours(Context context, int hours) {
        putInteger(context, "mobvista_appwall_hours", hours);
    }

    //2 hours by default
    public static int getMobvistaAppwallHours(Context context) {
        return getInteger(context, "mobvista_appwall_hours", 2);
    }

    /**
     * The deadline is computed from the hours setting at call time. With the default 2 hours,
     * millis = 2 * 60 * 60 * 1000 = 7,200,000, so the stored string is now plus two hours.
     * Changing the hours setting later does not move a deadline that is already stored.
     */
    public static void setMobvistaAppwallExpireTime(Context context) {
        Integer hours = getMobvistaAppwallHours(context);
        long millis = hours * 60 * 60 * 1000;
        Date date = new Date();
        date.setTime(date.getTime() + millis);

        String dateStr = dateFormat.format(date);
        putString2(context, "mobvista_appwall_expire_time", dateStr);
    }

    /**
     * Counts a missing key, an unparsable string and a null parse result as expired. Otherwise it
     * is not expired while the current time is at or before the stored instant, since
     * now.after(expire) is false on equality. Example: stored 14:00, checked at 13:59 gives false,
     * at 14:00:00.001 gives true.
     */
    public static boolean isMobvistaAppwallExpired(Context context) {
        String expireTime = getString2(context, "mobvista_appwall_expire_time", null);
        boolean expired = true;
        if (expireTime != null) {
            Date expire = null;
            try {
                expire = dateFormat.parse(expireTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return expired;
            }

            if (expire == null) {
                return expired;
            }

            Date now = new Date();
            if (!now.after(expire)) {
                expired = false;
            }

        }
        return expired;
    }

    public static void setUpgradePurchased(Context context, boolean isPurchased) {
        // Defaults to false in the getter until a purchase is recorded.
        putBoolean2(context, "upgrade_purchased", isPurchased);
    }

    public static boolean isUpgradePurchased(Context context) {
        return getBoolean2(context, "upgrade_purchased", false);
    }

    public static void setArtworkTopAdSource(Context context, String source) {
        putString2(context, "artwork_top_ad_source", source);
    }

    /**
     * Same rules as the featured checks: unset counts as the default title, and any other stored
     * value is matched only by the check whose literal it equals.
     */
    public static boolean isArtworkTopAdSourceMopub(Context context) {
        String source = getString2(context, "artwork_top_ad_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isArtworkTopAdSourceMobvista(Context context) {
        // False when unset; the stored value must match this literal.
        String source = getString2(context, "artwork_top_ad_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isArtworkTopAdSourceBaidu(Context context) {
        String source = getString2(context, "artwork_top_ad_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static void setSuccessMobvistaCard(Context context, boolean isEnabled) {
        putBoolean2(context, "success_mobvista_card", isEnabled);
    }

    public static boolean isSuccessMobvistaCard(Context context) {
        // Defaults to true.
        return getBoolean2(context, "success_mobvista_card", true);
    }

    public static void setSuccessGalleryCard(Context context, boolean isEnabled) {
        putBoolean2(context, "success_gallery_card", isEnabled);
    }

    public static boolean isSuccessGalleryCard(Context context) {
        // Defaults to true.
        return getBoolean2(context, "success_gallery_card", true);
    }

    public static void setSuccessArtistCard(Context context, boolean isEnabled) {
        putBoolean2(context, "success_artist_card", isEnabled);
    }

    public static boolean isSuccessArtistCard(Context context) {
        // Defaults to false, unlike the gallery card.
        return getBoolean2(context, "success_artist_card", false);
    }

    public static void setSuccessArtworksCard(Context context, boolean isEnabled) {
        putBoolean2(context, "success_artworks_card", isEnabled);
    }

    public static boolean isSuccessArtworksCard(Context context) {
        // Defaults to false.
        return getBoolean2(context, "success_artworks_card", false);
    }

    public static void setSuccessGalleryCardPremium(Context context, boolean isEnabled) {
        putBoolean2(context, "success_gallery_card_premium", isEnabled);
    }

    public static boolean isSuccessGalleryCardPremium(Context context) {
        // The premium variants default to true, including the artist and artworks cards whose
        // plain variants default to false.
        return getBoolean2(context, "success_gallery_card_premium", true);
    }

    public static void setSuccessArtistCardPremium(Context context, boolean isEnabled) {
        putBoolean2(context, "success_artist_card_premium", isEnabled);
    }

    public static boolean isSuccessArtistCardPremium(Context context) {
        // Defaults to true.
        return getBoolean2(context, "success_artist_card_premium", true);
    }

    public static void setSuccessArtworksCardPremium(Context context, boolean isEnabled) {
        putBoolean2(context, "success_artworks_card_premium", isEnabled);
    }

    public static boolean isSuccessArtworksCardPremium(Context context) {
        // Defaults to true.
        return getBoolean2(context, "success_artworks_card_premium", true);
    }

    /**
     * Stores an absolute deadline in epoch milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, so a
     * call at time T stores T + 10,800,000.
     */
    public static void setDateRefreshFeedRecent(Context context) {
        long millis = 3 * 60 * 60 * 1000;
        long timeInMillis = Calendar.getInstance().getTimeInMillis() + millis;
        putLong2(context, "date_refresh_feed_recent", timeInMillis);
    }

    /**
     * When no deadline is stored, the default is one millisecond before this read. That is earlier
     * than the new Date() taken just after, so an unset key always reads as passed. With a stored
     * T + 10,800,000, the result stays false until the clock goes past that value.
     */
    public static boolean isDateRefreshFeedRecentPassed(Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis() - 1;
        long refreshDate = getLong2(context, "date_refresh_feed_recent", timeInMillis);
        Date dateRefresh = new Date(refreshDate);

        boolean expired = dateRefresh.before(new Date());

        return expired;
    }

    /**
     * Uses the same three-hour offset as the recent feed, under its own key.
     */
    public static void setDateRefreshFeedFeatured(Context context) {
        long millis = 3 * 60 * 60 * 1000;
        long timeInMillis = Calendar.getInstance().getTimeInMillis() + millis;
        putLong2(context, "date_refresh_feed_featured", timeInMillis);
    }

    /**
     * An unset key reads as passed, for the same reason as in the recent-feed check.
     */
    public static boolean isDateRefreshFeedFeaturedPassed(Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis() - 1;
        long refreshDate = getLong2(context, "date_refresh_feed_featured", timeInMillis);
        Date dateRefresh = new Date(refreshDate);

        boolean expired = dateRefresh.before(new Date());

        return expired;
    }

    /**
     * Uses the same three-hour offset, under the popular-feed key.
     */
    public static void setDateRefreshFeedPopular(Context context) {
        long millis = 3 * 60 * 60 * 1000;
        long timeInMillis = Calendar.getInstance().getTimeInMillis() + millis;
        putLong2(context, "date_refresh_feed_popular", timeInMillis);
    }

    /**
     * An unset key reads as passed; a stored deadline reads as passed only once it is strictly
     * before now.
     */
    public static boolean isDateRefreshFeedPopularPassed(Context context) {
        long timeInMillis = Calendar.getInstance().getTimeInMillis() - 1;
        long refreshDate = getLong2(context, "date_refresh_feed_popular", timeInMillis);
        Date dateRefresh = new Date(refreshDate);

        boolean expired = dateRefresh.before(new Date());

        return expired;
    }

    /**
     * Adds the minutes setting to now. With the default of 5, millis = 5 * 60 * 1000 = 300,000, so
     * the deadline is five minutes ahead. It is stored as a formatted string, like the appwall
     * deadline.
     */
    public static void setFeedArtworkInterstitialExpireTime(Context context) {

        int min = getFeedArtworkInterstitialAdMinutes(context);

        long millis = min * 60 * 1000;
        Date date = new Date();
        date.setTime(date.getTime() + millis);

        String dateStr = dateFormat.format(date);
        putString2(context, "feed_artwork_interstitial_expire_time", dateStr);
    }

    /**
     * Uses the same decision rules as the appwall expiry check: missing or unparsable data counts
     * as expired, and the result is not expired only up to and including the stored instant.
     */
    public static boolean isFeedArtworkInterstitialExpired(Context context) {
        String expireTime = getString2(context, "feed_artwork_interstitial_expire_time", null);
        boolean expired = true;
        if (expireTime != null) {
            Date expire = null;
            try {
                expire = dateFormat.parse(expireTime);
            } catch (ParseException e) {
                e.printStackTrace();
                return expired;
            }

            if (expire == null) {
                return expired;
            }

            Date now = new Date();
            if (!now.after(expire)) {
                expired = false;
            }

        }
        return expired;
    }

    public static void setFeedArtworkInterstitialAdMinutes(Context context, int minutes) {
        putInteger(context, "feed_artwork_interstitial_ad_minutes", minutes);
    }

    /**
     * Private, so the interval is read only by the expiry setter above; a new value takes effect
     * at the next setter call.
     */
    private static int getFeedArtworkInterstitialAdMinutes(Context context) {
        return getInteger(context, "feed_artwork_interstitial_ad_minutes", 5);
    }

    public static void setPopularAdsSource(Context context, String source) {
        putString2(context, "popular_ads_source", source);
    }

    public static boolean isPopularAdsSourceMopub(Context context) {
        // Unset counts as the default title, as in the featured checks.
        String source = getString2(context, "popular_ads_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isPopularAdsSourceMobvista(Context context) {
        // False when unset.
        String source = getString2(context, "popular_ads_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isPopularAdsSourceBaidu(Context context) {
        String source = getString2(context, "popular_ads_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static void setRecentAdsSource(Context context, String source) {
        // The recent and search placements use separate keys but follow the same three-way rules
        // as the other sources.
        putString2(context, "recent_ads_source", source);
    }

    public static void setSearchAdsSource(Context context, String source) {
        putString2(context, "search_ads_source", source);
    }

    public static boolean isRecentAdsSourceMopub(Context context) {
        // True when unset.
        String source = getString2(context, "recent_ads_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isSearchAdsSourceMopub(Context context) {
        // True when unset.
        String source = getString2(context, "search_ads_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isRecentAdsSourceMobvista(Context context) {
        // False when unset.
        String source = getString2(context, "recent_ads_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isSearchAdsSourceMobvista(Context context) {
        String source = getString2(context, "search_ads_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isRecentAdsSourceBaidu(Context context) {
        // False when unset.
        String source = getString2(context, "recent_ads_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static boolean isSearchAdsSourceBaidu(Context context) {
        String source = getString2(context, "search_ads_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static void setCategoryFeedsAdsSource(Context context, String source) {
        putString2(context, "category_feeds_ads_source", source);
    }

    public static boolean isCategoryFeedsAdsSourceMopub(Context context) {
        // Unset counts as the default title.
        String source = getString2(context, "category_feeds_ads_source", null);
        return source == null || source.equalsIgnoreCase(AdsSource.ADS_MOPUB.toString());
    }

    public static boolean isCategoryFeedsAdsSourceMobvista(Context context) {
        // False when unset.
        String source = getString2(context, "category_feeds_ads_source", null);
        return source != null && source.equalsIgnoreCase("mobvista");
    }

    public static boolean isCategoryFeedsAdsSourceBaidu(Context context) {
        String source = getString2(context, "category_feeds_ads_source", null);
        return source != null && source.equalsIgnoreCase("baidu");
    }

    public static void setAppWallProvider(Context context, String provider) {
        putString2(context, "app_wall_provider", provider);
    }

    public static boolean isAppWallProviderMobvista(Context context) {
        // Here the unset case favours this method's literal rather than the default enum title:
        // null returns true, so this provider is used until another one is stored.
        String provider = getString2(context, "app_wall_provider", null);
        return provider == null || provider.equalsIgnoreCase("mobvista");
    }

    public static boolean isAppWallProviderBaidu(Context context) {
        // False when unset; true only for this literal in any case.
        String provider = getString2(context, "app_wall_provider", null);
        return provider != null && provider.equalsIgnoreCase("baidu");
    }

    public static void setMainFeedsBannerProvider(Context context, String provider) {
        putString2(context, "main_feeds_banner_provider", provider);
    }

    public static boolean isMainFeedsBannerProviderMopub(Context context) {
        // The default is passed into the read, so an unset key matches this check and the paired
        // check is false. A stored value matching neither literal makes both false.
        String provider = getString2(context, "main_feeds_banner_provider", "mopub");
        return provider.equalsIgnoreCase("mopub");
    }

    public static boolean isMainFeedsBannerProviderAdmob(Context context) {
        // An unset key reads as the default literal, so this is false until the matching provider
        // is stored.
        String provider = getString2(context, "main_feeds_banner_provider", "mopub");
        return provider.equalsIgnoreCase("admob");
    }

    public static void setCategoriesFeedsBannerProvider(Context context, String provider) {
        putString2(context, "categories_feeds_banner_provider", provider);
    }

    public static boolean isCategoriesFeedsBannerProviderMopub(Context context) {
        // Same default-in-read pattern as the main feed banner, under its own key.
        String provider = getString2(context, "categories_feeds_banner_provider", "mopub");
        return provider.equalsIgnoreCase("mopub");
    }

    public static boolean isCategoriesFeedsBannerProviderAdmob(Context context) {
        String provider = getString2(context, "categories_feeds_banner_provider", "mopub");
        return provider.equalsIgnoreCase("admob");
    }

    public static void setBackInterstitialProvider(Context context, String provider) {
        putString2(context, "back_interstitial_provider", provider);
    }

    public static boolean isBackInterstitialProviderMopub(Context context) {
        // Unset reads as the default literal, so this returns true.
        String provider = getString2(context, "back_interstitial_provider", "mopub");
        return provider.equalsIgnoreCase("mopub");
    }

    public static boolean isBackInterstitialProviderAdmob(Context context) {
        // False unless this provider was stored.
        String provider = getString2(context, "back_interstitial_provider", "mopub");
        return provider.equalsIgnoreCase("admob");
    }

    public static void setMobvistaUniqueAdIds(Context context, boolean isEnabled) {
        putBoolean2(context, "mobvista_unique_ad_ids", isEnabled);
    }

    public static boolean isMobvistaUniqueAdIds(Context context) {
        // Defaults to true, as does the next flag.
        return getBoolean2(context, "mobvista_unique_ad_ids", true);
    }

    public static void setBaiduUniqueAdIds(Context context, boolean isEnabled) {
        putBoolean2(context, "baidu_unique_ad_ids", isEnabled);
    }

    public static boolean isBaiduUniqueAdIds(Context context) {
        return getBoolean2(context, "baidu_unique_ad_ids", true);
    }

    public static void setUserSilent(Context context, boolean isUserSilent) {
        putBoolean2(context, "is_user_silent", isUserSilent);
    }

    public static boolean isUserSilent(Context context) {
        // Defaults to false.
        return getBoolean2(context, "is_user_silent", false);
    }

    public static void setPushNotificationsShowBigImage(Context context, String answer) {
        putString2(context, "push_notifications_show_big_image", answer);
    }

    public static boolean isPushNotificationsShowBigImage(Context context) {
        // An empty default means an unset key reads false; only the answer "yes", in any letter
        // case, turns this on, and any other stored text reads as false.
        return getString2(context, "push_notifications_show_big_image", "").equalsIgnoreCase("yes");
    }
}
