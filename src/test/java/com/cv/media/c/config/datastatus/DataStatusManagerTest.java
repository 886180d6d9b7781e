/*
 * Runs a DataStatusManager against a LoopbackServer set as AutherServer's host, and checks from
 * canned JSON answers whether a poll sends a request and which listener counters move. Each poll
 * is made synchronous: the io scheduler becomes trampoline so preference fetches run on the poll
 * thread, and poll() waits for a marker queued behind the poll. Account state lives in the
 * AuthManager and DataManager singletons, and each test logs out before and after it runs.
 */
package com.cv.media.c.config.datastatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.server.LoopbackServer;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.external.account.AuthManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The data-status poll of DataStatusManager, with its real Auther client (AutherServer) on a
 * loopback host: when it asks the server, and which listeners each answer reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStatusManagerTest {
    private static final String STATUS = "/api/user/dataStatus/v1";
    private static final String PREFERENCES = "/api/user/qureyPreferences/v1";
    /**
     * Key of the one preference the canned answer carries; the test expects the fetched value to
     * be kept in CommonPreference under it.
     */
    private static final String PREF_KEY = "data_status_test_pref";

    /**
     * Login and logout report through this; a failure throws AssertionError, so a test stops there
     * instead of going on with the wrong account state.
     */
    private static final RequestAction MUST_SUCCEED = new RequestAction() {
        @Override
        public void success() {
        }

        @Override
        public void failed(Throwable throwable) {
            throw new AssertionError(throwable);
        }
    };

    /**
     * One object is registered for every listener kind, and each callback bumps its own counter,
     * held in an AtomicInteger since callbacks may arrive on the poll thread while the test thread
     * reads them.
     */
    static class Counts implements DataStatusManager.UserStatusDataListener, DataStatusManager.NoticeDataListener,
            PreferencesManager.PreferencesDataListener {
        final AtomicInteger freeToMembership = new AtomicInteger();
        final AtomicInteger needEmailReg = new AtomicInteger();
        final AtomicInteger subAccountNotExist = new AtomicInteger();
        final AtomicInteger notice = new AtomicInteger();
        final AtomicInteger preferences = new AtomicInteger();

        @Override
        public void onFreeToMembership() {
            freeToMembership.incrementAndGet();
        }

        @Override
        public void onNeedEmailReg() {
            needEmailReg.incrementAndGet();
        }

        @Override
        public void onSubAccountNotExist() {
            subAccountNotExist.incrementAndGet();
        }

        @Override
        public void onNoticeDataChanged() {
            notice.incrementAndGet();
        }

        @Override
        public void onPreferencesDataChanged() {
            preferences.incrementAndGet();
        }

        String told() {
            return "free=" + freeToMembership + " email=" + needEmailReg + " subAccount=" + subAccountNotExist
                    + " notice=" + notice + " preferences=" + preferences;
        }
    }

    private LoopbackServer server;
    private DataStatusManager manager;
    private Looper pollLooper;
    private final Counts counts = new Counts();
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.init(app);
        AuthManager.getInstance().logout(MUST_SUCCEED);
        server = new LoopbackServer();
        AutherServer.getInstance().setHosts(server.address());
        // PreferencesManager fetches on Schedulers.io(): run it in the poll, so a poll ends with all it started
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        quitPollThreads(); // the polls the app itself started (MyApplication) would answer too
        manager = new DataStatusManager(app);
        // Must follow the constructor, which starts the manager's poll thread; the highest id
        // among threads named for polling is then that thread.
        pollLooper = newestPollThread().getLooper();
        manager.addUserStatusDataListener(counts);
        manager.addPreferencesDataListener(counts); // DataStatusManager's notice listeners
        PreferencesManager.getInstance().addPreferencesDataListener(counts);
    }

    @After
    public void tearDown() {
        // PreferencesManager is a singleton, so the listener must come off or later tests' polls
        // would still count into this instance; quitSafely lets messages already due run before
        // the thread ends.
        PreferencesManager.getInstance().removePreferencesDataListener(counts);
        pollLooper.quitSafely();
        server.close();
        AuthManager.getInstance().logout(MUST_SUCCEED);
        RxJavaPlugins.setIoSchedulerHandler(null);
        Locale.setDefault(locale);
    }

    /**
     * For each leftover poll thread, waits up to 10 s for a marker posted behind its queued work,
     * then quits it; post returns false when the looper is already quitting, and then no wait is
     * made.
     */
    private static void quitPollThreads() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && "upgrade check thread".equals(t.getName())) {
                CountDownLatch idle = new CountDownLatch(1); // let a poll already under way end first
                if (new Handler(((HandlerThread) t).getLooper()).post(idle::countDown)) {
                    idle.await(10, TimeUnit.SECONDS);
                }
                ((HandlerThread) t).quit();
            }
        }
    }

    /** The thread the manager just started for its poll (thread ids only grow). */
    private static HandlerThread newestPollThread() {
        HandlerThread newest = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof HandlerThread && "upgrade check thread".equals(t.getName())
                    && (newest == null || t.getId() > newest.getId())) {
                newest = (HandlerThread) t;
            }
        }
        assertNotNull(newest);
        return newest;
    }

    /** Starts a poll and waits until it has run (the poll thread reaches what was posted after it). */
    private void poll() throws InterruptedException {
        // The marker is posted after startCheckDataStatus, and a looper runs messages in order, so
        // when it counts down the queued poll has run, its trampolined preference fetch included.
        manager.startCheckDataStatus();
        CountDownLatch done = new CountDownLatch(1);
        new Handler(pollLooper).post(done::countDown);
        assertTrue("the poll ended", done.await(10, TimeUnit.SECONDS));
    }

    private static void logIn() {
        HashMap<LoginParamKey, String> params = new HashMap<>();
        params.put(LoginParamKey.KEY_ACCOUNT, "8800123456");
        AuthManager.getInstance().login(params, MUST_SUCCEED);
    }

    /**
     * Wraps a dataStatus body in the status envelope: answerStatus(0, "") sends
     * {"retCode":0,"errCode":0,"result":{"dataStatus":{}}}; the fragment goes in as is, so it must
     * be valid JSON members.
     */
    private void answerStatus(int retCode, String dataStatus) {
        server.answerJson(STATUS, "{\"retCode\":" + retCode + ",\"errCode\":0,\"result\":{\"dataStatus\":{"
                + dataStatus + "}}}");
    }

    /**
     * The value goes in without escaping, so it must hold no quote or backslash.
     */
    private void answerPreference(String value) {
        server.answerJson(PREFERENCES, "{\"retCode\":0,\"errCode\":0,\"result\":{\"preferences\":{\""
                + PREF_KEY + "\":\"" + value + "\"}}}");
    }

    @Test
    public void onlyALoggedInActivatedAccountIsPolled() throws Exception {
        answerStatus(0, "");

        DataManager.getInstance().setAccountActivated(true);
        poll();
        assertEquals("activated but logged out", 0, server.requests.size());

        // The test expects logging in to clear the activation set above, which is why it is set
        // again before the third poll.
        logIn();
        poll();
        assertEquals("logged in but not activated", 0, server.requests.size());

        DataManager.getInstance().setAccountActivated(true);
        poll();
        assertEquals(1, server.hits(STATUS));
        // The request must carry the account and user ids in the query, subAccountId 0, and the
        // account's token as a cookie.
        LoopbackServer.Request asked = server.last(STATUS);
        String account = String.valueOf(DataManager.getInstance().getAccountId());
        assertTrue(asked.query, asked.query.contains("accountId=" + account));
        assertTrue(asked.query, asked.query.contains("subAccountId=0"));
        assertTrue(asked.query, asked.query.contains("uid=" + DataManager.getInstance().getUserId()));
        assertTrue("the account's token goes along: " + asked.cookie,
                asked.cookie.contains("token=" + DataManager.getInstance().getToken()));
        assertEquals("an answer without changes tells no one", "free=0 email=0 subAccount=0 notice=0 preferences=0",
                counts.told());
    }

    @Test
    public void eachChangeOnTheServerReachesItsListenersOnce() throws Exception {
        logIn();
        DataManager.getInstance().setAccountActivated(true);
        // Times built from the clock are unlikely to match any kept by earlier runs, so the first
        // poll sees every time as new.
        long t = System.currentTimeMillis();
        String first = "first-" + t;
        answerPreference(first);

        // New times and set flags make each listener fire once; it is SUB_ACCOUNT_EXIST "0" that
        // reaches onSubAccountNotExist.
        answerStatus(0, "\"NOTICE\":\"" + t + "\",\"COMMON_PREFERENCES\":\"" + t + "\","
                + "\"FREE_TO_MEMBERSHIP\":\"1\",\"IS_NEED_EMAIL_REG\":\"1\",\"SUB_ACCOUNT_EXIST\":\"0\"");
        poll();
        assertEquals("free=1 email=1 subAccount=1 notice=1 preferences=1", counts.told());
        assertEquals("the changed preferences were fetched and kept", first,
                CommonPreference.getInstance().getString(PREF_KEY, null));

        // The same times with the flags inverted move no counter, so the flags' opposite values
        // notify nobody.
        answerStatus(0, "\"NOTICE\":\"" + t + "\",\"COMMON_PREFERENCES\":\"" + t + "\","
                + "\"FREE_TO_MEMBERSHIP\":\"0\",\"IS_NEED_EMAIL_REG\":\"0\",\"SUB_ACCOUNT_EXIST\":\"1\"");
        poll();
        assertEquals("times already seen tell no one", "free=1 email=1 subAccount=1 notice=1 preferences=1",
                counts.told());

        // retCode 1 carries new times, yet nothing fires; the next poll shows the notice time was
        // not kept.
        answerStatus(1, "\"NOTICE\":\"" + (t + 1) + "\",\"COMMON_PREFERENCES\":\"" + (t + 1) + "\"");
        poll();
        assertEquals("an error status tells no one", "free=1 email=1 subAccount=1 notice=1 preferences=1",
                counts.told());

        // Only NOTICE moves to t + 1, so notice goes to 2, while the unchanged preferences time
        // brings no second fetch.
        answerStatus(0, "\"NOTICE\":\"" + (t + 1) + "\",\"COMMON_PREFERENCES\":\"" + t + "\"");
        poll();
        assertEquals("the notice time of the error answer was not kept",
                "free=1 email=1 subAccount=1 notice=2 preferences=1", counts.told());
        assertEquals("preferences are fetched when their time changes only", 1, server.hits(PREFERENCES));

        // The same answer under Spanish: the test expects notice times to be kept per language, so
        // t + 1 counts as new.
        Locale.setDefault(Locale.forLanguageTag("es"));
        poll();
        assertEquals("notices are per language: the same time is new in another one",
                "free=1 email=1 subAccount=1 notice=3 preferences=1", counts.told());

        // A new preferences time brings a fetch, but the fetched value equals the kept one,
        // "first-" plus t, so no listener fires.
        answerStatus(0, "\"NOTICE\":\"" + (t + 1) + "\",\"COMMON_PREFERENCES\":\"" + (t + 1) + "\"");
        poll();
        assertEquals(2, server.hits(PREFERENCES));
        assertEquals("fetched preferences that did not change tell no one",
                "free=1 email=1 subAccount=1 notice=3 preferences=1", counts.told());

        String second = "second-" + t;
        answerPreference(second);
        // A new time with a new value: the value is kept and the preferences listener fires a
        // second time.
        answerStatus(0, "\"NOTICE\":\"" + (t + 1) + "\",\"COMMON_PREFERENCES\":\"" + (t + 2) + "\"");
        poll();
        assertEquals(second, CommonPreference.getInstance().getString(PREF_KEY, null));
        assertEquals("free=1 email=1 subAccount=1 notice=3 preferences=2", counts.told());
    }
}
