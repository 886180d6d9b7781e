/*
 * Extends the base home contract with account features. These cover showing or dismissing the plan
 * and expiry text, the guide, and prompts to bind or import a cloud drive. They also open the
 * binding, recharge, registration and renewal pages, and add six more @ViewCallback hooks whose
 * names are listed in HomeView_ViewCallBack.
 */
package com.cv.media.m.home.home;

import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;

/**
 * 首页顶层的View接口
 */
public interface HomeView extends BaseHomeView {

    /**
     * s is the text to show and isWarn marks it as a warning.
     */
    void uiUserPlanAndExpiredDate(String s, boolean isWarn);

    void uiUserPlanAndExpiredDateDismiss();

    void uiGuide();

    /*前往绑定*/
    void toBindPage();

    /*前往充值*/
    void toRechargePage();

    /*前往注册*/
    void toRegisterPage();

    void toBindLoginPage();

    void toRenewPage();

    /*提示绑定*/
    void uiLeadToBind();

    /*提示导入网盘*/
    void uiLeadToImportNetDisk();

    @ViewCallback
    default void onClickTipExpiredRecharge(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickTipCloseToExpiredRecharge(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickRenewIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickBindingConfirm(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickNetDiskImportConfirm(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickGuideConfirm(ICallBack<Object> callBack) {
    }
}
