/*
 * Presenter for the download dialog: view requests go to a DownloadInteractorImpl, and the
 * interactor reports results back through the listener methods. Results are forwarded to the view
 * only while the active flag set by activate and deactivate is true, so callbacks that arrive
 * after deactivation are dropped.
 */
package com.weltemex.walli.mvp.download_dialog;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

public class DownloadDialogPresenter extends BasePresenter implements DownloadPresenter, DownloadInteractorListener {

    private DownloadView view;
    private DownloadInteractor interactor;

    /**
     * The interactor reports back to this presenter, so results pass through the active checks
     * below.
     */
    public DownloadDialogPresenter(DownloadView view) {
        this.view = view;
        interactor = new DownloadInteractorImpl(this);
    }

    @Override
    public void markAsDownloaded(Long i_id) {
       // Asks the server to queue the image with this id for download.
       interactor.queueDownload(i_id);
    }

    @Override
    public void requestDownloadUrl(Long i_id, String imageUrl) {
        // imageUrl is passed on as the image size argument of fetchDownloadLink.
        interactor.fetchDownloadLink(i_id, imageUrl);
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public void activate() {
        active = true;
    }

    @Override
    public void onDownloadUrl(ArtworkDownloadURL imageURL) {
        if(active) {
            view.onImageUrlReceived(imageURL);
        }
    }

    @Override
    public void onDownloadResponse(Response response) {
        if(active) {
            view.onDownloadResponse(response);
        }
    }

    @Override
    public void onDownloadError(ApiResponse error) {
        // A null error comes from a network failure while queueing and is ignored. A message that
        // is null or empty shows nothing.
        if(active && error!=null) {
            String errorMsg = error.getMessage();

            // This exact server message logs the user out instead of showing an error.
            if("Authorization header missing!".equals(errorMsg)){
                WalliApp.getInstance().logout();
            } else if (!TextUtils.isEmpty(errorMsg)) {
                view.showError(errorMsg);
            }
        }
    }
}
