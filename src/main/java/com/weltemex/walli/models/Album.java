/*
 * Groups Photo objects under an album name as a MediaItem, with the first photo serving as the
 * display image.
 */
package com.weltemex.walli.models;

import com.weltemex.walli.items.MediaItem;

import java.util.ArrayList;

public class Album implements MediaItem {
    private String albumName;

    private ArrayList<Photo> images;

    public Album(String albumName) {
        this.albumName = albumName;
        images = new ArrayList<Photo>();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes on either side are shared.
     */
    public Album(String albumName, ArrayList<Photo> images) {
        this.albumName = albumName;
        this.images = images;
    }

    public void addImage(Photo file) {
        images.add(file);
    }

    public String getAlbumName() {
        return albumName;
    }

    public ArrayList<Photo> getImages() {
        return images;
    }

    /**
     * Throws IndexOutOfBoundsException for an album with no photos.
     */
    public Photo getDisplayImage() {
        return images.get(0);
    }
}
