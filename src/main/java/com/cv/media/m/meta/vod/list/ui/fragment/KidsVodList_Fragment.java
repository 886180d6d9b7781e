/*
 * Kids-styled grid of VOD posters without a side menu, built on VodListFragmentV2. The constructor
 * fills the decoration and normal page size that the base initData later hands to the presenter.
 * initView then restyles the views that the base class has just looked up. The grid has 15
 * columns, and the adapter gets a confirmed span size derived from that count.
 */
package com.cv.media.m.meta.vod.list.ui.fragment;

import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.meta.vod.list.ui.adapter.KidsVodList_Adapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;
import com.cv.media.m.meta.vod.utils.UiUtils;

import java.util.List;

@Deprecated
public class KidsVodList_Fragment extends VodListFragmentV2 {

    public KidsVodList_Fragment() {

        // Set in the constructor so it exists before onActivityCreated runs initView and initData.
        // ContextProvider is used because the fragment has no attached context yet. The base
        // getDecorationByShowType returns this for the NORMAL show type.
        LIST_NORMAL_DECORATION = new InsetDecoration(
                new Rect(0,
                        UiUtils.getDimensionPixelSize(
                                ContextProvider.getApplication(), R.dimen.c_ui_sm_14),
                        0,
                        UiUtils.getDimensionPixelSize(
                                ContextProvider.getApplication(), R.dimen.c_ui_sm_32)));

        // The base initData sends this to the presenter as the NORMAL page size; PAGE_SIZE_PACKAGE
        // stays at -1.
        PAGE_SIZE_NORMAL = 10;
    }

    /**
     * 初始化vod列表
     */
    @Override
    protected void initView() {
        // Must run first, since the base initView fills mVodListWrapper and mVodListView.
        super.initView();

        int rvTopMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_60);

        mVodListWrapper.setPadding(0, 0, 0, 0);
        mVodListWrapper.setClipChildren(true);

        int padding = UiUtils.getDimensionPixelSize(
                ContextProvider.getApplication(), R.dimen.c_ui_sm_10);

        mVodListView.setItemAnimator(null);
        mVodListView.setPadding(padding, 0, 0, 0);

        // The cast assumes the list's parent is a FrameLayout; any other parent throws
        // ClassCastException. The margins are written into the existing params object.
        FrameLayout.LayoutParams lpRv = (FrameLayout.LayoutParams)
                mVodListView.getLayoutParams();
        lpRv.topMargin = rvTopMargin;

        lpRv.leftMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_5);

        lpRv.rightMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_5);
        lpRv.bottomMargin = 0;
    }


    @Override
    public SpanCheckedDelegationAdapter<List<BaseMeta>> onCreateVodListAdapter() {
        SpanCheckedDelegationAdapter<List<BaseMeta>> vodListAdapter
                = new KidsVodList_Adapter(mVodListActivity);
        // 15 / 5 = 3 is registered as the confirmed span size for 0.
        vodListAdapter.addConfirmedSpanSize(0, getColumnCount() / 5);
        return vodListAdapter;
    }

    @Override
    protected int getColumnCount() {
        return 15;
    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_vod_list_no_menu_kids;
    }
}
