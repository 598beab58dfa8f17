/*
 * Fetches an artwork's full-screen download URL from the Walli API and reports to a
 * DownloadListener. An HTTP success passes the parsed body; any other HTTP reply passes an
 * ApiResponse built from the error body with the status code; a call that gets no reply passes
 * null.
 */
package com.weltemex.walli.mvp.wallpaper_fullscreen;

import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Model class created for WallpaperFullscreenPresenter
 */
public class WallpaperFullscreenModel implements DownloadSource {

    private DownloadListener listener;

    public WallpaperFullscreenModel(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void fetchDownloadUrl(Long avatarId) {
        // Requests the "full_screen" variant with an empty third argument and the device locale
        // string, such as "en_US". Retrofit's enqueue runs the call asynchronously and on Android
        // delivers the callbacks on the main thread.
        WalliApiClient.getService().getImageDownloadLink(avatarId, "full_screen", "", Locale.getDefault().toString())
                .enqueue(new Callback<ArtworkDownloadURL>() {
                    @Override
                    public void onResponse(Call<ArtworkDownloadURL> call, Response<ArtworkDownloadURL> response) {
                        if (response.isSuccessful())
                            listener.onDownloadUrlLoaded(response.body());
                        else {
                            ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
                            // Copies the HTTP status, such as 401, onto the parsed error for the
                            // listener.
                            errorResponse.setStatusCode(response.code());
                            listener.onError(errorResponse);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArtworkDownloadURL> call, Throwable t) {
                        // Null tells the listener that no server reply exists.
                        listener.onError(null);
                    }
                });
    }
}
