/*
 * Contract between the home screen presenter and its view. The ui and show methods push state onto
 * the screen, and the to methods open other pages. Each method marked @ViewCallback takes an
 * ICallBack whose type parameter is the value passed back, such as an Integer column index for the
 * column bar. Those methods have empty default bodies, so a view that does not override one never
 * delivers that event. ColumnInfo and ColumnContentDisplayType describe each column bar entry and
 * how its content is laid out.
 */
package com.cv.media.m.home.home;

import android.os.Bundle;

import com.cv.media.c.interfaces.service.ota.OtaEvent;
import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.mvx.mvp.BaseViewInterface;

import java.util.List;
import java.util.Objects;

/**
 * 首页顶层的View接口
 */
public interface BaseHomeView extends BaseViewInterface {
    /**
     * 展示菜单栏
     * ps:菜单栏由一个展示命令数据（[@link #ColumnInfo]）的list列表和一个持有函数式接口（[@link #ICallBack<Integer>]）的方法提供，
     * 方法持有的函数式接口执行时提供点击的菜单命令索引值
     *
     * @param cs 命令数据列表
     */
    void showMediaColumn(List<ColumnInfo> cs);

    /**
     * 切换页面
     *
     * @param index 索引
     * @param smooth 是否以滑动过渡方式切换
     */
    void switchMediaPage(int index, boolean smooth);

    /**
     * 展示重加载选项
     */
    void showReloadView();

    /**
     * 展示搜索提示框
     */
    void uiTTIdSearchInput();

    /**
     * 展示管理员状态
     */
    void uiAdmin(boolean isAdmin);

    /**
     * 展示app更新进度
     */
    void uiAppUpgradeProgress(String progress);

    /**
     * 展示返回顶部按钮
     */
    void uiTipBackToTop();

    /**
     * 展示无网View
     */
    void uiNoNet();

    /**
     * 有消息
     */
    void uiHasNewMessage();

    /**
     * 无消息
     */
    void uiHasNoNewMessage();

    /**
     * Takes the background to show as a url string.
     */
    void uiSwitchBackground(String url);

    /*跳转设置界面*/
    void toSettingPage();

    /*跳转网盘界面*/
    void toNetDiskPage();

    /*跳转搜索界面*/
    void toSearchPage();

    /*跳转消息界面*/
    void toMessagePage();

    /*跳转个人界面*/
    void toProfilePage();

    /*跳转媒体详情*/
    void toMediaDetailPage(Bundle args);

    void toMetaPage(Bundle args);

    /*跳转app版本更新界面*/
    void toAppUpgradePage(OtaEvent ue);

    /**
     * Pairs with showMediaColumn: the list is shown there, and clicks come back through the
     * callback registered here as an Integer.
     */
    @ViewCallback
    default void onClickMediaColumnBar(ICallBack<Integer> callBack) {
    }

    /**
     * The callback carries a String, unlike the Object callbacks of the plain icon clicks.
     */
    @ViewCallback
    default void onClickTTIdSearchConfirm(ICallBack<String> callBack) {
    }

    @ViewCallback
    default void onClickNoNetConfirm(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickAdmin(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickTTIdSearchMediaDetail(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickMessageIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickSearchIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickUserIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickSettingIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickCloudIcon(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickBackToTop(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onSwitchPageInContent(ICallBack<Integer> callBack) {
    }

    /**
     * This hook and the next report a Boolean state rather than an index.
     */
    @ViewCallback
    default void onFocusOnFirstColumnItem(ICallBack<Boolean> callBack) {
    }

    @ViewCallback
    default void onFocusInHomeView(ICallBack<Boolean> callBack) {
    }

    @ViewCallback
    default void notifyUserAttractedByContentAfterSwitchToCurrentPage(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void onClickDebugUIMode(ICallBack<Object> callBack) {
    }


    @ViewCallback
    default void onClickDebugOp(ICallBack<Object> callBack) {
    }


    @ViewCallback
    default void onClickReload(ICallBack<Object> callBack) {
    }

    /**
     * The three ad detail methods differ only by payload: plain text content, or a url string for
     * an image or for a website.
     */
    void uiTextDetailForAd(String content);

    void uiImageDetailForAd(String url);

    void uiWebSiteDetailForAd(String url);

    /**
     * 当前数据展示类型
     */
    enum ColumnContentDisplayType {
        /**
         * 瀑布流
         */
        WaterFall,
        /**
         * 列表
         */
        List,
        /**
         * 媒体列表
         */
        MyList;
    }

    /**
     * 菜单栏目数据实体
     */
    class ColumnInfo {
        /**
         * 基本id
         */
        public long primaryId;
        /**
         * 显示的主题
         */
        public String title;
        /**
         * logo
         */
        public String logo;
        /**
         * 选中状态下的logo
         */
        public String logoHighLight;
        /**
         * 背景
         */
        public String background;
        /**
         * 是否固定状态
         */
        public boolean titlePinned = false;
        /**
         * 此栏目下内容的展示类型
         */
        public ColumnContentDisplayType columnDisplayType;


        /**
         * Compares all seven fields, including the pinned flag and display type; the getClass test
         * means a subclass instance never equals a plain ColumnInfo.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ColumnInfo that = (ColumnInfo) o;
            return primaryId == that.primaryId && titlePinned == that.titlePinned && Objects.equals(title, that.title) && Objects.equals(logo, that.logo) && Objects.equals(logoHighLight, that.logoHighLight) && Objects.equals(background, that.background) && columnDisplayType == that.columnDisplayType;
        }

        @Override
        public int hashCode() {
            // Hashes the same seven fields as equals, so equal entries hash alike; every field is
            // public and mutable, so changing one after using the object as a map key or set
            // member makes it unfindable.
            return Objects.hash(primaryId, title, logo, logoHighLight, background, titlePinned, columnDisplayType);
        }
    }
}
