package com.cv.media.lib.mvx.mvp;

import android.app.Activity;

import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.ui.toast.ToastUtils;

/**
 * What every presenter can ask of its view.
 */
public interface BaseViewInterface {
    void showLoading();

    void hideLoading();

    Activity provideActivity();

    void showErrorTypeToast(String msg);

    default void showTipTypeToast(String msg) {
        ToastUtils.showToast(ContextProvider.getContext(), msg);
    }

    /**
     * Debug information (admin debug mode).
     */
    default void showDebugContent(String content) {
        ToastUtils.showToast(ContextProvider.getContext(), content);
    }

    /**
     * Rebuilds the screen (after an account or mode change).
     */
    default void reset() {
        Activity activity = provideActivity();
        if (activity != null) {
            activity.recreate();
        }
    }

    /**
     * Leaves the screen.
     */
    default void back() {
        Activity activity = provideActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Runs the action once the view is shown to the user.
     */
    default void doWhenFirstTimeInSight(Runnable action) {
        ThreadsBox.getDefaultMainHandler().post(action);
    }
}
