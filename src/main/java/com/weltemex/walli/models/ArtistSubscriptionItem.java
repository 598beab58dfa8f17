/*
 * Gson fills these fields from JSON through the @SerializedName keys; location has none, so it
 * reads the key named like the field. Keys missing from the JSON leave the Java defaults: null for
 * objects and 0 for subscriptionsCount. The setters let callers change an item after parsing, for
 * example its notification flag or images.
 */
package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An artist the signed-in user subscribes to, with the artist's latest images.
 */
public class ArtistSubscriptionItem {

    /**
     * The artist id stays a String, as the JSON gives it.
     */
    @SerializedName("artist_id")
    private String artistId;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("avatar")
    private String avatarUrl;

    private String location;

    @SerializedName("subscriptions_count")
    private int subscriptionsCount;

    /**
     * "yes" or "no".
     */
    @SerializedName("show_notifications")
    private String showNotifications;

    /**
     * Null when the JSON has no last_images key, so callers of getLastImages must handle null.
     */
    @SerializedName("last_images")
    private List<ArtistSubscriptionImage> lastImages;

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSubscriptionsCount() {
        return subscriptionsCount;
    }

    public void setSubscriptionsCount(int subscriptionsCount) {
        this.subscriptionsCount = subscriptionsCount;
    }

    public String getShowNotifications() {
        return showNotifications;
    }

    public void setShowNotifications(String showNotifications) {
        this.showNotifications = showNotifications;
    }

    public List<ArtistSubscriptionImage> getLastImages() {
        return lastImages;
    }

    public void setLastImages(List<ArtistSubscriptionImage> lastImages) {
        this.lastImages = lastImages;
    }
}
