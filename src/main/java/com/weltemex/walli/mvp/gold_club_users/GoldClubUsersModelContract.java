package com.weltemex.walli.mvp.gold_club_users;

/**
 * Sends a gold club sign-up; the outcome goes to a GoldClubUsersModelCallback.
 */
public interface GoldClubUsersModelContract {
    void submitGoldUser(String name, String email,
                        String manufacturer, String model, String resolution, String density,
                        String language, String os, String osVersion, String appVersion);
}
