package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

/**
 * One of the latest images of a subscribed artist.
 */
public class ArtistSubscriptionImage {

    @SerializedName("id")
    private String id;

    @SerializedName("thumb")
    private String thumb;

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
