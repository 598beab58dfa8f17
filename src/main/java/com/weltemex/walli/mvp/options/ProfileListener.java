/*
 * The two results of a profile request: the Profile on success, or the ApiResponse describing the
 * failure.
 */
package com.weltemex.walli.mvp.options;

import com.weltemex.walli.models.Profile;
import com.weltemex.walli.service.response.ApiResponse;

/**
 * Outcome of a ProfileDataSource request.
 */
public interface ProfileListener {
    void onProfileLoaded(Profile profile);
    void onProfileError(ApiResponse error);
}
