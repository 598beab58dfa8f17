/*
 * Sends two server requests through WalliApiClient: queueing an image for download, and fetching
 * the image's download link. Both requests carry the default locale string, for example "en_US". A
 * non-successful HTTP response is parsed by ErrorMessages into an ApiResponse, which is given its
 * status code and passed to onDownloadError.
 */
package com.weltemex.walli.mvp.download_dialog;

import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs both download requests asynchronously and reports each result to the listener given at
 * construction. Network failures reach onFailure: a failed link request reports a null link, which
 * closes the download screen, and a failed queueing reports a null error.
 */
public class DownloadInteractorImpl implements DownloadInteractor {

    /**
     * Receives every result. The presenter passes itself here.
     */
    private DownloadInteractorListener listener;

    public DownloadInteractorImpl(DownloadInteractorListener niceScreenListener) {
        this.listener = niceScreenListener;
    }

    @Override
    public void queueDownload(Long imageId) {

        Call<ResponseBody> apiCall = WalliApiClient.getService().addToDownload(
                imageId,
                Locale.getDefault().toString());
        apiCall.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    // The raw OkHttp response is passed on, so the listener gets
                                    // the okhttp3 Response and not the Retrofit wrapper.
                                    listener.onDownloadResponse(response.raw());
                                } else {
                                    ApiResponse mError = ErrorMessages.getErrorResponse(response);
                                    // The status code is set after parsing, so a listener can tell
                                    // apart, for example, 401 from 500 even when the parsed body
                                    // has no code.
                                    mError.setStatusCode(response.code());
                                    listener.onDownloadError(mError);
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                listener.onDownloadError(null);
                            }
                        }
        );

    }

    @Override
    public void fetchDownloadLink(Long imageId, String imageSize) {

        Call<ArtworkDownloadURL> apiCall = WalliApiClient.getService().getImageDownloadLink(
                imageId,
                "original",
                imageSize,
                Locale.getDefault().toString());
        apiCall.enqueue(new Callback<ArtworkDownloadURL>() {
                            @Override
                            public void onResponse(Call<ArtworkDownloadURL> call, Response<ArtworkDownloadURL> response) {
                                if (response.isSuccessful()) {
                                    ArtworkDownloadURL imageURL = response.body();
                                    // Records the URL of the request that produced this response
                                    // and stores it on the link object. A successful response is
                                    // expected to have a body here.
                                    imageURL.setResponseURL(response.raw().request().url().toString());

                                    listener.onDownloadUrl(imageURL);
                                } else {
                                    ApiResponse mError = ErrorMessages.getErrorResponse(response);
                                    mError.setStatusCode(response.code());
                                    listener.onDownloadError(mError);
                                }
                            }

                            @Override
                            public void onFailure(Call<ArtworkDownloadURL> call, Throwable t) {
                                // The null link tells the listener that the request failed.
                                listener.onDownloadUrl(null);
                            }
                        }
        );

    }

}
