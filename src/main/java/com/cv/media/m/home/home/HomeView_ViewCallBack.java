/*
 * Name strings for the six @ViewCallback hooks added in HomeView, each value equal to its method
 * name, so they must change together with those methods.
 */
package com.cv.media.m.home.home;

public final class HomeView_ViewCallBack {
    public static final String onClickTipExpiredRecharge = "onClickTipExpiredRecharge";
    public static final String onClickTipCloseToExpiredRecharge = "onClickTipCloseToExpiredRecharge";
    public static final String onClickRenewIcon = "onClickRenewIcon";
    public static final String onClickBindingConfirm = "onClickBindingConfirm";
    public static final String onClickNetDiskImportConfirm = "onClickNetDiskImportConfirm";
    public static final String onClickGuideConfirm = "onClickGuideConfirm";

}
