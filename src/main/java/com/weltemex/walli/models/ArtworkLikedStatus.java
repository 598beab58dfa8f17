package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the signed-in user likes the artwork with this id.
 */
public class ArtworkLikedStatus {

    @SerializedName("id")
    private long id;

    @SerializedName("liked")
    private boolean liked;

    public long getId() {
        return id;
    }

    public boolean getLiked() {
        return liked;
    }
}
