/*
 * The presenter contract for contacting an artist.
 */
package com.weltemex.walli.mvp.contact_artist;

/**
 * What the contact artist screen asks of its presenter.
 */
public interface ContactArtistPresenterContract {
    /**
     * Twelve arguments, in the same order as ContactArtistRepository.sendMessage, so they can be
     * passed straight through.
     */
    void sendMessage(String name, String email, String feedbackMessage, Long artistId, String deviceManufacturer, String deviceModel,
                     String deviceResolution, String deviceDensity, String deviceLanguage,
                     String deviceOs, String deviceOsVersion, String appVersionName);
    void attach();
    void detach();
}
