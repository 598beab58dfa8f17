/*
 * Told when album loading starts, and later handed the loaded albums.
 */
package com.weltemex.walli.listeners;

import com.weltemex.walli.models.Album;

import java.util.ArrayList;

public interface AlbumLoadListener {
    void onLoadStarted();

    void showAlbums(ArrayList<Album> albums);
}
