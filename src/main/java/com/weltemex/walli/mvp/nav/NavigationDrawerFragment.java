/*
 * Drives the navigation drawer. It shows either an anonymous or a logged-in header, fills that
 * header from the stored profile, tracks which menu entry is checked and forwards taps to the host
 * through NavigationDrawerCallbacks. The host must implement that interface and must call setUp
 * with the drawer container id and DrawerLayout before drawer closing, the toggle and
 * configuration changes can work. onCreateView reads the saved selection, onActivityCreated
 * re-applies it through selectMenuItem, and onSaveInstanceState stores it again. Every onStart
 * reloads the profile, so the header follows changes to the stored preferences.
 */
package com.weltemex.walli.mvp.nav;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BaseFragment;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.home.MainActivity;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.AnalyticsTracker;

public class NavigationDrawerFragment extends BaseFragment implements View.OnClickListener {

  @BindView(R.id.stub_anonymous_header) protected View mAnonymous;
  @BindView(R.id.stub_logged_user_header) protected View mLogged;
  @BindView(R.id.nav_win_art) protected AppCompatCheckedTextView mWinArt;
  @BindView(R.id.nav_join_artists) protected AppCompatCheckedTextView mJoinOurArtist;
  @BindView(R.id.tv_share_the) protected AppCompatTextView mShareThe;
  @BindView(R.id.tv_with_friends) protected AppCompatTextView mWithFriends;
  @BindView(R.id.iv_heart) protected ImageView mIvHeart;
  @BindView(R.id.nav_more_apps) protected AppCompatCheckedTextView mMoreApps;

  protected DrawerLayout drawerLayout;
  private NavigationDrawerCallbacks callbacks;
  private ActionBarDrawerToggle drawerToggle;
  private View drawerView;
  protected AppCompatTextView nameView;
  protected AppCompatTextView userNameView;
  protected CircleImageView avatarView;
  private View selectedView;
  private AppCompatCheckedTextView selectedItem;
  /**
   * Set in onCreateView and unboxed in updateProfile, so updateProfile must not run before the
   * view is created.
   */
  private Boolean showWinArt;
  /**
   * Set in onAttach only when the host is a MainActivity; updateProfile uses it to show sign-in
   * when no profile is stored.
   */
  private MainActivity mainActivity;

  public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    unbinder = ButterKnife.bind(this, view);

    // setUp later overwrites this with the DrawerLayout the host passes in.
    drawerLayout = (DrawerLayout) view.findViewById(R.id.drawer_layout);

    int currentSelectedId = R.id.nav_home;

    setupHeader();

    // After a restore, the id saved by onSaveInstanceState replaces the default of home.
    if (savedInstanceState != null) {
      currentSelectedId = savedInstanceState.getInt("selected_navigation_drawer_menu_id");
    }
    selectedView = view.findViewById(currentSelectedId);

    showWinArt = AppPreferences.isShouldShowWinArtPrint(getContext());

