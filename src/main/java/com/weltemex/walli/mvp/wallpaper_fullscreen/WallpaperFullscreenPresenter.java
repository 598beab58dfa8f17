/*
 * Connects the fullscreen activity to WallpaperFullscreenModel: loadDownloadUrl starts a fetch,
 * and the model's callbacks reach the view only while the inherited active flag is true, set by
 * resume and cleared by pause.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Presenter class for full screen activity
 */
public class WallpaperFullscreenPresenter extends BasePresenter implements DownloadListener, FullscreenLifecycle {

    private FullscreenView view;
    private DownloadSource model;

    public WallpaperFullscreenPresenter(FullscreenView view) {
        this.view = view;
        model = new WallpaperFullscreenModel(this);
    }

    @Override
    public void pause() {
        active = false;
    }

    @Override
    public void resume() {
        active = true;
    }

    @Override
    public void onDownloadUrlLoaded(ArtworkDownloadURL url) {
        if (active)
            view.showFullscreenImage(url);
    }

    @Override
    public void onError(ApiResponse error) {
        if (!active)
            return;
        // A null error means the request got no server reply, so the view shows a generic retry
        // message.
        if (error == null) {
            view.showLoadError();
            return;
        }

        String errorMessage = error.getMessage();
        // Only the missing-authorization message has an effect here, logging the user out; other
        // server errors show nothing.
        if ("Authorization header missing!".equals(errorMessage)) {
            WalliApp.getInstance().logout();
        }
    }

    public void loadDownloadUrl(Long avatarId) {
        model.fetchDownloadUrl(avatarId);
    }
}
