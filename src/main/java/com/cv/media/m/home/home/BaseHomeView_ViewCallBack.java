/*
 * Constant names for the @ViewCallback methods of BaseHomeView, one per method, with each string
 * equal to its method's name.
 */
package com.cv.media.m.home.home;

/**
 * Holds 18 entries matching the 18 hooks in BaseHomeView; adding or renaming a hook there needs
 * the matching constant here, since plain string literals let no mismatch be caught at compile
 * time.
 */
public final class BaseHomeView_ViewCallBack {
    public static final String onClickMediaColumnBar = "onClickMediaColumnBar";
    public static final String onClickTTIdSearchConfirm = "onClickTTIdSearchConfirm";
    public static final String onClickNoNetConfirm = "onClickNoNetConfirm";
    public static final String onClickAdmin = "onClickAdmin";
    public static final String onClickTTIdSearchMediaDetail = "onClickTTIdSearchMediaDetail";
    public static final String onClickMessageIcon = "onClickMessageIcon";
    public static final String onClickSearchIcon = "onClickSearchIcon";
    public static final String onClickUserIcon = "onClickUserIcon";
    public static final String onClickSettingIcon = "onClickSettingIcon";
    public static final String onClickCloudIcon = "onClickCloudIcon";
    public static final String onClickBackToTop = "onClickBackToTop";
    public static final String onSwitchPageInContent = "onSwitchPageInContent";
    public static final String onFocusOnFirstColumnItem = "onFocusOnFirstColumnItem";
    public static final String onFocusInHomeView = "onFocusInHomeView";
    /**
     * The value must match the method name exactly, case included, however long it is.
     */
    public static final String notifyUserAttractedByContentAfterSwitchToCurrentPage = "notifyUserAttractedByContentAfterSwitchToCurrentPage";
    public static final String onClickDebugUIMode = "onClickDebugUIMode";
    public static final String onClickDebugOp = "onClickDebugOp";
    public static final String onClickReload = "onClickReload";
}
