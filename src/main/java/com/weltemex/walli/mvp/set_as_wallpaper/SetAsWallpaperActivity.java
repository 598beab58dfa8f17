/*
 * This screen has no layout. onCreate decodes the file named by the extra and hands the bitmap to
 * WallpaperManager. It then reports RESULT_OK, or on an IOException shows a toast and reports
 * RESULT_CANCELED.
 */
package com.weltemex.walli.mvp.set_as_wallpaper;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;

import java.io.IOException;

/**
 * Sets the image file in the "set_as_wallpaper_image" extra as the device wallpaper, then closes.
 */
public class SetAsWallpaperActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String imagePath = getIntent().getStringExtra("set_as_wallpaper_image");
        try {
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(imagePath));
            setResult(RESULT_OK);
        } catch (IOException e) {
            Toast.makeText(this, R.string.unsuccessful, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        // Both branches finish inside onCreate, so the screen never shows and the caller sees only
        // the result code.
        finish();
    }
}
