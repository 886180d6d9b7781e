/*
 * Inflates every layout resource whose name starts with c_ui_ into a FrameLayout of an activity
 * themed with AppTheme. Failures are collected rather than ending the run, so a single report
 * lists all of them. Layouts are found by reflection over R.layout's int fields. The final
 * assertion also requires more than 25 layouts, so a prefix that matched only a few resources
 * fails too.
 */
package com.cv.media.c.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.cv.media.aar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every c_ui_ layout inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class CUiLayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before any inflation so that theme attributes in the layouts resolve
        // against AppTheme.
        activity.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        int n = 0;
        for (Field f : R.layout.class.getFields()) {
            if (!f.getName().startsWith("c_ui_")) continue;
            n++;
            try {
                // Attaching to a fresh FrameLayout gives each layout a parent for its layout
                // params, and <merge> layouts can only be inflated with a root and attachment.
                LayoutInflater.from(activity).inflate(f.getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                failed.add(f.getName() + ": " + e);
                e.printStackTrace();
            }
        }
        assertTrue(failed.toString(), n > 25 && failed.isEmpty());
    }
}
