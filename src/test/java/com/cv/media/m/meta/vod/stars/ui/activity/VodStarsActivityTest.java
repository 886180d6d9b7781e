package com.cv.media.m.meta.vod.stars.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.m.meta.vod.stars.vm.StarsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Person page opened on its route (/vod/starts) as cast and lists open it, on the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class VodStarsActivityTest {

    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void personShowsBioAndFilmography() throws Exception {
        ARouter.getInstance().build("/vod/starts").withLong("personId", 5001).navigation(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VodStarsActivity.class.getName(), started[0].getComponent().getClassName());
        VodStarsActivity person = Robolectric.buildActivity(VodStarsActivity.class, started[0]).setup().get();
        java.lang.reflect.Field f = MVVMBaseActivity.class.getDeclaredField("mViewModel");
        f.setAccessible(true);
        StarsViewModel vm = (StarsViewModel) f.get(person);

        View root = person.getWindow().getDecorView();
        waitFor(() -> shows(root, "Ada Lindqvist") && shows(root, "Director known for slow, coastal dramas."));
        waitFor(() -> vm.moviesLiveData.getValue() != null || vm.tvLiveData.getValue() != null);
        assertTrue((vm.moviesLiveData.getValue() == null ? 0 : vm.moviesLiveData.getValue().size())
                + (vm.tvLiveData.getValue() == null ? 0 : vm.tvLiveData.getValue().size()) > 0);
    }
}
