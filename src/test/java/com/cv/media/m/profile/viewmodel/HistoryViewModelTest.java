/*
 * Seeds 230 history entries for one signed-in sub-account, then pages through them with
 * HistoryViewModel while an observer keeps its list LiveData active. PlaybackTest's waitFor polls
 * a condition and idleFor lets queued work run, because the list and the has-next answer reach the
 * model separately. A full reload at the end must reset the paging.
 */
package com.cv.media.m.profile.viewmodel;

import static com.cv.media.m.player.play.ui.PlaybackTest.waitFor;
import static com.cv.media.m.player.play.ui.PlaybackTest.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Observer;

import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.profile.database.DataRepository;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.m.external.account.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/**
 * The history list pages as the profile screen scrolls: a hundred a page, the next page on each
 * "load more" while a full page came back, then no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class)
public class HistoryViewModelTest {

    @Test
    public void loadMoreFetchesTheNextPageUntilAShortOne() {
        // The login callbacks are left empty, so the test goes on whether or not the login
        // succeeds.
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
        // History is kept per sub-account, so the entries below belong to 700 and to no other
        // sub-account.
        DataManager.getInstance().setSubAccountId(700);
        // 230 entries make two full pages of 100 and a short third page of 30, which is the case
        // that ends the paging.
        for (int i = 0; i < 230; i++) {
            // blockingSubscribe finishes each insert before the next one, so all 230 are stored
            // before the model is built; ids run from 10000 to 10229.
            DataRepository.getInstance().addHistory(10_000 + i, "", "", "Title " + i, "MOVIE", 0, 0, 0, 0, "", 0, 0)
                    .blockingSubscribe();
        }
        HistoryViewModel model = new HistoryViewModel(RuntimeEnvironment.getApplication());
        Observer<List<HistoryAlbum>> screen = list -> { };
        // observeForever keeps the LiveData active without a lifecycle owner; the observer is
        // removed at the end.
        model.getProfileDataList().observeForever(screen);

        model.loadPageData(true);
        // size is 100 after page one, then 200 after page two, then 230.
        waitFor(() -> size(model) == 100);
        idleFor(300); // the page's answer reaches the model after the list
        assertTrue(model.hasNextPageData());
        model.loadPageData(false);
        waitFor(() -> size(model) == 200);
        idleFor(300);
        assertTrue(model.hasNextPageData());
        model.loadPageData(false);
        // The third page brings only 30, so hasNextPageData turns false as well.
        waitFor(() -> size(model) == 230 && !model.hasNextPageData());
        // Index 229 is the last row, and it holds the first entry added, so the list is newest
        // first.
        assertEquals("Title 0", model.getProfileDataList().getValue().get(229).getTitle());

        // true starts again from the first page, so the list drops back to 100 and hasNextPageData
        // turns true again.
        model.loadPageData(true);
        waitFor(() -> size(model) == 100 && model.hasNextPageData()); // the page's answer comes after the list
        model.getProfileDataList().removeObserver(screen);
    }

    /**
     * Answers 0 while the LiveData has no value yet, so the waitFor conditions never hit a null
     * list.
     */
    private static int size(HistoryViewModel model) {
        List<HistoryAlbum> list = model.getProfileDataList().getValue();
        return list == null ? 0 : list.size();
    }

}
