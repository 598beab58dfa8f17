/*
 * Bridges the options screen to ProfileInteractor. Requests pass straight through, and results
 * come back through ProfileListener and reach OptionsView only while the presenter is active,
 * between activate and deactivate.
 */
package com.weltemex.walli.mvp.options;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Profile;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.mvp.profile.ActiveStateListener;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter implements ProfileListener, ActiveStateListener {

    private OptionsView view;
    private ProfileDataSource interactor;

    public ProfilePresenter(OptionsView view){
        this.view = view;
        // The interactor holds this presenter as its listener.
        interactor = new ProfileInteractor(this);
    }

    public void uploadProfileImage(RequestBody image) {
        interactor.updateProfileImage(image);
    }

    public void loadProfile(){
        interactor.loadProfile();
    }

    @Override
    public void onProfileLoaded(Profile profile) {
        if(active)
        view.onProfileUpdated(profile);
    }

    @Override
    public void onProfileError(ApiResponse error) {
        if(active && error != null){
            String message = error.getMessage();
            // This exact message logs the user out instead of showing an error; a null or empty
            // message shows nothing.
            if("Authorization header missing!".equals(message)){
                WalliApp.getInstance().logout();
            }else if(!TextUtils.isEmpty(message)){
                view.onProfileError(message);
            }

        }
    }

    @Override
    public void deactivate() {
        active = false;
    }

    @Override
    public void activate() {
        active = true;
    }
}
