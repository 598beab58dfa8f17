/*
 * Mediates between a WallpaperPreviewView and two request helpers: a PreviewArtworkPresenter that
 * loads pages of an artist's artworks and a LikePresenter that likes or unlikes an artwork by id.
 * Each helper reports back through this object's listener methods. Those methods forward results
 * to the view only while the active flag is true; onAttach sets the flag, onDetach clears it, and
 * results arriving while detached are dropped. Errors either log the user out, show the server
 * message, or tell the view there are no related artworks.
 */
package com.weltemex.walli.mvp.wallpaper_preview_tab;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.mvp.presenter.LikePresenter;
import com.weltemex.walli.mvp.presenter.PreviewArtworkPresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

import okhttp3.Response;

public class WallpaperPreviewPresenter extends BasePresenter implements PreviewArtworkPresenter.PreviewArtworkListener
                                                              , LikePresenter.LikeListener
                                                              , WallpaperPreviewCallback {
    private WallpaperPreviewView view;
    private PreviewArtworkPresenter artworkPageLoader;
    private LikePresenter wallpaperRequester;

    public WallpaperPreviewPresenter(WallpaperPreviewView view) {
        this.view = view;

        // Both helpers receive this presenter as their listener, so their callbacks land in
        // showArtworks, onSuccess and showError.
        artworkPageLoader = new PreviewArtworkPresenter(this);
        wallpaperRequester = new LikePresenter(this);
    }

    public void loadArtworkPage(Long id, Integer page) {
        artworkPageLoader.loadPreviewArtistWork(id, page);
    }

    /**
     * The result comes back through onSuccess, like refreshWallpaper's.
     */
    public void loadWallpaper(Long wallpaperId) {
        // Sends a like request for the given id.
        wallpaperRequester.likeArtwork(wallpaperId);
    }

    public void refreshWallpaper(Long wallpaperId) {
        // Sends an unlike request for the id; its outcome arrives at onSuccess or showError, the
        // same as the like request above.
        wallpaperRequester.unlikeArtwork(wallpaperId);
    }

    @Override
    public void showArtworks(ArrayList<Artwork> artworks) {
        if (active) {
            view.onArtworksLoaded(artworks);
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (active) {
            view.onResponse(response);
        }
    }

    @Override
    public void showError(ApiResponse error) {
        if (active) {
            if (error != null) {
                final String msg = error.getMessage();
                // This exact server message ends the session through the app-wide logout instead
                // of being shown. Any other non-empty message goes to the view, and an empty one
                // is ignored.
                if ("Authorization header missing!".equals(msg)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(msg)) {
                    view.showMessage(msg);
                }
            } else {
                // A null error is the only case treated as an empty related-artworks result.
                view.onRelatedArtworksEmpty();
            }
        }
    }

    @Override
    public void onDetach() {
        active = false;
    }

    @Override
    public void onAttach() {
        active = true;
    }
}
