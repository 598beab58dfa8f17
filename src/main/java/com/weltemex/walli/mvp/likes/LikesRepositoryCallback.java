/*
 * The callback pair a LikesRepository reports to: one page of likes on success, or the ApiResponse
 * of the error.
 */
package com.weltemex.walli.mvp.likes;

import com.weltemex.walli.models.Likes;
import com.weltemex.walli.service.response.ApiResponse;

import java.util.ArrayList;

/**
 * Results of LikesRepository.
 */
public interface LikesRepositoryCallback {

    void onLikesLoaded(ArrayList<Likes> likes);

    void onLikesError(ApiResponse error);
}
