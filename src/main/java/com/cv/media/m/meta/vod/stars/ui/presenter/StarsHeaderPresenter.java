/*
 * Header presenter for Leanback rows. It inflates a configurable layout, by default
 * m_search_result_title, and writes the row's HeaderItem name into the view with id tv_title. When
 * the bound item is null or its row has no HeaderItem, the text is cleared and the whole header
 * view is set to GONE, so header-less rows take no space.
 */
package com.cv.media.m.meta.vod.stars.ui.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RestrictTo;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowHeaderPresenter;

import com.cv.media.aar.R;

public class StarsHeaderPresenter extends RowHeaderPresenter {
    private final boolean mAnimateSelect;
    private final int mLayoutResourceId;

    /**
     * Adds nothing to RowHeaderPresenter.ViewHolder; it just wraps the inflated header root.
     */
    public static class HeadViewHolder extends RowHeaderPresenter.ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The no-argument form uses the default layout and, through the chained constructor, passes
     * animateSelect as true.
     */
    public StarsHeaderPresenter() {
        this(R.layout.m_search_result_title);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public StarsHeaderPresenter(int layoutResourceId) {
        this(layoutResourceId, true);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public StarsHeaderPresenter(int layoutResourceId, boolean animateSelect) {
        this.mLayoutResourceId = layoutResourceId;
        this.mAnimateSelect = animateSelect;
    }

    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(mLayoutResourceId, parent, false);
        HeadViewHolder viewHolder = new HeadViewHolder(root);
        return viewHolder;
    }

    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // A non-null item must be a Row; otherwise this cast throws.
        HeaderItem headerItem = item == null ? null : ((Row) item).getHeaderItem();
        // tv can be null when a custom layout lacks tv_title; the checks below then only toggle
        // visibility.
        TextView tv = (TextView) viewHolder.view.findViewById(R.id.tv_title);
        if (headerItem == null) {
            if (tv != null) {
                tv.setText(null);
            }
            viewHolder.view.setVisibility(View.GONE);
        } else {
            if (tv != null) {
                tv.setText(headerItem.getName());
            }
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }
}
