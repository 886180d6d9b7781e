/*
 * Tests VodDetailActivity opened through its ARouter route with a VIDEO_ID extra. It covers a
 * movie's info, cast, similar titles and trailers, a series' seasons and episodes, Play focus, the
 * activation toast, favourites, the source dialog and an unknown id. The static helpers are shared
 * with the trailer and cache tests. open follows ARouter's Intent into a built activity.
 * openDetail waits until the view model holds the title or the screen is closing, and field reads
 * the private view model and binding by reflection.
 */
package com.cv.media.m.meta.vod.detail;

import static com.cv.media.m.player.play.ui.PlaybackTest.keys;
import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.m.external.account.AuthManager;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.m.meta.vod.detail.playsource.LanguageAdapter;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;
import com.cv.media.m.meta.vod.stars.ui.activity.VodStarsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Title detail opened on its route (/vod/detail) as home, lists and search open it, on the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class, qualifiers = "w960dp-h540dp-land-tvdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the TV draws it: the keys move as they do there
public class VodDetailActivityTest {

    @Before
    public void logIn() {
        // Only the account is set; the Play test relies on this account failing the activation
        // check unless activate() has run.
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
    }

    /** Navigates to the route from a caller screen and starts the activity ARouter asked for. */
    static <T extends Activity> T open(Class<T> type, String path, String key, long id) {
        // Navigating with the Application as context makes ARouter start the activity. Robolectric
        // only records that start, so the Intent is taken back and built with setup.
        ARouter.getInstance().build(path).withLong(key, id).navigation(RuntimeEnvironment.getApplication());
        Intent started = nextStarted();
        // Checking the class first makes a wrong route fail here with a clear message instead of
        // later in buildActivity.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The next activity the app started (ARouter starts it from the main looper). */
    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The array carries the Intent out of the lambda, and each call consumes one started
        // Intent.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static VodDetailActivity openDetail(long id) {
        VodDetailActivity detail = open(VodDetailActivity.class, "/vod/detail", "VIDEO_ID", id);
        // Either outcome ends the wait: the detail's media data has arrived, or the activity is
        // closing, as it does for an unknown id.
        waitFor(() -> vm(detail).detailMediaMetaLiveData.getValue() != null || detail.isFinishing());
        return detail;
    }

    static Object field(Object activity, String name) {
        try {
            // The fields are declared on MVVMBaseActivity, and getDeclaredField only finds fields
            // declared on the exact class it is called on, so it must be called there and not on
            // the subclass.
            java.lang.reflect.Field f = com.cv.media.lib.mvx.mvvm.MVVMBaseActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become an AssertionError, so callers need no throws clause and the
            // test simply fails.
            throw new AssertionError(e);
        }
    }

    static BaseDetailViewModel vm(VodDetailActivity detail) {
        return (BaseDetailViewModel) field(detail, "mViewModel");
    }

    static MMetaVodDetailBinding binding(VodDetailActivity detail) {
        return (MMetaVodDetailBinding) field(detail, "mBinding");
    }

    static void activate() {
        DataManager.getInstance().setAccountActivated(true);
        DataManager.getInstance().setExpired(false);
        // Expiry is set thirty days ahead in epoch seconds: 86400 × 30 = 2,592,000 seconds added
        // to now, which stays well inside int range.
        DataManager.getInstance().setExpiredTs(System.currentTimeMillis() / 1000 + 86400 * 30);
    }

    static int count(RecyclerView view) {
        // Returns zero while no adapter is attached, so it can be polled before the lists are set
        // up.
        return view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
    }

