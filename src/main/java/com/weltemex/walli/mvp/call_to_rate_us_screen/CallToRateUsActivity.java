package com.weltemex.walli.mvp.call_to_rate_us_screen;

import android.content.Intent;
import android.os.Bundle;

import com.weltemex.walli.mvp.rate.RateAppActivity;
import com.weltemex.walli.mvp.set_as_wallpaper.SetAsWallpaperActivity;
import com.weltemex.walli.mvp.success.SuccessActivity;

/**
 * The rate screen shown after some downloads in place of the screen the download leads to. It
 * gets that screen's extras and opens it when it closes: set-as-wallpaper when they hold an image
 * path, the success screen otherwise.
 */
public class CallToRateUsActivity extends RateAppActivity {

    @Override
    public void finish() {
        Bundle extras = getIntent().getExtras();
        Intent next = new Intent(this, extras.get("set_as_wallpaper_image") instanceof String
                ? SetAsWallpaperActivity.class : SuccessActivity.class);
        next.putExtras(extras);
        startActivity(next);
        super.finish();
    }
}
