/*
 * Holds a single Artwork, set in the constructor and readable through getArtwork; there is no
 * setter.
 */
package com.weltemex.walli.holders;

import com.weltemex.walli.models.Artwork;

public class ArtworkRef {
    private Artwork artwork;

    public ArtworkRef(Artwork artwork) {
        this.artwork = artwork;
    }

    public Artwork getArtwork() {
        return artwork;
    }
}
