// Stand-in for Google Play services (com.google.android.gms.common.api.GoogleApiClient). No Play services
// here, so it connects at once and never fails.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private boolean connected;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Connects at once with no callbacks, whereas the library connects asynchronously.
     */
    public void connect() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void clearDefaultAccountAndReconnect() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Ignores both arguments, so nothing connects with the activity's lifecycle as in the
         * library.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Object api, Object options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
