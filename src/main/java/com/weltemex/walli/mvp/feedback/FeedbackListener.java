/*
 * Success gives the raw OkHttp response; failure gives an ApiResponse.
 */
package com.weltemex.walli.mvp.feedback;

import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

/**
 * Outcome of a FeedbackDataSource request.
 */
public interface FeedbackListener {
    void onFeedbackSent(Response response);
    void onFeedbackError(ApiResponse apiResponse);
}
