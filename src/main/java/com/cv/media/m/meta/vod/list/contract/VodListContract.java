/*
 * Contract between the VOD list screen's presenter and its view: the presenter loads left-menu
 * categories, plain, genre and porn lists, filters and detail pages, and the view renders what it
 * receives. The view is generic in its left-menu item type LT and list item type RT, while genre
 * and append calls take BaseMeta directly. EShowType tags the layout a list uses, and setPageBatch
 * maps each show type to an integer.
 */
package com.cv.media.m.meta.vod.list.contract;

import com.cv.media.c.meta.model.CommonName;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.m.meta.vod.list.inner.BasePresenter;
import com.cv.media.m.meta.vod.list.inner.BaseView;
import com.cv.media.m.meta.vod.list.model.entity.PagingInfo;

import java.util.List;
import java.util.Map;

public interface VodListContract {


    enum EShowType {
            NORMAL, // 普通模式 以前显示样式
            PACKAGE, // 套餐
            UNDEFINED // 未定义类型
    }

    /**
     * Calls come in parallel families for the plain list, the genre list and the porn list, each
     * with its own position-based load and detail call; paging is split into nextPage and
     * nextPornPage.
     */
    interface Presenter extends BasePresenter {

        void setPageBatch(Map<EShowType,Integer> map);

        void loadLeftMenu(long type);

        long getLeftMenuId(int position);

        void loadVodList(long typeId);

        void loadGenreVodList(long typeId);

        void loadVodListForPosition(int position);

        void setPornBaseMeta(BaseMeta selectedData);

        void loadPornListForPosition(int position);

        void loadGenreForPosition(int position);

        void setIsConnected(boolean isConnected);

        void nextPage();

        void nextPornPage();

        void loadFilters();

        void filterVodList(Map<String, Integer> selected);

        void loadDetail(int cardPosition);

        void loadPornDetail(int cardPosition);

        void loadGenreDetail(int cardPosition);

        String getFilterCondition();

        long getPlayListId();

        String getPlayListName(long typeId);

        int getLeftMenuPosition(long typeId);
    }

    /**
     * BaseView fixes the presenter type to Presenter, while LT and RT let each screen pick its own
     * menu and list item types.
     */
    interface View<LT, RT> extends BaseView<Presenter> {

        void showLoadingIndicator();

        void closeLoadingIndicator();

        void showErrorMessage(String message);

        void showTipMessage(String message);

        void showRetrofitError(Throwable t);

        void showLeftMenu(List<LT> leftMneuData, long typeId);


        /**
         * One of two appendVodList overloads: this one passes only counts, the other passes the
         * new items with a size and a total.
         */
        void appendVodList(int size,int actualStart);

        void appendVodList(List<BaseMeta> vodDatas, int size, int total);

        void appendGenreList(List<BaseMeta> vodDatas,int start,int total);

        void showVodList(List<RT> datas, EShowType showType, PagingInfo pagingInfo,boolean showTitle);

        void showGenreList(List<BaseMeta> datas, EShowType showType, PagingInfo pagingInfo,boolean showTitle);

        void switchShowType(EShowType showType);

        void clearPageInfo();

        void setTotalCount(int videoNum);

        void setPageInfo(int pageSize,int pageIndex);

        void showFilters(Map<String, List<CommonName>> filterNames, Map<String, Integer> selectItems);

        /**
         * Unlike showFilters, the group keys arrive as their own list, so their order can come
         * from that list rather than from the map.
         */
        void showFilters2(List<String> filterKeys, Map<String, List<FilterData>> filterData, Map<String, Integer> selectItems);


        boolean isConnected();
        void showFilterHint(boolean isEmpty);
        void showConnectSpinner();

        void showGenreBtn(boolean isVisible,long genreId);

        void onListEnd();

        void showTitle(String tag);

    }
}
