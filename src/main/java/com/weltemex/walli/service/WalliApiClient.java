package com.weltemex.walli.service;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the app. Every request carries the Basic header of
 * WalliApp.getAuthorization() and, when a user is signed in, that user's token in the "Token"
 * header.
 *
 * The base URL is the system property "walli.api.url", by default the server stand-in of
 * stubs/server on this machine: http://127.0.0.1:8089/
 */
public class WalliApiClient {

    public static final String BASE_URL = System.getProperty("walli.api.url", "http://127.0.0.1:8089/");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder()
                            .header("Authorization", WalliApp.getAuthorization());
                    WalliApp app = WalliApp.getInstance();
                    Token token = app != null ? app.getToken() : null;
                    if (token != null && token.getToken() != null) {
                        request.header("Token", token.getToken());
                    }
                    return chain.proceed(request.build());
                }
            })
            .build();

    /**
     * ErrorMessages reads error bodies with this instance's converter.
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static final WalliApiService service = retrofit.create(WalliApiService.class);

    public static WalliApiService getService() {
        return service;
    }

    public static WalliApiService getInstance() {
        return service;
    }
}
