/*
 * Hosts a two-pane list/grid view, with a category list on the left and an item grid on the right,
 * reached through a generated view binding. configUI must run first: it creates the binding that
 * every other method reads, and it wires user events on the view into named actions passed to
 * notifyUIAction. The ListGridView methods then push categories, items, totals, filter choices and
 * load-more state back into that same view. The right-hand grid is attached to the shared
 * ListGridRecyclerPool in configUI and detached from it in onDestroy.
 */
package com.cv.media.m.home.homesub.list.ui;

import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.ui.listgrid.CategoryModel;
import com.cv.media.c.ui.listgrid.ItemModel;
import com.cv.media.c.ui.listgrid.ItemStyle;
import com.cv.media.c.ui.listgrid.ListGridUIListener;
import com.cv.media.m.home.databinding.HomeVHomeSubListgridBinding;
import com.cv.media.m.home.homesub.BaseHomeSubPageFragment;
import com.cv.media.m.home.homesub.list.ListGridView;
import com.cv.media.m.home.homesub.mylist.ui.ListGridRecyclerPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListGridFragment extends BaseHomeSubPageFragment implements ListGridView {

    /**
     * Stays null until configUI binds it, so any method below called before configUI would throw a
     * NullPointerException.
     */
    HomeVHomeSubListgridBinding vHomeSubListGridBinding;

    @Override
    protected void onConfigTraversalView(View view) {

    }

    @Override
    public void configUI(View view) {
        super.configUI(view);
        vHomeSubListGridBinding = HomeVHomeSubListgridBinding.bind(view);
        // Each callback forwards an action name, plus the index or index list when the event has
        // one; back-to-top is the only event handled locally.
        vHomeSubListGridBinding.lgvContent.setListener(new ListGridUIListener() {
            @Override
            public void onClickCategory(int index) {
                notifyUIAction("notifyClickCategory", index);
            }

            @Override
            public void onClickItem(int index) {
                notifyUIAction("notifyClickItem", index);
            }

            @Override
            public void onClickShowConnect() {
                notifyUIAction("notifyClickShowConnect");
            }

            @Override
            public void onClickShowAll() {
                notifyUIAction("notifyClickShowAll");
            }

            @Override
            public void onClickFilterBtn() {
                notifyUIAction("notifyClickFilterBtn");
            }

            @Override
            public void onFilterConfirm(List<Integer> index) {
                notifyUIAction("notifyConfirmFilter", index);
            }

            @Override
            public void onFilterCancel() {
                notifyUIAction("notifyCancelFilter");
            }

            @Override
            public void onContentCloseToBottomFirstTime() {
                notifyUIAction("notifyCloseToItemBottom");
            }

            @Override
            public void onToBottom() {
                notifyUIAction("notifyToItemBottom");
            }

            @Override
            public void onBrowseAboveItemQuickly() {
                notifyUIAction("notifyUserQuickToBrowseUp");
            }

            @Override
            public void onBackToTop() {
                // Scrolls the grid directly, so no UI action is sent for this event.
                vHomeSubListGridBinding.lgvContent.itemsScrollToTop();
            }
        });
        // This is paired with the detach in onDestroy, which must be given the same right-hand
        // view that is attached here.
        ListGridRecyclerPool.getInstance().attachRecycleView(
                vHomeSubListGridBinding.lgvContent.getRightView());
    }

    @Override
    public void onDestroy() {
        // The detach runs before super.onDestroy, while the binding can still be read.
        ListGridRecyclerPool.getInstance().detachRecycleView(
                vHomeSubListGridBinding.lgvContent.getRightView());
        super.onDestroy();
    }

    @Override
    protected boolean isFirstSightWhenContentExist() {
        // Content counts as present when the grid already has child views or the right-hand tip is
        // showing. For example, an empty grid with the no-connected-video tip visible still
        // returns true.
        return vHomeSubListGridBinding.lgvContent.getRightView().getChildCount() > 0
                || vHomeSubListGridBinding.lgvContent.getRightTip().getVisibility() == View.VISIBLE;
    }

    public int getLayoutID() {
        return R.layout.home_v_home_sub_listgrid;
    }

    @Override
    public void showCategory(List<CategoryModel> categoryModels, boolean reset) {
        // An empty category list hides the whole view and keeps the earlier left models. INVISIBLE
        // keeps the view's layout space, unlike GONE.
        if (categoryModels.isEmpty()) {
            vHomeSubListGridBinding.lgvContent.setVisibility(View.INVISIBLE);
        } else {
            vHomeSubListGridBinding.lgvContent.setVisibility(View.VISIBLE);
            vHomeSubListGridBinding.lgvContent.setLeftModels(categoryModels, reset);
        }
    }

    @Override
    public void showTopics(List<ItemModel> itemModels, int totalCount, boolean reset) {
        // The total is refreshed before the items. Topics use landscape cells, while showVideos
        // uses portrait cells.
        vHomeSubListGridBinding.lgvContent.showTotal(totalCount);
        vHomeSubListGridBinding.lgvContent.setRightModels(itemModels, ItemStyle.LANDSCAPE, reset);
    }

    @Override
    public void showVideos(List<ItemModel> itemModels, int totalCount, boolean reset) {
        vHomeSubListGridBinding.lgvContent.showTotal(totalCount);
        vHomeSubListGridBinding.lgvContent.setRightModels(itemModels, ItemStyle.PORTRAIT, reset);
    }

    @Override
    public void uiNoConnectedVideoTip() {
        vHomeSubListGridBinding.lgvContent.setTip(getString(R.string.c_ui_no_connected_video));
    }

    @Override
    public void uiCategoryHighLight(int index) {
        vHomeSubListGridBinding.lgvContent.setLeftSelected(index);
    }

    @Override
    public void uiFilterSelection(List<Pair<String, List<String>>> titleToValues, boolean reset) {
        // Splits the pairs into an ordered title list and a title-to-values map. For example,
        // ("Genre", ["Drama","Comedy"]) adds "Genre" to titles and maps it to two FilterData named
        // Drama and Comedy. A repeated title appears twice in titles, but the map keeps only the
        // last value list for it.
        HashMap<String, List<FilterData>> filters = new HashMap<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < titleToValues.size(); i++) {
            List<FilterData> filterData = new ArrayList<>();
            for (String v : titleToValues.get(i).second) {
                FilterData filter = new FilterData();
                filter.setName(v);
                filterData.add(filter);
            }
            titles.add(titleToValues.get(i).first);
            filters.put(titleToValues.get(i).first, filterData);
        }
        vHomeSubListGridBinding.lgvContent.showFilterView(titles, filters, reset);
    }

    @Override
    public void uiHideFilterSelection() {
        vHomeSubListGridBinding.lgvContent.hideFilterView();
    }

    @Override
    public void showFilterBtn() {
        vHomeSubListGridBinding.lgvContent.setFilterUIVisible(true);
    }

    @Override
    public void hideFilterBtn() {
        vHomeSubListGridBinding.lgvContent.setFilterUIVisible(false);
    }

    @Override
    public void uiFilterCondition(List<String> condition) {
        vHomeSubListGridBinding.lgvContent.setFilterCondition(condition);
    }

    @Override
    public void uiFilterBtnEnable() {
        vHomeSubListGridBinding.lgvContent.setFilterEnable(true);
    }

    @Override
    public void uiFilterBtnDisEnable() {
        vHomeSubListGridBinding.lgvContent.setFilterEnable(false);
    }

    @Override
    public void uiLoadMore() {
        vHomeSubListGridBinding.lgvContent.uiLoadMoreStart();
    }

    @Override
    public void uiLoadMoreDone() {
        vHomeSubListGridBinding.lgvContent.uiLoadMoreEnd();
    }

    @Override
    public void uiShowConnected() {
        vHomeSubListGridBinding.lgvContent.showUIConnected();
    }

    @Override
    public void uiShowAll() {
        vHomeSubListGridBinding.lgvContent.showUIAll();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is only told it is visible when the base class reports the page as displaying.
        // onStop always tells it that it is hidden.
        if (isDisplaying()) {
            vHomeSubListGridBinding.lgvContent.onVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        vHomeSubListGridBinding.lgvContent.onVisible(false);
    }

    @Override
    public void uiDataAllDone() {

    }

    @Override
    public void uiDataAllUnDone() {

    }

    @Override
    protected boolean handleBackPress() {
        // When the page is not displaying, the view never receives the key.
        if (!isDisplaying()) {
            return super.handleBackPress();
        }
        // Sends a full back press, down then up, into the view. ref is true if either half was
        // consumed, and only then is the press kept here rather than passed to the base class.
        boolean ref = vHomeSubListGridBinding.lgvContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ref |= vHomeSubListGridBinding.lgvContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));


        if (!ref) {
            return super.handleBackPress();
        }

        return true;
    }
}
