// Stand-in for the Facebook SDK (com.facebook.GraphRequest): only the "me" path is answered, from the
// profile of the test account that made the token; anything else answers with an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, Object httpMethod, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        final GraphResponse response = accessToken != null && "me".equals(graphPath)
                ? new GraphResponse(accessToken.profile, null)
                : new GraphResponse(null, new FacebookException("no such graph path"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCompleted(response);
            }
        });
    }
}
