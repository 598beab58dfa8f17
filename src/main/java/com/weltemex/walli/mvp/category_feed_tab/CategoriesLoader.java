/*
 * Fetches one page of categories from the Walli API asynchronously with Retrofit and reports the
 * outcome to a single LoadCallbacks receiver, which CategoriesPresenter supplies. Each loadPage
 * call enqueues its own request, and its result arrives through either onCategoriesLoaded or
 * onError.
 */
package com.weltemex.walli.mvp.category_feed_tab;

import com.weltemex.walli.models.Category;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesLoader implements CategoriesSource {
    private LoadCallbacks callbacks;

    public CategoriesLoader(LoadCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void loadPage(int page) {
        // Sorts by position and sends the device locale string, such as en_US, along with the page
        // number.
        Call<ArrayList<Category>> call = WalliApiClient.getService().getCatrgories("position", page,
                Locale.getDefault().toString());
        call.enqueue(new Callback<ArrayList<Category>>() {
            @Override
            public void onResponse(Call<ArrayList<Category>> call, Response<ArrayList<Category>> response) {
                if (response.isSuccessful()) {
                    callbacks.onCategoriesLoaded(response.body());
                } else {
                    // Non-2xx replies are parsed into an ApiResponse, with the HTTP code attached
                    // so receivers can tell cases apart.
                    ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
                    errorResponse.setStatusCode(response.code());
                    callbacks.onError(errorResponse);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<Category>> call, Throwable t) {
                // Network or conversion failures pass null, which the presenter treats as having
                // no message to show.
                callbacks.onError(null);
            }
        });
    }

    public interface LoadCallbacks {
        void onCategoriesLoaded(ArrayList<Category> categories);

        void onError(ApiResponse errorResponse);

    }
}
