/*
 * Holds a single Artwork, set in the constructor and readable through getArtwork; there is no
 * setter.
 */
package com.weltemex.walli.holders;

import com.weltemex.walli.models.Artwork;

public class ArtworkCarrier {
    private Artwork artwork;

    public ArtworkCarrier(Artwork banner) {
        this.artwork = banner;
    }

    public Artwork getArtwork() {
        return artwork;
    }
}
