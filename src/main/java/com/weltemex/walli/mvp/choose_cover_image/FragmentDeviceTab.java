/*
 * Lets the user pick an image from the device's own photo albums and uploads it as the profile
 * cover. Once READ_EXTERNAL_STORAGE is granted, two AlbumLoadTasks are started with this fragment
 * as their callback, and albums arrive in showAlbums. Tapping an album swaps the album grid for
 * that album's photos, and tapping a photo uploads the file through CoverPresenterImpl. The
 * permission request goes through a PermissionFragment found by tag in the host activity, which
 * answers through onPermissionGranted or onPermissionDenied.
 */
package com.weltemex.walli.mvp.choose_cover_image;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.listeners.AlbumLoadCallback;
import com.weltemex.walli.listeners.ArtworkClickListener;
import com.weltemex.walli.permissions.PermissionFragment;
import com.weltemex.walli.models.Album;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.models.ArtworkDownloadURL;
import com.weltemex.walli.models.Photo;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.PageTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FragmentDeviceTab extends BaseFragment implements AlbumLoadCallback, ArtworkClickListener,
        PermissionFragment.PermissionListener, ProfileView {

    /**
     * Cast from the attaching context in onAttach, so any host other than ChooseUserCoverActivity
     * throws ClassCastException there; it is used to close the screen once the cover is saved.
     */
    private ChooseUserCoverActivity activity;

    //region Fields
    @BindView(R.id.rv_device_albums)
    protected RecyclerView mRecyclerViewAlbums;
    @BindView(R.id.rv_device_photos)
    protected RecyclerView mRecyclerViewPhotos;

    private PermissionFragment permissionFragment;
    private PageTracker pageTracker;
    private CoverPresenterImpl presenter;
    private ProgressDialog progressDialog;
    private CoverImagesAdapter photosAdapter;
    private CoverImagesAdapter albumsAdapter;

    /**
     * Guards setUserVisibleHint so that visibility changes ask for the permission at most once per
     * created view.
     */
    private boolean loadRequested = false;

    //endregion

    //region Fragment Lifecycle

    public static FragmentDeviceTab newInstance() {
        Bundle args = new Bundle();
        FragmentDeviceTab fragment = new FragmentDeviceTab();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ChooseUserCoverActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        final Context context = getContext();
        presenter = new CoverPresenterImpl(this);
        // Both adapters start empty and later receive the same album list; the photos adapter
        // needs it to show one album's images by the position tapped in the album grid.
        photosAdapter = new CoverImagesAdapter(context, new ArrayList<>(), this);
        albumsAdapter = new CoverImagesAdapter(context, new ArrayList<>(), this);
        pageTracker = new PageTracker();
        pageTracker.reset();
        GridLayoutManager gridLayoutManagerAlbums = new GridLayoutManager(context, 2);
        GridLayoutManager gridLayoutManagerPhoto = new GridLayoutManager(context, 2);

        mRecyclerViewAlbums.setLayoutManager(gridLayoutManagerAlbums);
        mRecyclerViewAlbums.setHasFixedSize(true);
        mRecyclerViewAlbums.setAdapter(albumsAdapter);

        mRecyclerViewPhotos.setLayoutManager(gridLayoutManagerPhoto);
        mRecyclerViewPhotos.setHasFixedSize(true);
        mRecyclerViewPhotos.setAdapter(photosAdapter);
        mRecyclerViewAlbums.setVisibility(View.VISIBLE);
        // The screen always opens on the album grid, and onItemClick relies on exactly one of the
        // two grids being visible.
        mRecyclerViewPhotos.setVisibility(View.GONE);

        // The activity has to have registered the permission fragment under this tag; otherwise
        // findFragmentByTag returns null and the setActivity call below throws.
        permissionFragment = (PermissionFragment) getActivity().getSupportFragmentManager()
                .findFragmentByTag("readExternalStoragePermission");
        permissionFragment.setActivity(getActivity());
        permissionFragment.setListener(this);
        loadRequested = false;
        if (hasStoragePermission()) {
            requestStoragePermission();
        }

        return view;
    }


    @Override
    public void onPermissionGranted() {
        loadMediaStore();
    }

    @Override
    public void onPermissionDenied() {
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), getString(R.string.you_need_allow_access_external_storage_read));
    }
    //endregion

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Asks only when the tab is actually shown and the permission is not yet held.
        if (isVisibleToUser && !loadRequested && !hasStoragePermission()) {
            loadRequested = true;
            requestStoragePermission();
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // deferred to the next main-loop pass
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                permissionFragment.requestPermission();
            }
        });
    }

    private void loadMediaStore() {
        // External and internal images are read by two separate tasks, so their albums can reach
        // showAlbums as separate batches.
        new AlbumLoadTask(getActivity(), this).execute(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        new AlbumLoadTask(getActivity(), this).execute(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the presenter is inactive, upload results are dropped, so a reply that arrives
        // while the fragment is stopped leaves the dialog and screen unchanged.
        presenter.activate();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.deactivate();
    }

    @Override
    public void onArtworksLoaded(ArrayList<Artwork> artworks) {
        //not used here
    }

    @Override
    public void showError(String errorText) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        SnackbarHelper.showSnackbar(getActivity().findViewById(android.R.id.content), errorText);
    }

    @Override
    public void onProfileSaved(Profile profile) {
        // A null profile is ignored and leaves the progress dialog open.
        if (profile != null) {
            AppPreferences.saveProfile(profile, getContext());
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            activity.finish();

        }
    }

    @Override
    public void onDownloadUrlLoaded(ArtworkDownloadURL imageUrl) {
        //not used here
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (mRecyclerViewPhotos.getVisibility() == View.VISIBLE) {
            //react only on images clicks
            if (photosAdapter.getItem(pos) instanceof Photo) {
                AnalyticsTracker.trackCoverPhotoChanged("Device", "", "", -1L, getContext());
                File image = photosAdapter.getFile(pos);
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), image);
                presenter.uploadCoverFile(fileBody);
                progressDialog = ProgressDialog.show(getContext(), null, getString(R.string.updateing));
            }
        } else if (mRecyclerViewAlbums.getVisibility() == View.VISIBLE) {
            if (albumsAdapter.getItem(pos) instanceof Album) {
                // Scrolling to the top before the switch keeps the scroll position of an earlier
                // album from carrying over.
                mRecyclerViewPhotos.scrollToPosition(0);
                mRecyclerViewAlbums.setVisibility(View.GONE);
                mRecyclerViewPhotos.setVisibility(View.VISIBLE);
                photosAdapter.showAlbumImages(pos);
            }
        }
    }

    @Override
    public void onRatingChanged(float rating) {
        //not used here
    }

    @Override
    public void onLoadMore() {
        //not used here
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void showAlbums(ArrayList<Album> albums) {
        // An empty batch changes nothing. Otherwise the albums are sorted by name ignoring case
        // ("camera" sorts before "Downloads") and the same sorted list is appended to both
        // adapters, which keeps album positions equal in the two.
        if (!albums.isEmpty()) {
            Collections.sort(albums, new Comparator<Album>() {
                @Override
                public int compare(Album lhs, Album rhs) {
                    return lhs.getAlbumName().compareToIgnoreCase(rhs.getAlbumName());
                }
            });
            albumsAdapter.addAlbums(albums);
            photosAdapter.addAlbums(albums);
        }
    }

    public void showAlbumGrid() {
        mRecyclerViewPhotos.setVisibility(View.GONE);
        mRecyclerViewAlbums.setVisibility(View.VISIBLE);
    }

    public boolean isAlbumGridVisible() {
        // Returns false once the view bindings are cleared, so callers may ask when no view
        // exists.
        return mRecyclerViewAlbums != null && mRecyclerViewAlbums.getVisibility() == View.VISIBLE;
    }
}
