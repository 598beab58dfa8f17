/*
 * Mediates between an ArtworkView and three helpers: an artwork list loader, a like handler and a
 * server sync handler, each created with this presenter as its listener. Requests go out through
 * the search, like, unlike and footer methods, and results come back through the listener
 * callbacks. Every callback forwards to the view only while the active flag is set, which
 * onViewResumed sets and onViewPaused clears. Results that arrive while paused are dropped.
 */
package com.weltemex.walli.mvp.artwork;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkLikedStatus;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.mvp.presenter.ArtworkListPresenter;
import com.weltemex.walli.mvp.presenter.LikePresenter;
import com.weltemex.walli.mvp.presenter.SyncPresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

import okhttp3.Response;

public class ArtworkPresenter extends BasePresenter
        implements ArtworkListPresenter.ArtworkListListener,
        LikePresenter.LikeListener,
        SyncPresenter.SyncListener, ArtworkCallback {

    private ArtworkView view;
    private ArtworkListPresenter searchInteractor;
    private LikePresenter likeInteractor;
    private SyncPresenter footerInteractor;

    /**
     * Passing this to each helper registers the presenter as its listener; the view receives all
     * forwarded results.
     */
    public ArtworkPresenter(ArtworkView loginView) {
        view = loginView;
        searchInteractor = new ArtworkListPresenter(this);
        likeInteractor = new LikePresenter(this);
        footerInteractor = new SyncPresenter(this);
    }

    public void searchArtworks(String type, String filterName, String filterId, String tab, Integer page) {
        searchInteractor.loadArtworks(type, filterName, filterId, tab, page);
        // The load starts regardless, but the loading indicator is shown only while active.
        if(active)
            view.showLoading();
    }

    public void likeArtwork(Long artworkId) {
        likeInteractor.likeArtwork(artworkId);
    }

    public void unlikeWallpaper(Long wallpaperId) {
        likeInteractor.unlikeArtwork(wallpaperId);
    }

    @Override
    public void onViewPaused() {
        active = false;
    }

    @Override
    public void onViewResumed() {
        active = true;
    }

    /**
     * asks the footer interactor to sync with the server
     */
    public void loadFooterItems() {
        footerInteractor.syncServerState();
    }

    public void searchByCategory(Integer categoryId, String initialTab, Integer page) {
        searchInteractor.loadArtworksByCategory(categoryId, initialTab, page);
        if(active)
            view.showLoading();
    }

    @Override
    public void showArtworks(ArrayList<Artwork> artworks) {
        if (active) {
            view.onArtworksLoaded(artworks);

            // Loading is hidden only after the list has been handed to the view.
            view.hideLoading();
        }
    }

    @Override
    public void showCachedArtworks(ArrayList<Artwork> artworks) {
        if (active) {
            view.onCachedArtworksLoaded(artworks);
            view.hideLoading();
        }
    }

    @Override
    public void onSuccess(Response responseBody) {
        if (active) {
            view.onResponse(responseBody);
        }
    }

    @Override
    public void showLikeStatus(ArrayList<ArtworkLikedStatus> artworksLikedStatus) {
        if (active) {
            view.onLikeStatusesLoaded(artworksLikedStatus);
        }
    }

    @Override
    public void showError(ApiResponse error) {
        if (active) {
            if (error != null) {
                String networkMessage = error.getMessage();
                // A message of exactly this text logs the user out instead of showing an error.
                // Other non-empty messages are shown, and empty ones show nothing.
                if("Authorization header missing!".equals(networkMessage)){
                    WalliApp.getInstance().logout();
                }else{
                    if (!(TextUtils.isEmpty(networkMessage)))
                        view.showErrorMessage(networkMessage);
                }
            } else {
                // A null error falls back to the generic message.
                view.showGenericError();
            }
            // Loading is hidden in every error case, as long as the presenter is active.
            view.hideLoading();
        }

    }

    @Override
    public void onSyncSuccess() {
        if(active) {
            view.onSyncCompleted();
        }
    }

    @Override
    public void onSyncFailure() {
        if(active) {
            view.onSyncFailed();
        }
    }
}
