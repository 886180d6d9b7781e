/*
 * Shows a two-pane browser: a left list of categories and a right grid of posters, laid out as
 * three landscape columns or five portrait columns, plus a filter panel, a connected/all spinner,
 * a total label and a tip label. The owner pushes data in through setLeftModels, setRightModels,
 * setLeftSelected and the show and hide methods, and receives user actions through a single
 * ListGridUIListener; each callback is skipped while no listener is set. Both adapters share
 * BaseAdapter, which keeps its own copy of the rows and applies DiffUtil updates. Key focus
 * movement is steered by the focusSearch and addFocusables overrides. The grid's image views are
 * tracked weakly so onVisible can bind or release their resources.
 */
package com.cv.media.c.ui.listgrid;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnTitle;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.column.ui.IColumnView;
import com.cv.media.c.ui.databinding.CUiGridItemLandscapeBinding;
import com.cv.media.c.ui.databinding.CUiGridItemPortraitBinding;
import com.cv.media.c.ui.databinding.CUiListGridBinding;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.c.ui.view.FilterView;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Hosts one child, the root layout inflated and added in init, and measures and places that child
 * itself; all content views are reached through the vBinding binding of that root.
 */
public class ListGridUIView extends ViewGroup implements IColumnView {

    /**
     * View tag put on every category row created by LeftAdapter.onCreateViewHolder.
     */
    static public String TAG_CATEGORY = "TAG_CATEGORY";
    private final LeftAdapter mLeftAdapter = new LeftAdapter();
    private final RightAdapter mRightAdapter = new RightAdapter();
    CUiListGridBinding vBinding;
    private ListGridUIListener mListener;
    /**
     * Weak references to the poster and mask image views bound in the right grid. onBindViewHolder
     * adds them and onViewRecycled removes them; removal builds a fresh wrapper, so the lookup
     * relies on WeakReferenceX equality. onVisible walks the set to bind or release each view that
     * is still alive.
     */
    private HashSet<WeakReferenceX<ColumnSpecificImageView>> csv = new HashSet<>();

    public ListGridUIView(@NonNull Context context) {
        this(context, null);
    }

