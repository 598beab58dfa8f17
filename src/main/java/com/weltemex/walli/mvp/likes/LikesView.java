package com.weltemex.walli.mvp.likes;

import com.weltemex.walli.models.Likes;

import java.util.ArrayList;

/**
 * What LikesPresenter shows on LikesActivity.
 */
public interface LikesView {

    void showLikes(ArrayList<Likes> likes);

    void showError(String error);
}
