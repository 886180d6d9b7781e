/*
 * Tests how a BasePresenter stands between a SplashView and the code that calls it.
 * RecordingSplash records each display call with its thread and keeps each callback it is handed
 * under the method's name. SplashPresenter maps two UI action names to lists it fills. One test
 * shows that view calls from a worker wait for the main looper, that queries answer on the caller,
 * and that nothing reaches the view after onDestroy. The other registers the presenter with
 * PresenterCenter, sends UI actions with zero, one and two arguments, and checks which callbacks
 * onCreate hands the view.
 */
package com.cv.media.lib.mvx.mvp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.m.home.splash.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The splash screen's contract ({@link SplashView}) with a presenter: how view calls, UI actions
 * and {@code @ViewCallback} call-backs cross between presenter and view.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    /** A splash screen that records the calls it gets and the thread each ran on. */
    public static class RecordingSplash implements SplashView {
        /**
         * Synchronized because worker and main threads both record into these lists.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        final List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        /**
         * The notify methods store their callback here instead of recording a call, so handed
         * counts the callbacks given while calls stays unchanged.
         */
        final Map<String, ICallBack<?>> handed = new HashMap<>();

        private void record(String call) {
            calls.add(call);
            threads.add(Thread.currentThread());
        }

        @Override public void showLoading() { record("showLoading"); }
        @Override public void hideLoading() { record("hideLoading"); }
        /**
         * Returns null; the test only checks which thread it ran on.
         */
        @Override public Activity provideActivity() { record("provideActivity"); return null; }
        @Override public void showErrorTypeToast(String msg) { record("error " + msg); }
        @Override public void uiPermissionGrantedFail() { record("uiPermissionGrantedFail"); }
        @Override public void uiStorageLessThanLimit() { record("uiStorageLessThanLimit"); }
        @Override public void uiNoNetWork() { record("uiNoNetWork"); }
        @Override public void showAd(List<String> ads) { record("showAd " + ads); }
        @Override public void showVersion(String version) { record("showVersion " + version); }
        @Override public void notifyClickPermissionFailedConfirm(ICallBack<Object> cb) { handed.put("notifyClickPermissionFailedConfirm", cb); }
        @Override public void notifyClickStorageLessConfirm(ICallBack<Object> cb) { handed.put("notifyClickStorageLessConfirm", cb); }
        @Override public void notifyClickStorageLessIgnore(ICallBack<Object> cb) { handed.put("notifyClickStorageLessIgnore", cb); }
        @Override public void notifyClickSkipAd(ICallBack<Object> cb) { handed.put("notifyClickSkipAd", cb); }
        @Override public void notifyClickNoNetConfirm(ICallBack<Object> cb) { handed.put("notifyClickNoNetConfirm", cb); }
        @Override public void toLoginPage() { record("toLoginPage"); }
        @Override public void toHomePage() { record("toHomePage"); }
    }

    /** A splash presenter handling two of the view's UI actions. */
    public static class SplashPresenter extends BasePresenter<SplashView> {
        final List<Object> skipAd = new ArrayList<>();
        final List<Object> noNetConfirm = new ArrayList<>();

        public SplashPresenter(SplashView view) {
            super(view);
        }

        /**
         * Names not listed return null, and the second test shows the view is then handed no
         * callback for them. Each method reference adds whatever argument its callback is called
         * with.
         */
        @Override
        protected ICallBack mapViewMethod(String methodName) {
            switch (methodName) {
                case "notifyClickSkipAd":
                    return skipAd::add;
                case "notifyClickNoNetConfirm":
                    return noNetConfirm::add;
                default:
                    return null;
            }
        }

        /**
         * Exposes getView() to the tests; the calls made through it are the ones that get queued,
         * run or dropped.
         */
        SplashView view() {
            return getView();
        }
    }

    /**
     * Joins the worker so all its calls have been made before the caller checks anything.
     */
    private static void onWorker(Runnable r) throws InterruptedException {
        Thread t = new Thread(r, "worker");
        t.start();
        t.join();
    }

    @Test
    public void viewCallsFromAWorkerRunOnTheMainThreadUntilThePresenterIsDestroyed() throws Exception {
        RecordingSplash view = new RecordingSplash();
        SplashPresenter presenter = new SplashPresenter(view);

        Object[] returned = new Object[1];
        onWorker(() -> {
            presenter.view().showVersion("2.1");
            returned[0] = presenter.view().provideActivity(); // a query answers at once, on the caller
        });
        assertEquals("only the query ran before the main thread turned",
                Collections.singletonList("provideActivity"), view.calls);
        // The query ran on the worker itself.
        assertEquals("worker", view.threads.get(0).getName());

        // Draining the looper runs the queued showVersion on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("showVersion 2.1", view.calls.get(1));
        assertSame(Looper.getMainLooper().getThread(), view.threads.get(1));

        presenter.onDestroy();
        onWorker(() -> presenter.view().toHomePage());
        // After destroy, calls from both a worker and the main thread are dropped.
        presenter.view().toLoginPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a destroyed presenter's view calls are dropped", 2, view.calls.size());
    }

    @Test
    public void theRegisteredPresenterGetsTheViewsUiActionsAndHandsItsCallbacks() {
        // Pairs the view interface with this presenter class, so createPresenter can build one
        // from the view instance.
        PresenterCenter.register(SplashView.class, SplashPresenter.class);
        RecordingSplash view = new RecordingSplash();
        SplashPresenter presenter = PresenterCenter.createPresenter(view);
        assertNotNull("a view is paired through the interface it implements", presenter);

        PresenterCenter.notifyUIAction(presenter, "notifyClickSkipAd");
        PresenterCenter.notifyUIAction(presenter, "notifyClickNoNetConfirm", 3);
        PresenterCenter.notifyUIAction(presenter, "notifyClickNoNetConfirm", 1, 2);
        // An action with no arguments hands the callback null.
        assertEquals(Collections.singletonList(null), presenter.skipAd);
        assertEquals(3, presenter.noNetConfirm.get(0));
        // Two arguments arrive packed into one Object[].
        assertArrayEquals(new Object[]{1, 2}, (Object[]) presenter.noNetConfirm.get(1));

        presenter.onCreate(null, null);
        assertEquals("only the mapped @ViewCallback methods are handed a callback",
                2, view.handed.size());
        ((ICallBack<Object>) view.handed.get("notifyClickSkipAd")).call("tap");
        assertEquals("tap", presenter.skipAd.get(1));
        presenter.onDestroy();
    }
}
