/*
 * Stores and reads wallpaper artworks, viewed-item markers and two seasonal artwork sets through
 * ORMLite DAOs taken from one DatabaseHelper. A single shared instance is built by init and then
 * fetched with getInstance, so init has to run first. Feed data enters through saveFeedArtworks or
 * saveArtworks. Both route each item through saveArtwork and createOrUpdateArtwork, so a stored
 * row is merged rather than replaced, and list screens read the rows back through
 * getArtworksByType. The batch methods other than saveArtworks each run in one transaction.
 * SQLExceptions are caught inside, so callers see null, an empty or partial result, or an
 * unchanged table instead of an error.
 */
package com.weltemex.walli.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.weltemex.walli.constants.ArtworkTypes;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ViewedItem;
import com.weltemex.walli.mvp.christmas.models.ChristmasArtwork;
import com.weltemex.walli.mvp.halloween.models.HalloweenArtwork;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method here reaches the database through the one DatabaseHelper created in the private
 * constructor.
 */
public class ArtworkRepository {

    /**
     * Set only by init and never cleared, so getInstance returns null until init has run.
     */
    private static ArtworkRepository instance;

    private DatabaseHelper dbHelper;

    /**
     * Only the first call builds the repository; later calls, even with a different Context, keep
     * the existing instance.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ArtworkRepository(context);
        }
    }

    public static ArtworkRepository getInstance() {
        return instance;
    }

    private ArtworkRepository(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    private DatabaseHelper getHelper() {
        return dbHelper;
    }

    /**
     * Writes isLiked straight onto the row whose id matches, without loading it first. A null id
     * does nothing, and an id with no row leaves the table unchanged.
     */
    public void setLiked(Long id, boolean liked) {
        if (id != null) {
            Dao<Artwork, Long> artworkDao;
            try {
                artworkDao = getHelper().getArtworkDao();
                UpdateBuilder<Artwork, Long> updateBuilder = artworkDao.updateBuilder();
                updateBuilder.where().eq("id", id);
                updateBuilder.updateColumnValue("isLiked", liked);
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies isLiked and likesCount from the given object onto the stored row with the same id and
     * leaves every other column as stored. An artwork whose id is null is skipped.
     */
    public void updateLikes(Artwork artwork) {
        Dao<Artwork, Long> artworkDao;
        try {
            if (artwork.getId() != null) {
                artworkDao = getHelper().getArtworkDao();
                UpdateBuilder<Artwork, Long> updateBuilder = artworkDao.updateBuilder();
                updateBuilder.where().eq("id", artwork.getId());
                updateBuilder.updateColumnValue("isLiked", artwork.getIsLiked());
                updateBuilder.updateColumnValue("likesCount", artwork.getLikesCount());
                updateBuilder.update();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The id check only decides whether to run; the update matches on artistId. Example: if three
     * stored rows have artistId 5, an artwork of artist 5 sets subscribersCount on all three.
     */
    public void updateSubscribersCount(Artwork artwork) {
        Dao<Artwork, Long> artworkDao;
        try {
            if (artwork.getId() != null) {
                artworkDao = getHelper().getArtworkDao();
                UpdateBuilder<Artwork, Long> updateBuilder = artworkDao.updateBuilder();
                updateBuilder.where().eq("artistId", artwork.getArtistId());
                updateBuilder.updateColumnValue("subscribersCount", artwork.getSubscribersCount());
                updateBuilder.update();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the helper; what is removed is decided there.
     */
    public void deleteAll() {
        getHelper().clearArtworks();
    }

    public void recreateTables() {
        getHelper().resetTables();
    }

    /**
     * Deletes viewed-item rows by artworkId inside one transaction, so an exception in any delete
     * rolls back the earlier ones. A null list returns at once; an empty list runs a transaction
     * that deletes nothing.
     */
    public void removeViewedItems(final ArrayList<ViewedItem> viewedItems) {
        if(viewedItems ==null){
            return;
        }

        // Final so the anonymous Callable below can read it.
        final int itemsSize=viewedItems.size();
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Dao<ViewedItem, Long> viewTableDao = getHelper().getViewedItemDao();
                    DeleteBuilder<ViewedItem, Long> deleteBuilder = viewTableDao.deleteBuilder();

                    for (int i=0; i<itemsSize; i++){
                        deleteBuilder.where().eq("artworkId", viewedItems.get(i).getArtworkId());
                        deleteBuilder.delete();
                    }
                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks each artwork as viewed in one transaction by writing a ViewedItem built from its id
     * with createOrUpdate, which inserts a new row or updates the row with the same id. Null
     * entries and artworks without an id are skipped instead of failing the batch.
     */
    public void addViewedItems(final ArrayList<Artwork> artworks) {
        try {
           TransactionManager.callInTransaction(getHelper().getConnectionSource(),new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    Dao<ViewedItem, Long>  viewTableDao  = getHelper().getViewedItemDao();

                    int size=artworks.size();
                    for (int i=0; i<size; i++){
                        if(artworks.get(i)!=null && artworks.get(i).getId()!=null){
                           ViewedItem viewedItem=new ViewedItem(artworks.get(i).getId(), 1);
                            viewTableDao.createOrUpdate(viewedItem);
                        }
                    }
                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads at most 200 viewed-item rows with no ordering clause. If the query fails the result is
     * null, so callers have to handle null as well as an empty list.
     */
    public ArrayList<ViewedItem> getViewedItems() {
        Dao<ViewedItem, Long> viewTableDao;
        List<ViewedItem> items = null;
        try {
            viewTableDao = getHelper().getViewedItemDao();
            QueryBuilder<ViewedItem, Long> queryBuilder = viewTableDao.queryBuilder();
            queryBuilder.limit(200L);
            items = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return (ArrayList<ViewedItem>) items;
    }

    /**
     * Returns null for a null id, for an id with no row and for a query failure, so null alone
     * does not tell these cases apart.
     */
    public Artwork getArtwork(Long id){
        if (id != null) {
            Dao<Artwork, Long> artworkDao = null;
            try {
                artworkDao = getHelper().getArtworkDao();
                List<Artwork> artworkList=artworkDao.queryForEq("id", id);
                // When the query matches more than one row, only the first is returned.
                return artworkList.isEmpty() ? null : artworkList.get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Example of the merge: the stored row has popular true and feature false, and the incoming
     * artwork has feature true and a null fullScreenURL. The row written keeps popular true, gets
     * feature true and keeps its stored URL.
     */
    public void saveArtwork(Artwork artwork){
        Artwork artworkFromDb = getArtwork(artwork.getId());
        // When a stored row exists, only the dates, the full-screen URL and the three feed flags
        // are taken from the incoming artwork. The stored row is what gets written, so other
        // incoming fields are dropped.
        if (artworkFromDb != null) {
            // A null incoming value means keep the stored one; the two date checks below follow
            // the same rule.
            if (artwork.getFullScreenURL() != null) {
                artworkFromDb.setFullScreenURL(artwork.getFullScreenURL());
            }
            if (artwork.getLikedDate() != null) {
                artworkFromDb.setLikedDate(artwork.getLikedDate());
            }
            if (artwork.getDownloadedDate() != null) {
                artworkFromDb.setDownloadedDate(artwork.getDownloadedDate());
            }
            // These are Boolean wrappers, so null or false leaves the stored flag alone. Through
            // this path a feed flag can only be raised, never cleared.
            if (artwork.getFeature() != null && artwork.getFeature()) {
                artworkFromDb.setFeature(true);
            }
            if (artwork.getPopular() != null && artwork.getPopular()) {
                artworkFromDb.setPopular(true);
            }
            if (artwork.getRecent() != null && artwork.getRecent()) {
                artworkFromDb.setRecent(true);
            }
            createOrUpdateArtwork(artworkFromDb);
        } else {
            createOrUpdateArtwork(artwork);
        }
    }

    /**
     * Artworks with a null id are skipped without a message, because createOrUpdate uses the id to
     * choose between insert and update.
     */
    public void createOrUpdateArtwork(Artwork artwork){
        Dao<Artwork, Long> artworkDao;
        if (artwork.getId() != null) {
            try {
                artworkDao = getHelper().getArtworkDao();
                artworkDao.createOrUpdate(artwork);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the flag named by feedTab, compared case-insensitively, on each artwork and then merges
     * it through saveArtwork, all in one transaction. The flag is set on the caller's own objects.
     * An unknown feedTab sets no flag, but every item is still saved.
     */
    public void saveFeedArtworks(final ArrayList<Artwork> artworks, final String feedTab){
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    int size=artworks.size();
                    for (int i=0; i<size; i++){
                        Artwork artwork = artworks.get(i);
                        if(feedTab.equalsIgnoreCase("featured")){
                            artwork.setFeature(true);
                        } else if(feedTab.equalsIgnoreCase("popular")){
                            artwork.setPopular(true);
                        } else if(feedTab.equalsIgnoreCase("recent")){
                            artwork.setRecent(true);
                        }

                        // saveArtwork catches its own SQLExceptions, so a row that fails to write
                        // neither stops the loop nor rolls back the transaction.
                        saveArtwork(artworks.get(i));
                    }

                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same per-item merge as saveFeedArtworks, but sets no feed flag and runs outside
     * a transaction.
     */
    public void saveArtworks(final ArrayList<Artwork> artworks) {

        int size=artworks.size();
        for (int i=0; i<size; i++) {
            saveArtwork(artworks.get(i));
        }
    }

    /**
     * Returns the artist's artworks ordered by id, highest first, leaving out the ids in array.
     * Example: artistId 7 with array {12} returns every row of artist 7 except id 12. An empty
     * array excludes nothing. A null artist, a null array or a null first element returns null
     * without running the query.
     */
    public List<Artwork> getRelatedArtworks(Long artistId, Long[] array){
        List<Artwork> artworks = null;
        if (artistId != null && array != null) {
            Dao<Artwork, Long> dao;
            try {
                dao = getHelper().getArtworkDao();
                QueryBuilder<Artwork, Long> queryBuilder = dao.queryBuilder();
                Where<Artwork, Long> where = queryBuilder.where().eq("artistId", artistId);

                if(array.length>0){
                    if(array[0]==null){
                        return artworks;
                    }

                    // Add artwork id to skip
                    where.and().notIn("id", Arrays.asList(array));
                }

                queryBuilder.orderBy("id", false);
                artworks = queryBuilder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return artworks;
    }

    // Get recent artworks
    private List<Artwork> getRecentArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isRecent", true);
            qb.orderByRaw("imageDate DESC, id DESC");
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get popular artworks
    private List<Artwork> getPopularArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isPopular", true);
            qb.orderBy("popularRating", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get featured artworks
    private List<Artwork> getFeaturedArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isFeature", true);
            qb.orderBy("featuredRating", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get favorited artworks
    private List<Artwork> getFavoritedArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isFavorited", true);
            qb.orderBy("favoritedDate", false);
            qb.orderBy("id", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get downloaded artworks
    public List<Artwork> getDownloadedArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isDownloaded", true);
            qb.orderBy("downloadedDate", false);
            qb.orderBy("id", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get author's artworks
    private List<Artwork> getAuthorArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isAuthor", true);
            qb.orderBy("id", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    // Get liked artworks
    public List<Artwork> getLikedArtworks() {
        List<Artwork> artworks = null;
        try {
            QueryBuilder<Artwork, Long> qb = getHelper().getArtworkDao().queryBuilder();
            qb.where().eq("isLiked", true);
            qb.orderBy("likedDate", false);
            qb.orderBy("id", false);
            artworks = qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    /**
     * Returns the artworks of the given list type, or null for an unknown type.
     */
    public List<Artwork> getArtworksByType(String type) {
        if ("recent".equalsIgnoreCase(type)) {
            return getRecentArtworks();
        } else if ("featured".equalsIgnoreCase(type)) {
            return getFeaturedArtworks();
        } else if ("popular".equalsIgnoreCase(type)) {
            return getPopularArtworks();
        } else if (ArtworkTypes.FAVORITED.equalsIgnoreCase(type)) {
            return getFavoritedArtworks();
        } else if (ArtworkTypes.DOWNLOADED.equalsIgnoreCase(type)) {
            return getDownloadedArtworks();
        } else if (ArtworkTypes.AUTHOR.equalsIgnoreCase(type)) {
            return getAuthorArtworks();
        } else if(ArtworkTypes.LIKED.equalsIgnoreCase(type)){
            return getLikedArtworks();
        }

        return null;
    }

    /**
     * Catches any Exception, not only SQLException, so a failure in the helper is only printed.
     */
    public void dropHalloweenTable() {
        try {
            getHelper().clearHalloweenArtworks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as dropHalloweenTable, for the Christmas table.
     */
    public void dropChristmasTable() {
        try {
            getHelper().clearChristmasArtworks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the Halloween artworks with createOrUpdate in one transaction and skips any without
     * an id. Unlike saveArtwork nothing is merged, so an existing row takes every value of the
     * incoming object.
     */
    public void saveHalloweenArtworks(final ArrayList<HalloweenArtwork> artworks) {
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    int size=artworks.size();
                    for (int i=0; i<size; i++){
                        HalloweenArtwork artwork = artworks.get(i);
                        if (artwork.getId() != null) {
                            getHelper().getHalloweenArtworkDao().createOrUpdate(artwork);
                        }
                    }

                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A count above zero gives false. A failed count is treated as empty and gives true.
     */
    public boolean isHalloweenEmpty() {
        boolean isEmpty = true;
        try {
            isEmpty = getHelper().getHalloweenArtworkDao().countOf() > 0 ? false : true;
        } catch (SQLException e) {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Loads a fixed set of ids in this order. queryForId yields null for an id with no row, so the
     * list can hold null entries, and an exception partway leaves only the rows read before it.
     */
    public List<HalloweenArtwork> getHalloweenFeaturedArtworks() {
        List<HalloweenArtwork> artworks = new ArrayList<>();
        try {
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(1));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(11));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(21));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(29));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(36));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(44));
            artworks.add(getHelper().getHalloweenArtworkDao().queryForId(48));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return artworks;
    }

    /**
     * A missing row or a query error counts as locked, so a lookup that fails never unlocks
     * anything.
     */
    public boolean isHalloweenArtworkLocked(Integer artworkId) {
        boolean isLocked = true;
        try {
            HalloweenArtwork artwork = getHelper().getHalloweenArtworkDao().queryForId(artworkId);
            isLocked = artwork == null || artwork.isLocked();
        } catch (SQLException e) {
            isLocked = true;
        }

        return isLocked;
    }

    /**
     * The value is matched against the artistId column, so the lock flag changes for every
     * Halloween artwork of that artist at once.
     */
    public void setHalloweenLocked(Integer artistId, boolean locked) {
        if (artistId != null) {
            try {
                UpdateBuilder<HalloweenArtwork, Integer> updateBuilder = getHelper().getHalloweenArtworkDao().updateBuilder();
                updateBuilder.where().eq("artistId", artistId);
                updateBuilder.updateColumnValue("isLocked", locked);
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null artist or a query failure gives null; an artist with no rows gives an empty list.
     */
    public List<HalloweenArtwork> getHalloweenArtworksByArtist(Integer artistId) {
        List<HalloweenArtwork> artworks = null;
        if (artistId != null) {
            try {
                artworks = getHelper().getHalloweenArtworkDao().queryForEq("artistId", artistId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return artworks;
    }

    /**
     * Same as saveHalloweenArtworks for the Christmas table: one transaction, id-less items
     * skipped, existing rows fully overwritten.
     */
    public void saveChristmasArtworks(final ArrayList<ChristmasArtwork> items) {
        try {
            TransactionManager.callInTransaction(getHelper().getConnectionSource(),new Callable<Void>() {
                @Override
                public Void call() throws Exception {

                    int size=items.size();
                    for (int i=0; i<size; i++){
                        ChristmasArtwork artwork = items.get(i);
                        if (artwork.getId() != null) {
                            getHelper().getChristmasArtworkDao().createOrUpdate(artwork);
                        }
                    }

                    return null;
                }
            });

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A count above zero gives false; a failed count gives true.
     */
    public boolean isChristmasEmpty() {
        boolean isEmpty = true;
        try {
            isEmpty = getHelper().getChristmasArtworkDao().countOf() > 0 ? false : true;
        } catch (SQLException e) {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Reads a fixed set of ids in this order. Missing ids add null entries, and any exception ends
     * the list at the rows already read.
     */
    public List<ChristmasArtwork> getChristmasFeaturedArtworks() {
        List<ChristmasArtwork> artworks = new ArrayList<>();
        try {
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(1));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(7));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(15));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(23));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(30));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(38));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(48));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(54));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return artworks;
    }

    /**
     * Reads the same ids as getChristmasFeaturedArtworks but catches only SQLException, so other
     * exceptions reach the caller.
     */
    public List<ChristmasArtwork> getChristmasArtworkList() {
        List<ChristmasArtwork> artworks = new ArrayList<>();
        try {
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(1));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(7));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(15));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(23));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(30));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(38));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(48));
            artworks.add(getHelper().getChristmasArtworkDao().queryForId(54));
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return artworks;
    }

    /**
     * A null artist or a query failure gives null; an artist with no rows gives an empty list.
     */
    public List<ChristmasArtwork> getChristmasArtworksByArtist(Integer artistId) {
        List<ChristmasArtwork> artworks = null;
        if (artistId != null) {
            try {
                artworks = getHelper().getChristmasArtworkDao().queryForEq("artistId", artistId);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return artworks;
    }

    /**
     * Updates isLocked on every Christmas row with this artistId in a single statement; a null
     * artistId does nothing.
     */
    public void setChristmasLocked(Integer artistId, boolean locked) {
        if (artistId != null) {
            Dao<ChristmasArtwork, Integer> artworkDao;
            try {
                artworkDao = getHelper().getChristmasArtworkDao();
                UpdateBuilder<ChristmasArtwork, Integer> updateBuilder = artworkDao.updateBuilder();
                updateBuilder.where().eq("artistId", artistId);
                updateBuilder.updateColumnValue("isLocked", locked);
                updateBuilder.update();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the entries of the fixed featured Christmas set whose isLocked is false and preserves
     * their order. Each call runs the featured queries again, so the result reflects the current
     * lock flags.
     */
    public List<ChristmasArtwork> getUnlockedChristmasArtworks() {
        List<ChristmasArtwork> artworks = new ArrayList<>();
        for (ChristmasArtwork artwork : getChristmasFeaturedArtworks()) {
            boolean isLocked = artwork.isLocked();
            if (!isLocked) {
                artworks.add(artwork);
            }
        }

        return artworks;
    }
}
