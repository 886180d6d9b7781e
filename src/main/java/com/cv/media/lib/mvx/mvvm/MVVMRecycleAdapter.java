/*
 * Builds on HolderRecyclerAdapter with one bound item layout and an optional footer that occupies
 * one extra slot after the items. getItemCount and getItemViewType agree on where that slot is.
 * onCreateViewHolder either inflates the layout or wraps the footer view in a holder with no
 * binding. onBindViewHolder uses the missing binding to skip the footer, then binds the item and
 * wires its clicks.
 */
package com.cv.media.lib.mvx.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Items shown with a data-binding layout: each item is set as the layout's binding variable.
 * An optional footer view follows the items (view type 1; items are type 0).
 */
public class MVVMRecycleAdapter<T, VDB extends ViewDataBinding> extends HolderRecyclerAdapter<T, BindingHolder<VDB>> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private final int mLayoutId;
    private final int mBindingVariable;
    private View mFooterView;

    public MVVMRecycleAdapter(Context context, int layoutId, int bindingVariable) {
        super(context);
        mLayoutId = layoutId;
        mBindingVariable = bindingVariable;
    }

    /**
     * Shows {@code footerView} after the items; null removes it.
     */
    public void setFooterView(View footerView) {
        // Compared by identity, so setting the same view or null twice causes no refresh; a real
        // change alters both the count and the type of the last slot, hence the full
        // notifyDataSetChanged.
        if (mFooterView != footerView) {
            mFooterView = footerView;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 items plus a footer gives 4 positions, with the footer at position 3.
        return getListData().size() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to the item count is the footer; without a footer every position
        // is an item.
        return mFooterView != null && position == getListData().size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public BindingHolder<VDB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // RecyclerView does not accept a holder view that already has a parent, so a footer
            // still attached from an earlier holder is detached before it is reused.
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            return new BindingHolder<>(mFooterView);
        }
        // The parent supplies layout params, but attachToParent is false because RecyclerView
        // attaches the view itself.
        VDB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutId, parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<VDB> holder, int position) {
        // A null binding marks the footer holder, and the position check keeps the footer slot
        // away from getListData().get.
        if (holder.getBinding() == null || position >= getListData().size()) {
            return;
        }
        bindViewDatas(holder, getListData().get(position), position);
        // Listeners are set again on every bind; they read the holder's adapter position at click
        // time, so a recycled holder reports its current item.
        bindItemClick(holder);
    }

    /**
     * Sets the item as the binding variable and binds it now.
     */
    public void bindViewDatas(BindingHolder<VDB> holder, T item, int position) {
        holder.getBinding().setVariable(mBindingVariable, item);
        // Applies the new variable now rather than on the next frame, so a recycled row never
        // briefly shows the previous item.
        holder.getBinding().executePendingBindings();
    }
}
