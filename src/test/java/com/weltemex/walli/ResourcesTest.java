package com.weltemex.walli;

import android.widget.FrameLayout;

import com.weltemex.walli.mvp.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Every layout of the app's res inflates under the app's theme, in the app's MainActivity (the
     * drawer fragment needs it as host; activity_main is its content view, inflated by create()).
     */
    @Test
    public void everyLayoutInflates() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        List<String> failed = new ArrayList<>();
        int inflated = 1;
        for (Field field : R.layout.class.getFields()) {
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()
                    || field.getInt(null) == R.layout.activity_main) {
                continue; // the libraries' layouts, and the host's own
            }
            try {
                activity.getLayoutInflater().inflate(field.getInt(null), new FrameLayout(activity), false);
                inflated++;
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        assertEquals(new ArrayList<String>(), failed);
        assertEquals(new File("src/main/res/layout").list().length, inflated);
    }
}
