/*
 * Screen for editing the stored user profile. onCreate binds the views, sets up the toolbar, then
 * setupListeners creates the presenter, loads the profile from AppPreferences, fills the fields
 * and shows the extra section only for artists. Saving collapses whitespace in each field, sends
 * the values to the presenter and reports which name fields changed to analytics. The presenter is
 * attached in onStart and detached in onStop. When the presenter returns a profile, showProfile
 * stores it and runs setupListeners again to refill the screen.
 */
package com.weltemex.walli.mvp.edit_profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.widget.SnackbarHelper;
import com.weltemex.walli.util.AnalyticsTracker;
import com.weltemex.walli.util.SpanUtils;
import com.weltemex.walli.util.StringUtils;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.prefs.AppPreferences;

public class EditProfileActivity extends BaseActivity implements EditProfileView {
  private EditProfilePresenter presenter;
  /**
   * Released in onDestroy so the bound views are not held after the activity is gone.
   */
  private Unbinder unbinder;

  @BindView(R.id.toolbar_edit_profile)
  protected Toolbar mToolbar;
  @BindView(R.id.loading) protected ProgressBar mLoading;

  @BindView(R.id.profile_first_name)
  protected AppCompatEditText mEtFirstName;
  @BindView(R.id.profile_last_name)
  protected AppCompatEditText mEtLastName;
  @BindView(R.id.profile_username)
  protected AppCompatEditText mEtUserName;
  @BindView(R.id.profile_email)
  protected AppCompatTextView mEtEmail;

  @BindView(R.id.profile_layout_more_about_you)
  protected LinearLayout mLayoutMoreAboutYou;

  @BindView(R.id.profile_website)
  protected AppCompatEditText mEtWebsite;
  @BindView(R.id.profile_facebook)
  protected AppCompatEditText mEtFacebook;
  @BindView(R.id.profile_instagram)
  protected AppCompatEditText mEtInstagram;
  @BindView(R.id.profile_twitter)
  protected AppCompatEditText mEtTwitter;
  @BindView(R.id.profile_bio)
  protected AppCompatEditText mEtBio;
  @BindView(R.id.profile_display_name_switcher)
  protected SwitchCompat mSwitchCompat;

