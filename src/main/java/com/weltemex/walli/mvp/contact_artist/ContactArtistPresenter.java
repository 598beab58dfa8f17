/*
 * Sits between the contact screen and the network repository. sendMessage checks that name, email
 * and message are filled in and that the email looks valid, and only then passes everything to the
 * repository. The repository calls back onSuccess or onError, and these reach the view only while
 * the inherited active flag is true, meaning between attach and detach.
 */
package com.weltemex.walli.mvp.contact_artist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

public class ContactArtistPresenter extends BasePresenter implements ContactArtistPresenterContract, ContactArtistRequestListener {

    private ContactArtistView view;
    /**
     * The repository is given this presenter as its listener, so its results come back to
     * onSuccess and onError below.
     */
    private ContactArtistRepository repository = new ContactArtistApiRepository(this);

    public ContactArtistPresenter(ContactArtistView view) {
        this.view = view;
    }

    @Override
    public void sendMessage(String name, String email, String feedbackMessage, Long artistId, String deviceManufacturer, String deviceModel,
                            String deviceResolution, String deviceDensity, String deviceLanguage,
                            String deviceOs, String deviceOsVersion, String appVersionName) {

        Context context = view.getHostContext();
        // Without a host context no error text can be loaded, so the request is dropped without
        // any message.
        if (context == null) return;

        // The empty-fields error is shown when any of name, email or message is empty.
        if (name.length() <= 0 ||
                email.length() <= 0 ||
                feedbackMessage.length() <= 0) {
            view.showError(context.getString(R.string.error_empty_fields));
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showError(context.getString(R.string.error_valid_email));
            return;
        }

        repository.sendMessage(name, email, feedbackMessage, artistId, deviceManufacturer, deviceModel,
                deviceResolution, deviceDensity, deviceLanguage, deviceOs, deviceOsVersion, appVersionName);
    }

    @Override
    public void onSuccess(Response response) {
        // A reply that arrives after detach is ignored, so the view is not touched while the
        // screen is stopped.
        if (!active) return;
        view.onMessageSent(response);
    }

    @Override
    public void onError(ApiResponse error) {
        if (!active) return;
        if (error != null) {
            String errorMsg = error.getMessage();
            // This exact message from the server signs the user out instead of showing an error.
            if ("Authorization header missing!".equals(errorMsg)) {
                WalliApp.getInstance().logout();
            } else if (!TextUtils.isEmpty(errorMsg)) {
                view.showError(errorMsg);
            }
        }
    }

    @Override
    public void detach() {
        active = false;
    }

    @Override
    public void attach() {
        active = true;
    }
}