    @Test
    public void movieShowsItsInfoCastSimilarAndTrailers() {
        VodDetailActivity detail = openDetail(1001);
        MMetaVodDetailBinding b = binding(detail);
        assertEquals("Harbour Lights", b.mMetaTvDetailsName.getText().toString());
        assertEquals("tt9000001", b.tvDetailsTt.getText().toString());
        assertEquals("7.4", b.tvDetailsRatings.getText().toString());
        assertTrue(b.tvDetailsReleaseDate.getText().toString().startsWith("2019-05-10"));
        // The expected text is built from the same format string with 118 minutes, so the check
        // follows the resource's wording.
        assertEquals(String.format(detail.getString(R.string.vod_min_runtime), 118), b.tvDetailsRuntime.getText().toString());
        // Expects three cast entries, at least one similar title and one trailer, polled because
        // these lists fill after the title.
        waitFor(() -> count(b.mMetaDetailDirectorActorView) == 3 && count(b.mMetaDetailMoreLikeThisView) > 0
                && count(b.mMetaDetailTrailerView) == 1);
        // For a single title the episode section must not be visible; a series is not constrained
        // by this line.
        assertFalse(vm(detail).isSingle() && b.mMetaEpisodeLayout.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void playTakesTheFocusWhenThePlayableTitleArrivesAfterTheFirstFrame() {
        ARouter.getInstance().build("/vod/detail").withLong("VIDEO_ID", 1001).navigation(RuntimeEnvironment.getApplication());
        // Stops short of visible() so that Tv.firstFrame draws the activity first; visible()
        // follows afterwards.
        org.robolectric.android.controller.ActivityController<VodDetailActivity> c =
                Robolectric.buildActivity(VodDetailActivity.class, nextStarted()).create().start().postCreate(null).resume();
        com.cv.media.host.Tv.firstFrame(c.get()); // the TV draws the started activity before the catalogue answers
        c.visible();
        MMetaVodDetailBinding b = binding(c.get());
        waitFor(() -> vm(c.get()).detailMediaMetaLiveData.getValue() != null);
        // Play must take focus after the title arrives, even though the first frame was drawn
        // without it.
        waitFor(b.bDetailsPlay::hasFocus);
    }

    @Test
    public void castOpensThePersonAndSimilarOpensTheTitle() {
        VodDetailActivity detail = openDetail(1001);
        MMetaVodDetailBinding b = binding(detail);
        waitFor(() -> b.mMetaDetailDirectorActorView.findViewHolderForAdapterPosition(0) != null
                && b.mMetaDetailMoreLikeThisView.findViewHolderForAdapterPosition(0) != null);
        // The click lands on the poster view inside the first cast card, which must start
        // VodStarsActivity with that person's id.
        b.mMetaDetailDirectorActorView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.m_meta_cast_poster_rl).performClick();
        Intent person = nextStarted();
        assertEquals(VodStarsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(5001L, person.getLongExtra("personId", 0));

        b.mMetaDetailMoreLikeThisView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m_meta_similar_video_rl).performClick();
        Intent similar = nextStarted();
        assertEquals(VodDetailActivity.class.getName(), similar.getComponent().getClassName());
        // 1001 is also the default, so a missing extra fails the check just as a link back to the
        // same title would.
        assertTrue(similar.getLongExtra("VIDEO_ID", 1001) != 1001);
    }

    @Test
    public void playStopsAtTheActivationCheckForTheDefaultAccount() {
        VodDetailActivity detail = openDetail(1001);
        // Without activate(), Play must show a toast instead of starting playback.
        binding(detail).bDetailsPlay.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast uses a custom view whose second child holds the message, the same child that
        // toastText reads.
        android.view.ViewGroup panel = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        assertEquals(detail.getString(R.string.vod_user_activate_not_activated),
                ((android.widget.TextView) panel.getChildAt(1)).getText().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void seriesFillsItsSeasonsAndTheEpisodesOfTheLatestSeason() {
        VodDetailActivity detail = openDetail(2001);
        MMetaVodDetailBinding b = binding(detail);
        // Expects two seasons and three episodes, those of the latest season, whose first episode
        // is titled Return.
        waitFor(() -> count(b.mMetaEpisodeTvSeason) == 2 && count(b.mMetaEpisodeTvContent) == 3);
        assertEquals("Return", vm(detail).mEpisodeLiveData.getEpisodes().get(0).getTitle());
    }

    @Test
    public void unknownIdShowsTheErrorAndCloses() {
        VodDetailActivity detail = openDetail(9999);
        // The server does not know 9999, so the activity must finish after showing at least one
        // toast.
        waitFor(detail::isFinishing);
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void favouriteButtonAddsAndRemovesTheTitleAndSaysWhenTheListIsFull() {
        VodDetailActivity detail = openDetail(1001);
        android.view.View fav = binding(detail).bDetailsFavorite;
        // The button is clicked only after the profile data has loaded.
        waitFor(() -> vm(detail).profileInfoLiveData.getValue() != null);
        fav.performClick();
        // The wait needs the toast text, the button's selected state and the database to all
        // agree.
        waitFor(() -> ShadowToast.getLatestToast() != null && detail.getString(R.string.m_mate_btn_text_add_to_favorites)
                .equals(toastText()) && fav.isSelected() && DataRepository.getInstance().isFavorite(1001).blockingFirst());
        fav.performClick();
        waitFor(() -> detail.getString(R.string.m_mate_btn_text_remove_from_favorites).equals(toastText())
                && !fav.isSelected() && !DataRepository.getInstance().isFavorite(1001).blockingFirst());

        // Fills the list with 100 other titles whose ids start at 90000, so the next add must be
        // refused with the full-list message.
        for (int i = 0; i < 100; i++) {
            DataRepository.getInstance().addFavorite(90000 + i, "", "", "F" + i, 1, "MOVIE", 0).blockingFirst();
        }
        // The finally clause deletes every favourite, so the filled list cannot carry into later
        // tests.
        try {
            fav.performClick();
            waitFor(() -> ShadowToast.getLatestToast() != null && detail.getString(R.string.m_meta_toast_favorites_full)
                    .equals(toastText()) && !fav.isSelected());
            assertFalse(DataRepository.getInstance().isFavorite(1001).blockingFirst());
        } finally {
            DataRepository.getInstance().deleteAllFavorite();
        }
    }

    @Test
    public void sourceButtonOpensTheDialogWithTheTitlesLanguagesAndResolutionsAndKeysReachTheSources() {
        activate();
        VodDetailActivity detail = openDetail(1001);
        keys(detail, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER); // from Play to the source button
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlaySourceDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.audio_recyclerview);
        RecyclerView resolutions = dialog.findViewById(R.id.resolution_recyclerview);
        RecyclerView sources = dialog.findViewById(R.id.resource_recyclerview);
        // This title must offer two audio languages with EN selected, and two resolutions.
        assertEquals(2, count(languages));
        assertEquals("EN", ((LanguageAdapter) languages.getAdapter()).getCurrentSelectItem());
        assertEquals(2, count(resolutions));
        assertTrue(count(sources) > 0);
        // from the languages down through the resolutions to the sources
        keys(detail, KeyEvent.KEYCODE_DPAD_DOWN);
        // Each down moves focus one list lower: from languages to resolutions, then to sources.
        assertTrue(resolutions.hasFocus());
        keys(detail, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(sources.hasFocus());
    }

    @Test
    public void detailSaysWhyATitleCannotPlayWhichEpisodePlaysAndItsGenresAndLanguages() {
        VodDetailActivity orchard = openDetail(1003);
        // Title 1003 cannot play, so its not-connected label must be visible and show its string.
        TextView notConnected = binding(orchard).bDetailsNoConnected;
        assertEquals(android.view.View.VISIBLE, notConnected.getVisibility());
        assertEquals(orchard.getString(R.string.vod_no_connected), notConnected.getText().toString());

        VodDetailActivity series = openDetail(2001);
        MMetaVodDetailBinding b = binding(series);
        // For the series, Play names the episode it will start, S2E1. It is polled because the
        // text changes once the episodes load.
        waitFor(() -> b.bDetailsPlay.getText().toString().equals(series.getString(R.string.m_meta_vod_btn_play) + " (S2E1)"));
        assertEquals(2, b.vGenres.getChildCount());
        assertEquals("Adventure", ((TextView) b.vGenres.getChildAt(1)).getText().toString());
        assertEquals(series.getString(R.string.m_meta_media_audio, "EN"), b.mMetaMediaAudio.getText().toString());
        assertEquals(series.getString(R.string.m_meta_media_subtitle, "en"), b.mMetaMediaSubtitle.getText().toString());
    }

    static String toastText() {
        // Reads the latest toast's custom view, so a toast must already have been shown when this
        // is called.
        android.view.ViewGroup panel = (android.view.ViewGroup) ShadowToast.getLatestToast().getView();
        return ((android.widget.TextView) panel.getChildAt(1)).getText().toString();
    }

}
