package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

/**
 * One element of the id list sent when asking for like statuses.
 */
public class ArtworkId {

    @SerializedName("id")
    private Long id;

    public ArtworkId(Long id) {
        this.id = id;
    }
}
