/*
 * Validates gold-club sign-up input, forwards valid input with the device details to
 * GoldClubUsersModel, and passes the model's results to the view only while attached through
 * BasePresenter's active flag.
 */
package com.weltemex.walli.mvp.gold_club_users;

import android.text.TextUtils;
import android.util.Patterns;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

public class GoldClubUsersPresenter extends BasePresenter implements GoldClubUsersPresenterContract, GoldClubUsersModelCallback {

    private GoldClubUsersView view;
    /**
     * Built in the constructor with this presenter as its callback, so each refers to the other.
     */
    private GoldClubUsersModelContract remote;

    public GoldClubUsersPresenter(GoldClubUsersView goldClubUsersView) {
        this.view = goldClubUsersView;
        remote = new GoldClubUsersModel(this);
    }

    public void validateAndSubmit(String name, String email, String deviceManufacturer,
                                  String deviceModel, String deviceScreenResolution, String deviceDensity,
                                  String deviceDefaultLanguage, String deviceOs, String deviceOsVersion,
                                  String appVersionName) {
        // Emptiness is checked before format: name "Ann" with email "" gets the empty-fields
        // message, while email "ann@" gets the invalid-email one. Both strings must be non-null.
        if (name.length() <= 0 || email.length() <= 0) {
            view.showMessage(view.getContext().getString(R.string.error_empty_fields));
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            view.showMessage(view.getContext().getString(R.string.error_valid_email));
        } else {
            remote.submitGoldUser(name, email, deviceManufacturer, deviceModel, deviceScreenResolution,
                    deviceDensity, deviceDefaultLanguage, deviceOs, deviceOsVersion, appVersionName);
        }
    }

    @Override
    public void onSuccess(Response response) {
        if (active) {
            view.showSuccess(response);
        }
    }

    @Override
    public void onError(ApiResponse error) {
        // A null error, or one with a null or empty message, shows nothing.
        if (active && error != null) {
            String message = error.getMessage();
            // A rejected session logs the user out instead of showing the message
            if ("Authorization header missing!".equals(message)) {
                WalliApp.getInstance().logout();
            } else if (!TextUtils.isEmpty(message)) {
                view.showMessage(message);
            }
        }
    }

    @Override
    public void detach() {
        // Results arriving afterwards are ignored; a request already sent is not cancelled.
        this.active = false;
    }

    @Override
    public void attach() {
        this.active = true;
    }
}
