/*
 * Runs the settings screen: it shows or hides the account rows depending on guest mode, keeps the
 * notifications switch in sync with stored preferences, and routes row taps to other screens,
 * links or dialogs. A new avatar flows from the camera or gallery into one shared file, then
 * through an optional crop, a resize, local display and an upload through ProfilePresenter. The
 * presenter is activated in onStart, deactivated in onStop and reports back through
 * onProfileUpdated or onProfileError. Both callbacks refresh the screen and close the upload
 * progress dialog.
 */
package com.weltemex.walli.mvp.options;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.mvp.base.ImageLoader;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.prefs.AppPreferences;
import com.weltemex.walli.util.ActivityNavigator;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.AppUtils;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.change_password.ChangePasswordActivity;
import com.weltemex.walli.mvp.edit_profile.EditProfileActivity;
import com.weltemex.walli.mvp.feedback.FeedbackActivity;
import com.weltemex.walli.mvp.privacy_policy.PrivacyPolicyActivity;
import com.weltemex.walli.mvp.report_problem.ReportProblemActivity;
import com.weltemex.walli.mvp.terms_of_usage.TermsOfUsageActivity;
import com.weltemex.walli.mvp.widget.CircleImageView;
import com.weltemex.walli.mvp.widget.LogOutDialogFragment;
import com.weltemex.walli.mvp.widget.TakePictureDialogFragment;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Settings screen, including management of the logged in user's profile.
 */
public class OptionsActivity extends BaseActivity implements OptionsView {

  /**
   * One fixed file reused for every step of an avatar change: camera capture, gallery copy, crop
   * replacement, resize and upload.
   */
  private File avatarFile;

  public File getAvatarFile() {
    return avatarFile;
  }

  private ProfilePresenter presenter;

  /**
   * Profile passed in by the launching screen, later replaced by each successful presenter update;
   * may be null, which makes updateViews fall back to the anonymous avatar.
   */
  private Profile profile;

  @BindView (R.id.toolbar_options) protected Toolbar mToolbar;

  @BindView (R.id.ivOptionsAvatar) protected CircleImageView mAvatarImg;

  @BindView (R.id.show_notifications_switcher) protected SwitchCompat mSwitchCompat;

  @BindView (R.id.app_version_tv) protected AppCompatTextView mAppVersionTv;

  @BindView (R.id.account_header) protected AppCompatTextView mAccountHeader;

  @BindView (R.id.tvEditProfile) protected AppCompatTextView mEditProfile;

  @BindView (R.id.divider_edit_profile) protected View mDividerEditProfile;

  @BindView (R.id.tvChangePassword) protected AppCompatTextView mChangePassword;

  @BindView (R.id.divider_change_password) protected View mDividerChangePassword;

  @BindView (R.id.avatar_text) protected AppCompatTextView mAvatarText;

  @BindView (R.id.divider_logout_1) protected View mDividerLogout1;

  @BindView (R.id.divider_logout_2) protected View mDividerLogout2;

