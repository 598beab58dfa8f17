/*
 * Runs the network requests behind the cover-picking screens and turns each reply into one
 * listener callback. Every method builds a call on WalliApiClient's service, passes the default
 * locale string (for example "en_US") as the last argument, and enqueues the call, so the method
 * returns before any result exists. A reply ends in one of three ways: a success callback with the
 * response body, onError with a parsed error and its HTTP status for a non-2xx reply, or onError
 * with a generic try-again response when no reply arrived.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoverRepositoryImpl implements CoverRepository {

    /**
     * Set once in the constructor and never replaced, so every result goes to whoever built this
     * repository.
     */
    private CoverRepositoryListener listener;

    public CoverRepositoryImpl(CoverRepositoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadUserWorks(Integer pageNumber) {
        WalliApiClient.getService().getUserWorksArtworks(pageNumber,Locale.getDefault().toString()).enqueue(new Callback<List<Artwork>>() {
            @Override
            public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    // The raw cast expects the converted body to be an ArrayList; another List
                    // type would throw ClassCastException here, while a null body is passed on as
                    // null.
                    listener.onArtworksLoaded((ArrayList) response.body());
                } else {
                    // For a non-2xx reply the error body is parsed into an ApiResponse and the
                    // HTTP code is copied onto it, so a 401 reply, for example, reaches the
                    // presenter with status code 401 and whatever message the server sent.
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onError(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<List<Artwork>> call, Throwable t) {
                // Reached when no HTTP reply exists, such as a network failure, so there is no
                // status code to attach and a fixed try-again response is reported instead.
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void loadDownloadedArtworks(Integer pageNumber) {
        // Same flow as loadUserWorks, but the request carries a fixed 1 between the page number
        // and the locale.
        WalliApiClient.getService().getUserDownloadedArtworks(pageNumber, 1,Locale.getDefault().toString()).enqueue(new Callback<List<Artwork>>() {
            @Override
            public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    listener.onArtworksLoaded((ArrayList) response.body());
                } else {
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onError(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<List<Artwork>> call, Throwable t) {
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void loadLikedArtworks(Integer pageNumber) {
        // Same shape as loadDownloadedArtworks, against the liked-artworks endpoint.
        WalliApiClient.getService().getUserLikeArtworks(pageNumber, 1,Locale.getDefault().toString()).enqueue(new Callback<List<Artwork>>() {
            @Override
            public void onResponse(Call<List<Artwork>> call, Response<List<Artwork>> response) {
                if (response.isSuccessful()) {
                    listener.onArtworksLoaded((ArrayList) response.body());
                } else {
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onError(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<List<Artwork>> call, Throwable t) {
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void uploadCoverFile(RequestBody filePart) {
        // Sends the prepared file body as the new cover; a successful reply carries the updated
        // Profile, which goes to onProfileSaved.
        WalliApiClient.getService().updateUserProfileCoverFile(filePart, Locale.getDefault().toString()).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    listener.onProfileSaved(response.body());
                } else {
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onError(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void updateCoverUrl(String url) {
        // Sets the cover from a URL instead of a file; the reply is handled the same way as in
        // uploadCoverFile, so both paths end in onProfileSaved.
        WalliApiClient.getService().updateUserProfileCoverUrl(url, Locale.getDefault().toString()).enqueue(new Callback<Profile>() {
            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                if (response.isSuccessful()) {
                    listener.onProfileSaved(response.body());
                } else {
                    ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                    apiResponse.setStatusCode(response.code());
                    listener.onError(apiResponse);
                }
            }

            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                listener.onError(ErrorMessages.getTryAgainResponse());
            }
        });
    }

    @Override
    public void fetchDownloadLink(Long id) {
        // Requests a link for the artwork id with the fixed "preview" argument and null for the
        // next one; the result goes to onDownloadUrlLoaded, where the caller can pass its image
        // URL on to updateCoverUrl.
        WalliApiClient.getService().getImageDownloadLink(id, "preview", null,Locale.getDefault().toString())
                .enqueue(new Callback<ArtworkDownloadURL>() {
                    @Override
                    public void onResponse(Call<ArtworkDownloadURL> call, Response<ArtworkDownloadURL> response) {
                        if (response.isSuccessful()) {
                            listener.onDownloadUrlLoaded(response.body());
                        } else {
                            ApiResponse apiResponse = ErrorMessages.getErrorResponse(response);
                            apiResponse.setStatusCode(response.code());
                            listener.onError(apiResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArtworkDownloadURL> call, Throwable t) {
                        listener.onError(ErrorMessages.getTryAgainResponse());
                    }
                });
    }
}