  private Profile profile;
  /**
   * Holds "yes" or "no" for the presenter. It is set only by fillArtistFields or the switch, so
   * for non-artists who never touch the switch it stays null.
   */
  private String displayNameSetting;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    // Binding must come before setupToolbar and setupListeners, which both use the bound views.
    unbinder = ButterKnife.bind(this);
    setupToolbar();
    closeKeyboard();
    // setupListeners creates the presenter, so it must run here before onStart calls
    // presenter.attach().
    setupListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    presenter.attach();
  }

  @Override
  protected void onStop() {
    presenter.detach();
    super.onStop();
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);

    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar is expected to be non-null once the toolbar has been set as the action
    // bar.
    actionBar.setTitle(getResources().getString(R.string.nav_profile));
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    closeKeyboard();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The toolbar's home arrow behaves like the back button, which also closes the keyboard.
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.profile_edit_save)
  public void onSaveClick() {
    if(app.isNetworkAvailable()) {
      // Each value has every run of whitespace collapsed to one space and is then trimmed, so "
      // Ann   Lee " becomes "Ann Lee". With no stored profile the artist flag is false.
      presenter.saveProfile(
          profile != null && profile.isArtist(),
          mEtFirstName.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtLastName.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtUserName.getText().toString().replaceAll("\\s+"," ").trim(),
          displayNameSetting,
          mEtWebsite.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtFacebook.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtInstagram.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtTwitter.getText().toString().replaceAll("\\s+"," ").trim(),
          mEtBio.getText().toString().replaceAll("\\s+"," ").trim());
      // Builds the analytics label from the name fields that differ from the stored profile,
      // compared after trimming and ignoring case. Changing the first name and user name gives
      // "First name & User name". A change only in letter case is not counted, and with no profile
      // the label stays empty.
      String fields = "";
      if (mEtFirstName.getText().toString() != null && profile != null && profile.getFirstName() != null && !mEtFirstName.getText().toString().trim().equalsIgnoreCase(profile.getFirstName().trim())) {
        fields = fields + "First name";
      }
      if (mEtLastName.getText() != null && profile != null && profile.getLastName() != null && !mEtLastName.getText().toString().trim().equalsIgnoreCase(profile.getLastName().trim())) {
        if(fields.isEmpty()){
          fields = "Last name";
        } else {
          fields = fields + " & Last name";
        }
      }
      if (mEtUserName.getText() != null && profile != null && profile.getNickname() != null && !mEtUserName.getText().toString().trim().equalsIgnoreCase(profile.getNickname().trim())) {
        if(fields.isEmpty()){
          fields = "User name";
        } else {
          fields = fields + " & User name";
        }
      }

      AnalyticsTracker.trackProfileChanged(fields, this.getContext());
    } else {
      // Offline, nothing is sent to the presenter, and a snackbar shows the error.
      closeKeyboard();
      SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
    }
  }

  private void setupListeners() {
    presenter = new EditProfilePresenter(this);
    // The profile may be null, and the fill and save code checks for that.
    profile = AppPreferences.loadProfile(this);

    mEtUserName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Pressing Done or Send in the user name field saves, the same as the save button.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
          onSaveClick();
          return true;
        }
        return false;
      }
    });

    mSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
          displayNameSetting = "yes";
        } else {
          displayNameSetting = "no";
        }
      }
    });


    // The switch listener is already registered, so setChecked in fillArtistFields can also update
    // displayNameSetting.
    fillFields();
    if (profile != null && profile.isArtist()) {
      mLayoutMoreAboutYou.setVisibility(View.VISIBLE);
      // The extra fields are filled only for artists, because fillArtistFields reads the profile
      // without a null check.
      fillArtistFields();
    } else {
      mLayoutMoreAboutYou.setVisibility(View.GONE);
    }

    // Replaces whitespace typed into the user name with an underscore
    InputFilter filter = new InputFilter() {
      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Each inserted whitespace character becomes one "_", so pasting "a b" inserts "a_b".
        return StringUtils.underscoreWhitespace(source, start, end);
      }
    };
    // setFilters replaces the field's whole filter array, so this filter is the only one on the
    // user name.
    mEtUserName.setFilters(new InputFilter[]{filter});
  }

  public void fillFields() {
    // Without a stored profile every field is cleared.
    mEtFirstName.setText((profile != null) ? profile.getFirstName() : "");
    mEtLastName.setText((profile != null) ? profile.getLastName() : "");
    mEtUserName.setText((profile != null) ? profile.getNickname() : "");
    setEmailText(mEtEmail, ((profile != null) ? profile.getEmail() : ""));
  }

  public void fillArtistFields() {
    mEtWebsite.setText(profile.getWebsite());
    mEtFacebook.setText(profile.getFacebookLink());
    mEtInstagram.setText(profile.getInstagramLink());
    mEtTwitter.setText(profile.getTwitterLink());
    mEtBio.setText(profile.getAboutMe());

    // The switch is on when the nickname matches the display name. The setting is also assigned
    // directly because setChecked fires the listener only when the checked state changes.
    // getNickname must not be null here.
    if(profile.getNickname().equals(profile.getDisplayName())){
      mSwitchCompat.setChecked(true);
      displayNameSetting = "yes";
    } else {
      mSwitchCompat.setChecked(false);
      displayNameSetting = "no";
    }
  }

  private void setEmailText(TextView textView, String userEmail) {
    String subText = getString(R.string.email_cannot_be_changed);
    String outputText = userEmail + "\n" + subText;
    // The note under the email is drawn at 80% size and in gray. Its span starts where the note is
    // found in the combined text.
    SpannableString spannableString = SpanUtils.applyRelativeSize(outputText,subText , 0.80f);
    int subTextIndex = outputText.indexOf(subText);
    int subTextColor = ContextCompat.getColor(getContext(), R.color.grayText);
    spannableString.setSpan(new ForegroundColorSpan(subTextColor), subTextIndex, subTextIndex+subText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    textView.setText(spannableString);
  }

  @Override
  public Context getContext() {
    // The activity itself serves as the context for the presenter and the helpers.
    return this;
  }

  @Override
  public void showError(String message) {
    SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message, 0);
  }

  @Override
  public void showMessage(String message) {
    SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message, 0);
  }

  @Override
  public void showLoading(boolean show) {
    mLoading.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showProfile(Profile profile) {
    // The profile is saved first because setupListeners reloads it from AppPreferences, and that
    // reload is what fills the fields again.
    AppPreferences.saveProfile(profile, this);
    this.profile = profile;
    setupListeners();
    closeKeyboard();
  }
}
