/*
 * Display calls and context access used by the feedback presenter.
 */
package com.weltemex.walli.mvp.feedback;

import android.content.Context;

import okhttp3.Response;

public interface FeedbackView {
  void showError(String error);

  void showSuccess(Response response);

  Context getContext();
}