  @BindView (R.id.etLogout) protected AppCompatTextView mLogout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_options);
    setupStatusBar();
    // Binding must come after setContentView, because the bindings look up views in that layout,
    // and before setupToolbar, which uses mToolbar.
    ButterKnife.bind(this);

    setupToolbar();

    profile = getIntent().getParcelableExtra("profile_extra");
    presenter = new ProfilePresenter(this);
    avatarFile = ImageUtils.getFileInDirectory(this, "avatar_photo.jpeg");
    // Deleting any file left from an earlier session means the exists-and-non-empty check in
    // onActivityResult only passes for a fresh capture.
    getAvatarFile().delete();

    updateViews();

    AnalyticsTracker.trackSettingsViewed(this);
  }

  /**
   * Recomputes every guest-dependent piece of the screen; called on create and again after each
   * profile update, so it must stay safe to run repeatedly.
   */
  private void updateViews() {
    mAccountHeader.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mEditProfile.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mDividerEditProfile.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mChangePassword.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mDividerChangePassword.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mDividerLogout1.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mDividerLogout2.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    mLogout.setVisibility(isGuestMode() ? View.GONE : View.VISIBLE);
    // The checked state is set before the listener is attached, so the first call writes nothing
    // back; on later calls the previous listener stores the same value again.
    mSwitchCompat.setChecked(AppPreferences.isShouldShowNotifications(this));
    mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences.setShouldShowNotifications(isChecked, OptionsActivity.this);
      }
    });

    // Skips the avatar work once the activity is finishing, so no image load starts for a screen
    // that is closing.
    if (!isFinishing()) {
      if (isGuestMode()) {
        showAnonymousAvatar();
      } else if (profile != null) {
        String avatarUrl = profile.getAvatarURL();
        ImageLoader.loadInto(this, mAvatarImg, avatarUrl, Priority.NORMAL);
        mAvatarText.setText(R.string.tap_to_edit_photo);
      } else {
        showAnonymousAvatar();
      }
    }

    mAppVersionTv.setText(getString(R.string.version) + " 2.6.4");
  }

  /**
   * Shown only by uploadAvatar and dismissed from both presenter callbacks; it stays null when no
   * upload has run, so the callbacks check it first.
   */
  private ProgressDialog progressDialog;

  @OnClick ({
      R.id.tvEditPhoto, R.id.tvEditProfile, R.id.tvChangePassword, R.id.tvBecomeWalliArtist,
      R.id.tvRateApp, R.id.tvSentFeedback, R.id.tvReportProblem, R.id.tvFollowUsOnInstagram,
      R.id.tvFollowUsOnTwitter, R.id.tvFollowUsOnFacebook, R.id.ddTerms, R.id.ddPrivacy,
      R.id.etLogout
  })
  protected void viewClicks(View view) {
    // Dispatches on the tapped view ID; any ID not listed does nothing.
    switch (view.getId()) {
      case R.id.tvEditPhoto:
        // Guests are sent to the permission settings instead of the photo dialog, since they have
        // no profile to update.
        if (isGuestMode()) {
          openPermissionSettings();
        } else {
          showTakePictureDialog();
        }
        break;
      case R.id.tvEditProfile:
        ActivityNavigator.openActivity(this, EditProfileActivity.class);
        break;
      case R.id.tvChangePassword:
        ActivityNavigator.openActivity(this, ChangePasswordActivity.class);
        break;
      case R.id.tvBecomeWalliArtist:
        AppUtils.openUrl(this, "http://www.gallery-app.example/artists");
        break;
      case R.id.tvRateApp:
        AppUtils.rateApp(this);
        AnalyticsTracker.trackRateAppButtonTapped("Settings", this);
        break;
      case R.id.tvSentFeedback:
        ActivityNavigator.openActivity(this, FeedbackActivity.class);
        break;
      case R.id.tvReportProblem:
        ActivityNavigator.openActivity(this, ReportProblemActivity.class);
        break;
      case R.id.tvFollowUsOnInstagram:
        AppUtils.openAppOrUrl(this, "https://www.instagram.com/exampleapp",
            "com.instagram.android", "http://instagram.com/_u/exampleapp");
        break;
      case R.id.tvFollowUsOnTwitter:
        AppUtils.openAppOrUrl(this, "https://twitter.com/exampleapp",
            "com.twitter.android", "twitter://user?user_id=100000000000000001");
        break;
      case R.id.tvFollowUsOnFacebook:
        AppUtils.openAppOrUrl(this, "https://www.facebook.com/exampleapp",
            "com.facebook.katana", "fb://page/100000000000000002");
        break;
      case R.id.ddTerms:
        ActivityNavigator.openActivity(this, TermsOfUsageActivity.class);
        break;
      case R.id.ddPrivacy:
        ActivityNavigator.openActivity(this, PrivacyPolicyActivity.class);
        break;

      case R.id.etLogout:
        LogOutDialogFragment.newInstance().show(getSupportFragmentManager(),
            LogOutDialogFragment.TAG);
        break;
    }
  }

  @Override
  protected void onStart() {
    presenter.activate();
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    presenter.deactivate();
  }

  private void showTakePictureDialog() {
    TakePictureDialogFragment mTakePictureDialogFragment = new TakePictureDialogFragment();
    mTakePictureDialogFragment.show(getSupportFragmentManager(), TakePictureDialogFragment.TAG);
  }

  /**
   * Capture writes into the shared avatar file; a device with no camera activity gets a short
   * toast instead of a crash.
   */
  private void launchCamera() {
    try {
      ImageUtils.launchCamera(this, getAvatarFile());
    } catch (ActivityNotFoundException e) {
      String errorMessage
          = getString(R.string.whoops_your_device_does_not_support_capturing_images);
      Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
      toast.show();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled or failed results are ignored, so the displayed avatar and the file's last good
    // content stay as they were.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // picture taken with the camera
        case 100:
        // An empty or missing file means the camera produced nothing, so neither the crop nor the
        // upload runs.
        if (getAvatarFile().exists() && getAvatarFile().length() > 0) {
          // If the crop can't be started, the uncropped photo is resized and uploaded directly.
          if (!ImageUtils.startCrop(this, getAvatarFile())) {
            showAvatarFromFile();
          }
          }
        break;
        // picture picked from the gallery
        case 102:
          if (data != null) {
            // Copies the picked content into the avatar file off the main thread; onPostExecute
            // runs back on the main thread, where starting the crop or updating views is allowed.
            new ImageUtils.ImageCopyTask(this, data.getData(), getAvatarFile()) {
              @Override
              protected void onPostExecute(Boolean result) {
              super.onPostExecute(result);
              if (result) {
                if (!ImageUtils.startCrop(OptionsActivity.this, OptionsActivity.this.getAvatarFile())) {
                  showAvatarFromFile();
                }
              }
              }
            }.execute();
          }
          break;
        // cropped picture
        case 101:
          // Overwrites the avatar file with the crop result before it is displayed, so the upload
          // sends the cropped image.
          ImageUtils.replaceWithCrop(this, getAvatarFile());
          showAvatarFromFile();
          break;
      }
    }
  }

  private void showAvatarFromFile() {
    // Nothing is shown or uploaded when resizing fails.
    boolean isFileResized = ImageUtils.resizeImage(getAvatarFile());
    if (isFileResized) {
      // Clearing Glide's request on the view stops a pending remote avatar load from overwriting
      // the local image.
      Glide.with(this).clear(mAvatarImg);
      String path = getAvatarFile().getAbsolutePath();
      Drawable image = Drawable.createFromPath(path);
      mAvatarImg.setImageDrawable(image);
      uploadAvatar();
    }
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    ActionBar ab = getSupportActionBar();
    // The title is blanked and the back arrow is tinted with the dark text colour; the action bar
    // is assumed present because it was set on the line above.
    ab.setTitle("");
    ab.setDisplayHomeAsUpEnabled(true);

    Drawable upArrow = ContextCompat
        .getDrawable(this, R.drawable.abc_ic_ab_back_material);
    upArrow.setColorFilter(ContextCompat.getColor(this, R.color.dark_text_color),
        PorterDuff.Mode.SRC_ATOP);
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // Home (up) acts like back, but the call still falls through to the superclass result.
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  private void uploadAvatar() {
    // The body is built before the network check, so with no connection it is simply unused and
    // only a snackbar appears.
    RequestBody requestFile
        = RequestBody.create(MediaType.parse("image/jpeg"), getAvatarFile());

    if (!NetworkUtils.isNetworkAvailable()) {
      SnackbarHelper.showSnackbar(findViewById(android.R.id.content),
          getString(R.string.error_no_internet_connection));
    } else {
      // The dialog is kept in a field so the presenter callbacks can close it.
      progressDialog = ProgressDialog.show(this, null, getString(R.string.updateing));
      presenter.uploadProfileImage(requestFile);
    }
  }

  @Override
  public void onProfileUpdated(Profile profile) {
    // The profile is saved first, then the field is replaced and updateViews reloads the avatar
    // from the new profile's URL.
    AppPreferences.saveProfile(profile, this);
    this.profile = profile;
    updateViews();

    Handler handler = new Handler();
    // Dismissal waits 500 ms after the update arrives.
    handler.postDelayed(new Runnable() {
      public void run() {
        if (progressDialog != null) progressDialog.dismiss();
      }
    }, 500);
  }

  @Override
  public void onProfileError(String message) {
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
      public void run() {
        if (progressDialog != null) progressDialog.dismiss();
      }
    }, 500);

    // A null message and this one server message, compared without regard to case, produce no
    // snackbar; any other error is shown.
    if (message != null && !message.equalsIgnoreCase("Member can not be found!")) {
      SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message);
    }
  }

  public void onCameraRequested() {
    launchCamera();
  }

  private boolean isGuestMode() {
    // Guest mode is true when no user is signed in or the stored silent flag is set; either one
    // hides the account rows.
    return !NetworkUtils.isUserSignedIn()
               || AppPreferences.isUserSilent(this);
  }

  private void showAnonymousAvatar() {
    mAvatarImg.setImageResource(R.drawable.settings_avatar_anonymous);
    mAvatarText.setText(R.string.signin);
  }

  private void openPermissionSettings() {
    AppUtils.openPermissionSettings(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The profile is refreshed on every resume, but only outside guest mode; this is the exact
    // negation of isGuestMode, and the result arrives through onProfileUpdated.
    if (NetworkUtils.isUserSignedIn() && !AppPreferences.isUserSilent(this)) {
      presenter.loadProfile();
    }
  }

  private void setupStatusBar() {
    //Colored status bar is supported from Android Lollipop (API 21)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // Without this flag, setStatusBarColor on the next line has no visible effect.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(this,
          R.color.new_profile_status_bar_color));
    }
  }
}
