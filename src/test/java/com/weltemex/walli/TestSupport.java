package com.weltemex.walli;

import android.os.Looper;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Token;
import com.weltemex.walli.service.WalliApiClient;

import java.net.URI;
import java.util.concurrent.Callable;

import walli.server.WalliServer;

import static org.robolectric.Shadows.shadowOf;

/** The server stand-in on the port of walli.api.url, and waiting on the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** (Re)starts the server stand-in with the state of its seed, on the port the app calls. */
    public static void startServer() throws Exception {
        WalliServer.start(URI.create(System.getProperty("walli.api.url")).getPort());
    }

    /** Signs in through the API as the app does after its sign-in screen (the seed has user@walli.test / secret1). */
    public static Token signIn(String email, String password) throws Exception {
        Token token = WalliApiClient.getService().login(email, password, false, null, "en").execute().body();
        WalliApp.getInstance().setToken(token);
        return token;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }
}
