/*
 * Opens the search screen through its ARouter route, catches the Intent the application records as
 * started, and builds the activity from that Intent with Robolectric. The view model and data
 * binding sit in private fields of MVVMBaseActivity, so field reads them by reflection. Typed text
 * drives the search. The test then polls with waitFor until the result list fills or the heading
 * text changes, checks that a known title is found, and checks that a string with no match shows
 * the no-result heading.
 */
package com.cv.media.m.meta.vod.search.ui;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.lib.mvx.mvvm.MVVMBaseActivity;
import com.cv.media.m.meta.databinding.ActivitySearchBinding;
import com.cv.media.m.meta.vod.search.vm.SearchViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Search opened on its route (/vod/search) as the side menu opens it, on the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class SearchActivityTest {

    /**
     * getDeclaredField looks only at MVVMBaseActivity itself, where these fields are declared, not
     * at the subclass; a missing field or denied access becomes an AssertionError so the test
     * fails right here.
     */
    static Object field(Object activity, String name) {
        try {
            java.lang.reflect.Field f = MVVMBaseActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void wordsFindACatalogueTitleAndNoMatchSaysSo() {
        // search is opened from home's side menu; home's pages have started the meta service by then
        ARouter.getInstance().navigation(IMetaService.class);
        ARouter.getInstance().build("/vod/search").navigation(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // navigation only records the start on Robolectric's shadow application; the one-slot
        // array lets the lambda hand the polled Intent back out, and polling covers a start that
        // is posted later.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started[0]).setup().get();
        SearchViewModel vm = (SearchViewModel) field(search, "mViewModel");
        ActivitySearchBinding b = (ActivitySearchBinding) field(search, "mBinding");

        // Setting the text alone starts the search; results arrive asynchronously, so the wait
        // needs the list to be both non-null and non-empty.
        b.etUserInput.setText("harbour");
        waitFor(() -> vm.searchMovieList.getValue() != null && !vm.searchMovieList.getValue().isEmpty());
        List<BaseMeta> found = vm.searchMovieList.getValue();
        assertTrue(found.stream().anyMatch(m -> "Harbour Lights".equals(m.getTitle())));
        assertEquals(search.getString(R.string.m_search_result), b.mSearchTvHot.getText().toString());

        // No list check here: the heading switching to the no-result string is the signal that the
        // search for this word returned nothing.
        b.etUserInput.setText("zzqxv");
        waitFor(() -> search.getString(R.string.m_search_no_result).equals(b.mSearchTvHot.getText().toString()));
    }
}
