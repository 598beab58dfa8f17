package com.weltemex.walli.mvp.gold_club_users;

/**
 * Lifecycle of the gold club presenter: results reach the view only while attached.
 */
public interface GoldClubUsersPresenterContract {
    void attach();
    void detach();
}
