/*
 * Hosts the profile screen by installing the profile toolbar and status-bar colour, adding one
 * FragmentProfileTab into the activity's content frame, and offering menu entries to edit the
 * profile or pick a cover image. Each onResume may fetch the profile again. A successful fetch
 * updates the cache from the response headers, is saved to preferences and is kept in a field that
 * the edit-profile entry passes on. A back-stack listener registered on the activity's fragment
 * manager in onCreateView restores the status-bar colour when the stack empties, and onDestroyView
 * removes it again.
 */
package com.weltemex.walli.mvp.profile;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.cache.CacheManager;
import com.weltemex.walli.constants.ProfileConstants;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.choose_cover_image.ChooseUserCoverActivity;
import com.weltemex.walli.mvp.options.OptionsActivity;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends BaseFragment {

    @BindView(R.id.app_bar_profile_fragment) protected AppBarLayout mAppBar;
    @BindView(R.id.toolbar_profile) protected Toolbar mToolbar;

    private boolean profileLoaded = false;
    /**
     * Written by the offset listener when the bar is fully expanded or fully collapsed, and left
     * unchanged while the bar is between the two.
     */
    private boolean appBarExpanded = false;
    /**
     * Holds the latest profile from a successful fetch. It is null until then, and in that case
     * the edit screen receives a null extra.
     */
    private Profile profile;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile,container ,false);
        // Binding must come before setupToolbar and the offset listener, because both use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);
        setupToolbar();
        setStatusBarColor(R.color.new_profile_status_bar_color);
        addProfileTab();

        //track the state of the toolbar
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and negative while it
                // collapses. With a total scroll range of 300, an offset of -300 marks the bar
                // collapsed, while -150 keeps the previous state.
                if (verticalOffset == 0)
                    appBarExpanded = true;
                else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
                    appBarExpanded = false;
            }
        });

        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Reapplies the profile colour once the back stack is empty. The null check covers
                // the callback firing while the fragment has no activity.
                if (getActivity() != null && getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    setStatusBarColor(R.color.new_profile_status_bar_color);
                }
            }
        };
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters the listener added in onCreateView; without this, each recreated view would
        // add another listener that keeps a reference to this fragment.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroyView();
    }

    private void addProfileTab(){
        // Stores the localized tab name in a static field on ProfileConstants and then uses it as
        // the fragment tag.
        ProfileConstants.tabName = getActivity().getString(R.string.profile_like_tab);
        FragmentProfileTab fragmentProfileTab;
        fragmentProfileTab = FragmentProfileTab.newInstance(ProfileConstants.tabName);
        // The tag lookup stops a recreated view from adding a second tab, and the instance built
        // above is simply discarded in that case.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(ProfileConstants.tabName) == null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragmentProfileTab, ProfileConstants.tabName).commit();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
            // The edit-profile item is shown only while the back stack is empty.
            menu.findItem(R.id.menu_edit_profile).setVisible(
                    getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0);


        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.profile_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void setupToolbar() {
        ((BaseActivity) getActivity()).setSupportActionBar(mToolbar);

        ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {

            actionBar.setTitle(getString(R.string.nav_profile));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.hamburger_icon_shadow);
            drawable.setColorFilter(ContextCompat.getColor(getActivity(), R.color.dark_text_color),PorterDuff.Mode.SRC_ATOP);
            actionBar.setHomeAsUpIndicator(drawable);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_edit_profile:
                Intent startEditActivity = new Intent(getContext(), OptionsActivity.class);
                startEditActivity.putExtra("profile_extra", profile);
                // Passes the current profile, which may still be null before the first fetch
                // completes, with request code 301.
                startActivityForResult(startEditActivity, 301);

                break;
            case R.id.menu_choose_cover:
                startActivity(new Intent(getContext(), ChooseUserCoverActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void setStatusBarColor(int color) {
        // Colouring the status bar needs API 21 or later. The flag for drawing system-bar
        // backgrounds must be set for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fetch is skipped only when there is no network and the user is marked silent. Every
        // other combination fetches again on each resume.
        if (NetworkUtils.isNetworkAvailable() || !(AppPreferences.isUserSilent(getActivity()))) {
            fetchProfile();
        }

        setStatusBarColor(R.color.new_profile_status_bar_color);
    }

    private void fetchProfile() {
        WalliApiClient.getService()
                .getUserProfile(Locale.getDefault().toString())
                .enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, retrofit2.Response<Profile> response) {
                        if (response.isSuccessful()) {
                            /**
                             * update cache with headers from response
                             */
                            CacheManager.getInstance().updateFromHeaders(response.headers());
                            Profile profile = response.body();
                            showProfile(profile);
                        } else {
                            /**
                             * check for error messages
                             */
                            ApiResponse error = ErrorMessages.getErrorResponse(response);
                            // The error gets its status code but goes no further, so an HTTP
                            // failure leaves the profile field unchanged.
                            error.setStatusCode(response.code());
                        }
                    }

                    // Transport failures are ignored, and a later onResume may try the fetch
                    // again.
                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {

                    }
                });
    }

    private void showProfile(Profile profile) {
        // The response can arrive after the fragment has been detached, when there is no activity
        // to save the profile through.
        if (getActivity() == null) {
            return;
        }

        AppPreferences.saveProfile(profile, getActivity());
        this.profile = profile;
    }

}
