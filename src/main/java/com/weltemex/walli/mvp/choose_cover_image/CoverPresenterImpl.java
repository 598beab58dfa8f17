/*
 * Sits between a cover-picking view and a CoverRepositoryImpl. Calls from the view are forwarded
 * unchanged to the repository, and the repository reports results back through the listener
 * methods here, which pass them on to the view. Every result callback first checks the active flag
 * kept in BasePresenter, so a result that arrives after deactivate() and before the next
 * activate() is dropped instead of reaching a stopped view. Both fragments shown call activate()
 * in onStart and deactivate() in onStop.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

import okhttp3.RequestBody;

public class CoverPresenterImpl extends BasePresenter implements CoverPresenter, CoverRepositoryListener {

    private ProfileView profileView;
    private CoverRepository repository;


    /**
     * The repository is created with this presenter as its listener, so each presenter owns its
     * own repository and receives only the replies to its own requests.
     */
    public CoverPresenterImpl(ProfileView profileView) {
        this.profileView = profileView;
        repository = new CoverRepositoryImpl(this);
    }

    public void loadUserWorks(Integer pageNumber) {
        repository.loadUserWorks(pageNumber);
    }

    public void loadDownloadedArtworks(Integer pageNumber) {
        repository.loadDownloadedArtworks(pageNumber);
    }

    public void loadLikedArtworks(Integer pageNumber) {
        repository.loadLikedArtworks(pageNumber);
    }

    public void uploadCoverFile(RequestBody filePart) {
        repository.uploadCoverFile(filePart);
    }

    public void updateCoverUrl(String url) {
        repository.updateCoverUrl(url);
    }

    public void fetchDownloadLink(Long id) {
        repository.fetchDownloadLink(id);
    }


    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        if (active) {
            profileView.onArtworksLoaded(artworks);
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        // A null response is ignored entirely, so it causes neither a logout nor an error message.
        if (active) {
            if (apiResponse != null) {
                String errorMessage = apiResponse.getMessage();
                // The message may be null here. This authorization message logs the user out
                // instead of being shown, and empty messages are dropped.
                if ("Authorization header missing!".equals(errorMessage)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(errorMessage)) {
                    profileView.showError(errorMessage);
                }
            }
        }
    }

    @Override
    public void onProfileSaved(Profile profile) {
        if (active) {
            profileView.onProfileSaved(profile);
        }
    }

    @Override
    public void onDownloadUrlLoaded(ArtworkDownloadURL artworkDownloadURL) {
        if (active) {
            profileView.onDownloadUrlLoaded(artworkDownloadURL);
        }
    }

    @Override
    public void deactivate() {
        super.active = false;
    }

    @Override
    public void activate() {
        super.active = true;
    }
}
