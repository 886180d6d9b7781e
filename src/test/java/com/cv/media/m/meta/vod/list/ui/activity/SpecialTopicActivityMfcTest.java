/*
 * Tests the topic page opened from home for playlist 4 under Robolectric, after the sign-in shared
 * with VodListActivityTest. openTopic routes through /vod/root and checks that the dispatcher
 * picked SpecialTopicActivityMfc. It then builds the page visible and waits until its poster row
 * has both items laid out. The tests check the header, the selected title's name, the detail a
 * poster opens, and the favourite button's toggle and full-list case.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static com.cv.media.m.meta.vod.list.ui.activity.VodListActivityTest.lastToast;
import static com.cv.media.m.meta.vod.list.ui.activity.VodListActivityTest.nextStarted;
import static com.cv.media.m.meta.vod.list.ui.activity.VodListActivityTest.openRoot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.cv.media.aar.R;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.m.meta.vod.detail.VodDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The topic page as home opens playlist 4 "Night at the Cinema" (a TYPE_LIST_TOPIC of two titles). */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class SpecialTopicActivityMfcTest {

    @Before
    public void logIn() throws Exception {
        // Points ARouter at this test's Application and signs in, which also starts the meta
        // service the page loads from.
        VodListActivityTest.signIn();
    }

    @Test
    public void topicShowsItsPosterRowAndOpensTheDetailOfOne() {
        SpecialTopicActivityMfc topic = openTopic();
        HorizontalGridView row = topic.findViewById(R.id.st_recycler_view);
        assertEquals("Night at the Cinema", text(topic, R.id.tv_series_title));
        // The total is built from the app's format string with the count 2, so the check follows
        // the string resource.
        assertEquals(topic.getString(R.string.m_mate_title_total, 2), text(topic, R.id.m_meta_total_count));

        // The name field follows the selected poster; no click is needed.
        row.setSelectedPosition(1);
        waitFor(() -> "The Last Orchard".equals(text(topic, R.id.st_name)));
        // Clicking the second child opens the detail of its title, 1003.
        row.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getLongExtra("VIDEO_ID", -1));
    }

    @Test
    public void favouriteTogglesThroughTheProfileServiceAndSaysWhenTheListIsFull() {
        SpecialTopicActivityMfc topic = openTopic();
        String add = topic.getString(R.string.m_mate_topic_text_add_to_favorites);
        String remove = topic.getString(R.string.m_mate_topic_text_remove_from_favorites);
        // The label depends on the loaded favourite state, so it is awaited before the first
        // click.
        waitFor(() -> add.equals(text(topic, R.id.btn_favorites)));

        topic.findViewById(R.id.btn_favorites).performClick();
        // Both the label and the stored favourite for playlist 4 must change.
        waitFor(() -> remove.equals(text(topic, R.id.btn_favorites)) && DataRepository.getInstance().isFavorite(4).blockingFirst());
        topic.findViewById(R.id.btn_favorites).performClick();
        waitFor(() -> add.equals(text(topic, R.id.btn_favorites)) && !DataRepository.getInstance().isFavorite(4).blockingFirst());

        // 100 other favourites on profile 1 leave no room for the topic.
        for (int i = 0; i < 100; i++) {
            DataRepository.getInstance().addFavorite(90000 + i, "", "", "F" + i, 1, "MOVIE", 0).blockingFirst();
        }
        try {
            topic.findViewById(R.id.btn_favorites).performClick();
            // The full toast comes first; then the label stays on add and nothing is stored.
            waitFor(() -> topic.getString(R.string.m_meta_toast_favorites_full).equals(lastToast()));
            waitFor(() -> add.equals(text(topic, R.id.btn_favorites)));
            assertTrue(!DataRepository.getInstance().isFavorite(4).blockingFirst());
        } finally {
            // Removes every favourite whatever the test's outcome.
            DataRepository.getInstance().deleteAllFavorite();
        }
    }

    static SpecialTopicActivityMfc openTopic() {
        Intent intent = openRoot(4);
        assertEquals(SpecialTopicActivityMfc.class.getName(), intent.getComponent().getClassName());
        // visible() attaches the window so the row lays out its children, which the tests reach
        // with getChildAt.
        SpecialTopicActivityMfc topic = Robolectric.buildActivity(SpecialTopicActivityMfc.class, intent).setup().visible().get();
        HorizontalGridView row = topic.findViewById(R.id.st_recycler_view);
        // The item count alone is not enough: both child views must exist as well.
        waitFor(() -> row.getAdapter().getItemCount() == 2 && row.getChildCount() == 2);
        return topic;
    }

    static String text(SpecialTopicActivityMfc topic, int id) {
        return ((TextView) topic.findViewById(id)).getText().toString();
    }
}
