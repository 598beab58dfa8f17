package com.weltemex.walli.mvp.my_artworks;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.history.HistoryActivity;

/**
 * An artist's own works: the same list screen as the history, on the profile's my-artworks tab.
 */
public class MyArtworksActivity extends HistoryActivity {

    @Override
    protected String tabName() {
        return getString(R.string.profile_my_artwork_tab);
    }
}
