/*
 * Hands over the URL of an artist's cover photo.
 */
package com.weltemex.walli.listeners;

public interface ArtistDataCallback {
    void setCoverPhoto(String coverPhotoUrl);
}
