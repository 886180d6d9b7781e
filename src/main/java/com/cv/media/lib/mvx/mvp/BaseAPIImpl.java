package com.cv.media.lib.mvx.mvp;

import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.log.Logger;

import java.util.concurrent.Callable;

/**
 * Base of the data APIs. A request runs its task on a worker thread (the tasks block on their
 * observables), and the listener is called on the thread that delivers the result: presenters
 * reach their view through {@link BasePresenter#getView()}, which runs view calls on the main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseAPIImpl {
    private static final String TAG = "BaseAPIImpl";

    protected void request(APIRequestTask task) {
        if (task.async) {
            BasePresenter.flush();
            ThreadUtils.execute(task);
        } else {
            task.run();
        }
    }

    protected void successOnListener(APIDataListener listener, Object data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
    }

    protected void errorOnListener(APIDataListener listener, Throwable e) {
        if (listener != null) {
            listener.onError(e);
        } else {
            Logger.w(TAG, "request failed without listener: %s", e);
        }
    }

    public static class APIRequestTask implements Runnable {
        private final BaseAPIImpl api;
        private final String tag;
        private final boolean async;
        private final Runnable runnable;
        private final Callable<APIResultBean> callable;
        private final APIDataListener listener;

        /**
         * @param runnable does the request and calls successOnListener/errorOnListener itself;
         *                 an exception it throws goes to the listener's onError
         */
        public APIRequestTask(BaseAPIImpl api, String tag, boolean async, Runnable runnable,
                              APIDataListener listener) {
            this(api, tag, async, runnable, null, listener);
        }

        /**
         * @param callable returns the result to deliver, or null when it has delivered it itself
         */
        public APIRequestTask(BaseAPIImpl api, String tag, boolean async,
                              Callable<APIResultBean> callable, APIDataListener listener) {
            this(api, tag, async, null, callable, listener);
        }

        private APIRequestTask(BaseAPIImpl api, String tag, boolean async, Runnable runnable,
                               Callable<APIResultBean> callable, APIDataListener listener) {
            this.api = api;
            this.tag = tag;
            this.async = async;
            this.runnable = runnable;
            this.callable = callable;
            this.listener = listener;
        }

        /** The view calls of the task's answer reach the main thread together. */
        @Override
        public void run() {
            BasePresenter.inOneMessage(this::runTask);
        }

        private void runTask() {
            if (runnable != null) {
                try {
                    runnable.run();
                } catch (Throwable e) {
                    Logger.e(TAG, "task %s failed: %s", tag, e);
                    api.errorOnListener(listener, e);
                }
                return;
            }
            APIResultBean result;
            try {
                result = callable.call();
            } catch (Throwable e) {
                Logger.e(TAG, "task %s failed: %s", tag, e);
                api.errorOnListener(listener, e);
                return;
            }
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                api.successOnListener(listener, result.getData());
            } else {
                api.errorOnListener(listener, new IllegalStateException("request " + tag + " failed"));
            }
        }
    }
}
