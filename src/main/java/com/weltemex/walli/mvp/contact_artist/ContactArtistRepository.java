package com.weltemex.walli.mvp.contact_artist;

/**
 * Sends a message to an artist; the outcome goes to a ContactArtistRequestListener.
 */
public interface ContactArtistRepository {
    void sendMessage(String name, String email, String feedbackMessage, Long artistId, String deviceManufacturer, String deviceModel,
                     String deviceResolution, String deviceDensity, String deviceLanguage,
                     String deviceOs, String deviceOsVersion, String appVersionName);
}
