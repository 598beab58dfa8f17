/*
 * Passes load requests from the view to a remote repository and sends the replies back to the
 * view. The repository is created here with this presenter as its callback, so each fetch ends in
 * onLikesLoaded or onLikesError. Both callbacks deliver only while active.
 */
package com.weltemex.walli.mvp.likes;

import android.text.TextUtils;

import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.models.Likes;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

public class LikesPresenter extends BasePresenter implements LikesLifecycle, LikesRepositoryCallback {

    private LikesView view;
    private LikesRepository repository;

    public LikesPresenter(LikesView view) {
        this.view = view;
        repository = new LikesRemoteRepository(this);
    }

    @Override
    public void loadLikes(Long wallpaperId, Integer page) {
        repository.fetchLikes(wallpaperId, page);
    }

    @Override
    public void onLikesLoaded(ArrayList<Likes> likes) {
        // active follows resume and pause, which the activity calls from onStart and onStop.
        // Results that arrive while inactive are dropped, not queued.
        if (active) {
            view.showLikes(likes);
        }
    }

    @Override
    public void onLikesError(ApiResponse error) {
        if (active) {
            // A null error or an empty message gives the view no call at all.
            if (error != null) {
                String message = error.getMessage();
                // This one server message logs the user out instead of showing an error.
                if ("Authorization header missing!".equals(message)) {
                    WalliApp.getInstance().logout();
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        view.showError(message);
                    }
                }
            }
        }
    }

    @Override
    public void pause() {
        active = false;
    }

    @Override
    public void resume() {
        active = true;
    }
}
