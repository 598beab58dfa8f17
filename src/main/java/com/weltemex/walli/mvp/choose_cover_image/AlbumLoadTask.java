/*
 * Loads device images from a MediaStore content Uri on a background thread and groups them into
 * albums for an AlbumLoadListener. onPreExecute tells the listener loading started, doInBackground
 * runs loadAlbums on the first Uri, and onPostExecute hands the resulting list to the listener's
 * showAlbums through onAlbumsLoaded. loadAlbums makes two queries on the same Uri: one seeds an
 * empty photo list per bucket display name, the other walks every image path newest first and
 * appends it to the list keyed by its parent folder's name.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.weltemex.walli.listeners.AlbumLoadListener;
import com.weltemex.walli.models.Album;
import com.weltemex.walli.models.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Uri argument is the collection to query, no progress is published, and the Object result is
 * the ArrayList of albums built by loadAlbums.
 */
public class AlbumLoadTask extends AsyncTask<Uri, Object, Object> {
    private Context context;
    private AlbumLoadListener callback;

    @Override
    protected Object doInBackground(Uri[] params) {
        return loadAlbums(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // The unchecked cast holds because doInBackground only ever returns the list built by
        // loadAlbums.
        onAlbumsLoaded((ArrayList<Album>)result);
    }

    public AlbumLoadTask(Context context, AlbumLoadListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before any background work, so the listener can show a loading
        // state.
        callback.onLoadStarted();
    }

    protected ArrayList<Album> loadAlbums(Uri... uris) {
        ArrayList<Album> dataT;
        // Only the first Uri is used and any extra ones are ignored; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        final Uri uri = uris[0];

        HashMap<String, ArrayList<Photo>> imagesMap = new HashMap<>();
        ArrayList<String> listOfAllImages = new ArrayList<>();
        String absolutePathOfImage;

        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.DATE_ADDED};
        String[] projectionAlbums = { MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        @SuppressWarnings("deprecation")
        Cursor cursor = context.getContentResolver().
                query(uri, projection, null, null, "date_added DESC");
        Cursor cursor0 = null;
        try {
        //create cursor for Album Name
        cursor0 = context.getContentResolver().
                query(uri, projectionAlbums, null, null, null);

        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_folder_name = cursor0
                .getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        //fill HashMap with the album names as keys and an empty photo list for each
        while (cursor0.moveToNext()) {
            absolutePathOfImage = cursor0.getString(column_index_folder_name);
            // The query returns one row per image, so a bucket name seen again just re-puts an
            // empty list; no photos are lost because none are added until the next loop.
            imagesMap.put(absolutePathOfImage, new ArrayList<Photo>());
        }

        //go through all images, newest first
        while (cursor.moveToNext()) {
            //retrieve absolute path
            absolutePathOfImage = cursor.getString(column_index_data);
            File file = new File(absolutePathOfImage);
            listOfAllImages.add(absolutePathOfImage);
            //add image path to map according to album
            String parentDir= file.getParentFile().getName();
            // The key is the name of the folder holding the file, e.g. a path ending in
            // DCIM/Camera/a.jpg gives Camera, and it is looked up among the bucket names seeded
            // above.
            imagesMap.get(parentDir).add(new Photo(absolutePathOfImage));
        }
        } finally {
            // The finally closes both cursors even if a column lookup throws; the null checks
            // cover a query that never assigned its cursor.
            if (cursor != null) cursor.close();
            if (cursor0 != null) cursor0.close();
        }

        dataT = new ArrayList<>();
        // HashMap iteration gives no fixed album order, and a seeded bucket that received no
        // photos still becomes an album with an empty list.
        for (String key : imagesMap.keySet()) {
            dataT.add(new Album(key, imagesMap.get(key)));
        }

        return dataT;
    }

    protected void onAlbumsLoaded(ArrayList<Album> files) {
        super.onPostExecute(files);
        // Called from onPostExecute, so showAlbums runs on the UI thread.
        callback.showAlbums(files);
    }
}
