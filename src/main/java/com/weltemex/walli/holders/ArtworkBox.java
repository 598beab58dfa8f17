/*
 * Holds a single Artwork, set in the constructor and readable through getArtwork; there is no
 * setter.
 */
package com.weltemex.walli.holders;

import com.weltemex.walli.models.Artwork;

public class ArtworkBox {
    private Artwork artwork;

    public ArtworkBox(Artwork Artwork) {
        this.artwork = Artwork;
    }

    public Artwork getArtwork() {
        return artwork;
    }
}
