/*
 * Screen where the user writes a message to the artist of an Artwork passed in the intent extra
 * "artwork". onCreate binds the views with ButterKnife, sets up the toolbar and shows the
 * recipient's name. The send menu item collects the form text, the artist id and DeviceInfo values
 * and hands them to the presenter, but only when the network is available. The presenter is
 * attached in onStart and detached in onStop, so results that arrive while the screen is stopped
 * are dropped. A successful send closes the screen, and errors appear in a snackbar.
 */
package com.weltemex.walli.mvp.contact_artist;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.util.NetworkUtils;
import com.weltemex.walli.cache.DeviceInfo;
import com.weltemex.walli.models.Artwork;
import com.weltemex.walli.mvp.base.BaseActivity;
import com.weltemex.walli.mvp.widget.SnackbarHelper;

import okhttp3.Response;

public class ContactArtistActivity extends BaseActivity implements ContactArtistView {

    /**
     * Created once in onCreate, while attach and detach run on every start and stop of the
     * activity.
     */
    private ContactArtistPresenterContract presenter;

    @BindView(R.id.etContactYourNameName) protected AppCompatEditText mEtYourName;
    @BindView(R.id.tvToArtistName) protected AppCompatTextView mEtArtistName;
    @BindView(R.id.etContactArtistEmail) protected AppCompatEditText mEtEmail;
    @BindView(R.id.etContactArtistMessage) protected AppCompatEditText mEtMessage;
    private Artwork artwork;
    private DeviceInfo deviceInfo;

    @BindView(R.id.toolbar_contact_artist) protected Toolbar mToolbar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_artist);

        // Must run after setContentView so the bound views exist. The returned Unbinder is kept
        // and released in onDestroy.
        unbinder = ButterKnife.bind(this);

        setupToolbar();

        // The intent must carry extras with an "artwork" Parcelable. Without them this line throws
        // and the screen cannot open.
        artwork = getIntent().getExtras().getParcelable("artwork");
        mEtArtistName.setText(getString(R.string.to)+": "+artwork.getDisplayName());

        deviceInfo = DeviceInfo.getInstance(getApplication());

        presenter = new ContactArtistPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after unbind means a later call cannot unbind again, which the
        // generated binding rejects with IllegalStateException.
        if (unbinder!=null) {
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
        super.onStop();
        presenter.detach();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.contact_artist));
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Loads the standard back-arrow drawable and tints it white with SRC_ATOP so it stands out
        // on the toolbar.
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    /**
     * Form validation happens in the presenter. This method only checks connectivity first; when
     * offline it shows the no-connection snackbar and the presenter is not called.
     */
    protected void sendContactMessage() {
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.sendMessage(mEtYourName.getText().toString(),
                    mEtEmail.getText().toString(),
                    mEtMessage.getText().toString(),
                    artwork.getArtistId(),
                    deviceInfo.getDeviceManufacturer(), deviceInfo.getDeviceModel(),
                    deviceInfo.getDeviceResolution(), deviceInfo.getDeviceDensity(),
                    deviceInfo.getDeviceLanguage(), deviceInfo.getDeviceOs(),
                    deviceInfo.getDeviceOsVersion(), deviceInfo.getAppVersionName());
        } else {
            SnackbarHelper.showSnackbar(findViewById(android.R.id.content), getString(R.string.error_no_internet_connection));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.send_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the system back button.
            onBackPressed();
        }

        else if (item.getItemId() == R.id.menu_send) {
            sendContactMessage();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMessageSent(Response response) {
        // The response is not read; any successful reply closes the screen.
        finish(); // close activity
    }

    @Override
    public void showError(String message) {
        SnackbarHelper.showSnackbar(findViewById(android.R.id.content), message);
    }

    @Override
    public Context getHostContext() {
        return this;
    }
}
