/*
 * Holds cache settings: a version, a time for update, the page size, a drop-database flag, the
 * next server update time and a maximum page count. setNewValues replaces the first four together
 * and leaves the next-update time and page count as the constructor set them.
 * calculateFromPageToPage turns a page number into an item range using the page size.
 */
package com.weltemex.walli.models;

import android.support.v4.util.Pair;

public class CacheDateInfo {
    private long mCacheData;
    private String mCacheVersion;
    private int mArtworksPerPage;
    private boolean mShouldDropDB;
    private long mNextServerUpdate;
    private long mCachePageCount;

    public CacheDateInfo(String cacheVersion, long cacheData, int artworksPerPage, boolean shouldDropDB, long nextServerUpdate, long mCachePageCount) {
        this.mCacheVersion = cacheVersion;
        this.mCacheData = cacheData;
        this.mArtworksPerPage = artworksPerPage;
        this.mShouldDropDB = shouldDropDB;
        this.mNextServerUpdate = nextServerUpdate;
        this.mCachePageCount = mCachePageCount;

    }

    public long getCacheMaxPageCount() {
        return mCachePageCount;
    }

    public long getUnixTimestampNextServerUpdate() {
        return mNextServerUpdate;
    }

    public void setNewValues(String cacheVersion, long timeForUpdate, int artworksPerPage, boolean shouldDropDB) {
        mCacheVersion = cacheVersion;
        mCacheData = timeForUpdate;
        mArtworksPerPage = artworksPerPage;
        mShouldDropDB = shouldDropDB;
    }

    public boolean isShouldDropDB() {
        return mShouldDropDB;
    }

    public void setShouldDropDB(boolean mShouldDropDB) {
        this.mShouldDropDB = mShouldDropDB;
    }

    public String getCacheVersion() {
        return mCacheVersion;
    }

    /**
     * Returns mCacheData, the value passed in as cacheData or timeForUpdate.
     */
    public long getTimeForUpdate() {
        return mCacheData;
    }

    public int getArtworksPerPage() {
        return mArtworksPerPage;
    }

    /**
     * Returns (start, end) with end = page * artworksPerPage and start one page earlier: with 20
     * per page, page 3 gives (40, 60) and page 1 gives (0, 20).
     */
    public Pair<Long, Long> calculateFromPageToPage(int page) {
        long to = page * mArtworksPerPage;
        return new Pair<>(to - mArtworksPerPage, to);
    }
}
