package com.weltemex.walli.mvp.gold_club_users;

import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

/**
 * Outcome of a gold club sign-up request.
 */
public interface GoldClubUsersModelCallback {
    void onSuccess(Response response);
    void onError(ApiResponse error);
}
