/*
 * Asks the server for its current state and, on success, passes the response headers to
 * CacheManager before telling the SyncListener. Any unsuccessful code or failed call ends in
 * onSyncFailure, so each request produces exactly one listener call.
 */
package com.weltemex.walli.mvp.presenter;

import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.service.WalliApiClient;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Presenter for syncing the server state of the app to local one
 */
public class SyncPresenter {

    private SyncListener listener;

    public interface SyncListener {
        void onSyncSuccess();

        void onSyncFailure();
    }

    public SyncPresenter(SyncListener finishListener) {
        this.listener = finishListener;
    }

    public void syncServerState() {
        Call<ResponseBody> responseBodyCall = WalliApiClient.getInstance().syncServerState();
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The headers are applied before onSyncSuccess, so the listener sees
                    // CacheManager already updated.
                    CacheManager.getInstance().updateFromHeaders(response.headers());
                    listener.onSyncSuccess();
                } else {
                    listener.onSyncFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onSyncFailure();
            }
        });
    }
}
