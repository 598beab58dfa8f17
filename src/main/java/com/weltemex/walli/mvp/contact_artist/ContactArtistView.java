/*
 * Callbacks the contact presenter uses to show errors, report a sent message and get a Context.
 */
package com.weltemex.walli.mvp.contact_artist;

import android.content.Context;

import okhttp3.Response;

public interface ContactArtistView {
    void showError(String message);
    void onMessageSent(Response response);
    Context getHostContext();
}
