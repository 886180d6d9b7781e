/*
 * Exercises DataRepository's favourites through FavoriteViewModel the way a screen would.
 * Favourites are added for a sub-account, a view model is created for one sub-account, and its
 * live list, total count and paging flags are checked after each change. The sub-account comes
 * from a params callback installed on ProfileParamManager that reads the mutable currentSubAccount
 * field, so setting that field before a call chooses whose rows the repository touches. Results
 * arrive through the main looper, so settle() runs after each change before any value is read.
 * tearDown detaches the observers and clears the callback.
 */
package com.cv.media.c.profile.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cv.media.c.dao.model.FavoriteAlbum;
import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.c.profile.IProfileParamsCallBack;
import com.cv.media.c.profile.ProfileParamManager;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.profile.viewmodel.FavoriteViewModel;

import androidx.lifecycle.Observer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The profile's favourites as the profile screen's FavoriteViewModel reads and changes them through
 * DataRepository: pages of a hundred, newest first, of the current sub-account only, and its deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    /** The repository outlives a test: each test has sub-accounts of its own. */
    private static final AtomicLong NEXT_SUB_ACCOUNT = new AtomicLong(100);

    private Application app;
    private DataRepository repository;
    /**
     * volatile so that a value written on the test thread is seen by the callback even if the
     * repository calls it from another thread.
     */
    private volatile long currentSubAccount;
    /**
     * Every view model created is kept so that tearDown can remove the observer from each one.
     */
    private final List<FavoriteViewModel> models = new ArrayList<>();
    /**
     * An empty observer that is attached forever keeps the list LiveData active without a
     * lifecycle owner, so sources that update only while observed still deliver.
     */
    private final Observer<List<FavoriteAlbum>> keepObserved = list -> {
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        ProfileParamManager.getInstance().setParamsCallBack(new IProfileParamsCallBack() {
            @Override
            public HashMap<String, String> obtainAccountParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("subAccountId", String.valueOf(currentSubAccount));
                return params;
            }

            @Override
            public String obtainAccountParamsByKey(String key) {
                // Both lookups go through the same map, so either one sees the current
                // sub-account.
                return obtainAccountParams().get(key);
            }
        });
        repository = DataRepository.getInstance();
    }

    @After
    public void tearDown() {
        for (FavoriteViewModel model : models) {
            model.getProfileDataList().removeObserver(keepObserved);
        }
        // Drops the callback that refers to this test instance's field.
        ProfileParamManager.getInstance().setParamsCallBack(null);
    }

    private FavoriteViewModel screenFor(long subAccount) {
        // The view model loads its first page when it is created, so the sub-account must be set
        // before construction.
        currentSubAccount = subAccount;
        FavoriteViewModel model = new FavoriteViewModel(app);
        model.getProfileDataList().observeForever(keepObserved);
        models.add(model);
        settle();
        return model;
    }

    private void addFavorite(long subAccount, long metaId, String title) {
        currentSubAccount = subAccount;
        // Blocking until each insert completes keeps the adds in call order, and the newest-first
        // checks depend on that order.
        repository.addFavorite(metaId, "poster" + metaId, "backdrop" + metaId, title, 1, "movie", 7.5).blockingFirst();
    }

    /** Waits for the store's thread to finish what was asked of it, then delivers its results on the main thread. */
    private void settle() {
        // The answer for id -1 is discarded; the lookup only serves as a marker that has to wait
        // behind earlier work.
        repository.isFavorite(-1).blockingFirst();
        // Runs the tasks posted to the main looper so that the LiveData values set from background
        // work are in place before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Long> metaIds(List<FavoriteAlbum> albums) {
        List<Long> ids = new ArrayList<>();
        for (FavoriteAlbum album : albums) {
            ids.add(album.getMetaId());
        }
        return ids;
    }

    /**
     * Inclusive and descending: range(150, 51) gives the 100 ids 150, 149, ..., 51.
     */
    private static List<Long> range(long from, long downTo) {
        List<Long> ids = new ArrayList<>();
        for (long id = from; id >= downTo; id--) {
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void favouritesComeInPagesOfAHundredNewestFirstOfTheCurrentSubAccount() {
        // Fresh ids keep this test clear of rows left in the shared repository by other tests.
        long mine = NEXT_SUB_ACCOUNT.incrementAndGet();
        long other = NEXT_SUB_ACCOUNT.incrementAndGet();
        // 150 rows make one full page of 100 and a short page of 50.
        for (long id = 1; id <= 150; id++) {
            addFavorite(mine, id, "mine " + id);
        }
        // The other sub-account also uses meta id 7, so a leak between sub-accounts would show up
        // in either list.
        addFavorite(other, 7, "other 7");
        addFavorite(other, 500, "other 500");

        FavoriteViewModel screen = screenFor(mine);
        // The first page is the newest 100, ids 150 down to 51, while the count covers all 150.
        assertEquals(range(150, 51), metaIds(screen.getProfileDataList().getValue()));
        assertEquals("mine 150", screen.getProfileDataList().getValue().get(0).getTitle());
        assertEquals(Integer.valueOf(150), screen.getTotalCount().getValue());

        // With true the load starts again from the first page: it returns 100 rows, a full page,
        // so another page may follow; the next load with false brings the remaining 50.
        screen.loadPageData(true);
        settle();
        assertTrue("a full page: there may be more", screen.hasNextPageData());
        screen.loadPageData(false);
        settle();
        assertFalse("a short page is the last", screen.hasNextPageData());
        assertFalse(screen.isLoading().getValue());
        List<FavoriteAlbum> all = screen.getProfileDataList().getValue();
        assertEquals("both pages, still newest first", range(150, 1), metaIds(all));
        // Index 143 of a 150-to-1 list holds id 150 - 143 = 7.
        assertEquals("mine 7", all.get(143).getTitle());

        // Re-adding an existing id moves it to the front without a duplicate, so the size and the
        // count stay at 150.
        addFavorite(mine, 7, "mine 7 again");
        settle();
        List<FavoriteAlbum> afterReadd = screen.getProfileDataList().getValue();
        assertEquals("added again: first, once", 7L, afterReadd.get(0).getMetaId());
        assertEquals(150, afterReadd.size());
        assertEquals(Integer.valueOf(150), screen.getTotalCount().getValue());

        // This screen sees only the other sub-account's two rows, although id 7 also exists for
        // mine.
        FavoriteViewModel otherScreen = screenFor(other);
        List<Long> others = metaIds(otherScreen.getProfileDataList().getValue());
        assertEquals(2, others.size());
        assertTrue(others.contains(7L) && others.contains(500L));
        assertEquals(Integer.valueOf(2), otherScreen.getTotalCount().getValue());
    }

    @Test
    public void deletesTakeOnlyTheCurrentSubAccountsFavourites() {
        long mine = NEXT_SUB_ACCOUNT.incrementAndGet();
        long other = NEXT_SUB_ACCOUNT.incrementAndGet();
        // The other sub-account gets id 2 first, which overlaps the id 2 that mine deletes below.
        addFavorite(other, 2, "other 2");
        for (long id = 1; id <= 3; id++) {
            addFavorite(mine, id, "mine " + id);
        }
        // A history entry with the same id and title shows that deleting all favourites leaves the
        // history list alone.
        repository.addHistory(2, "poster", "backdrop", "mine 2", "movie", 0, 0, 60, 120, "res", 1, 7.5).blockingFirst();

        FavoriteViewModel screen = screenFor(mine);
        // Newest first gives ids 3, 2, 1, so index 1 is id 2.
        FavoriteAlbum two = screen.getProfileDataList().getValue().get(1);
        assertEquals(2L, two.getMetaId());

        screen.deleteItem(two);
        settle();
        assertEquals(List.of(3L, 1L), metaIds(screen.getProfileDataList().getValue()));
        assertEquals(Integer.valueOf(2), screen.getTotalCount().getValue());
        // currentSubAccount is still mine (set by screenFor), so this checks mine's id 2 only.
        assertFalse(repository.isFavorite(2).blockingFirst());

        screen.deleteAllItem();
        settle();
        assertTrue(screen.getProfileDataList().getValue().isEmpty());
        assertEquals(Integer.valueOf(0), screen.getTotalCount().getValue());
        assertEquals("the history is another list", "mine 2", repository.loadHistoryById(2).blockingFirst().getTitle());

        // The repository reads the sub-account through the callback on each call, so switching the
        // field is enough to query the other's rows.
        currentSubAccount = other;
        assertTrue("another sub-account keeps its favourites", repository.isFavorite(2).blockingFirst());
        FavoriteViewModel otherScreen = screenFor(other);
        assertEquals(List.of(2L), metaIds(otherScreen.getProfileDataList().getValue()));
        assertEquals(Integer.valueOf(1), otherScreen.getTotalCount().getValue());
    }
}
