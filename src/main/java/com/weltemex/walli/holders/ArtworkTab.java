/*
 * Pairs a list of artworks with a tab name. The list is stored as passed, not copied, so later
 * changes by the caller show through getArtworks.
 */
package com.weltemex.walli.holders;

import com.weltemex.walli.models.Artwork;

import java.util.ArrayList;

public class ArtworkTab {
    private ArrayList<Artwork> artworks;
    private String tabName;

    public ArtworkTab(ArrayList<Artwork> artworks, String tabName) {
        this.artworks = artworks;
        this.tabName = tabName;
    }

    public ArrayList<Artwork> getArtworks() {
        return artworks;
    }

    public String getTabName() {
        return tabName;
    }
}
