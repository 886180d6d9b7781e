/*
 * Declares the contract of a list-grid home sub-page view. It has state methods that a presenter
 * calls to show categories, video or topic lists, the connected-only and all modes, and the filter
 * button and filter selection UI. It also has ViewCallback hooks through which the view reports
 * clicks and filter confirm or cancel. Every hook is an empty default, so an implementation
 * overrides only the ones it needs, and each hook receives an ICallBack<Object>.
 */
package com.cv.media.m.home.homesub.list;

import android.util.Pair;

import com.cv.media.c.ui.listgrid.CategoryModel;
import com.cv.media.c.ui.listgrid.ItemModel;
import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.m.home.homesub.HomeSubPageView;

import java.util.List;

public interface ListGridView extends HomeSubPageView {

    /************************View State****************************/
    /**
     * 显示分类列表
     * @param categoryList 分类列表
     * @param isShowConnectedVideo 是否显示已连接视频,用于初始化viewPager current Item数据
     */
    void showCategory(List<CategoryModel> categoryList,boolean isShowConnectedVideo);

    /**
     * 显示视频列表数据
     * @param videoList 视频列表
     * @param position 视频列表所在分类的位置
     * @param isConnect 是否是已连接 true 是已连接 false 否
     */
    void showVideos(List<ItemModel> videoList, int position, boolean isConnect);


    /**
     * 显示视频列表,通过转基显示
     * @param videoList 视频列表
     * @param position 视频列表所在的位置
     * @param isConnect 是否是已连接
     */
    void showTopics(List<ItemModel> videoList, int position, boolean isConnect);

    void uiNoConnectedVideoTip();

    void uiCategoryHighLight(int position);

    /**
     * Each pair holds a string and the list of strings under it. hasSelect tells the view whether
     * a choice is already selected.
     */
    void uiFilterSelection(List<Pair<String,List<String>>> filterDataList, boolean hasSelect);

    void uiHideFilterSelection();

    void showFilterBtn();

    void hideFilterBtn();

    void uiFilterCondition(List<String> condition);
    /**
     * uiFilterBtnEnable and uiFilterBtnDisEnable only change whether the filter button can be
     * used. showFilterBtn and hideFilterBtn change whether it is shown.
     */
    void uiFilterBtnEnable();
    void uiFilterBtnDisEnable();

    /**
     * These are the state calls for the two list modes that showVideos and showTopics mark with
     * isConnect.
     */
    void uiShowConnected();
    void uiShowAll();
    /********************交互事件*************************/

    @ViewCallback
    default void notifyClickCategory(ICallBack<Object> callBack){

    }

    /**
     * The remaining hooks follow the same pattern: each is a no-op unless the implementation
     * overrides it.
     */
    @ViewCallback
    default void notifyClickShowConnect(ICallBack<Object> callBack) {

    }

    @ViewCallback
    default void notifyClickShowAll(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyClickItem(ICallBack<Object> callBack) {

    }

    @ViewCallback
    default void notifyClickFilterBtn(ICallBack<Object> callBack) {
    }

    @ViewCallback
    default void notifyConfirmFilter(ICallBack<Object> callBack) {

    }

    @ViewCallback
    default void notifyCancelFilter(ICallBack<Object> callBack) {}

}
