/*
 * Horizontal row made of a header area filled from the subclass layout, a side space and a
 * single-row leanback grid of item cards. The first non-empty setItems builds an
 * ArrayObjectAdapter wrapped by MyItemBridgeAdapter, and later lists are diffed into it; a
 * load-more item can be appended. Clicks go to an optional MyOnItemViewClickedListener and then to
 * the item or more callback. A global focus listener, registered only while attached, turns focus
 * entering or leaving the row into onFocusObtain calls. Weak references to cards in use let
 * onVisible reset or recycle them.
 */
package com.cv.media.c.ui.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.Presenter;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.item.BaseItemCardView;
import com.cv.media.c.ui.column.leanback.MyFocusHighlightHelper;
import com.cv.media.c.ui.column.leanback.MyItemAdapterListener;
import com.cv.media.c.ui.column.leanback.MyItemBridgeAdapter;
import com.cv.media.c.ui.column.leanback.MyOnItemViewClickedListener;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnItem_More;
import com.cv.media.c.ui.column.model.ColumnTitle;
import com.cv.media.c.ui.column.presenter.PresenterSelectorUtils;
import com.cv.media.c.ui.column.presenter.RowViewCache;
import com.cv.media.c.ui.listgrid.WeakReferenceX;
import com.cv.media.lib.common_utils.callback.ICallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public class RowView extends LinearLayout implements IColumnView {

    private ViewGroup mHeaderArea;
    private View mSpace;
    public HorizontalGridView mHorizonGridView;
    /**
     * Null until the first non-empty setItems; whether it is null decides between building the
     * adapter chain and diffing into it.
     */
    ArrayObjectAdapter mRowsAdapter;
    MyOnItemViewClickedListener mOnItemViewClickedListener;
    /**
     * Filled in onViewUse and emptied in onViewRecycled by building a fresh WeakReferenceX for the
     * same view, so removal depends on how WeakReferenceX defines equality and hashing.
     */
    private HashSet<WeakReferenceX<BaseItemCardView>> itemCardRefs = new HashSet<>();

    public RowView(Context context) {
        this(context, null);
    }

    public RowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initBaseRowView calls the overridable getLayoutId and configUI before any subclass
        // constructor body or field initializer runs. Overrides must not rely on subclass fields
        // that have initializers.
        initBaseRowView();
    }

    private void initBaseRowView() {
        LayoutInflater.from(getContext()).inflate(R.layout.c_ui_row_view, this);
        setOrientation(HORIZONTAL);
        // Children can draw outside the row's bounds, for example a card enlarged by the focus
        // highlight.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaderArea = findViewById(R.id.c_ui_row_title_field);
        mSpace = findViewById(R.id.c_ui_space_menu);
        mHorizonGridView = findViewById(R.id.c_ui_row_horizon_content);
        mHorizonGridView.setHasFixedSize(false);
        mHorizonGridView.setAnimateChildLayout(true);
        mHorizonGridView.setItemSpacing(getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_6));
        mHorizonGridView.setNumRows(1);
        mHorizonGridView.setGravity(Gravity.CENTER_VERTICAL);

        // The base returns 0, which means no header view is inflated.
        if (getLayoutId() > 0) {
            View titleView = LayoutInflater.from(getContext()).inflate(getLayoutId(), mHeaderArea, false);
            if (titleView != null) {
                mHeaderArea.addView(titleView);
                configUI(titleView);
            }
        }

    }

    protected int getLayoutId() {
        return 0;
    }

    protected void configUI(@NonNull View view) {
    }

    public void showSpaceMenu(boolean isShow) {
        mSpace.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setTitle(ColumnTitle title) {
    }

    /**
     * Holds the last non-empty list as passed in, without any load-more item.
     */
    List<ColumnItem> originItems = new ArrayList<>();

    @Override
    public void setItems(List<? extends ColumnItem> _items) {
        setItems(_items, false);
    }

    @Override
    public void setItems(List<? extends ColumnItem> _items, boolean canLoadMore) {
        // An empty or null list hides only the grid; the adapter keeps its old contents.
        if (_items == null || _items.size() == 0) {
            mHorizonGridView.setVisibility(GONE);
            return;
        }
        mHorizonGridView.setVisibility(VISIBLE);

        originItems.clear();
        originItems.addAll(_items);
        if (canLoadMore) {
            // The more item records the class of the first item and is appended to a copy, so the
            // caller's list is unchanged. For example, 4 items with canLoadMore become 5 adapter
            // entries, the last a ColumnItem_More. If this fails, it is logged and the plain list
            // is used.
            try {
                List temp = new ArrayList<>();
                ColumnItem_More more = new ColumnItem_More();
                Class aClass = _items.get(0).getClass();
                more.aClass = aClass;
                temp.add(more);
                _items = new ArrayList<>(_items);
                _items.addAll(temp);
            } catch (Exception ex) {
                Log.e("RowView", "add more fail：" + ex);
            }
        }

        boolean scaleEnable = false;
        try {
            // Scaling follows the first item's class, and a failure leaves it false. The value
            // matters only when the adapter is first built, so later lists cannot change it.
            scaleEnable = ColumnUIFactory.scaleEnable(_items.get(0).getClass());
        } catch (Exception ex) {
        }
        if (mRowsAdapter == null) {
            mRowsAdapter = new ArrayObjectAdapter();
            mRowsAdapter.addAll(0, _items);
            MyItemBridgeAdapter itemBridgeAdapter = new MyItemBridgeAdapter(mRowsAdapter);
            // RecyclerView will not restore saved layout state for this adapter.
            itemBridgeAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
            itemBridgeAdapter.setPresenter(PresenterSelectorUtils.getMyPresenterSelector());
            MyFocusHighlightHelper.setupHeaderItemFocusHighlight(itemBridgeAdapter, scaleEnable);
            addItemClickListener(itemBridgeAdapter);
            mHorizonGridView.setAdapter(itemBridgeAdapter);
            itemBridgeAdapter.setItemAdapterListener(new MyItemAdapterListener() {
                @Override
                public void onViewHolderLastUsed(@NonNull RecyclerView.ViewHolder viewHolder, boolean reused) {

                }

                @Override
                public void onViewUse(@NonNull RecyclerView.ViewHolder viewHolder) {
                    // Every item view is cast to BaseItemCardView, so each presenter must produce
                    // one.
                    itemCardRefs.add(new WeakReferenceX<>((BaseItemCardView) viewHolder.itemView));
                }

                @Override
                public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
                    itemCardRefs.remove(new WeakReferenceX<>(viewHolder.itemView));
                    ((BaseItemCardView) viewHolder.itemView).recycleItem();
                }
            });

        } else {
            // Both DiffCallback checks use equals, so an item judged the same is also judged
            // unchanged and gets no change notification.
            mRowsAdapter.setItems(_items, diffCallback);
        }
    }

    /**
     * Instantiates clz through its no-arg constructor only to look up its presenter; on failure
     * the presenter stays null and is still passed to RowViewCache. It then installs that cache
     * extension and caps pooled views of view type 0 at 8.
     */
    public void prepareItemWithColumnItemClass(Class<? extends ColumnItem> clz, boolean hasFocus) {
        Presenter presenter = null;
        try {
            presenter = PresenterSelectorUtils.getMyPresenterSelector().getPresenter(clz.newInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mHorizonGridView.setViewCacheExtension(new RowViewCache(getContext(), clz, presenter, this, hasFocus));
        mHorizonGridView.getRecycledViewPool().setMaxRecycledViews(0, 8);
    }

    private final DiffCallback<ColumnItem> diffCallback = new DiffCallback<ColumnItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ColumnItem oldItem, @NonNull ColumnItem newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull ColumnItem oldItem, @NonNull ColumnItem newItem) {

            return Objects.equals(oldItem, newItem);


        }
    };

    ICallBack<Integer> clickItem;
    ICallBack<Object> clickMore;

    @Override
    public void onVisible(boolean visible) {
        // Only cards still reachable are reset or recycled; cleared references are skipped but
        // stay in the set.
        for (WeakReferenceX<BaseItemCardView> itemCardViewWeakReference : itemCardRefs) {
            BaseItemCardView itemCardView = itemCardViewWeakReference.get();
            if (itemCardView != null) {
                if (visible) {
                    itemCardView.resetItem();
                } else {
                    itemCardView.recycleItem();
                }
            }
        }
    }

    @Override
    public void setOnClickCallback(ICallBack<Integer> clickCb) {
        this.clickItem = clickCb;
    }

    @Override
    public void setOnClickMoreCallback(ICallBack<Object> clickCb) {
        this.clickMore = clickCb;
    }

    public void setOnItemClickListener(MyOnItemViewClickedListener myOnItemViewClickedListener) {
        this.mOnItemViewClickedListener = myOnItemViewClickedListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so a detached row receives no focus
        // callbacks.
        getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusListener);
    }


    ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        // Focus state at the previous global change, so onFocusObtain fires once per transition
        // rather than on every move inside the row.
        boolean lastHasFocus = false;

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            try {
                // Focus landing on any LimitHorizonGridView, not only this row's grid, is passed
                // to its middle attached child, e.g. 5 children gives index 2. Each attached
                // RowView runs this, and any exception is ignored.
                if (newFocus instanceof LimitHorizonGridView) {
                    if (((LimitHorizonGridView) (newFocus)).getChildCount() > 0) {
                        ((LimitHorizonGridView) (newFocus)).getChildAt(((LimitHorizonGridView) (newFocus)).getChildCount() / 2).requestFocus();
                    }
                }
            } catch (Exception ex) {
            }
            if (hasFocus()) {
                if (!lastHasFocus) {
                    lastHasFocus = true;
                    onFocusObtain(true);
                }
            } else {
                if (lastHasFocus) {
                    lastHasFocus = false;
                    onFocusObtain(false);
                }
            }
        }
    };

    /**
     * Hook for subclasses; true when focus enters the row, false when it leaves.
     */
    protected void onFocusObtain(boolean hasFocus) {

    }

    private void addItemClickListener(MyItemBridgeAdapter itemBridgeAdapter) {
        if (itemBridgeAdapter == null) {
            return;
        }
        itemBridgeAdapter.setOnItemClickListener(new MyOnItemViewClickedListener() {
            @Override
            public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object object, long position) {
                // The listener hears every click first. Then the load-more item calls clickMore
                // with null, and any other item calls clickItem with the position cast to int.
                if (mOnItemViewClickedListener != null) {
                    mOnItemViewClickedListener.onItemClicked(itemViewHolder, object, position);
                }
                if (object instanceof ColumnItem_More) {
                    if (clickMore != null) {
                        clickMore.call(null);
                    }
                } else {
                    if (clickItem != null) {
                        clickItem.call((int) position);
                    }
                }
            }
        });
    }
}
