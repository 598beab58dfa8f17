/*
 * Screen operations the gold-club presenter calls: show a message, show success, and supply a
 * Context for strings.
 */
package com.weltemex.walli.mvp.gold_club_users;

import android.content.Context;

import okhttp3.Response;

public interface GoldClubUsersView {

    void showMessage(String message);
    void showSuccess(Response response);
    Context getContext();
}
