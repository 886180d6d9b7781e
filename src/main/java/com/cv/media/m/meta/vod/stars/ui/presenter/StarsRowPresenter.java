/*
 * Lays out a Leanback list row as a horizontally scrolling FocusHorizonGridView inflated from
 * m_search_lb_list_row. The grid gets the paging listener given at construction. Each row is
 * configured with fixed item spacing, aligned focus scrolling and no header focus scaling. The
 * item click listener is attached while the row view is in the window and removed when it is
 * detached. A click opens the /vod/detail route through ARouter, passing the item's getMetaId2()
 * as IMDB_ID.
 */
package com.cv.media.m.meta.vod.stars.ui.presenter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.ui.view.FocusHorizonGridView;

public class StarsRowPresenter extends ListRowPresenter {

    /**
     * Handed to every grid this presenter creates; all rows share this one paging listener.
     */
    FocusHorizonGridView.PagingableListener mListener;

    public StarsRowPresenter(FocusHorizonGridView.PagingableListener listener) {
        this.mListener = listener;
    }

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        FocusHorizonGridView hrvList = (FocusHorizonGridView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.m_search_lb_list_row, null);
        hrvList.setPagingListener(mListener);
        ListRowPresenter.ViewHolder vh =
                new ListRowPresenter.ViewHolder(hrvList, hrvList, this);
        return vh;
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initializeRowViewHolder(RowPresenter.ViewHolder vh) {
        // The superclass call must come first because it sets up the bridge adapter that the
        // focus-highlight setup below configures.
        super.initializeRowViewHolder(vh);

        final ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) vh;
        rowViewHolder.getGridView()
                .setHorizontalSpacing(vh.view.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_13));

        rowViewHolder.getGridView().setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
        // Passing false turns off the zoom effect on focused items in this row.
        FocusHighlightHelper.setupHeaderItemFocusHighlight(rowViewHolder.getBridgeAdapter(), false);
    }

    @Override
    protected void onRowViewAttachedToWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewAttachedToWindow(vh);

        RowPresenter.ViewHolder rvViewHolder = vh;
        // The click listener is attached here and cleared on detach, so a row only reacts to
        // clicks while it is attached.
        rvViewHolder.setOnItemViewClickedListener(itemViewClickedListener);
    }

    @Override
    protected void onRowViewDetachedFromWindow(RowPresenter.ViewHolder vh) {
        super.onRowViewDetachedFromWindow(vh);
        vh.setOnItemViewClickedListener(null);
    }

    private OnItemViewClickedListener itemViewClickedListener = new OnItemViewClickedListener() {
        @Override
        public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item,
                                  RowPresenter.ViewHolder rowViewHolder, Row row) {
            // Every item in these rows must be a BaseMeta; the detail screen is opened using its
            // getMetaId2() value.
            BaseMeta metaDO = (BaseMeta) item;

            ARouter.getInstance().build("/vod/detail")
                    .withString("IMDB_ID", metaDO.getMetaId2())
                    .navigation();
        }
    };

}
