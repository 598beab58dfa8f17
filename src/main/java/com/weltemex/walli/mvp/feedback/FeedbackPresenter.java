/*
 * Checks the feedback form and, if it is valid, passes it with device details to a remote data
 * source. The source reports back through onFeedbackSent or onFeedbackError. Results reach the
 * view only while the inherited active flag is true; attach sets it and detach clears it.
 */
package com.weltemex.walli.mvp.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.mvp.base.BasePresenter;
import com.weltemex.walli.service.response.ApiResponse;

import okhttp3.Response;

public class FeedbackPresenter extends BasePresenter implements FeedbackActions, FeedbackListener {
    private FeedbackView view;
    private FeedbackDataSource dataSource;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        this.dataSource = new FeedbackRemoteSource(this);
    }

    @Override
    public void sendFeedback(String name, String email, String feedbackMessage, String deviceManufacturer, String deviceModel, String deviceResolution, String deviceDensity, String deviceLanguage, String deviceOs, String deviceOsVersion, String appVersionName) {
        Context context = view.getContext();
        // Without a context no error text can be loaded, so the whole call is skipped, including
        // the send.
        if (context != null) {
            // Only two checks apply: the message must be non-empty and the email must match
            // Android's email address pattern. The name is sent unchecked.
            if (feedbackMessage.length() <= 0) {
                view.showError(context.getString(R.string.error_empty_fields));
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                view.showError(context.getString(R.string.error_valid_email));
            } else {
                dataSource.sendFeedback(name, email, feedbackMessage, deviceManufacturer, deviceModel, deviceResolution, deviceDensity, deviceLanguage, deviceOs, deviceOsVersion, appVersionName);
            }
        }
    }

    @Override
    public void onFeedbackSent(Response response) {
        if (active) {
            view.showSuccess(response);
        }
    }

    @Override
    public void onFeedbackError(ApiResponse apiResponse) {
        if (active) {
            if (apiResponse != null) {
                String errorMsg = apiResponse.getMessage();
                // The server's missing-authorization message logs the user out instead of showing
                // an error. A null response or an empty message shows nothing.
                if ("Authorization header missing!".equals(errorMsg)) {
                    WalliApp.getInstance().logout();
                } else if (!TextUtils.isEmpty(errorMsg)) {
                    view.showError(errorMsg);
                }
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
