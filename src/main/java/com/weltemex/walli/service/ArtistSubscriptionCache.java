/*
 * Keeps an in-memory, process-wide list of the user's artist subscriptions, refills it from the
 * paged API at most once per cache window, and mirrors artists with notifications enabled onto
 * Firebase messaging topics. Callers query it with isSubscribed and areNotificationsEnabled, while
 * reload, refresh and loadIfStale start a fetch. That fetch walks pages 1, 2, 3 and so on until an
 * empty page arrives, then swaps the collected items into the list. The fetching flag and
 * lastFetchTime are shared between the synchronized entry points and the network callbacks. It
 * also stores a last-read notification marker in private preferences and resolves artworks from
 * the local repository before asking the network.
 */
package com.weltemex.walli.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.errors.reporting.AppLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.ArtistSubscriptionItem;
import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArtistSubscriptionCache {


    public interface SubscriptionListener {
        void onSuccess();

        void onFailure();
    }

    public interface ArtworkListener {
        void onArtworkLoaded(Artwork artwork);
        void onError(Exception e);
    }


    /**
     * Evaluated when the class loads, so the application instance must already exist; each topic
     * name is this prefix followed by an artist id, for example the prefix plus "42".
     */
    public static final String topicPrefix = WalliApp.getInstance().getResources().
            getString(R.string.firebase_topic_prefix) + "walli_artist_";
    private final static ArtistSubscriptionCache instance = new ArtistSubscriptionCache();
    private final String lastReadNotificationKey = "lastReadNotification";
    private List<ArtistSubscriptionItem> subscriptions = new ArrayList<>(10);
    /**
     * -1 marks the cache as never filled or invalidated; the current time minus -1 then exceeds
     * cacheDuration, so the next loadIfStale fetches.
     */
    private long lastFetchTime = -1;
    private final long cacheDuration = 1000 * 60 * 30; // 30 minutes
    /**
     * Stops a second paged fetch from starting while one is running; fetchPage clears it on the
     * last page or on a failure.
     */
    private boolean fetching = false;

    public static final ArtistSubscriptionCache getInstance() {
        return instance;
    }

    private ArtistSubscriptionCache() {
    }

    public synchronized void addSubscription(ArtistSubscriptionItem itemArg) {
        if (itemArg != null) {
            subscriptions.add(itemArg);
        }
    }

    /**
     * Matching is case-insensitive, and if several items share the id, only the last match is
     * removed.
     */
    public synchronized void removeSubscription(String item) {
        if (subscriptions != null) {
            ArtistSubscriptionItem toRemove = null;
            for (ArtistSubscriptionItem i : subscriptions) {
                if (i.getArtistId().equalsIgnoreCase(item)) {
                    toRemove = i;
                }
            }
            if (toRemove != null) {
                subscriptions.remove(toRemove);
            }
        }
    }

    public synchronized boolean isSubscribed(String artistId) {
        boolean found = false;
        for (ArtistSubscriptionItem i : subscriptions) {
            if (i.getArtistId().equalsIgnoreCase(artistId)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns false when the artist is not in the list or when its showNotifications value is
     * anything other than "yes" in any letter case.
     */
    public synchronized boolean areNotificationsEnabled(String artistId) {
        boolean enabled = false;
        for (ArtistSubscriptionItem i : subscriptions) {
            if (!i.getArtistId().equalsIgnoreCase(artistId))
                continue;
            enabled = (i.getShowNotifications().equalsIgnoreCase("yes"));
            break;
        }
        return enabled;
    }

    /**
     * commit writes synchronously, so a following hasUnreadNotification call sees the new value.
     */
    public void setLastReadNotification(Context context, String dt) {
        getPreferences(context)
                .edit()
                .putString(lastReadNotificationKey, dt)
                .commit();

    }

    /**
     * Compares the stored marker and dt as plain strings. With nothing stored, any non-empty dt
     * counts as unread; otherwise dt is unread only if the stored value sorts strictly before it,
     * so an equal value yields false.
     */
    public boolean hasUnreadNotification(Context context, String dt) {
        if (dt == null || dt.isEmpty())
            return false;

        String lastReadDate = getPreferences(context).getString(lastReadNotificationKey, "");
        if (lastReadDate.isEmpty())
            return true;

        int d = lastReadDate.compareTo(dt);
        return d < 0;
    }


    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(ArtistSubscriptionCache.class.getName(), Context.MODE_PRIVATE);
    }


    /**
     * Resets the fetch time so the next loadIfStale refetches, leaves each listed artist's topic,
     * then starts over with an empty list.
     */
    public synchronized void unsubscribeAll() {


        lastFetchTime = -1;
        for (ArtistSubscriptionItem item : subscriptions) {
            String topicName = topicPrefix + item.getArtistId();
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
        }

        subscriptions = new LinkedList<>();
    }

    /**
     * Setting lastFetchTime to -1 bypasses the 30-minute window, but nothing happens while a fetch
     * is running or the user is logged out, and in that case the listener is not called.
     */
    public synchronized void reload(SubscriptionListener listener) {
        lastFetchTime = -1;
        loadIfStale(listener);
    }

    public synchronized void refresh() {
        lastFetchTime = -1;
        loadIfStale(null);
    }

    /**
     * A fetch starts only when idle, the last success is older than the window and the user is
     * logged in. Results go into a fresh holder, so the visible list stays intact until every page
     * has arrived.
     */
    public synchronized void loadIfStale(SubscriptionListener listener) {
        if (!fetching) {

            long deltaTime = System.currentTimeMillis() - lastFetchTime;
            if ((deltaTime > cacheDuration) || (subscriptions == null)) {
                if (WalliApp.getInstance().isLoggedIn()) {
                    fetching = true;
                    List<ArtistSubscriptionItem> holder = new ArrayList<>(10);
                    fetchPage(listener, 1, holder);

                }
            }
        }
    }


    /**
     * Requests one page asynchronously and, from its callback, recurses with page + 1 while
     * carrying the same holder. Topics are subscribed page by page as items arrive, before the
     * whole fetch finishes.
     */
    private void fetchPage(final SubscriptionListener listener, final int page, final List<ArtistSubscriptionItem> holder) {

        WalliApiClient.getService().getArtistSubscriptions(page).enqueue(new Callback<List<ArtistSubscriptionItem>>() {
            @Override
            public void onResponse(Call<List<ArtistSubscriptionItem>> call, Response<List<ArtistSubscriptionItem>> response) {
                if (response != null && response.body() != null) {

                    List<ArtistSubscriptionItem> pageItems = response.body();
                    if (pageItems.size() > 0) {
                        for (ArtistSubscriptionItem item : pageItems) {
                            if (item.getShowNotifications().equalsIgnoreCase("yes")) {
                                try {
                                    String topicName = topicPrefix + item.getArtistId();
                                    FirebaseMessaging.getInstance().subscribeToTopic(topicName);
                                } catch (Exception e) {
                                    AppLogger.getInstance().reporter.logException(e);
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                    // An empty page ends the walk. For example, pages 1 and 2 with 10 items each
                    // followed by an empty page 3 commit 20 items and record the fetch time.
                    if (pageItems.isEmpty()) {
                        // no more pages
                        fetching = false;
                        lastFetchTime = System.currentTimeMillis();
                        subscriptions.clear();
                        subscriptions.addAll(holder);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        // there are more pages
                        holder.addAll(pageItems);
                        fetchPage(listener, page + 1, holder);
                    }


                } else {
                    // lastFetchTime is left unchanged on failure, so the next loadIfStale retries;
                    // the list is cleared only when a listener was supplied.
                    fetching = false;
                    if (listener != null) {
                        subscriptions.clear();
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ArtistSubscriptionItem>> call, Throwable t) {
                fetching = false;
                if (listener != null) {
                    subscriptions.clear();
                    listener.onFailure();
                }
            }
        });
    }


    /**
     * Looks up the numeric id in the local repository and answers synchronously on a hit; on a
     * miss it asks the API and reports the first returned artwork.
     */
    public void loadArtwork(String id, final ArtworkListener listener) {

        long artworkId = -1;
        try {
            artworkId = Long.parseLong(id);
        } catch(Exception e) {
            e.printStackTrace();
        }

        // -1 also serves as the parse-failure marker, so a non-numeric id and the literal "-1" are
        // both reported as errors.
        if(artworkId == -1) {
            listener.onError(new RuntimeException("invalid image id " + id));
            return;
        }


        Artwork cachedArtwork = ArtworkRepository.getInstance().getArtwork(artworkId);

        if(cachedArtwork != null) {

            listener.onArtworkLoaded(cachedArtwork);

        } else {
            // cache miss
            WalliApiClient.getService().getArtwork(id).enqueue(new Callback<List<Artwork>>() {
                @Override
                public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                    List<Artwork> artworks = response.body();
                    if (artworks != null && artworks.size() > 0) {
                        listener.onArtworkLoaded(artworks.get(0));
                    } else {
                        listener.onError(new RuntimeException("empty body"));
                    }
                }

                @Override
                public void onFailure(Call<List<Artwork>> call, Throwable t) {
                    // Throwables that are not Exceptions are wrapped so they fit the listener's
                    // Exception parameter.
                    listener.onError(t instanceof Exception ? (Exception) t : new RuntimeException(t));
                }
            });
        }


    }



}
