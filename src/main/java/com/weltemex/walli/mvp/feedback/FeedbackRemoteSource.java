/*
 * Posts feedback and device details to the remote API asynchronously and reports the result to the
 * listener. On success it passes the raw OkHttp response, otherwise an ApiResponse.
 */
package com.weltemex.walli.mvp.feedback;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;
import com.weltemex.walli.util.ErrorMessages;

public class FeedbackRemoteSource implements FeedbackDataSource {
  private FeedbackListener listener;

  public FeedbackRemoteSource(FeedbackListener listener) {
    this.listener = listener;
  }

  @Override
  public void sendFeedback(String name, String email, String feedbackMessage, String deviceManufacturer, String deviceModel, String deviceResolution, String deviceDensity, String deviceLanguage, String deviceOs, String deviceOsVersion, String appVersionName) {
    // The default locale string, such as "en_US", is appended after the app version.
    WalliApiClient.getService().sentFeedback(name, email, feedbackMessage, deviceManufacturer, deviceModel, deviceResolution, deviceDensity, deviceLanguage, deviceOs, deviceOsVersion, appVersionName, Locale.getDefault().toString()).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
          listener.onFeedbackSent(response.raw());
        } else {
          ApiResponse errorResponse = ErrorMessages.getErrorResponse(response);
          // The HTTP status is added to the error parsed from the response body.
          errorResponse.setStatusCode(response.code());
          listener.onFeedbackError(errorResponse);
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network failures become a prepared try-again response, so the listener receives an
        // ApiResponse rather than null.
        listener.onFeedbackError(ErrorMessages.getTryAgainResponse());
      }
    });
  }
}
