/*
 * Gson fills both fields from the display_name and avatar keys; there are no setters, so only
 * parsing sets them.
 */
package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user who liked an artwork.
 */
public class Likes {

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("avatar")
    private String avatarURL;

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }
}
