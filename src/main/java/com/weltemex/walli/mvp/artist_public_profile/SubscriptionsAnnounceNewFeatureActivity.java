/*
 * Shows a screen announcing subscriptions, which its closeScreen button dismisses. A flag stored
 * in private SharedPreferences, named after this class, records whether the screen is still due.
 * Callers read the flag with shouldShowAnnouncement and clear it with markAnnouncementShown.
 * Neither static method is called from here, so the flag changes only when some caller marks it.
 */
package com.weltemex.walli.mvp.artist_public_profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltemex.walli.R;
import com.weltemex.walli.mvp.base.BaseActivity;

public class SubscriptionsAnnounceNewFeatureActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriptions_announce);

        // Binding must come after setContentView so the views exist; the Unbinder returned is
        // released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.closeScreen)
    void doCloseScreen() {
        finish();
    }

    public static boolean shouldShowAnnouncement(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SubscriptionsAnnounceNewFeatureActivity.class.getName(), Context.MODE_PRIVATE);
        // The default is true, so the announcement stays due until markAnnouncementShown has
        // written false.
        return prefs.getBoolean("subscriptions_should_show", true);
    }

    public static void markAnnouncementShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(SubscriptionsAnnounceNewFeatureActivity.class.getName(), Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before this method returns.
        prefs.edit().putBoolean("subscriptions_should_show", false).commit();
    }
}
