/*
 * Runs a home sub-page API built on BaseAPIImpl. PageApi wraps a Callable that returns, throws or
 * fails inside an APIRequestTask. Listener records each answer and the thread it ran on, and
 * counts down a latch. One test checks that an async task runs off the main thread, calls its
 * listener on that same thread, and that the view calls a listener makes reach the main thread
 * together. Another checks the ways a synchronous task ends in onError; the last checks the order
 * of view calls when one listener starts a second task.
 */
package com.cv.media.lib.mvx.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.cv.media.m.home.homesub.BaseHomeSubPageAPI;
import com.cv.media.m.player.play.ui.PlaybackTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A home sub-page API ({@link BaseHomeSubPageAPI}) built on {@link BaseAPIImpl} the way the app's
 * API classes are: the task's thread, where its result goes, and its failures.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAPIImplTest {

    /** Serves a page the way HomeAPIImpl does: a Callable that returns the result. */
    static class PageApi extends BaseAPIImpl implements BaseHomeSubPageAPI<List<String>> {
        final boolean async;
        final Object fetched; // a List to return, a Throwable to throw, or null for an unsuccessful result
        /**
         * Volatile because it is written on the task thread and read by the test thread.
         */
        volatile Thread taskThread;

        PageApi(boolean async, Object fetched) {
            this.async = async;
            this.fetched = fetched;
        }

        @Override
        public void fetchMainData(long pageId, boolean isRefresh, APIDataListener<List<String>> listener) {
            request(new APIRequestTask(this, "page" + pageId, async, () -> {
                taskThread = Thread.currentThread();
                if (fetched instanceof Exception) {
                    throw (Exception) fetched;
                }
                // Success follows whether there is data, so null yields an unsuccessful result.
                return new APIResultBean().setData(fetched).setSuccess(fetched != null);
            }, listener));
        }
    }

    static class Listener implements APIDataListener<List<String>> {
        final List<Object> got = new ArrayList<>();
        /**
         * Released by the first answer of either kind.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile Thread thread;

        @Override
        public void onSuccess(List<String> data) {
            thread = Thread.currentThread();
            got.add(data);
            done.countDown();
        }

        @Override
        public void onError(Throwable e) {
            thread = Thread.currentThread();
            got.add(e);
            done.countDown();
        }
    }

    @Test
    public void anAsyncPageIsFetchedOffTheMainThreadAndReachesTheViewOnIt() throws Exception {
        BasePresenterTest.RecordingSplash view = new BasePresenterTest.RecordingSplash();
        BasePresenterTest.SplashPresenter presenter = new BasePresenterTest.SplashPresenter(view);
        List<String> page = Arrays.asList("a", "b");
        PageApi api = new PageApi(true, page);
        // Posting "a frame" between the two view calls shows whether they reach the main thread as
        // one batch.
        Listener listener = new Listener() {
            @Override
            public void onSuccess(List<String> data) {
                presenter.view().showAd(data); // what a presenter does with the result
                new Handler(Looper.getMainLooper()).post(() -> view.calls.add("a frame"));
                presenter.view().hideLoading();
                super.onSuccess(data);
            }
        };

        api.fetchMainData(1, true, listener);
        assertTrue(listener.done.await(5, TimeUnit.SECONDS));

        Thread main = Looper.getMainLooper().getThread();
        assertNotSame("the task does not block the main thread", main, api.taskThread);
        // The listener runs on the task's own thread, not on the main thread.
        assertSame("the listener is called where the result was delivered", api.taskThread, listener.thread);
        assertSame(page, listener.got.get(0));
        PlaybackTest.waitFor(() -> view.calls.size() == 3);
        assertEquals("the answer's view calls run in one message: no frame comes between them",
                Arrays.asList("a frame", "showAd [a, b]", "hideLoading"), view.calls);
        assertSame(main, view.threads.get(0));
        presenter.onDestroy();
    }

    @Test
    public void aFailedOrThrowingTaskEndsInOnError() {
        Exception thrown = new java.io.IOException("timeout");
        Listener throwing = new Listener();
        new PageApi(false, thrown).fetchMainData(1, false, throwing);
        // With async false the task has answered before request returns, so no waiting is needed.
        assertEquals("a synchronous task has answered when request returns", 1, throwing.got.size());
        assertSame(thrown, throwing.got.get(0));

        Listener unsuccessful = new Listener();
        new PageApi(false, null).fetchMainData(2, false, unsuccessful);
        assertEquals(1, unsuccessful.got.size());
        // An unsuccessful result with no data reaches onError as an IllegalStateException.
        assertTrue(unsuccessful.got.get(0) instanceof IllegalStateException);

        Listener ran = new Listener();
        RuntimeException bug = new IllegalArgumentException("bad json");
        BaseAPIImpl api = new BaseAPIImpl();
        // The Runnable cast picks the task constructor that takes a Runnable rather than a
        // Callable.
        api.request(new BaseAPIImpl.APIRequestTask(api, "runnable", false, (Runnable) () -> {
            throw bug;
        }, ran));
        assertSame("a Runnable task's exception goes to onError too", bug, ran.got.get(0));
    }

    @Test
    public void viewCallsMadeBeforeATaskStartsAnotherReachTheViewBeforeThatTasksCalls() throws Exception {
        BasePresenterTest.RecordingSplash view = new BasePresenterTest.RecordingSplash();
        BasePresenterTest.SplashPresenter presenter = new BasePresenterTest.SplashPresenter(view);
        Listener second = new Listener() {
            @Override
            public void onSuccess(List<String> data) {
                presenter.view().hideLoading();
                super.onSuccess(data);
            }
        };
        Listener first = new Listener() {
            @Override
            public void onSuccess(List<String> data) {
                // showLoading is made before the second task starts, and that task's hideLoading
                // is made while this listener is still running.
                presenter.view().showLoading();
                new PageApi(true, data).fetchMainData(2, true, second);
                try {
                    second.done.await(5, TimeUnit.SECONDS);
                    // Waiting for the second task and then sleeping makes its answer, and its view
                    // call, happen before this listener returns.
                    Thread.sleep(200); // the second task has answered and posted while this one goes on
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                super.onSuccess(data);
            }
        };
        new PageApi(true, Arrays.asList("a")).fetchMainData(1, true, first);
        assertTrue(first.done.await(5, TimeUnit.SECONDS));
        PlaybackTest.waitFor(() -> view.calls.size() == 2);
        // showLoading still reaches the view first.
        assertEquals(Arrays.asList("showLoading", "hideLoading"), view.calls);
        presenter.onDestroy();
    }
}
