package com.cv.media.m.profile.route;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.HomeMetaModel;
import com.cv.media.c.interfaces.service.vod.PlaylistItemModel;
import com.cv.media.c.interfaces.service.vod.PlaylistModel;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.m.profile.viewmodel.HistoryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home's My List tab through the profile provider (/profile/p_base): its rows are History and
 * Favourites, and each row's items are that list of the signed-in sub-account, newest first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class)
public class ProfileServiceTest {

    /**
     * There is no sign-in here: only the sub-account id is set.
     */
    @Test
    public void myListRowsAreHistoryAndFavouritesAndARowHoldsItsList() {
        DataManager.getInstance().setSubAccountId(800); // after sign-in, a sub-account of its own
        // the store pages the sub-account whose lists were last opened (at start, the signed-in one)
        new HistoryViewModel(RuntimeEnvironment.getApplication());
        IProfileService profile = ARouter.getInstance().navigation(IProfileService.class);
        profile.addHistory(1001, "p1", "b1", "Harbour Lights", "MOVIE", 0, 0, 60_000, 600_000, "r1", 1, 7);
        // Added last, the series is the newest entry and so item 0 of the history row.
        profile.addHistory(2001, "p2", "b2", "The Long Road", "SERIES", 1, 2, 60_000, 600_000, "r2", 2, 8);

        HomeMetaModel rows = profile.getHomeList().blockingFirst();
        // There are exactly two rows, History first and Favourites second.
        assertEquals(2, rows.getResult().size());
        assertEquals(profile.getHistoryListId(), rows.getResult().get(0).getId());
        assertEquals("History", rows.getResult().get(0).getName());
        assertEquals(profile.getFavouriteListId(), rows.getResult().get(1).getId());

        PlaylistModel history = profile.getPlayList(profile.getHistoryListId(), true).blockingFirst();
        assertEquals(2, history.getItems().size());
        PlaylistItemModel newest = history.getItems().get(0);
        assertEquals(2001, newest.id);
        assertEquals("The Long Road", newest.getVideoName());
        assertEquals(EVideoType.SERIES, newest.getVideoType());
        // The episode is the seventh argument of addHistory (2 here); the sixth, the season, is 1.
        assertEquals(2, newest.episode);
    }
}
