package com.weltemex.walli.mvp.feedback;

/**
 * Sends feedback with the device details; the outcome goes to a FeedbackListener.
 */
public interface FeedbackDataSource {
    void sendFeedback(String name, String email, String feedbackMessage, String deviceManufacturer, String deviceModel, String deviceResolution, String deviceDensity, String deviceLanguage, String deviceOs, String deviceOsVersion, String appVersionName);
}
