/*
 * Fetches lists of artworks and reports them to an ArtworkListListener, then asks for the like
 * status of the artworks it got. loadArtworks picks one of three sources: a web search, a web
 * fetch for the selected tab, or the list already stored in ArtworkRepository. CacheManager
 * decides whether stored data must be dropped and how many artworks make a page. Each web call
 * runs asynchronously through Retrofit. A successful list goes to showArtworks, and a non-empty
 * one starts a second call whose result goes to showLikeStatus; errors go to showError, with null
 * when the call itself failed.
 */
package com.weltemex.walli.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkId;
import com.weltemex.walli.models.ArtworkLikedStatus;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads lists of artworks, from the web service or the local cache,
 * together with their like status
 */
public class ArtworkListPresenter {

    /**
     * Receives every result from this presenter; set once in the constructor.
     */
    private ArtworkListListener listener;

    /**
     * showArtworks gets lists from the web, showCachedArtworks gets stored lists, and
     * showLikeStatus gets the follow-up like query; showError gets a parsed ApiResponse, or null.
     */
    public interface ArtworkListListener {
        void showError(ApiResponse error);
        void showArtworks(ArrayList<Artwork> artworks);
        void showCachedArtworks(ArrayList<Artwork> artworks);
        void showLikeStatus(ArrayList<ArtworkLikedStatus> likedStatusList);
    }

    public ArtworkListPresenter(ArtworkListListener listener) {
        this.listener = listener;
    }


    /**
     * Requests one page with the device locale; the search path passes "search" in place of the
     * tab name.
     */
    private void fetchArtworks(String title, String description, String artistName, String selectedTab, Integer page) {
        Call<List<Artwork>> call = WalliApiClient.getInstance().getArtworks
                (title, description, artistName, selectedTab, page, Locale.getDefault().toString());
        call.enqueue(new Callback<List<Artwork>>() {
            @Override public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    // positive response from web service
                    ArrayList<Artwork> result = (ArrayList<Artwork>) response.body();
                    listener.showArtworks(result);
                    // Hands the headers to the same CacheManager singleton that loadArtworks later
                    // asks through shouldDropDB.
                    CacheManager.getInstance().updateFromHeaders(response.headers());
                    // An empty page skips the like-status request, so showLikeStatus is not called
                    // for it.
                    if (!result.isEmpty()){
                        fetchLikeStatus(toArtworkIds(result));
                    }
                }else {
                    // negative response from web service
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    // Copies the HTTP status code onto the parsed error before it reaches the
                    // listener.
                    error.setStatusCode(response.code());
                    listener.showError(error);
                }
            }

            @Override public void onFailure(Call<List<Artwork>> call, Throwable t) {
                // failure when calling web service
                listener.showError(null);
            }
        });
    }

    /**
     * Get artworks based on the selected tab or search query
     */
    public void loadArtworks(String title, String description, String artistName, String selectedTab, Integer page) {
        // Any non-empty search field, where null counts as empty, sends the request to the web
        // with tab "search" and ignores the selected tab; stored data is only used when all three
        // are empty.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description) || !TextUtils.isEmpty(artistName)) {
            // search the web
            fetchArtworks(title, description, artistName, "search", page);
        } else {
            // fetch type of artworks
            // 1) from web if necessary
            // 2) from the local database otherwise

            if (CacheManager.getInstance().shouldDropDB()) {
                // there are new artworks online let's start from scratch
                if (page == 1) {
                    // On the first page the stored artworks are cleared before refetching; later
                    // pages go to the web without this clear.
                    CacheManager.getInstance().clearCache();
                    fetchArtworks(title, description, artistName, selectedTab, page);
                } else {
                    // user requesting further artworks lets call the web service
                    fetchArtworks(title, description, artistName, selectedTab, page);
                }
            } else {
                // let's see what database has
                List<Artwork> cache = ArtworkRepository.getInstance().getArtworksByType(selectedTab);
                // Fetches from the web when the stored list is shorter than all artworks up to
                // this page: with 20 per page and page 2, 30 stored artworks trigger a fetch,
                // while 40 or more are shown from storage. A null list skips this test and is
                // passed to showCachedArtworks.
                if (cache != null && cache.size() < page * CacheManager.getInstance().getArtworksPerPage()) {
                    fetchArtworks(title, description, artistName, selectedTab, page);
                } else {
                    listener.showCachedArtworks((ArrayList<Artwork>) cache);
                }
            }
        }
    }

    /**
     * Fetch artworks for a given category
     */
    public void loadArtworksByCategory(Integer categoryID, String searchTab, Integer page) {
        // Same success and error handling as fetchArtworks, but sends no locale and does not pass
        // the headers to CacheManager.
        Call<ArrayList<Artwork>> call = WalliApiClient.getInstance().getArtworksByCategory(categoryID, searchTab, page);
        call.enqueue(new Callback<ArrayList<Artwork>>() {
            @Override public void onResponse(Call<ArrayList<Artwork>> call, Response<ArrayList<Artwork>> response) {
                if (response.isSuccessful()) {
                    ArrayList<Artwork> result = response.body();
                    listener.showArtworks(result);
                    if (!result.isEmpty()){
                        fetchLikeStatus(toArtworkIds(result));
                    }
                } else {
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    error.setStatusCode(response.code());
                    listener.showError(error);
                }
            }

            // A failed call reports an error with no response to the listener.
            @Override public void onFailure(Call<ArrayList<Artwork>> call, Throwable t) {
                listener.showError(null);
            }
        });
    }

    /**
     * Builds one ArtworkId per artwork, in the same order, as input for the like-status query.
     */
    private ArrayList<ArtworkId> toArtworkIds(ArrayList<Artwork> artworks) {
        int size = artworks.size();
        ArrayList<ArtworkId> artworkIds = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            artworkIds.add(new ArtworkId(artworks.get(i).getId()));
        }
        return artworkIds;
    }

    private void fetchLikeStatus(ArrayList<ArtworkId> list) {
       // Sends the ids as a Gson JSON string; only a successful response reaches showLikeStatus,
       // while error codes and failed calls call no listener method.
       WalliApiClient.getInstance().getArtworksLikeStatus(new Gson().toJson(list)).enqueue(new Callback<ArrayList<ArtworkLikedStatus>>() {
            @Override public void onResponse(Call<ArrayList<ArtworkLikedStatus>> call, Response<ArrayList<ArtworkLikedStatus>> response) {
                if (response.isSuccessful()) {
                    ArrayList<ArtworkLikedStatus> likedStatusList = response.body();
                    listener.showLikeStatus(likedStatusList);
                }
            }

            @Override public void onFailure(Call<ArrayList<ArtworkLikedStatus>> call, Throwable t) {
            }
        });
    }
}
