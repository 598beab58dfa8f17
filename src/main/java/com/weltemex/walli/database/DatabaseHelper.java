/*
 * OrmLite helper for the SQLite file WallpapersDB.sqlite, owning the Artwork, ViewedItem,
 * HalloweenArtwork and ChristmasArtwork tables. onCreate builds them on a fresh install, while
 * onUpgrade drops and rebuilds tables, so their stored rows are lost whenever the version number
 * rises. DAOs are created on first request and cached in fields for reuse. Each create, drop and
 * clear method catches SQLException and only prints the stack trace, so callers get no sign of
 * failure.
 */
package com.weltemex.walli.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ViewedItem;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private final static String DATABASE_NAME = "WallpapersDB.sqlite";
    /**
     * Raising this number makes existing installs run onUpgrade on their next open.
     */
    private final static int DATABASE_VERSION = 34;

    private Dao<Artwork, Long> artworkDao;
    private Dao<ViewedItem, Long> viewedItemDao;
    private Dao<HalloweenArtwork, Integer> halloweenArtworkDao;
    private Dao<ChristmasArtwork, Integer> christmasArtworkDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Tables are created in this order inside one try, so an exception on one table skips those
     * listed after it.
     */
    @Override
    public void onCreate(SQLiteDatabase database,
                         ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Artwork.class);
            TableUtils.createTable(connectionSource, ViewedItem.class);
            TableUtils.createTable(connectionSource, HalloweenArtwork.class);
            TableUtils.createTable(connectionSource, ChristmasArtwork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * oldVersion and newVersion are not read, so every upgrade does the same drop and rebuild.
     * Passing true to dropTable ignores errors such as a table that does not exist.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database,
                          ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Artwork.class, true);
            TableUtils.dropTable(connectionSource, ViewedItem.class, true);
            TableUtils.dropTable(connectionSource, HalloweenArtwork.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the Artwork and ViewedItem tables while keeping their schema.
     */
    public void resetTables() {
        try {
            TableUtils.clearTable(this.getConnectionSource(), Artwork.class);
            TableUtils.clearTable(this.getConnectionSource(), ViewedItem.class);
            TableUtils.createTable(this.getConnectionSource(), HalloweenArtwork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every Artwork row; the table itself stays.
     */
    public void clearArtworks(){
        try {
            TableUtils.clearTable(this.getConnectionSource(), Artwork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the DAO through getDao and later calls return the same object. Unlike
     * the clear methods, a SQLException here reaches the caller.
     */
    public Dao<Artwork, Long> getArtworkDao() throws SQLException {
        if (this.artworkDao == null) {
            this.artworkDao = this.getDao(Artwork.class);
        }

        return this.artworkDao;
    }

    public Dao<ViewedItem, Long> getViewedItemDao() throws SQLException {
        if (this.viewedItemDao == null) {
            this.viewedItemDao = this.getDao(ViewedItem.class);
        }

        return this.viewedItemDao;
    }
    /**
     * Deletes every HalloweenArtwork row while keeping the table.
     */
    public void clearHalloweenArtworks() {
        try {
            TableUtils.clearTable(this.getConnectionSource(), HalloweenArtwork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Deletes every ChristmasArtwork row while keeping the table.
     */
    public void clearChristmasArtworks() {
        try {
            TableUtils.clearTable(this.getConnectionSource(), ChristmasArtwork.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Dao<HalloweenArtwork, Integer> getHalloweenArtworkDao() throws SQLException {
        if (this.halloweenArtworkDao == null) {
            this.halloweenArtworkDao = this.getDao(HalloweenArtwork.class);
        }

        return this.halloweenArtworkDao;
    }

    public Dao<ChristmasArtwork, Integer> getChristmasArtworkDao() throws SQLException {
        if (this.christmasArtworkDao == null) {
            this.christmasArtworkDao = this.getDao(ChristmasArtwork.class);
        }

        return this.christmasArtworkDao;
    }
}
