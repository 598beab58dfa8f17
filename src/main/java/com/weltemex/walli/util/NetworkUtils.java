package com.weltemex.walli.util;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Token;

/**
 * Static connectivity and session checks on the application object.
 */
public class NetworkUtils {

    /**
     * Asks ConnectivityManager through WalliApp; a network still connecting counts as available.
     */
    public static boolean isNetworkAvailable() {
        return WalliApp.getInstance().isNetworkAvailable();
    }

    public static boolean isUserSignedIn() {
        return WalliApp.getInstance().isLoggedIn();
    }

    public static void saveToken(Token token) {
        WalliApp.getInstance().setToken(token);
    }

    /**
     * Records the screen that the ads just loaded for.
     */
    public static void logScreen(String screen) {
        WalliApp.getInstance().setActiveScreenForAds(screen);
    }
}
