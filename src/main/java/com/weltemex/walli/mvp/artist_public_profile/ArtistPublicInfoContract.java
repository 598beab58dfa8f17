package com.weltemex.walli.mvp.artist_public_profile;

/**
 * The profile screens' pause and resume, passed on to ArtistPublicInfoPresenter.
 */
public interface ArtistPublicInfoContract {

    void onPause();

    void onResume();
}
