/*
 * Fetches one page of a wallpaper's likes from the API service asynchronously and reports the
 * result to the callback given at construction. enqueue returns at once. Later, one of the two
 * Retrofit callbacks runs with the parsed list, an error built from the HTTP response, or a
 * generic try-again error.
 */
package com.weltemex.walli.mvp.likes;

import com.weltemex.walli.models.Likes;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikesRemoteRepository implements LikesRepository {

    private LikesRepositoryCallback listener;

    public LikesRemoteRepository(LikesRepositoryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void fetchLikes(Long wallpaperId, Integer page) {
        Call<ArrayList<Likes>> likesCall;

        // The locale is sent in Locale.toString() form, for example en_US.
        likesCall = WalliApiClient.getService()
                .getLikesList(
                        wallpaperId,
                        page,
                        Locale.getDefault().toString()
                );

        likesCall.enqueue(new Callback<ArrayList<Likes>>() {
            @Override
            public void onResponse(Call<ArrayList<Likes>> call, Response<ArrayList<Likes>> response) {
                if (response.isSuccessful()) {
                    // A successful response can carry a null body, and it is passed on unchanged.
                    listener.onLikesLoaded(response.body());
                }else{
                    // For a non-2xx reply, the error body becomes an ApiResponse tagged with the
                    // HTTP status, for example 401.
                    ApiResponse error = ErrorMessages.getErrorResponse(response);
                    error.setStatusCode(Integer.valueOf(response.code()));
                    listener.onLikesError(error);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Likes>> call, Throwable t) {
                // Network failures and responses that cannot be parsed both arrive here and get
                // the same generic try-again error.
                listener.onLikesError(ErrorMessages.getTryAgainResponse());
            }
        });
    }
}
