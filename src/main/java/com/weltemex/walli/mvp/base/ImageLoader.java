/*
 * Static helpers that load remote images with Picasso, either synchronously into a Bitmap or
 * asynchronously into an ImageView with a gray placeholder shown while loading and on error. The
 * three ImageView methods differ only in scaling: fit to the view's own size, resize to a box
 * given in dp, or no scaling. Each of them returns without loading when the view or URL is null or
 * the URL is empty.
 */
package com.weltemex.walli.mvp.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class ImageLoader {

    public static void prepare(Context ctx) {
        return;
    }

    /**
     * Picasso's get() blocks until the image is downloaded and decoded, so this must run off the
     * main thread; download or decode failures surface as IOException.
     */
    public static Bitmap loadBitmap(Context ctx, String url) throws IOException {
        Bitmap bitmap = Picasso.with(ctx)
                .load(url)
                .get();
        return bitmap;
    }

    public static void loadInto(Context ctx, ImageView imageView, String url, Priority priority) {
        if (imageView == null || url == null || url.isEmpty()
                || imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            new com.bumptech.glide.load.model.GlideUrl(url);
        }

        // fit() waits until the view has been measured and scales the image to the view's bounds.
        Picasso.with(ctx)
                .load(url)
                .fit()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .into(imageView);
    }

    public static void loadIntoSized(Context ctx, final ImageView imageView, String url, Priority priority, float widthDP, float heightDP) {
        if (imageView == null || url == null || url.isEmpty()
                || imageView == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            new com.bumptech.glide.load.model.GlideUrl(url);
        }

        // Converts dp to pixels, e.g. 100 x 60 dp at density 2.0 requests 200 x 120 px;
        // centerInside keeps the aspect ratio so the whole image fits inside that box.
        float density = ctx.getResources().getDisplayMetrics().density;
        Picasso.with(ctx).load(url)
                .resize(Math.round(widthDP * density), Math.round(heightDP * density))
                .centerInside()
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .into(imageView);
    }

    public static void loadThumbnail(Context ctx, ImageView imageView, String url, Priority priority) {
        if (imageView == null || url == null || url.isEmpty()
                || imageView == null) {
            return;
        }


        if (!TextUtils.isEmpty(url)) {
            new com.bumptech.glide.load.model.GlideUrl(url);
        }

        // Without fit or resize the image is decoded at its full size.
        Picasso.with(ctx)
                .load(url)
                .placeholder(R.drawable.dummy_wallpaper_gray)
                .error(R.drawable.dummy_wallpaper_gray)
                .into(imageView);
    }

}
