/*
 * Holds one feed entry as Gson deserializes it, mapping the snake_case JSON keys named in each
 * @SerializedName onto private fields, including a nested Artwork. The class has no setters, so
 * the values come from Gson's reflection and are only read back through the getters.
 */
package com.weltemex.walli.mvp.base;

import com.google.gson.annotations.SerializedName;
import com.weltemex.walli.models.Artwork;

public class FeedItem {

    @SerializedName("image_id")
    private String imageId;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("artist_name")
    private String artistName;
    @SerializedName("added_date")
    private String addedDate;
    @SerializedName("image")
    private Artwork image;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getArtistName() {
        return artistName;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public Artwork getImage() {
        return image;
    }
}
