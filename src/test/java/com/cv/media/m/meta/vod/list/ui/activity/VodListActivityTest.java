/*
 * Exercises the VOD list pages that home opens through the /vod/root router, under Robolectric on
 * a TV-sized screen with native graphics. signIn points ARouter's static context at each test's
 * Application, logs in and starts the meta service. openRoot then sends the router request, builds
 * the MetaRootActivity from the recorded intent and returns the page intent it starts, which
 * openPlaylist builds visible. Most tests then wait with gridOf until the grid has the expected
 * count and a first holder before acting on posters, filters, the menu or the keys. nextStarted
 * takes from Robolectric's started-activity queue, so each call returns the next start in order.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.idleFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.m.external.meta.MetaManager;
import com.google.gson.JsonObject;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.m.external.account.AuthManager;
import com.cv.media.m.meta.vod.detail.VodDetailActivity;
import com.cv.media.m.meta.vod.list.presenter.VodListPresenter;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragmentV1;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragmentV2;
import com.cv.media.m.meta.vod.root.MetaRootActivity;
import com.cv.media.m.meta.vod.stars.ui.activity.VodStarsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The VOD list as home opens it (/vod/root with a playlist id, MetaRootActivity dispatching),
 * on the catalogue stand-in: 603 "All Movies" (3 connected of 5, filterable), 600 a left menu of
 * 603/604, 602 a list of a topic (4) and a nested list (600), 5 a list of people, 1 not filterable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the TV draws it: the keys move as they do there
public class VodListActivityTest {

    /**
     * ARouter keeps the Application of its first init (a device has one); each test has a new
     * one, so ARouter is pointed at it as its init would.
     */
    @Before
    public void logIn() throws Exception {
        // The same sign-in the topic tests call statically.
        signIn();
    }

    @Test
    public void playlistOpensAsAGridWithTitleAndTotal() {
        VodListActivity list = openPlaylist(603);
        // Playlist 603 shows its 3 connected titles by default.
        RecyclerView grid = gridOf(list, 3);
        // A playlist without a menu gets the V2 fragment.
        assertTrue(list.mVodListFragment instanceof VodListFragmentV2);
        assertEquals("Harbour Lights", nameAt(grid, 0));
        assertEquals("All Movies", list.mVodListV1.mMetaVodListName.getText().toString());
        // Only the count is checked; the label before it comes from a string resource.
        assertTrue(textOf(list, R.id.vod_list_total).endsWith(": 3"));
    }

    @Test
    public void menuPlaylistShowsItsMenuAndTheSelectedList() {
        VodListActivity list = openPlaylist(600);
        // A menu playlist gets the V1 fragment with the left menu.
        assertTrue(list.mVodListFragment instanceof VodListFragmentV1);
        RecyclerView menu = list.findViewById(R.id.main_left_menu);
        waitFor(() -> menu.getAdapter().getItemCount() == 2);
        RecyclerView grid = gridOf(list, 3);
        // The presenter starts on the first menu entry, 603.
        assertEquals(603, list.mVodPresenter.getPlayListId());
        assertEquals("All Movies", list.mVodPresenter.getPlayListName(603));

        // The second menu entry, 604, replaces the grid with its single title.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Deep Reef", nameAt(grid, 0));
    }

    @Test
    public void nextPageLoadsAtTheBottomUntilTheListEnds() throws Exception {
        VodListActivity list = openPlaylist(603);
        RecyclerView grid = gridOf(list, 3);
        VodListPresenter presenter = (VodListPresenter) list.mVodPresenter;
        // mPageBatch is private, so it is set by reflection to 2; the three connected titles then
        // need two pages, 2 then 1, and the list is reloaded with that batch.
        Field batch = VodListPresenter.class.getDeclaredField("mPageBatch");
        batch.setAccessible(true);
        batch.setInt(presenter, 2);
        presenter.loadVodList(603);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);

        // Reaching the bottom asks for the next page.
        pressDownOnLast(grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("Midnight Circuit", nameAt(grid, 2));
        pressDownOnLast(grid);
        // A further press must load nothing; the pause gives any request time to land before the
        // count is checked.
        idleFor(300);
        assertEquals("the list ended", 3, grid.getAdapter().getItemCount());
        assertEquals(3, presenter.mPagingInfo.getServerPageIndex());
    }

    @Test
    public void filterNarrowsTheGridShowsTheConditionsAndSaysWhenNothingIsLeft() {
        VodListActivity list = openPlaylist(603);
        RecyclerView grid = gridOf(list, 3);
        list.findViewById(R.id.btn_filter).performClick();
        // The filter view has three columns once it shows.
        waitFor(() -> list.mVodListV1.filterView.isShowing() && list.mVodListV1.filterView.getChildCount() == 3);

        choose(list, 0, 2); // Genre: All, Action, Drama, ...
        // Drama leaves one connected title.
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Harbour Lights", nameAt(grid, 0));
        // The condition reads Drama, then a comma and the All label of an untouched column.
        assertEquals("Drama," + list.getString(R.string.vod_filter_all), list.mVodPresenter.getFilterCondition());

        choose(list, 1, 4); // Year: All, 2022, 2021, 2019, 2018 (only unconnected titles)
        // With no connected title left, the empty view shows the no-connected message.
        waitFor(() -> list.findViewById(R.id.vod_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.vod_no_connected_video), textOf(list, R.id.vod_list_empty));

        // After BACK the chosen conditions stay shown above the grid, Drama first.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, list.mVodListV1.filterCondition.getVisibility());
        assertEquals("Drama", ((TextView) list.mVodListV1.filterCondition.getChildAt(0)).getText().toString());
    }

    @Test
    public void listThatCannotBeFilteredSaysSo() {
        VodListActivity list = openPlaylist(1);
        gridOf(list, 3);
        // Playlist 1 hides the filter button, so the filter is toggled directly.
        assertEquals(View.GONE, list.findViewById(R.id.btn_filter).getVisibility());
        list.toggleFilter();
        assertEquals(list.getString(R.string.vod_type_detail_filter_unable), lastToast());
    }

    @Test
    public void connectedAllSwitchIsReachedAndUsedByKeys() {
        VodListActivity list = openPlaylist(1); // a row's View more: Popular Movies, 3 connected of 4
        RecyclerView grid = gridOf(list, 3);
        // Focus starts on the first poster so that UP has a row to leave from.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_poster).requestFocus());
        // up from the first row to the switch; its list takes the keys
        keys(list, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(R.id.spinner_show_all_connected, list.getWindow().getDecorView().findFocus().getId());
        keys(list, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        // The switch's second option shows all 4 titles, connected or not.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertTrue(textOf(list, R.id.vod_list_total).endsWith(": 4"));
    }

    @Test
    public void itemsOpenByTheirType() {
        VodListActivity movies = openPlaylist(603);
        // A movie poster opens the detail with its id and its IMDB_ID.
        clickPoster(gridOf(movies, 3), 1);
        Intent detail = nextStarted();
        assertEquals(VodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getLongExtra("VIDEO_ID", -1));
        assertEquals("tt9000002", detail.getStringExtra("IMDB_ID"));

        VodListActivity people = openPlaylist(5);
        // A person opens the star page with personId.
        clickPoster(gridOf(people, 3), 0);
        Intent star = nextStarted();
        assertEquals(VodStarsActivity.class.getName(), star.getComponent().getClassName());
        assertEquals(5001, star.getLongExtra("personId", -1));

        VodListActivity collections = openPlaylist(602);
        // 602 holds two entries: a topic and a nested list.
        RecyclerView grid = gridOf(collections, 2);
        clickPoster(grid, 0);
        Intent topic = nextStarted();
        assertEquals(SpecialTopicActivityMfc.class.getName(), topic.getComponent().getClassName());
        assertEquals(4, topic.getLongExtra("ID", -1));
        clickPoster(grid, 1);
        Intent nested = nextStarted();
        assertEquals(VodListActivity.class.getName(), nested.getComponent().getClassName());
        // The nested list gets its BaseMeta as JSON in the extras.
        assertEquals(600, GsonUtil.getGson().fromJson(nested.getStringExtra(VodListActivity.KEY_BASE_META), BaseMeta.class).getMetaId());
    }

    @Test
    public void adminSeesTheSubtitleStatusOfEachPoster() {
        // Admin mode adds a subtitle badge to each poster; it is switched off in finally.
        DataManager.getInstance().setAdminEnable(true);
        try {
            RecyclerView grid = gridOf(openPlaylist(603), 3);
            int[] icons = {R.drawable.c_ui_icon_admin_subtitles_null, R.drawable.c_ui_icon_admin_subtitles_partial,
                    R.drawable.c_ui_icon_admin_subtitles_ok};
            String[] ids = {"1001", "1002", "1004"};
            // The statuses are fetched here for the same three ids, so the expected badges follow
            // the data rather than fixed values.
            JsonObject status = MetaManager.getSubtitlesStatus("1001,1002,1004", null, null).blockingFirst().getAsJsonObject("result");
            for (int i = 0; i < 3; i++) {
                ImageView badge = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.sub_config_tag);
                // A status is an index into icons, with 0 for none, 1 for partial and 2 for ok; a
                // title with status 1 must show the partial icon.
                int expected = icons[status.getAsJsonObject(ids[i]).get("status").getAsInt()];
                // getCreatedFromResId tells which drawable resource the badge was made from.
                assertEquals(ids[i], expected, shadowOf(badge.getDrawable()).getCreatedFromResId());
            }
        } finally {
            DataManager.getInstance().setAdminEnable(false);
        }
    }

    @Test
    public void badExtrasOrAnUnknownMenuSaySo() {
        // A bare intent with no BaseMeta finishes at once and shows a toast.
        VodListActivity bad = Robolectric.buildActivity(VodListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VodListActivity.class)).setup().get();
        assertTrue(bad.isFinishing());
        assertEquals(bad.getString(R.string.vod_no_detail_message), lastToast());

        // An unknown id with a menu display type and empty extras.
        BaseMeta unknown = new BaseMeta();
        unknown.setMetaId(999);
        unknown.setDisplayType("TYPE_LIST_V1");
        unknown.setExtra(new HashMap<>());
        VodListActivity.startActivity(RuntimeEnvironment.getApplication(), "MOVIE_HOME", unknown);
        VodListActivity list = Robolectric.buildActivity(VodListActivity.class, nextStarted()).setup().get();
        // The earlier bad start already showed one toast, so this waits for a second.
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(lastToast(), lastToast().contains("999"));
        // Nothing is listed for the unknown menu.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.vod_list)).getAdapter().getItemCount());
    }

    // ---- the way there

    /**
     * Signs in as the login screen does. ARouter keeps the Application of its first init (a
     * device has one); each test has a new one, so ARouter is pointed at it as its init would.
     * Home's first request starts the meta service (IMetaService) the list pages use.
     */
    static void signIn() throws Exception {
        // _ARouter.mContext is static, hence it is set with a null receiver.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        // The callbacks ignore the result, and nothing here waits for the login to finish.
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
        ARouter.getInstance().navigation(IMetaService.class);
    }

    /** /vod/root with a playlist id as home's "more" sends it; MetaRootActivity opens the page. */
    static Intent openRoot(long playlistId) {
        Bundle bundle = new Bundle();
        // The playlist goes in parentId while id is -1.
        bundle.putLong("id", -1);
        bundle.putSerializable("type", EVideoType.PLAYLIST);
        bundle.putLong("parentId", playlistId);
        // Robolectric records the start without launching it, so the root activity is built from
        // the recorded intent; its setup starts the page whose intent is returned.
        ARouter.getInstance().build("/vod/root").with(bundle).navigation();
        Intent root = nextStarted();
        assertEquals(MetaRootActivity.class.getName(), root.getComponent().getClassName());
        Robolectric.buildActivity(MetaRootActivity.class, root).setup();
        return nextStarted();
    }

    static VodListActivity openPlaylist(long playlistId) {
        Intent list = openRoot(playlistId);
        assertEquals(VodListActivity.class.getName(), list.getComponent().getClassName());
        // visible() lets the grid lay out holders for the later lookups.
        return Robolectric.buildActivity(VodListActivity.class, list).setup().visible().get();
    }

    static RecyclerView gridOf(VodListActivity list, int count) {
        RecyclerView grid = list.findViewById(R.id.vod_list);
        // Waits for both the count and a bound first holder, so callers can read or click position
        // 0 at once.
        waitFor(() -> grid.getAdapter().getItemCount() == count && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    static String nameAt(RecyclerView grid, int position) {
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_name)).getText().toString();
    }

    static void clickPoster(RecyclerView grid, int position) {
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        // The click goes to the poster view inside the item, the view that reacts.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.video_poster).performClick();
    }

    /** DPAD_DOWN on the last poster: the focus search a device runs for the key. */
    static void pressDownOnLast(RecyclerView grid) {
        // The last holder must be bound; only the grid's reaction to the search matters to the
        // tests.
        View last = grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.video_poster);
        last.requestFocus();
        last.focusSearch(View.FOCUS_DOWN);
    }

    /** Moves the selection of the filter column to the row and clicks it, as OK on a focused row does. */
    static void choose(VodListActivity list, int column, int row) {
        // FilterView wraps each column, so the ListView is found by walking the column's views.
        ListView rows = listIn(list.mVodListV1.filterView.getChildAt(column));
        rows.requestFocus();
        rows.setSelection(row);
        // A short idle lets the selection lay out, so getSelectedView returns the row.
        idleFor(50);
        // Clicks with the row's view, position and id, as OK on the focused row would.
        rows.performItemClick(rows.getSelectedView(), row, rows.getItemIdAtPosition(row));
    }

    /** The text of the latest toast (ToastUtils draws it in its own panel). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // null when no toast has been shown.
        return toast == null ? null : textIn(toast.getView());
    }

    private static String textIn(View view) {
        // Searches depth first in child order; the first TextView found gives the text.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** The column's list (FilterView gives it a generated id). */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        // The loop runs only for ViewGroups; any other view that is not a ListView gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static String textOf(VodListActivity list, int id) {
        return ((TextView) list.findViewById(id)).getText().toString();
    }

    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent; getNextStartedActivity removes it from
        // the queue, so the same start is never returned twice.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

}
