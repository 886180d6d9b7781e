package com.cv.media.m.profile.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The history list pages as the profile screen scrolls: a hundred a page, the next page on each
 * "load more" while a full page came back, then no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.cv.media.host.TvApplication.class)
public class HistoryViewModelTest {

    @Test
    public void loadMoreFetchesTheNextPageUntilAShortOne() {
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "123456");
        AuthManager.getInstance().login(params, new RequestAction() {
            @Override public void success() { }
            @Override public void failed(Throwable throwable) { }
        });
        DataManager.getInstance().setSubAccountId(700);
        for (int i = 0; i < 230; i++) {
            DataRepository.getInstance().addHistory(10_000 + i, "", "", "Title " + i, "MOVIE", 0, 0, 0, 0, "", 0, 0)
                    .blockingSubscribe();
        }
        HistoryViewModel model = new HistoryViewModel(RuntimeEnvironment.getApplication());
        Observer<List<HistoryAlbum>> screen = list -> { };
        model.getProfileDataList().observeForever(screen);

        model.loadPageData(true);
        waitUntil(() -> size(model) == 100);
        idleFor(300); // the page's answer reaches the model after the list
        assertTrue(model.hasNextPageData());
        model.loadPageData(false);
        waitUntil(() -> size(model) == 200);
        idleFor(300);
        assertTrue(model.hasNextPageData());
        model.loadPageData(false);
        waitUntil(() -> size(model) == 230 && !model.hasNextPageData());
        assertEquals("Title 0", model.getProfileDataList().getValue().get(229).getTitle());

        model.loadPageData(true);
        waitUntil(() -> size(model) == 100);
        assertTrue(model.hasNextPageData());
        model.getProfileDataList().removeObserver(screen);
    }

    private static int size(HistoryViewModel model) {
        List<HistoryAlbum> list = model.getProfileDataList().getValue();
        return list == null ? 0 : list.size();
    }

    private static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
