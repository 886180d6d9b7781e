package com.cv.media.m.profile.activity;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.interfaces.service.play.ICacheService;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.m.external.account.AuthManager;
import com.cv.media.m.player.play.ui.PlaybackTest;
import com.cv.media.m.profile.fragment.CacheFragment;
import com.cv.media.m.profile.fragment.FavoriteFragment;
import com.cv.media.m.profile.fragment.HistoryFragment;
import com.cv.media.m.profile.fragment.WatchListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The profile screen as the side menu and the My List rows open it (/profile/p_profile with the list
 * id): the lists the profile store keeps for the signed-in sub-account, what a click opens, and the
 * right menu's delete and delete-all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
public class ProfileActivityTest {
    /** The store outlives a test: each test signs in a sub-account of its own. */
    private static final AtomicLong NEXT_SUB_ACCOUNT = new AtomicLong(900);

    private IProfileService profile;

    /**
     * Signs in before each test. The callbacks are empty, so the test neither waits for the
     * sign-in's outcome nor checks it.
     */
    @Before
    public void logIn() {
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
        // Each test gets a new sub-account (901, 902 and so on), so no list holds entries that an
        // earlier test left in the store.
        DataManager.getInstance().setSubAccountId(NEXT_SUB_ACCOUNT.incrementAndGet());
        profile = ARouter.getInstance().navigation(IProfileService.class);
    }

    @Test
    public void historyShowsEpisodeAndPositionAndOpensDetail() {
        // Season 2, episode 3 shows as "S02 E03". The positions are milliseconds, so 90_000 of
        // 600_000 shows as "01:30 / 10:00 min".
        profile.addHistory(2001, "", "", "The Long Road", "SERIES", 2, 3, 90_000, 600_000, "r1", 1, 7.5);
        RecyclerView list = listOf(open(9999990L, HistoryFragment.class), 1);
        List<String> texts = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts.toString(), texts.contains("The Long Road"));
        assertTrue(texts.toString(), texts.contains("S02 E03"));
        assertTrue(texts.toString(), texts.contains("01:30 / 10:00 min"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals("com.cv.media.m.meta.vod.detail.VodDetailActivity", detail.getComponent().getClassName());
        assertEquals(2001, detail.getLongExtra("VIDEO_ID", 0));
    }

    @Test
    public void favouritesOpenDetailOrTheTopicByType() {
        profile.addFavorite(1001, "", "", "Harbour Lights", 1, "MOVIE", 7).blockingSubscribe();
        // The playlist is added last. With newest first, it is row 0 and the movie is row 1.
        profile.addFavorite(4, "", "", "Night at the Cinema", 1, "PLAYLIST", 0).blockingSubscribe();
        RecyclerView list = listOf(open(9999991L, FavoriteFragment.class), 2);
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains("Night at the Cinema"));

        // A PLAYLIST favourite opens the topic screen with its id and type, not the detail screen.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = nextStarted();
        assertEquals("com.cv.media.m.meta.vod.list.ui.activity.SpecialTopicActivityMfc", topic.getComponent().getClassName());
        assertEquals(4, topic.getLongExtra("ID", 0));
        assertEquals("PLAYLIST", topic.getStringExtra("TYPE"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1001, nextStarted().getLongExtra("VIDEO_ID", 0));
    }

    @Test
    public void watchListDeletesOneInDeleteModeThenAllAfterTheConfirm() {
        profile.addWatchList(1001, "", "", "Harbour Lights", 1, "MOVIE", 7).blockingSubscribe();
        profile.addWatchList(1002, "", "", "Iron Orbit", 1, "MOVIE", 6).blockingSubscribe();
        profile.addWatchList(1003, "", "", "The Last Orchard", 1, "MOVIE", 8).blockingSubscribe();
        Fragment page = open(9999992L, WatchListFragment.class);
        RecyclerView list = listOf(page, 3);
        RecyclerView menu = page.getView().findViewById(R.id.rv_menu);

        // A long click shows the right menu. Both of its rows must be bound before one is clicked.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE && menu.findViewHolderForAdapterPosition(1) != null);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick(); // Delete
        // Lets the Delete choice take effect before the row click that it turns into a deletion.
        idleFor(100);
        // Rows run newest first (The Last Orchard, Iron Orbit, Harbour Lights). This click deletes
        // The Last Orchard, and Iron Orbit moves to row 0.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The store's total changes first and the adapter follows, hence the two waits.
        waitFor(() -> DataRepository.getInstance().getWatchListTotalSize().getValue() == 2);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Iron Orbit", texts(list.findViewHolderForAdapterPosition(0).itemView).get(0));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> menu.getVisibility() == View.VISIBLE && menu.findViewHolderForAdapterPosition(1) != null);
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // Delete all
        idleFor(100);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Delete all only asks: nothing is removed until the dialog is confirmed.
        assertEquals(2, (int) DataRepository.getInstance().getWatchListTotalSize().getValue());
        confirm.findViewById(R.id.lv_dialog_confirm).performClick();
        waitFor(() -> DataRepository.getInstance().getWatchListTotalSize().getValue() == 0);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void cacheListsAFinishedDownloadThatPlaysFromTheCache() {
        ICacheService cache = ARouter.getInstance().navigation(ICacheService.class);
        PlayInfo info = PlaybackTest.playInfo(1001, "tt9000001", "Harbour Lights", 0, 0);
        cache.addCache(GsonUtil.getGson().fromJson(info.getExtra1(), CloudPlaySource.class), "tt9000001", 1001, "MOVIE",
                "hide3d", 0, 0, 0, "Harbour Lights", "", 0, "1080P", "en", 7.4, null).blockingFirst();
        // addCache starts the download. The row shows "Finished" only once the download is done,
        // so the page is opened after it.
        waitFor(() -> cache.isDownloaded("tt9000001", 0, 0));
        RecyclerView list = listOf(open(9999993L, CacheFragment.class), 1);
        List<String> texts = texts(list.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(texts.toString(), texts.contains("Harbour Lights") && texts.contains("Finished"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.cv.media.m.player.play.ui.PlayActivity", nextStarted().getComponent().getClassName());
    }

    // ---- the way there

    /** The side menu's User entry / a My List row's "more": /profile/p_profile with the list id. */
    static <F extends Fragment> F open(long listId, Class<F> pageClass) {
        // The route is recorded as a started intent, not run. The test builds ProfileActivity from
        // that intent itself and checks that it was the activity asked for.
        ARouter.getInstance().build("/profile/p_profile").withLong("id", listId).navigation(RuntimeEnvironment.getApplication());
        Intent intent = nextStarted();
        assertEquals(ProfileActivity.class.getName(), intent.getComponent().getClassName());
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, intent).setup().visible().get();
        // Fails with an AssertionError when no fragment of pageClass is attached once the activity
        // is set up.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(fragment)) {
                return pageClass.cast(fragment);
            }
        }
        throw new AssertionError("no " + pageClass.getSimpleName());
    }

    /**
     * Waits until the list has at least count items and the last of them is bound, so positions 0
     * to count - 1 can be read. count must be at least 1.
     */
    static RecyclerView listOf(Fragment page, int count) {
        RecyclerView list = page.getView().findViewById(R.id.rv_content);
        waitFor(() -> list.getAdapter().getItemCount() >= count && list.findViewHolderForAdapterPosition(count - 1) != null);
        return list;
    }

    /**
     * Collects every TextView's text under view, depth first in child order. Other leaf views add
     * nothing, so a row's title comes out as its first text.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call gives the next one. The
     * one-element array carries the intent out of the lambda, which can only capture effectively
     * final locals.
     */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

}
