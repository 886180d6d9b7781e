package com.cv.media.m.home.homesub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.mvx.mvp.BaseViewInterface;

/**
 * A page of the home (one tab of the pager).
 */
public interface HomeSubPageView extends BaseViewInterface {

    /**
     * The page's index among the home tabs.
     */
    int getDisplayIndex();

    /**
     * Whether the page is the one the pager shows now (its user-visible hint, set by the home adapter).
     */
    default boolean isDisplaying() {
        return this instanceof Fragment && ((Fragment) this).getUserVisibleHint();
    }

    void toMetaPage(Bundle bundle);

    void toProfilePage(Bundle bundle);

    void toPlayPage(Bundle bundle);

    void uiPageFail();

    void uiPageLoading();

    void uiPageSuccess();

    /**
     * Every item of the page is loaded.
     */
    default void uiDataAllDone() {
    }

    default void uiDataAllUnDone() {
    }

    default void uiLoadMore() {
    }

    default void uiLoadMoreDone() {
    }

    @ViewCallback
    default void notifyClickReload(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyUserFirstSightWhenContentExist(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyUserQuickToBrowseUp(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyCloseToItemBottom(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyToItemBottom(ICallBack<Object> callBack) {
    }
}
