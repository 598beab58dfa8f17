package com.weltemex.walli.mvp.wallpaper_preview_feed;

import android.content.Intent;
import android.os.Bundle;

import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.wallpaper_preview_tab.FragmentWallpaperPreview;

/**
 * Holds the preview of the artwork in the "artwork" extra. "extra_starting_item_position" is its
 * row in the feed that opened it; it goes back in the result for the return transition.
 */
public class WallpaperPreviewActivity extends BaseActivity {

    private int startingPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startingPosition = getIntent().getIntExtra("extra_starting_item_position", -1);
        if (savedInstanceState == null) {
            Artwork artwork = getIntent().getParcelableExtra("artwork");
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, FragmentWallpaperPreview.newInstance(artwork, startingPosition), "artwork")
                    .commit();
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("extra_starting_item_position", startingPosition);
        data.putExtra("extra_current_item_position", startingPosition);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
