/*
 * Keeps one shared cache record, built from the server's response headers, that says when the
 * local artwork database must be wiped and how the cache is paged. updateFromHeaders stores each
 * header value in a field, then refreshCacheInfo either flags stored info as expired or builds and
 * saves new info once enough values are known. scheduleDbDrop and the expiry check only set the
 * drop flag; clearCache then deletes all artworks, clears the saved record and posts
 * CacheClearedEvent. The getters fall back to defaults while no record exists.
 */
package com.weltemex.walli.cache;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.holders.CacheClearedEvent;
import com.weltemex.walli.models.CacheDateInfo;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AppUtils;

import de.greenrobot.event.EventBus;

import okhttp3.Headers;

public class CacheManager {
    private static CacheManager instance;


    /**
     * The first call loads any saved record from AppPreferences, so a flag set in an earlier
     * session is seen; later calls return the same object.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            CacheDateInfo cacheDateInfo = AppPreferences.loadCacheDateInfo(WalliApp.getInstance());
            instance = new CacheManager(cacheDateInfo);
        }
        return instance;
    }

    private String cacheVersion;
    private Long nextUpdateTime;
    private Long nextFeaturedRandomizationUpdate, nextPopularIndexUpdate, lastFeaturedRandomizationUpdate, nextViewsCounterUpdate;
    private Integer cachedPagesCount;
    private Integer imagesPerPage;
    private CacheDateInfo cacheDateInfo;

    private CacheManager(CacheDateInfo cacheDateInfo) {
        this.cacheDateInfo = cacheDateInfo;
    }


    /**
     * Only non-empty headers overwrite their fields, so a value from an earlier response stays
     * until a new one arrives; cacheVersion alone is always replaced, becoming null when its
     * header is absent.
     */
    public void updateFromHeaders(Headers headers) {
        cacheVersion = headers.get("Cache-response-version");

        if (!TextUtils.isEmpty(headers.get("Next-Featured-Randomization-update"))) {
            // A non-numeric header value makes the parse throw NumberFormatException, which leaves
            // the remaining fields unchanged and skips refreshCacheInfo.
            nextFeaturedRandomizationUpdate = Long.parseLong(headers.get("Next-Featured-Randomization-update"));
        }
        if (!TextUtils.isEmpty(headers.get("Next-Popular-Index-update"))) {
            nextPopularIndexUpdate = Long.parseLong(headers.get("Next-Popular-Index-update"));
        }
        if (!TextUtils.isEmpty(headers.get("Next-Views-Counter-update"))) {
            nextViewsCounterUpdate = Long.parseLong(headers.get("Next-Views-Counter-update"));
        }

        if (!TextUtils.isEmpty(headers.get("Cached-pages-count"))) {
            cachedPagesCount = Integer.parseInt(headers.get("Cached-pages-count"));
        }
        if (!TextUtils.isEmpty(headers.get("Images-per-page"))) {
            imagesPerPage = Integer.parseInt(headers.get("Images-per-page"));
        }
        if (!TextUtils.isEmpty(headers.get("Last-Featured-Randomization-update"))) {
            lastFeaturedRandomizationUpdate = Long.parseLong(headers.get("Last-Featured-Randomization-update"));
        }


        refreshCacheInfo();
    }

    /**
     * Timestamps are in seconds. Expired info is only flagged here; clearCache does the deletion.
     * New info is built only when none exists, a cache version header was seen and all timing
     * values are known. For example,
     * with now 1000 and offsets 300, 600 and 900, the update time is 1000 + 300 = 1300.
     */
    private void refreshCacheInfo() {
        if (cacheDateInfo != null &&
                cacheDateInfo.getTimeForUpdate() < AppUtils.currentTimeSeconds()) {
            // The flag is set on the in-memory object only and is not saved here.
            cacheDateInfo.setShouldDropDB(true);
        }
        // Once a record exists this branch is skipped, so later header values leave it unchanged
        // until clearCache sets it back to null.
        if (cacheDateInfo == null && cacheVersion != null
                && nextFeaturedRandomizationUpdate != null && nextPopularIndexUpdate != null
                && nextViewsCounterUpdate != null && lastFeaturedRandomizationUpdate != null) {
            long currentTimeStamp = AppUtils.currentTimeSeconds();

            // updating nextUpdateTime
            nextUpdateTime = minTimestamp(nextFeaturedRandomizationUpdate, nextPopularIndexUpdate, nextViewsCounterUpdate);

            // Create and persist the new cache info
            cacheDateInfo = new CacheDateInfo(cacheVersion, currentTimeStamp + nextUpdateTime, imagesPerPage, false, lastFeaturedRandomizationUpdate + nextFeaturedRandomizationUpdate, cachedPagesCount);
            AppPreferences.saveCacheDateInfo(cacheDateInfo, WalliApp.getInstance());
        }
    }

    /**
     * If no record is in memory or saved, nothing is flagged or saved.
     */
    public void scheduleDbDrop() {
        if (cacheDateInfo == null) {
            cacheDateInfo = AppPreferences.loadCacheDateInfo(WalliApp.getInstance());
        }
        if (cacheDateInfo != null) {

            cacheDateInfo.setShouldDropDB(true);
            AppPreferences.saveCacheDateInfo(cacheDateInfo, WalliApp.getInstance());
        }
    }

    public CacheDateInfo getCacheDateInfo() {
        return cacheDateInfo;
    }

    /**
     * Math.min is symmetric, so the order in which the three values are passed does not change the
     * result.
     */
    private long minTimestamp(long featuredRandomizationUpdate, long viewCountUpdate, long popularIndexUpdate) {
        return Math.min(featuredRandomizationUpdate, Math.min(viewCountUpdate, popularIndexUpdate));
    }

    public void clearCache() {
        if (shouldDropDB()) {
            ArtworkRepository.getInstance().deleteAll();
            AppPreferences.saveCacheDateInfo(null, WalliApp.getInstance());
            // Clearing the in-memory record lets the next updateFromHeaders call build a fresh
            // one.
            cacheDateInfo = null;
            EventBus.getDefault().post(new CacheClearedEvent());
        }
    }




    public int getArtworksPerPage() {
        // Ten per page is used while no record exists.
        return cacheDateInfo == null ? 10 : cacheDateInfo.getArtworksPerPage();
    }

    public String getCacheVersion() {
        return cacheDateInfo == null ? "" : cacheDateInfo.getCacheVersion() == null ? "" : cacheDateInfo.getCacheVersion();
    }

    public boolean shouldDropDB() {
        return cacheDateInfo == null ? false : cacheDateInfo.isShouldDropDB();
    }


}