    return view;
  }

  private void setupHeader() {
    // The anonymous header is used when offline or when the user is marked silent. Otherwise the
    // logged header is shown and its avatar, name and user-name views are cached in fields, which
    // updateProfile tests to see whether that header is set up. Every header view sends its click
    // to onClick, which forwards the raw view id.
    if (!NetworkUtils.isNetworkAvailable() || AppPreferences.isUserSilent(getActivity())) {
      View view = mAnonymous;

      view.findViewById(R.id.login_btn).setOnClickListener(this);
      view.findViewById(R.id.login_avatar).setOnClickListener(this);

      mAnonymous.setVisibility(View.VISIBLE);
      mLogged.setVisibility(View.GONE);
    } else {
      View view = mLogged;

      avatarView = (CircleImageView) view.findViewById(R.id.nav_iv_user_avatar);
      avatarView.setOnClickListener(this);
      nameView = (AppCompatTextView) view.findViewById(R.id.nav_tv_name);
      nameView.setOnClickListener(this);
      userNameView = (AppCompatTextView) view.findViewById(R.id.nav_tv_user_name);
      userNameView.setOnClickListener(this);

      mAnonymous.setVisibility(View.GONE);
      mLogged.setVisibility(View.VISIBLE);
    }

    // More apps is hidden once the upgrade is purchased; onResume repeats this check so a purchase
    // made while paused is picked up.
    mMoreApps.setVisibility(AppPreferences.isUpgradePurchased(getActivity())?View.GONE:View.VISIBLE);
    mMoreApps.setOnClickListener(this);
  }

  /**
   * With no stored profile it hands control to MainActivity's sign-in; otherwise it sets menu
   * visibility and header text from the profile.
   */
  public void updateProfile() {
    Profile profile = AppPreferences.loadProfile(getContext());

    if (profile == null) {
      mainActivity.showSignIn();
    } else {
      if (showWinArt) {
        mWinArt.setVisibility(View.VISIBLE);
      } else {
        mWinArt.setVisibility(View.GONE);
      }

      // hide 'join our artist' for artists
      if (profile.getStatus() != null && profile.getStatus().equalsIgnoreCase("artist")) {
        mJoinOurArtist.setVisibility(View.GONE);
      }

      // The name uses whichever parts are non-empty: first X and last Y give "X Y", only last Y
      // gives "Y", and with neither the name stays empty.
      String name = "";
      if (profile.getFirstName() != null && !profile.getFirstName().isEmpty()) {
        name = profile.getFirstName();
        if (profile.getLastName() != null && !profile.getLastName().isEmpty()) {
          name = name + " " + profile.getLastName();
        }
      } else if (profile.getLastName() != null && !profile.getLastName().isEmpty()) {
        name = profile.getLastName();
      }

      // setupHeader decides again from network and silent state, so the logged header may appear;
      // its text fields are then filled at once.
      if (nameView == null || userNameView == null) {
        // hide anonymous stub
        mAnonymous.setVisibility(View.GONE);
        // navigation header setup
        setupHeader();
      }
      // Checked again because setupHeader may have chosen the anonymous header, which leaves these
      // fields null.
      if (nameView != null && userNameView != null) {
        nameView.setText(name);
        userNameView.setText(profile.getNickname());
      }
      // hide the "share the app with friends" parts whose text is blank
      String firstHalf = getString(R.string.nav_share_the);
      // Whitespace is stripped first, so a string of only spaces also counts as blank; the heart
      // icon goes if either half is blank.
      firstHalf = firstHalf.replaceAll("\\s", "");
      String secondHalf = getString(R.string.nav_with_fiends);
      secondHalf = secondHalf.replaceAll("\\s", "");

      if(TextUtils.isEmpty(firstHalf)) {
        mShareThe.setVisibility(View.GONE);
        mIvHeart.setVisibility(View.GONE);
      }
      if(TextUtils.isEmpty(secondHalf)) {
        mWithFriends.setVisibility(View.GONE);
        mIvHeart.setVisibility(View.GONE);
      }

      ImageLoader.loadThumbnail(getContext(), avatarView, profile.getAvatarURL(), Priority.NORMAL);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // update profile
    updateProfile();
  }

  /**
   * Handles header views and the more-apps entry. It forwards the raw view id to the host without
   * changing the checked item, then closes the drawer.
   */
  @Override
  public void onClick(View v) {
    if (callbacks != null) {
      callbacks.onNavigationDrawerItemSelected(v.getId());
    }
    if(drawerLayout != null){
      drawerLayout.closeDrawer(drawerView);
    }
  }

  /**
   * Entries bound here go through selectMenuItem, which updates the checked state before the host
   * is notified.
   */
  @OnClick({
      R.id.nav_home, R.id.nav_join_artists, R.id.nav_profile, R.id.nav_rate_app, R.id.nav_feedback,
      R.id.nav_win_art, R.id.nav_upgrade, R.id.nav_instagram
  })
  public void menuItemClick(View v){
    selectMenuItem((AppCompatCheckedTextView) v);
  }

  /**
   * Opens the system chooser for a plain-text share of the app text followed by a link, then
   * records the tap with analytics.
   */
  @OnClick(R.id.iv_nav_share)
  public void shareClick(View view) {
    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
    sharingIntent.setType("text/plain");
    String shareBody =
            getResources().getString(R.string.share_the_app_text) + " https://link.example/share";
    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
    startActivity(Intent.createChooser(sharingIntent,
            getResources().getString(R.string.share_the_app_with) + ":"));
    AnalyticsTracker.trackShareButtonTapped("Main menu", "", "", -1L, getContext());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Needed so this fragment receives onOptionsItemSelected, where the drawer toggle handles the
    // home button.
    setHasOptionsMenu(true);
    // Re-applies the selection restored in onCreateView; the instanceof check skips ids that do
    // not resolve to a checkable menu entry.
    if(selectedView != null && selectedView instanceof AppCompatCheckedTextView) {
      selectMenuItem(((AppCompatCheckedTextView) selectedView));
    }
  }

  /**
   * drawerView is the container that onClick and selectMenuItem close. The toggle created here is
   * the one that onConfigurationChanged and onOptionsItemSelected delegate to.
   */
  public void setUp(int fragmentId, DrawerLayout drawerLayout) {
    drawerView = getActivity().findViewById(fragmentId);
    this.drawerLayout = drawerLayout;

    drawerToggle = new ActionBarDrawerToggle(getActivity(), this.drawerLayout, R.string.navigation_drawer_open,
        R.string.navigation_drawer_close) {

      @Override public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // The isAdded guards keep the callbacks from calling getActivity once the fragment is no
        // longer attached.
        if (!isAdded()) {
          return;
        }
      }

      @Override public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!isAdded()) {
          return;
        }
        AnalyticsTracker.trackLeftMenuViewed(getActivity());
          // Hide the keyboard
          InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                  Context.INPUT_METHOD_SERVICE);
          // Only a focused view has a window token the keyboard can be hidden from.
          View focusedView = getActivity().getCurrentFocus();
          if (focusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
          }
      }
    };
    // setDrawerListener replaces any earlier listener, so after this the toggle receives the
    // drawer events.
    this.drawerLayout.setDrawerListener(drawerToggle);
  }

  /**
   * Returns the last entry stored as selected, or null before any.
   */
  public View getSelectedItem() {
    return selectedItem;
  }

  /**
   * Returns false when v is already selectedItem, which stops selectMenuItem from notifying the
   * host again. Action entries (join artists, rate app, feedback, win art, upgrade, instagram)
   * neither uncheck the current item nor get checked. So tapping rate app while home is selected
   * leaves home checked and selectedItem unchanged. Any other entry unchecks the previous one,
   * checks itself with its active icon and becomes selectedItem.
   */
  private boolean selectItem(AppCompatCheckedTextView v) {
    if (v != selectedItem) {
      int viewId = v.getId();

      if (selectedItem != null) {
        if (viewId != R.id.nav_join_artists &&
          viewId != R.id.nav_rate_app &&
          viewId != R.id.nav_feedback &&
          viewId != R.id.nav_win_art &&
          viewId != R.id.nav_upgrade &&
          viewId != R.id.nav_instagram) {
          selectedItem.setChecked(false);
          setInactiveIcon(selectedItem.getId(), selectedItem);
        }
      }
      if (v != null) {
        if (viewId != R.id.nav_join_artists &&
          viewId != R.id.nav_rate_app &&
          viewId != R.id.nav_feedback &&
          viewId != R.id.nav_win_art &&
          viewId != R.id.nav_upgrade &&
          viewId != R.id.nav_instagram) {
          // check and make active icon
          v.setChecked(true);
          setActiveIcon(viewId, v);
        }
      }
      // This list also names nav_more_apps, so that entry is never stored as selectedItem.
      if (viewId == R.id.nav_join_artists ||
        viewId == R.id.nav_rate_app ||
        viewId == R.id.nav_feedback ||
        viewId == R.id.nav_win_art ||
        viewId == R.id.nav_more_apps ||
        viewId == R.id.nav_upgrade ||
        viewId == R.id.nav_instagram) {
        // don't update selectedItem
      } else {
        selectedItem = v;
      }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Swaps the left compound drawable to the inactive icon for the ids listed; any other id keeps
   * its current icon. Instagram uses the same icon in both states.
   */
  private void setInactiveIcon(int viewId, AppCompatCheckedTextView v) {
    if (R.id.nav_home == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_home_inactive, 0, 0, 0);
    } else if (R.id.nav_profile == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_profile_inactive, 0, 0, 0);
    } else if (R.id.nav_feedback == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_feedback_inactive, 0, 0, 0);
    } else if (R.id.nav_rate_app == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_rate_app_inactice, 0, 0, 0);
    } else if (R.id.nav_join_artists == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_join_artists_inactive, 0, 0, 0);
    } else if (R.id.nav_win_art == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_share_inactive, 0, 0, 0);
    }
    else if (R.id.nav_instagram == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instagram_icon, 0, 0, 0);
    }
  }

  /**
   * Active counterpart of setInactiveIcon, using the same id mapping.
   */
  private void setActiveIcon(int viewId, AppCompatCheckedTextView v) {
    if (R.id.nav_home == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_home_active, 0, 0, 0);
    } else if (R.id.nav_profile == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_profile_active, 0, 0, 0);
    } else if (R.id.nav_feedback == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_feedback_active, 0, 0, 0);
    } else if (R.id.nav_rate_app == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_rate_app_actice, 0, 0, 0);
    } else if (R.id.nav_join_artists == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_join_artists_active, 0, 0, 0);
    } else if (R.id.nav_win_art == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.nav_share_active, 0, 0, 0);
    }
    else if (R.id.nav_instagram == viewId) {
      v.setCompoundDrawablesWithIntrinsicBounds(R.drawable.instagram_icon, 0, 0, 0);
    }
  }

  /**
   * While a fragment tagged "artwork" is present, a tap only pops the back stack: the host is not
   * notified and the drawer is not closed. Otherwise the host hears about a changed selection and
   * the drawer is closed.
   */
  public void selectMenuItem(AppCompatCheckedTextView v) {
    if (getActivity().getSupportFragmentManager().findFragmentByTag("artwork") != null) {
      // if nav drawer item is selected, first go back if artwork detail fragment is open
      getActivity().getSupportFragmentManager().popBackStack();
    } else {
      if (selectItem(v) && callbacks != null) {
        callbacks.onNavigationDrawerItemSelected(v.getId());
      }
      if (drawerLayout != null) {
        drawerLayout.closeDrawer(drawerView);
      }
    }
  }

  /**
   * The re-thrown exception gives a clearer message when the host lacks NavigationDrawerCallbacks;
   * mainActivity stays null for hosts that are not MainActivity.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (context instanceof MainActivity) {
      this.mainActivity = (MainActivity) context;
    }

    try {
      callbacks = (NavigationDrawerCallbacks) context;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Cleared so that later clicks, which check for null, do not reach a detached activity.
    callbacks = null;
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // 0 is stored when no item has been selected.
    outState.putInt("selected_navigation_drawer_menu_id", (selectedItem != null ? selectedItem.getId(): 0));
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // drawerToggle is created in setUp, so setUp must have run before a configuration change
    // reaches here.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The toggle gets the first chance at the item, so the home button opens or closes the drawer.
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    mMoreApps.setVisibility(AppPreferences.isUpgradePurchased(getActivity())?View.GONE:View.VISIBLE);
  }
}
