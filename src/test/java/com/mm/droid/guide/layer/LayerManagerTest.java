/*
 * Shows a guide layer over a view of a bare activity through the LayerManager singleton. After the
 * main looper runs, the layer is a second child of the content frame, and its next button removes
 * it. The stay flag decides whether that click also finishes the activity. The counters record
 * which Action callbacks fired. A second page with the same key on a new activity shows nothing.
 */
package com.mm.droid.guide.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.cv.media.aar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LayerManagerTest {
    /**
     * calls[0] counts showing(true) and calls[1] counts onNext; JUnit creates a new instance for
     * each test, so they start at zero.
     */
    private final int[] calls = new int[2];
    private final Action action = new Action() {
        @Override
        public void showing(boolean show) {
            if (show) calls[0]++;
        }

        @Override
        public void onNext() {
            calls[1]++;
        }
    };

    /**
     * The content frame's only child is a 200 by 100 view, and the layer is placed over it.
     */
    private Activity startPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View target = new View(activity);
        activity.setContentView(target, new FrameLayout.LayoutParams(200, 100));
        return activity;
    }

    /**
     * Uses the button bt_clear as the next button, the key "home_guide" and the given stay flag.
     */
    private LayerManager.LayerPage page(Activity activity, boolean stay) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        return new LayerManager.LayerPage(activity, content.getChildAt(0), R.layout.c_ui_layout_filter_op_prompt,
                Color.WHITE, R.id.bt_clear, stay, "home_guide", 0, action);
    }

    @Test
    public void guideShowsOnceAndNextRemovesIt() {
        Activity activity = startPage();
        FrameLayout content = activity.findViewById(android.R.id.content);
        LayerManager.LayerPage page = page(activity, true);
        LayerManager.getInstance().showLayerPage(page);
        // Showing the page is posted, so the main looper must run before the layer is in the
        // content frame.
        ShadowLooper.idleMainLooper();
        // 2 children: the target view plus the layer.
        assertEquals(2, content.getChildCount());
        assertEquals(1, calls[0]);
        View next = page.getNoticeView().findViewById(R.id.bt_clear);
        assertNotNull(next);

        next.performClick();
        // One click both removes the layer and calls onNext; with stay true the activity stays
        // open.
        assertEquals(1, content.getChildCount());
        assertEquals(1, calls[1]);
        assertFalse(activity.isFinishing());

        // A new activity with the same "home_guide" key shows no layer, so no notice view is
        // created and no callback fires.
        Activity again = startPage();
        LayerManager.LayerPage second = page(again, true);
        LayerManager.getInstance().showLayerPage(second);
        ShadowLooper.idleMainLooper();
        assertNull(second.getNoticeView());
        // 1 showing plus 1 onNext from the first page, and nothing added by the second.
        assertEquals(2, calls[0] + calls[1]);
    }

    @Test
    public void leavingThePageFinishesIt() {
        Activity activity = startPage();
        // The key is empty and stay is false, unlike the guide test.
        LayerManager.LayerPage page = new LayerManager.LayerPage(activity,
                ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0),
                R.layout.c_ui_layout_filter_op_prompt, Color.WHITE, R.id.bt_clear, false, "", 0, action);
        LayerManager.getInstance().showLayerPage(page);
        ShadowLooper.idleMainLooper();
        page.getNoticeView().findViewById(R.id.bt_clear).performClick();
        // With stay false, the next click finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