    public ListGridUIView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(ListGridUIListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base call records this view's own measured size from the specs; the single child is
        // then measured with the same specs, so it is offered the same space as this view.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.getChildCount() > 0) {
            this.getChildAt(0).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (this.getChildCount() > 0) {
            View child = this.getChildAt(0);
            // The child is placed at this view's top-left corner with its measured size; the l, t,
            // r, b arguments are not needed because child coordinates are relative to this view.
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    void init() {
        // Inflated with attachToRoot false so the binding can be wired up first; the root is added
        // as the only child further down with addView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.c_ui_list_grid, this, false);
        vBinding = CUiListGridBinding.bind(root);
        vBinding.vLeftRv.setAdapter(mLeftAdapter);
        vBinding.vRightVgb.getRv().setAdapter(mRightAdapter);
        // Caps the recycled pool per view type: up to 6 spare landscape holders and up to 10 spare
        // portrait holders.
        vBinding.vRightVgb.getRv().getRecycledViewPool().setMaxRecycledViews(ItemStyle.LANDSCAPE.getValue(), 6);
        vBinding.vRightVgb.getRv().getRecycledViewPool().setMaxRecycledViews(ItemStyle.PORTRAIT.getValue(), 10);
        // Returns false for every key, so key events still go on to the grid's normal handling.
        vBinding.vRightVgb.getRv().setOnKeyListener((view, keyCode, event) -> {
            return false;
        });
        vBinding.vRightVgb.getRv().addListener(new RightVerticalGridView.Listener() {
            @Override
            public void onContentCloseToBottomFirstTime() {
                if (ListGridUIView.this.mListener != null) {
                    ListGridUIView.this.mListener.onContentCloseToBottomFirstTime();
                }
            }

            @Override
            public void toBottom() {
                if (ListGridUIView.this.mListener != null) {
                    ListGridUIView.this.mListener.onToBottom();
                }
            }

            @Override
            public void wannaToTop() {
                // Quick upward browsing is only reported while focus is inside the right grid.
                if (ListGridUIView.this.mListener != null) {
                    if (vBinding.vRightVgb.getRv().hasFocus()) {
                        ListGridUIView.this.mListener.onBrowseAboveItemQuickly();
                    }
                }
            }

            @Override
            public boolean onLongTap(int keyCode, long timeLength) {
                // Only a centre or enter key held for a timeLength of at least 3000 triggers
                // onBackToTop and consumes the event by returning true. For example, a press of
                // 2500 returns false and the key is handled as usual. Without a listener nothing
                // is consumed.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                        && ListGridUIView.this.mListener != null && timeLength >= 3000) {
                    ListGridUIView.this.mListener.onBackToTop();
                    return true;
                }
                return false;
            }
        });
        vBinding.tvFilterDes.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onClickFilterBtn();
            }
        });
        vBinding.vFilter.setListener(new FilterView.FilterViewListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {
                hideFilterView();
            }

            @Override
            public boolean handleCancel() {
                // Reports whether a listener exists to take the cancel; the filter view receives
                // false when none is set.
                if (mListener != null) {
                    mListener.onFilterCancel();
                }
                return mListener != null;
            }

            @Override
            public void onClearClicked() {

            }

            @Override
            public void filterVodList(Map<String, Integer> filterPositions) {
                if (mListener != null) {
                    // The chosen positions are copied into a new list in the map's iteration
                    // order, and the keys are dropped.
                    mListener.onFilterConfirm(new ArrayList<>(filterPositions.values()));
                }
            }
        });
        addView(root);
        // The spinner lists the string array entries. The listener below treats position 0 as the
        // connected choice and any other position as the all choice; showUIConnected and showUIAll
        // use selections 0 and 1 to match.
        vBinding.acsShowConnect.setAdapter(new ArrayAdapter<>(getContext(), R.layout.c_ui_drop_down_item, getResources().getStringArray(R.array.c_ui_showConnectArray)));
        // The item-selected listener is attached only on the first pre-draw, once the spinner has
        // been laid out. This pre-draw listener then removes itself, so the attachment happens
        // once. Returning true lets that frame draw normally.
        vBinding.acsShowConnect.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vBinding.acsShowConnect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if (mListener != null) {
                            if (position == 0)
                                mListener.onClickShowConnect();
                            else
                                mListener.onClickShowAll();

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                vBinding.acsShowConnect.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });

        // The filter entry starts hidden until the owner calls setFilterUIVisible(true). While it
        // is hidden, it no longer counts toward the upward-focus rule in focusSearch.
        setFilterUIVisible(false);
    }

    boolean focusOutSideToItemsList = false;

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // While the grid has focus and the user presses up with the filter label or the spinner
        // showing, the next view is searched inside this whole view with FocusFinder, instead of
        // handing the search to the parent chain. This lets up land on those controls. Every other
        // case keeps the default search.
        if (vBinding.vRightVgb.getRv().hasFocus() && direction == View.FOCUS_UP
                && (vBinding.tvFilterDes.getVisibility() == View.VISIBLE || vBinding.acsShowConnect.getVisibility() == View.VISIBLE)) {
            return FocusFinder.getInstance().findNextFocus(this, focused, direction);
        }
        View targetView = super.focusSearch(focused, direction);
        return targetView;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // The base collects all focusable descendants first. The branches below then reshape that
        // candidate list for three specific moves; any other move keeps the list as collected.
        super.addFocusables(views, direction, focusableMode);
        // Moving down from the tool row: the candidates are replaced by the grid's attached child
        // views only, so focus can only land on a grid cell. The grid must have at least one
        // child; otherwise the default list is kept.
        if (vBinding.llTool.hasFocus() && direction == View.FOCUS_DOWN && vBinding.vRightVgb.getRv().getChildCount() > 0) {
            views.clear();
            for (int i = 0; i < vBinding.vRightVgb.getRv().getChildCount(); ++i) {
                views.add(vBinding.vRightVgb.getRv().getChildAt(i));
            }
        } else if (vBinding.vRightVgb.getRv().hasFocus() && direction == View.FOCUS_RIGHT && views.contains(vBinding.acsShowConnect)) {
            // Moving right from inside the grid: the spinner is dropped from the candidates, so
            // focus does not leave the grid for it.
            views.remove(vBinding.acsShowConnect);
        } else if (vBinding.vLeftRv.hasFocus() && direction == View.FOCUS_RIGHT && vBinding.vRightVgb.getRv().getChildCount() > 0) {
            // Moving right from the category list: rowSize is the grid's column count, 3 for
            // landscape and 5 for portrait. If the grid's selected position is not at the start of
            // a row, the first attached grid child is put at the front of the candidates. For
            // example, position 7 in portrait gives 7 % 5 = 2 and adds it, while position 10 gives
            // 0 and leaves the list alone. The spinner is then removed, as in the grid case.
            int rowSize = mRightAdapter.itemStyle == ItemStyle.LANDSCAPE ? 3 : 5;
            if (vBinding.vRightVgb.getRv().getSelectedPosition() % rowSize != 0) {
                views.add(0, vBinding.vRightVgb.getRv().getChildAt(0));
            }
            if (vBinding.vRightVgb.getRv().getChildCount() > 0 && views.contains(vBinding.acsShowConnect)) {
                views.remove(vBinding.acsShowConnect);
            }
        }
    }

    public void setFilterUIVisible(boolean visible) {
        // INVISIBLE keeps the label's and icon's layout space, so hiding them does not shift
        // neighbouring views.
        vBinding.tvFilterDes.setVisibility(visible ? VISIBLE : INVISIBLE);
        vBinding.ivFilterDes.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setFilterEnable(boolean enable) {
        // Activated state only changes how state-based drawables and colors look; clicks on the
        // label still reach onClickFilterBtn either way.
        vBinding.tvFilterDes.setActivated(enable);
        vBinding.ivFilterDes.setActivated(enable);
    }

    public void setFilterCondition(List<String> conditions) {
        // conditions must not be null. An empty list hides the result row with GONE, but the loop
        // below still runs and blanks the texts.
        vBinding.llFilterResult.setVisibility(conditions.isEmpty() ? GONE : VISIBLE);
        // Every child except the last is treated as a TextView and filled in order; surplus
        // children get an empty string and surplus conditions are ignored. For example, with 4
        // children and conditions [A, B], children 0 and 1 show A and B, child 2 is blanked and
        // child 3 is untouched.
        for (int i = 0; i < vBinding.llFilterResult.getChildCount() - 1; i++) {
            ((TextView)vBinding.llFilterResult.getChildAt(i)).setText((i < conditions.size()) ? conditions.get(i) : "");
        }
    }

    /**
     * The view that held focus when the filter panel was first opened; hideFilterView gives focus
     * back to it and then clears it.
     */
    View focusBeforeFilterView;

    public void showFilterView(List<String> titles, Map<String, List<FilterData>> filters, boolean reset) {
        // If the panel is already open, it is toggled closed first. The focus saved at the first
        // opening is kept rather than overwritten by a view inside the panel.
        if (vBinding.vFilter.isShowing()) {
            vBinding.vFilter.toggleView();
        } else {
            focusBeforeFilterView = findFocus();
        }
        // reset clears the panel's remembered positions before the new data is set, and the data
        // is set before the final toggle opens the panel.
        if (reset) {
            vBinding.vFilter.clearLastPosition();
        }
        vBinding.vFilter.setData(titles, filters);
        vBinding.vFilter.toggleView();
    }

    public void hideFilterView() {
        // Also reached from the filter view's onHide callback. It only toggles while the panel
        // reports it is showing, so calling this on a closed panel just restores focus.
        if (vBinding.vFilter.isShowing()) {
            vBinding.vFilter.toggleView();
        }
        if (focusBeforeFilterView != null) {
            focusBeforeFilterView.requestFocus();
            focusBeforeFilterView = null;
        }
    }

    public boolean isFilterViewShowing() {
        // Reads the panel's visibility rather than vFilter.isShowing(), which showFilterView and
        // hideFilterView use.
        return vBinding.vFilter.getVisibility() == VISIBLE;
    }

    public void showUIConnected() {
        // Once the spinner's listener is attached, a change of selection here can call back
        // onClickShowConnect; before the first draw no listener exists yet.
        vBinding.acsShowConnect.setSelection(0);
    }

    public void showUIAll() {
        // Selection 1 maps to onClickShowAll in the spinner listener.
        vBinding.acsShowConnect.setSelection(1);
    }

    public void uiLoadMoreStart() {
        vBinding.vRightVgb.uiLoadingForMore(true);
    }

    public void uiLoadMoreEnd() {
        vBinding.vRightVgb.uiLoadingForMore(false);
    }

    public void setLeftSelected(int index) {
        // Out-of-range indexes are ignored by LeftAdapter.setSelection.
        mLeftAdapter.setSelection(index);
    }

    public void setLeftModels(List<CategoryModel> categoryModels, boolean reset) {
        // On reset, the list scrolls to the first row before the new data is applied. Without
        // reset, both the scroll position and the selected index carry over.
        if (reset) {
            vBinding.vLeftRv.scrollToPosition(0);
        }
        mLeftAdapter.setData(categoryModels, reset);
    }

    public void setRightModels(List<ItemModel> itemModels, ItemStyle itemStyle, boolean reset) {
        // Same reset rule as the category list: scroll first, then apply the data.
        if (reset) {
            vBinding.vRightVgb.getRv().scrollToPosition(0);
        }
        // The data is diffed and dispatched first, and the style is switched afterwards;
        // getItemViewType reads the style for every position.
        mRightAdapter.setData(itemModels);
        mRightAdapter.setRightStyle(itemStyle);
        //dynamic set total layoutParams for tag align right
        LinearLayout.LayoutParams lpTotal = (LinearLayout.LayoutParams) vBinding.tvTotal.getLayoutParams();
        int columnWidth;
        int hSpace;
        int vSpace;
        int columns;
        // Any style other than LANDSCAPE takes the portrait sizes and five columns. All sizes pass
        // through UiUtils.getPixel before use.
        if (itemStyle == ItemStyle.LANDSCAPE) {
            columnWidth = UiUtils.getPixel(getContext(), 291);
            hSpace = UiUtils.getPixel(getContext(), 22);
            vSpace = UiUtils.getPixel(getContext(), 15);
            columns = 3;
        } else {
            columnWidth = UiUtils.getPixel(getContext(), 169);
            hSpace = UiUtils.getPixel(getContext(), 19);
            vSpace = UiUtils.getPixel(getContext(), 33);
            columns = 5;
        }
        // Applied only once the grid has been laid out. The total label's right margin becomes the
        // grid width, minus the width of all columns and gaps, plus the grid's own right margin.
        // For example, at a 1:1 pixel scale, a 1000-wide landscape grid with a right margin of 20
        // gives 1000 - 291*3 - 22*2 + 20 = 103. The grid's layout params must be RelativeLayout
        // ones for the cast. Before the first layout the width is 0, so the margin keeps its old
        // value.
        if (vBinding.vRightVgb.getWidth() > 0 && vBinding.vRightVgb.getLayoutParams() != null) {
            lpTotal.rightMargin = vBinding.vRightVgb.getWidth() - columnWidth * columns - hSpace * (columns - 1) + ((RelativeLayout.LayoutParams) (vBinding.vRightVgb.getLayoutParams())).rightMargin;
        }

        vBinding.vRightVgb.getRv().setColumnWidth(columnWidth);
        vBinding.vRightVgb.getRv().setHorizontalSpacing(hSpace);
        vBinding.vRightVgb.getRv().setVerticalSpacing(vSpace);
        vBinding.vRightVgb.getRv().setNumColumns(columns);
        // New models always hide the tip; setTip shows it again.
        vBinding.tvTip.setVisibility(INVISIBLE);
    }

    public RecyclerView getRightView() {
        // Returns the same grid instance that the adapter and the focus rules here work on.
        return vBinding.vRightVgb.getRv();
    }

    public TextView getRightTip() {
        return vBinding.tvTip;
    }

    public void itemsScrollToTop() {
        vBinding.vRightVgb.getRv().scrollToPosition(0);
    }

    @Override
    public void setTitle(ColumnTitle columnTitle) {

    }

    @Override
    public void setItems(List<? extends ColumnItem> item) {

    }

    @Override
    public void setItems(List<? extends ColumnItem> item, boolean showMore) {

    }

    public void hideTotal() {
        vBinding.tvTotal.setVisibility(INVISIBLE);
    }

    public void showTotal(int total) {
        vBinding.tvTotal.setVisibility(VISIBLE);
        // The text is built as "Total " plus the number, so 42 shows "Total 42".
        vBinding.tvTotal.setText("Total " + total);
    }

    public void setTip(String tip) {
        vBinding.tvTip.setVisibility(VISIBLE);
        // Skips setText when the shown text already equals tip, so a repeated call does not reset
        // the text view.
        if (!Objects.equals(vBinding.tvTip.getText(), tip)) {
            vBinding.tvTip.setText(tip);
        }
    }

    @Override
    public void onVisible(boolean visible) {
        // Both branches skip references whose view has already been collected; entries are not
        // pruned here.
        if (visible) {
            for (WeakReferenceX<ColumnSpecificImageView> ref : csv) {
                ColumnSpecificImageView v = ref.get();
                if (v != null) {
                    v.bindResource();
                }
            }
        } else {
            for (WeakReferenceX<ColumnSpecificImageView> ref : csv) {
                ColumnSpecificImageView v = ref.get();
                if (v != null) {
                    v.unBindResource();
                }
            }
        }
    }

    @Override
    public void setOnClickCallback(ICallBack<Integer> clickCb) {

    }

    @Override
    public void setOnClickMoreCallback(ICallBack<Object> clickCb) {

    }

    private static class RightVH extends RecyclerView.ViewHolder {
        /**
         * Exactly one of the two bindings is set, chosen by the view type in the constructor;
         * onViewRecycled relies on which one is non-null to know the layout.
         */
        CUiGridItemLandscapeBinding landscapeBinding;
        CUiGridItemPortraitBinding portraitBinding;
        /**
         * Tag text views made visible by the latest bind. onBindViewHolder clears and refills the
         * list, and the poster's focus listener reads it.
         */
        ArrayList<TextView> tagVisibleTvs = new ArrayList<>();

        public RightVH(@NonNull View itemView, int itemType) {
            super(itemView);
            ImageView iv;
            TextView tv;
            if (itemType == ItemStyle.LANDSCAPE.getValue()) {
                landscapeBinding = CUiGridItemLandscapeBinding.bind(itemView);
                iv = landscapeBinding.ivPoster;
                tv = landscapeBinding.tvTitle;
            } else {
                portraitBinding = CUiGridItemPortraitBinding.bind(itemView);
                iv = portraitBinding.ivPoster;
                tv = portraitBinding.tvTitle;
            }
            // The listener reads tagVisibleTvs at focus time, so it follows whatever tags the
            // latest bind registered. The title and those tags get the selected state while the
            // poster is focused.
            iv.setOnFocusChangeListener((view, hasFocus) -> {
                tv.setSelected(hasFocus);
                for (TextView tagTv :
                        tagVisibleTvs) {
                    tagTv.setSelected(hasFocus);
                }
            });
        }
    }

    private abstract class BaseAdapter<DataType extends Compare, T extends RecyclerView.ViewHolder> extends RightVerticalAdapter<DataType, T> {
        /**
         * The adapter's own copy of the rows; getItemCount and getItem read only this list.
         */
        final ArrayList<DataType> dataSrc = new ArrayList<>();

        @Override
        public void setData(List<DataType> data) {
            // super.setData runs first. The current rows are then copied into old before dataSrc
            // is replaced, so the diff compares two separate lists even though dataSrc is refilled
            // in place.
            super.setData(data);
            ArrayList<DataType> old = new ArrayList<>(dataSrc);
            dataSrc.clear();
            dataSrc.addAll(data);
            // The diff is computed synchronously on the calling thread with the model's
            // isItemsTheSame and isContentsTheSame. It is then dispatched as separate insert,
            // remove, move and change notifications rather than a full refresh. For example, old
            // [A, B] and new [A, C, B] yield a single insertion at position 1.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return old.size();
                }

                @Override
                public int getNewListSize() {
                    return dataSrc.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return old.get(oldItemPosition).isItemsTheSame(dataSrc.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return old.get(oldItemPosition).isContentsTheSame(dataSrc.get(newItemPosition));
                }
            }).dispatchUpdatesTo(this);
        }

        @Override
        public int getItemCount() {
            return dataSrc.size();
        }

        DataType getItem(int position) {
            return dataSrc.get(position);
        }
    }

    private class RightAdapter extends BaseAdapter<ItemModel, RightVH> {
        /**
         * The current cell style. Every position reports it as its view type, so all cells share
         * one layout until setRightStyle changes it.
         */
        ItemStyle itemStyle = ItemStyle.LANDSCAPE;
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        };

        @Override
        public void setData(List<ItemModel> data) {
            super.setData(data);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Registered on attach and removed on detach, so the listener stays only on a grid
            // this adapter is serving.
            recyclerView.addOnScrollListener(scrollListener);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            recyclerView.removeOnScrollListener(scrollListener);
        }

        @Override
        public void onViewHolderLastUsed(@NonNull RightVH holder, boolean match) {
        }

        @NonNull
        @Override
        public RightVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutResId;
            // The LANDSCAPE value picks the landscape layout; any other view type gets the
            // portrait layout.
            if (viewType == ItemStyle.LANDSCAPE.getValue()) {
                layoutResId = R.layout.c_ui_grid_item_landscape;
            } else {
                layoutResId = R.layout.c_ui_grid_item_portrait;
            }
            return new RightVH(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), viewType);
        }

        public void setRightStyle(ItemStyle itemStyle) {
            this.itemStyle = itemStyle;
        }

        @Override
        public void onBindViewHolder(@NonNull RightVH holder, int position) {
            super.onBindViewHolder(holder, position);

            // Both image views are registered for onVisible on every bind. The mask is looked up
            // by id and added only if the layout has one.
            ColumnSpecificImageView iv = holder.itemView.findViewById(R.id.ivPoster);
            csv.add(new WeakReferenceX<>(iv));
            iv = holder.itemView.findViewById(R.id.ivMask);
            if (iv != null) {
                csv.add(new WeakReferenceX<>(iv));
            }

            // Cleared first because holders are reused; the previous item's tag views must not
            // keep receiving the focus selection.
            holder.tagVisibleTvs.clear();
            ItemModel model = getItem(position);
            if (getItemViewType(position) == ItemStyle.LANDSCAPE.getValue()) {
                holder.landscapeBinding.ivPoster.setGlideRequest(Glide.with(holder.itemView)
                        .load(model.poster)
                        .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
                );
                holder.landscapeBinding.tvTitle.setText(model.title);
                holder.landscapeBinding.ivMask.setGlideRequest(Glide.with(holder.itemView.getContext()).load(R.drawable.c_ui_video_bottom_gradient_mask));
                holder.landscapeBinding.ivPoster.setOnClickListener(view -> {
                    if (mListener != null) {
                        // The position is read when the click happens, not captured at bind time,
                        // so inserts or removals after binding do not shift the reported index.
                        mListener.onClickItem(holder.getAdapterPosition());
                    }
                });
            } else {
                // Every tag slot and mask is hidden first, because a reused holder may still show
                // the previous item's tags; the loop then reveals only the slots this model uses.
                boolean hasRating = false;
                holder.portraitBinding.vMaskLeftTop.setVisibility(GONE);
                holder.portraitBinding.tvTagLeftTop.setVisibility(GONE);
                holder.portraitBinding.vMaskLeftMiddle.setVisibility(GONE);
                holder.portraitBinding.tvTagLeftMiddle.setVisibility(GONE);
                holder.portraitBinding.vMaskMiddleTop.setVisibility(GONE);
                holder.portraitBinding.tvTagMiddleTop.setVisibility(GONE);
                holder.portraitBinding.vMaskMiddleMiddle.setVisibility(GONE);
                holder.portraitBinding.tvTagMiddleMiddle.setVisibility(GONE);
                holder.portraitBinding.vMaskMiddleBottom.setVisibility(GONE);
                holder.portraitBinding.tvTagMiddleBottom.setVisibility(GONE);
                holder.portraitBinding.vMaskRightTop.setVisibility(GONE);
                holder.portraitBinding.tvTagRightTop.setVisibility(GONE);
                holder.portraitBinding.vMaskRightMiddle.setVisibility(GONE);
                holder.portraitBinding.tvTagRightMiddle.setVisibility(GONE);
                holder.portraitBinding.vMaskBottom.setVisibility(GONE);
                holder.portraitBinding.vMaskTop.setVisibility(GONE);
                for (Tag tag : model.tags) {
                    // A Rating tag does not use a tag slot. It moves the rating mask by clearing
                    // all six placement rules and adding the ones for its position, sets the
                    // rating text and shows the top mask. With several Rating tags the last one
                    // wins. A position not handled by the switch leaves no rules, so the mask sits
                    // at its container's top-left.
                    if (tag.type == Tag.Type.Rating) {
                        hasRating = true;
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.portraitBinding.vRatingMask.getLayoutParams();
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        lp.removeRule(RelativeLayout.CENTER_VERTICAL);
                        lp.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        switch (tag.position) {
                            case LEFT_TOP: {
                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                break;
                            }
                            case MIDDLE_TOP: {
                                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                break;
                            }
                            case RIGHT_TOP: {
                                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                break;
                            }
                            case LEFT_MIDDLE: {
                                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                break;
                            }
                            case MIDDLE_MIDDLE: {
                                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                                break;
                            }
                            case MIDDLE_BOTTOM: {
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                break;
                            }
                            case RIGHT_MIDDLE: {
                                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                break;
                            }
                            default:
                                break;
                        }
                        holder.portraitBinding.tvRating.setText(tag.content);
                        holder.portraitBinding.vMaskTop.setVisibility(VISIBLE);
                        continue;
                    }

                    // Other tags show the mask and text of their slot and register the text for
                    // the focus selection; MIDDLE_BOTTOM also shows the bottom mask. Two tags at
                    // the same position leave the later text shown and add that view to
                    // tagVisibleTvs twice.
                    switch (tag.position) {
                        case LEFT_TOP: {
                            holder.portraitBinding.vMaskLeftTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagLeftTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagLeftTop.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagLeftTop);
                            break;
                        }
                        case MIDDLE_TOP: {
                            holder.portraitBinding.vMaskMiddleTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleTop.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagMiddleTop);
                            break;
                        }
                        case RIGHT_TOP: {
                            holder.portraitBinding.vMaskRightTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagRightTop.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagRightTop.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagRightTop);
                            break;
                        }
                        case LEFT_MIDDLE: {
                            holder.portraitBinding.vMaskLeftMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagLeftMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagLeftMiddle.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagLeftMiddle);
                            break;
                        }
                        case MIDDLE_MIDDLE: {
                            holder.portraitBinding.vMaskMiddleMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleMiddle.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagMiddleMiddle);
                            break;
                        }
                        case RIGHT_MIDDLE: {
                            holder.portraitBinding.vMaskRightMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagRightMiddle.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagRightMiddle.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagRightMiddle);
                            break;
                        }
                        case MIDDLE_BOTTOM: {
                            holder.portraitBinding.vMaskBottom.setVisibility(VISIBLE);
                            holder.portraitBinding.vMaskMiddleBottom.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleBottom.setVisibility(VISIBLE);
                            holder.portraitBinding.tvTagMiddleBottom.setText(tag.content);
                            holder.tagVisibleTvs.add(holder.portraitBinding.tvTagMiddleBottom);
                            break;
                        }
                        default:
                            break;
                    }
                }
                // The rating text, mask and star are shown together only if some tag was a Rating.
                if (hasRating) {
                    holder.portraitBinding.tvRating.setVisibility(VISIBLE);
                    holder.portraitBinding.vRatingMask.setVisibility(VISIBLE);
                    holder.portraitBinding.vRatingStar.setVisibility(VISIBLE);
                } else {
                    holder.portraitBinding.tvRating.setVisibility(GONE);
                    holder.portraitBinding.vRatingMask.setVisibility(GONE);
                    holder.portraitBinding.vRatingStar.setVisibility(GONE);
                }

                holder.portraitBinding.ivPoster.setGlideRequest(Glide.with(holder.itemView)
                        .load(model.poster)
                        .placeholder(Constants.PLACEHOLDER_VERTICAL.get())
                );
                holder.portraitBinding.tvTitle.setText(model.title);

                holder.portraitBinding.ivPoster.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onClickItem(holder.getAdapterPosition());
                    }
                });

                // A null status hides the subtitle icon with INVISIBLE, keeping its space; each of
                // the three match states picks its own icon.
                holder.portraitBinding.ivConnectStatus.setImageResource(model.isConnect ? R.drawable.c_ui_connected_icon : R.drawable.c_ui_no_connected_icon);
                if (model.status != null) {
                    holder.portraitBinding.ivSubtitle.setVisibility(VISIBLE);
                    switch (model.status) {
                        case NoMatch:
                            holder.portraitBinding.ivSubtitle.setImageResource(R.drawable.c_ui_icon_admin_subtitles_null);
                            break;
                        case AllMatch:
                            holder.portraitBinding.ivSubtitle.setImageResource(R.drawable.c_ui_icon_admin_subtitles_ok);
                            break;
                        case PartMatch:
                            holder.portraitBinding.ivSubtitle.setImageResource(R.drawable.c_ui_icon_admin_subtitles_partial);
                            break;
                    }
                } else {
                    holder.portraitBinding.ivSubtitle.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onViewRecycled(@NonNull RightVH holder) {
            // The non-null binding identifies the layout: landscape releases the poster and mask,
            // portrait releases the poster. Each view is dropped from csv and has its resources
            // released, and the click listener is cleared so a recycled holder keeps no stale
            // callback.
            if (holder.landscapeBinding != null) {
                ColumnSpecificImageView iv = holder.landscapeBinding.ivPoster;
                csv.remove(new WeakReferenceX<>(iv));
                iv.unBindResource();
                iv = holder.landscapeBinding.ivMask;
                csv.remove(new WeakReferenceX<>(iv));
                iv.unBindResource();
                holder.landscapeBinding.ivPoster.setOnClickListener(null);
            } else if (holder.portraitBinding != null) {
                ColumnSpecificImageView iv = holder.itemView.findViewById(R.id.ivPoster);
                csv.remove(new WeakReferenceX<>(iv));
                iv.unBindResource();
                holder.portraitBinding.ivPoster.setOnClickListener(null);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return itemStyle.getValue();
        }
    }


    class LeftAdapter extends BaseAdapter<CategoryModel, LeftVH> {
        /**
         * Index of the highlighted category, or -1 when none is selected.
         */
        int lastSelectedIndex = -1;
        /**
         * One flag per current row, rebuilt on every setData. At most one flag is true, the one at
         * lastSelectedIndex.
         */
        boolean[] categorySelection;

        @Override
        public void setData(List<CategoryModel> data) {
            // The single-argument form always resets the selection.
            setData(data, true);
        }

        void setData(List<CategoryModel> data, boolean reset) {
            // Without reset, the flag at lastSelectedIndex is carried into the new array, so the
            // new list must have more than lastSelectedIndex rows. For example, index 4 with 10
            // new rows marks row 4 again. The flags are ready before super.setData dispatches
            // updates, so rebinding reads the new array.
            categorySelection = new boolean[data.size()];
            if (reset) {
                lastSelectedIndex = -1;
            } else if (lastSelectedIndex >= 0) {
                categorySelection[lastSelectedIndex] = true;
            }
            super.setData(data);
        }

        @NonNull
        @Override
        public LeftVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Row views are built in code: a 213 by 54 horizontal row, focusable in touch mode and
            // tagged TAG_CATEGORY, holding a 20 by 20 icon followed by the title.
            LinearLayout llContent = new LinearLayout(parent.getContext());
            llContent.setOrientation(LinearLayout.HORIZONTAL);
            llContent.setGravity(Gravity.CENTER_VERTICAL);
            llContent.setLayoutParams(new ViewGroup.LayoutParams(
                    UiUtils.getPixel(parent.getContext(), 213),
                    UiUtils.getPixel(parent.getContext(), 54)));
            llContent.setFocusableInTouchMode(true);
            llContent.setTag(TAG_CATEGORY);

            ImageView iv = new ImageView(parent.getContext());
            iv.setLayoutParams(new LinearLayout.LayoutParams(
                    UiUtils.getPixel(parent.getContext(), 20),
                    UiUtils.getPixel(parent.getContext(), 20)));
            llContent.addView(iv);

            MediumTextView textView = new MediumTextView(parent.getContext());
            textView.setTextSize(20);
            textView.setSingleLine(true);
            // duplicateParentStateEnabled makes the title take its drawable state from the row, so
            // state-based text colors follow the row's focus. MARQUEE ellipsis scrolls only while
            // the text view is selected, which the focus listeners set.
            textView.setDuplicateParentStateEnabled(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            llContent.addView(textView);
            return new LeftVH(llContent).setIv(iv).setTv(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull LeftVH holder, int position) {
            // Stores the bound position under a view tag so the focus listener below can look up
            // the selection flag for the latest bind.
            holder.itemView.setTag(0x22000000, position);
            CategoryModel model = getItem(position);
            // Rows with a logo get the alternate background and the logo color, and show the icon
            // with margins of 27 and 8. Rows without a logo hide the icon and move the 27 left
            // inset into the title's padding instead.
            if (!StringUtils.isEmpty(model.logo)) {
                //根据logo bg
                if (categorySelection[position]) {
                    holder.itemView.setBackgroundResource(R.drawable.c_ui_bg_alternatestyle_selected);
                    holder.tv.setTextColor(holder.itemView.getResources().getColor(R.color.c_ui_left_logo_text));
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.c_ui_button_alternatestyle);
                    holder.tv.setTextColor(AppCompatResources.getColorStateList(holder.itemView.getContext(), R.color.c_ui_left_logo_text));
                }

                holder.iv.setVisibility(VISIBLE);
                ((LinearLayout.LayoutParams) holder.iv.getLayoutParams()).leftMargin = UiUtils.getPixel(holder.itemView.getContext(), 27);
                ((LinearLayout.LayoutParams) holder.iv.getLayoutParams()).rightMargin = UiUtils.getPixel(holder.itemView.getContext(), 8);
                Glide.with(holder.itemView.getContext()).load(getItem(position).logo).into(holder.iv);
                holder.tv.setPadding(0, 0, 0, 0);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.c_ui_button);
                // In a plain row, the highlight color is applied only while the row is unfocused
                // and selected; otherwise the state list is used.
                if (!holder.itemView.hasFocus() && categorySelection[position]) {
                    holder.tv.setTextColor(holder.itemView.getResources().getColor(R.color.c_ui_vod_main_color));
                } else {
                    holder.tv.setTextColor(AppCompatResources.getColorStateList(holder.itemView.getContext(), R.color.c_ui_list_left_text));
                }
                holder.iv.setVisibility(GONE);
                ((LinearLayout.LayoutParams) holder.iv.getLayoutParams()).leftMargin = 0;
                ((LinearLayout.LayoutParams) holder.iv.getLayoutParams()).rightMargin = 0;
                holder.tv.setPadding(UiUtils.getPixel(holder.itemView.getContext(), 27), 0, 0, 0);

            }

            // Replaces the focus listener set in the LeftVH constructor. The icon swap needs both
            // logo and logoHighlight, and reads the item at the current adapter position; the
            // catch absorbs the failure when the holder has no position.
            holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (!StringUtils.isEmpty(model.logo) && !StringUtils.isEmpty(model.logoHighlight)) {
                    try {
                        if (hasFocus) {
                            Glide.with(holder.itemView.getContext()).load(getItem(holder.getAdapterPosition()).logoHighlight).into(holder.iv);
                        } else {
                            Glide.with(holder.itemView.getContext()).load(getItem(holder.getAdapterPosition()).logo).into(holder.iv);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // Unfocused selected rows take the highlight color, logo rows take the logo
                    // state list, and all others the plain list. The finally block sets the
                    // title's selected state even if the tag lookup fails, so the marquee still
                    // follows focus.
                    if (!hasFocus && categorySelection[(int) holder.itemView.getTag(0x22000000)]) {
                        holder.tv.setTextColor(holder.itemView.getResources().getColor(R.color.c_ui_vod_main_color));
                    } else if (!StringUtils.isEmpty(model.logo)) {
                        holder.tv.setTextColor(AppCompatResources.getColorStateList(holder.itemView.getContext(), R.color.c_ui_left_logo_text));
                    } else {
                        holder.tv.setTextColor(AppCompatResources.getColorStateList(holder.itemView.getContext(), R.color.c_ui_list_left_text));
                    }
                } catch (Exception ignored) {
                } finally {
                    holder.tv.setSelected(hasFocus);
                }
            });
            // Clicks that arrive while the holder has no adapter position, such as during a
            // removal, are dropped.
            holder.itemView.setOnClickListener(view -> {
                int clicked = holder.getAdapterPosition();
                if (mListener != null && clicked != RecyclerView.NO_POSITION) {
                    mListener.onClickCategory(clicked);
                }
            });
            holder.tv.setText(getItem(position).title);
        }

        public void setSelection(int index) {
            // Indexes outside the current rows are ignored. Otherwise the old flag is cleared and
            // that row redrawn, then the new flag is set and its row redrawn. For example, moving
            // from 2 to 5 clears flag 2, sets flag 5 and notifies both rows.
            if (index < dataSrc.size() && index >= 0) {
                if (lastSelectedIndex >= 0) {
                    categorySelection[lastSelectedIndex] = false;
                }
                notifyItemChanged(lastSelectedIndex);
                categorySelection[index] = true;
                lastSelectedIndex = index;
                notifyItemChanged(index);
            }
        }
    }

    private static class LeftVH extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView iv;

        /**
         * This focus listener is replaced once LeftAdapter binds the holder.
         */
        public LeftVH(@NonNull View itemView) {
            super(itemView);
            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                tv.setSelected(hasFocus);
            });
        }

        /**
         * The setters return the holder so onCreateViewHolder can chain them.
         */
        public LeftVH setIv(ImageView iv) {
            this.iv = iv;
            return this;
        }

        public LeftVH setTv(TextView tv) {
            this.tv = tv;
            return this;
        }
    }
}
