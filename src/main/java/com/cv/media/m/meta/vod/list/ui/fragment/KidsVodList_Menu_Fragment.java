/*
 * Kids-styled VOD grid with a left menu, built on VodListFragmentV1. The constructor sets a
 * decoration with a larger bottom inset source and a page size of 8; the base initData later
 * passes that page size to the presenter. initView applies the same list restyling as the
 * menu-less kids list and also resizes and pads the left menu. The kids adapters for the menu and
 * the 12-column grid replace the base ones.
 */
package com.cv.media.m.meta.vod.list.ui.fragment;

import android.graphics.Rect;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.m.meta.vod.list.ui.adapter.KidsVodLeftMenuAdapter;
import com.cv.media.m.meta.vod.list.ui.adapter.KidsVodList_Menu_Adapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;

import java.util.List;

@Deprecated
public class KidsVodList_Menu_Fragment extends VodListFragmentV1 {

    public KidsVodList_Menu_Fragment() {
        // Built in the constructor with the application context because no fragment context exists
        // yet; it is returned for the NORMAL show type.
        LIST_NORMAL_DECORATION = new InsetDecoration(
                new Rect(0,
                        UiUtils.getDimensionPixelSize(
                                ContextProvider.getApplication(), R.dimen.c_ui_sm_14),
                        0,
                        UiUtils.getDimensionPixelSize(
                                ContextProvider.getApplication(), R.dimen.c_ui_sm_22)));

        // Becomes the NORMAL entry in the page-size map the base initData sends to the presenter.
        PAGE_SIZE_NORMAL = 8;
    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_vod_list_with_menu_kids;
    }

    /**
     * 初始化vod列表
     */
    @Override
    protected void initView() {
        // Must come first so the list, wrapper and left-menu fields are populated before they are
        // restyled below.
        super.initView();

        int rvTopMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_60);

        mVodListWrapper.setPadding(0, 0, 0, 0);
        mVodListWrapper.setClipChildren(true);

        int padding = UiUtils.getDimensionPixelSize(
                ContextProvider.getApplication(), R.dimen.c_ui_sm_10);

        mVodListView.setItemAnimator(null);
        mVodListView.setPadding(padding, 0, 0, 0);

        // Throws ClassCastException unless the list sits directly in a FrameLayout.
        FrameLayout.LayoutParams lpRv = (FrameLayout.LayoutParams)
                mVodListView.getLayoutParams();
        lpRv.topMargin = rvTopMargin;

        lpRv.leftMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_5);

        lpRv.rightMargin = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_5);
        lpRv.bottomMargin = 0;


        // mMainLeftView must already be non-null here, so it has to be set during super.initView.
        mMainLeftView.setPadding(UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_75),
                UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_15),
                0,
                0);

        mMainLeftView.setBackground(null);
        // The width is written straight into the current layout params rather than through
        // setLayoutParams.
        mMainLeftView.getLayoutParams().width = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_268);
    }

    @Override
    protected SpanCheckedDelegationAdapter onCreateLeftMenuAdapter() {
        // getActivity is the same object as mVodListActivity once onActivityCreated has run.
        return new KidsVodLeftMenuAdapter(getActivity());
    }

    @Override
    public SpanCheckedDelegationAdapter<List<BaseMeta>> onCreateVodListAdapter() {
        SpanCheckedDelegationAdapter<List<BaseMeta>> vodListAdapter
                = new KidsVodList_Menu_Adapter(mVodListActivity);
        // With 12 columns this registers 12 / 4 = 3 as the confirmed span size for 0.
        vodListAdapter.addConfirmedSpanSize(0, getColumnCount() / 4);
        return vodListAdapter;
    }

    @Override
    protected int getColumnCount() {
        return 12;
    }
}
