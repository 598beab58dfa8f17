package com.weltemex.walli.mvp.feedback;

/**
 * What the feedback screen asks of its presenter. Results reach the view only while attached.
 */
public interface FeedbackActions {
    void sendFeedback(String name, String email, String feedbackMessage, String deviceManufacturer, String deviceModel, String deviceResolution, String deviceDensity, String deviceLanguage, String deviceOs, String deviceOsVersion, String appVersionName);
    void attach();
    void detach();
}
