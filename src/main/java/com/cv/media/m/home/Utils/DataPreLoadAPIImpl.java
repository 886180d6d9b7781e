package com.cv.media.m.home.Utils;

import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * An API whose requests can be fetched ahead: a preload keeps its result under its tag, and the next
 * request of that tag with the same parameters takes it (waiting for it while it is in progress)
 * instead of fetching again.
 */
public abstract class DataPreLoadAPIImpl extends BaseAPIImpl {
    private final Map<String, Preload> mPreloads = new ConcurrentHashMap<>();

    /**
     * The request of {@code tag}: it runs on a worker thread and returns the data to deliver.
     */
    protected abstract IAction<Object> fetchDataReal(Object[] params, String tag, boolean isPreload);

    protected void fetchData(Object[] params, String tag, boolean isPreload, APIDataListener<?> listener) {
        if (isPreload) {
            IAction<Object> action = fetchDataReal(params, tag, true);
            Preload preload = new Preload(params, new FutureTask<>(action::get));
            mPreloads.put(tag, preload);
            request(new APIRequestTask(this, tag, true, () -> {
                preload.task.run();
                successOnListener(listener, resultOf(preload.task));
            }, listener));
            return;
        }
        Preload preload = mPreloads.get(tag);
        if (preload != null && Arrays.deepEquals(preload.params, params) && mPreloads.remove(tag, preload)) {
            request(new APIRequestTask(this, tag, true,
                    () -> successOnListener(listener, resultOf(preload.task)), listener));
            return;
        }
        IAction<Object> action = fetchDataReal(params, tag, false);
        request(new APIRequestTask(this, tag, true, () -> successOnListener(listener, action.get()), listener));
    }

    private static Object resultOf(FutureTask<Object> task) {
        try {
            return task.get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
    }

    private static class Preload {
        final Object[] params;
        final FutureTask<Object> task;

        Preload(Object[] params, FutureTask<Object> task) {
            this.params = params;
            this.task = task;
        }
    }
}
