package com.weltemex.walli.models;

import com.google.gson.annotations.SerializedName;

/**
 * Download link of an artwork variant; responseURL is the request URL, set by the client.
 */
public class ArtworkDownloadURL {

    @SerializedName("image")
    private String image;

    private String responseURL;

    public String getImage() {
        return image;
    }

    public String getResponseURL() {
        return responseURL;
    }

    public void setResponseURL(String responseURL) {
        this.responseURL = responseURL;
    }
}
