/*
 * Sets up a VOD grid screen whose header views (filter button, filter icon, totals, debug text,
 * connected/all spinner, empty label) are looked up in the hosting activity rather than in the
 * fragment's own layout. The constructor writes item insets and page sizes of 12 and 16 into
 * inherited fields before any view exists. initView runs the inherited setup, then finds the
 * header views, then wires the grid and listeners. initData loads the main playlist only when an
 * account is logged in. Spinner changes switch the inherited connected/all mode through
 * setIsConnected, and dataReporting_showVodList copies that mode onto the activity's tracking
 * tags.
 */
package com.cv.media.m.meta.vod.list.ui.fragment;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.list.ui.adapter.VodListAdapter;
import com.cv.media.m.meta.vod.list.ui.adapter.VodListNoMenuAdapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;
import com.cv.media.m.meta.vod.utils.UiUtils;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

import java.util.Arrays;
import java.util.List;

public class VodListFragmentV2 extends VodListFragment<BaseMeta, BaseMeta> {
    private static final String TAG = "VodList";
    protected TextView mVodListEmpty;
    private boolean isFocusSetFinished = false;
    private DrawableTextView btnFilter;
    private ImageView ivFilter;
    private Spinner mSpinnerShowAllConnected;
    /**
     * True until the spinner's first selection callback, which comes from its initial layout
     * rather than from the user.
     */
    private boolean spinnerIsInitial = true;
    /**
     * Last position acted on; -1 matches no adapter position, so the first real user choice is
     * never dropped as a repeat.
     */
    private int spinnerLastPosition = -1;

    public VodListFragmentV2() {
        // Rect fields are left, top, right, bottom, so normal items get a small left inset and a
        // tall bottom gap; package items below reuse the left inset with a smaller bottom gap.
        LIST_NORMAL_DECORATION = new InsetDecoration(
                new Rect(UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_2), 0, 0, UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_33)));
        LIST_PACKAGE_DECORATION = new InsetDecoration(
                new Rect(UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_2), 0, 0, UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_4)));
        // Page sizes written into inherited fields: 12 for the normal show type, 16 for the
        // package type.
        PAGE_SIZE_NORMAL = 12;
        PAGE_SIZE_PACKAGE = 16;
    }

    @Override
    protected void initView() {
        super.initView();
        // initViewObject must come before setListener, which dereferences btnFilter and
        // mSpinnerShowAllConnected without looking them up itself.
        initViewObject();
        setListener();
    }


    @Override
    public void showFilterHint(boolean isShow) {
        // Button and icon are toggled together; GONE rather than INVISIBLE also releases their
        // layout space.
        if (isShow) {
            btnFilter.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.VISIBLE);
        } else {
            btnFilter.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The account service is resolved through ARouter on each call; when nobody is logged in
        // no load request is made and only the login hint toast appears.
        if (ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().isLogined()) {
            mPresenter.loadVodList(mMainPlaylistId);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.vod_vip_login_hint), R.drawable.meta_toast_smile);
        }
    }

    private void initViewObject() {
        // Lookups go through the activity, not the fragment's root view, so these ids must exist
        // in the activity's view hierarchy.
        btnFilter = getActivity().findViewById(R.id.btn_filter);
        ivFilter = getActivity().findViewById(R.id.iv_filter);
        sumTotalView = getActivity().findViewById(R.id.vod_list_total);
        debugView = getActivity().findViewById(R.id.vod_list_debug);
        mSpinnerShowAllConnected = getActivity().findViewById(R.id.spinner_show_all_connected);
        mVodListEmpty = getActivity().findViewById(R.id.vod_list_empty);

    }

    private void setListener() {
        mVodListView.setNumColumns(6);
        mVodListView.addItemDecoration(getDecorationByShowType(mCurrentShowType));
        mVodListAdapter = new VodListAdapter<>(getActivity());
        mVodListView.setAdapter(mVodListAdapter);
        setUpVodListView(mVodListView, mVodListAdapter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mVodListActivity) {
                    mVodListActivity.toggleFilter();
                }
            }
        });
        if (null != btnFilter) {
            btnFilter.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The key action is not checked, so both the down and the up event of one
                    // DPAD_DOWN press reach this switch.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // When the grid is missing or empty the case falls through to default
                            // and returns false, leaving focus movement to the framework instead
                            // of focusing an empty list.
                            if (null != mVodListView && null != mVodListAdapter && mVodListAdapter.getItemCount() > 0) {
                                mVodListView.requestFocus();
                                return true;
                            }
                        default:
                            return false;
                    }
                }
            });
        }
        if (null != mSpinnerShowAllConnected) {
            mSpinnerShowAllConnected.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Same rule as the filter button: DPAD_DOWN hands focus to the grid
                            // only when it has items.
                            if (null != mVodListView && null != mVodListAdapter && mVodListAdapter.getItemCount() > 0) {
                                mVodListView.requestFocus();
                                return true;
                            }
                        default:
                            return false;
                    }
                }
            });
        }
        mSpinnerShowAllConnected.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android reports the spinner's default selection once after layout; swallowing
                // that call keeps view setup from triggering a mode change.
                if (spinnerIsInitial) {
                    spinnerIsInitial = false;
                    return;
                }
                // Re-selecting the position already applied does nothing, so the list is not
                // switched again to the same mode.
                if (spinnerLastPosition == position) {
                    return;
                }
                Logger.i(TAG, "------>VodListFragmentV1 " + "SpinnerShowAllConnected position is " + position);
                spinnerLastPosition = position;
                if (null != mVodListActivity) {
                    mVodListActivity.setFilterHasBeenOpened(false);
                }
                // Position 1 selects all-items mode via setIsConnected(false); position 0 or any
                // other index selects connected mode.
                if (1 == position) {
                    setIsConnected(false);
                } else {
                    setIsConnected(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_vod_list_no_menu;
    }

    @Override
    protected int getColumnCount() {
        // Grid span count that onCreateVodListAdapter divides to size items; changing it changes
        // every item's span.
        return 12;
    }

    @Override
    public SpanCheckedDelegationAdapter<List<BaseMeta>> onCreateVodListAdapter() {
        int normalRow = 6;
        int packageRow = 4;
        SpanCheckedDelegationAdapter<List<BaseMeta>> adapter = new VodListNoMenuAdapter(mVodListActivity);
        // 12 / 6 = 2 spans per key-0 item, so six fit a row; 12 / 4 = 3 spans per key-1 item, so
        // four fit a row. A divisor that does not split 12 evenly would leave a gap at the row end
        // because of integer division.
        adapter.addConfirmedSpanSize(0, getColumnCount() / normalRow);
        adapter.addConfirmedSpanSize(1, getColumnCount() / packageRow);
        return adapter;
    }

    @Override
    public void dataReporting_showVodList() {
        Logger.i("dataReporting", "------>v2 mMainPlaylistId = " + mMainPlaylistId);
        // The status tag reads the inherited connected flag at report time: Connected when set,
        // All otherwise.
        mVodListActivity.setTag(PageBrowseInfoCollector.KEY_LIST_DATA_STATUS, isConnected() ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All);
        // The same playlist id is stored three ways: as the page id, as the activity's plain tag,
        // and as a one-element id list for page info.
        mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_ID, Long.valueOf(mMainPlaylistId));
        mVodListActivity.setTag(Long.valueOf(mMainPlaylistId));
        mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(new Long[]{Long.valueOf(mMainPlaylistId)}));
    }
}
