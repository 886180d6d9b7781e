/*
 * Shows a list of BaseMeta entries as text rows through one delegate that accepts every item,
 * inflates the row layout and writes each item's title into tvItem. The public constructor uses
 * the default menu row layout; the protected one lets a subclass supply its own. The delegate is
 * linked back to this adapter before it is registered, and setCheckedItem calls
 * notifyCheckedChange after the base class has stored the new index.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.m.meta.vod.recycle.SpanCheckedAdapterDelegate;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu of the VOD list: one row (tvItem) per playlist of the menu; the checked row
 * is drawn selected.
 */
public class VodLeftMenuAdapter extends SpanCheckedDelegationAdapter<List<BaseMeta>> {

    public VodLeftMenuAdapter(Activity activity) {
        this(activity, R.layout.m_meta_vod_list_left_menu_item);
    }

    protected VodLeftMenuAdapter(Activity activity, @LayoutRes int layoutId) {
        super();
        MenuItemDelegate delegate = new MenuItemDelegate(activity, layoutId);
        delegate.setAdapter(this);
        addDelegate(delegate);
        setItems(new ArrayList<>());
    }

    @Override
    public void setCheckedItem(int checkedItem) {
        // The base class stores the index first, so notifyCheckedChange already sees the new
        // value.
        super.setCheckedItem(checkedItem);
        notifyCheckedChange();
    }

    static class MenuItemHolder extends RecyclerView.ViewHolder {
        final TextView tvItem;

        MenuItemHolder(@NonNull View itemView) {
            super(itemView);
            tvItem = itemView.findViewById(R.id.tvItem);
        }
    }

    static class MenuItemDelegate extends SpanCheckedAdapterDelegate<BaseMeta, BaseMeta, MenuItemHolder> {
        private final LayoutInflater mInflater;
        private final int mLayoutId;

        MenuItemDelegate(Activity activity, @LayoutRes int layoutId) {
            mInflater = activity.getLayoutInflater();
            mLayoutId = layoutId;
        }

        @Override
        protected boolean isForViewType(@NonNull BaseMeta item, @NonNull List<BaseMeta> items, int position) {
            // Returning true makes this delegate take every item, so it is the only delegate this
            // adapter needs.
            return true;
        }

        @NonNull
        @Override
        protected MenuItemHolder onCreateViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the view itself; parent only
            // supplies layout params.
            View view = mInflater.inflate(mLayoutId, parent, false);
            // Rows are made focusable here so D-pad focus can reach them whatever the row layout
            // sets.
            view.setFocusable(true);
            return new MenuItemHolder(view);
        }

        @Override
        protected void onBindViewHolder(@NonNull BaseMeta item, @NonNull MenuItemHolder viewHolder,
                                        int position, @NonNull List<Object> payloads) {
            // The base delegate's bind runs before the title is set; a null title leaves the row
            // empty.
            super.onBindViewHolder(item, viewHolder, position, payloads);
            viewHolder.tvItem.setText(item.getTitle());
        }
    }
}
