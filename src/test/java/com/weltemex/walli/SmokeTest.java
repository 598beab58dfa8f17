package com.weltemex.walli;

import android.app.Activity;
import com.weltemex.walli.mvp.intro.WellcomeIntroActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void launches() {
        Activity a = Robolectric.buildActivity(WellcomeIntroActivity.class).setup().get();
        System.out.println("SHOWN " + a);
    }
}
