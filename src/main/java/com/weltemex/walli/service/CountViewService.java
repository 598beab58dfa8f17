/*
 * Uploads the locally stored list of viewed items in one batch, but only when the network is
 * available and at least ten items have built up. After a successful response it removes the
 * uploaded items from the repository. As an IntentService it handles each request on a worker
 * thread, one at a time. A static flag shows whether an instance currently exists.
 */
package com.weltemex.walli.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.gson.Gson;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.database.ArtworkRepository;
import com.weltemex.walli.models.ViewedItem;

import java.io.IOException;
import java.util.ArrayList;

public class CountViewService extends IntentService {

    /**
     * Set in onCreate and cleared in onDestroy; it is static, so any code in the process can read
     * it.
     */
    public static boolean isRunning = false;
    /**
     * Size of the list read on the latest run, or 0 when the repository returned null.
     */
    public int pendingCount;

    public CountViewService() {
        super("CountViewService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (WalliApp.getInstance().isNetworkAvailable()) {
            ArrayList<ViewedItem> viewedList = ArtworkRepository.getInstance().getViewedItems();
            if (viewedList != null) {
                pendingCount = viewedList.size();
            } else {
                pendingCount = 0;
            }
            Gson gson = new Gson();

            // The batch threshold: with 9 stored items nothing is sent and they wait for a later
            // run, while 10 or more are sent together.
            if (viewedList != null && pendingCount >= 10) {
                try {
                    // synchronous upload
                    boolean isSuccessful = WalliApiClient.getService().uploadViewedItems(gson.toJson(viewedList)).execute().isSuccessful();
                    if (isSuccessful) {
                        // Removes exactly the list that was serialised and sent.
                        ArtworkRepository.getInstance().removeViewedItems(viewedList);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
