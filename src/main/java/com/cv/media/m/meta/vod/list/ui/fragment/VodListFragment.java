/*
 * Base fragment implementing the view side of VodListContract for a paged VOD poster grid hosted
 * by VodListActivity. onCreateView inflates the subclass layout once; onActivityCreated caches the
 * host activity, then runs initView to look up views and set default focus, then initData to read
 * arguments and send page sizes to the presenter. The presenter, injected through setPresenter,
 * pushes data back through showVodList and appendVodList, and list listeners call nextPage when
 * the end is reached. Subclasses supply the layout, column count, adapter, page sizes and
 * decorations; many contract methods are empty hooks here.
 */
package com.cv.media.m.meta.vod.list.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.meta.model.CommonName;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.ui.listgrid.RightVerticalGridView;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.list.contract.VodListContract;
import com.cv.media.m.meta.vod.list.model.entity.EVodDisplayType;
import com.cv.media.m.meta.vod.list.model.entity.PagingInfo;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;
import com.cv.media.m.meta.vod.list.ui.adapter.VodListAdapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;
import com.cv.media.m.meta.vod.recycle.listener.DefOnItemListener;
import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VodListFragment<LT, RT> extends Fragment implements VodListContract.View<LT, RT> {

    private final static String TAG = "VodList";
    public final static String KEY_PLAYLIST_ID = "key_playlist_id";
    public final static String KEY_MENU_ID = "key_menu_id";
    public final static String KEY_DEFAULT_SELECTED_ITEM = "key_default_selected_item";

    /**
     * -1 is passed unchanged to the presenter unless a subclass assigns a size before initData, as
     * the kids fragments do in their constructors.
     */
    protected int PAGE_SIZE_NORMAL = -1;
    protected int PAGE_SIZE_PACKAGE = -1;
    /**
     * Null unless a subclass assigns it; getDecorationByShowType hands these out by show type.
     */
    protected InsetDecoration LIST_NORMAL_DECORATION = null;
    protected InsetDecoration LIST_PACKAGE_DECORATION = null;

    protected TextView mVodListEmpty;
    public FrameLayout mVodListWrapper;
    protected RightVerticalGridView mVodListView;
    public TextView sumTotalView;
    public TextView debugView;
    protected VodListAdapter mVodListAdapter;

    protected VodListActivity mVodListActivity;
    protected VodListContract.Presenter mPresenter;

    /**
     * Starts as NORMAL, and nothing in this class changes it.
     */
    protected VodListContract.EShowType mCurrentShowType = VodListContract.EShowType.NORMAL;
    /**
     * Written only by showVodList from isOnlyConnected; read by isConnected and forwarded to the
     * activity's connected indicator.
     */
    protected boolean mIsConnected;
    protected long startTime = 0;
    protected String pageTitle = "";
    protected long pagePlaylistId;
    /**
     * Stays null until the first showVodList; onVisibleChange dereferences it, so paging callbacks
     * must not arrive before that.
     */
    protected PagingInfo mPagingInfo;

    /**
     * Set by newInstance; initData overwrites them from the arguments bundle, falling back to the
     * current value for any missing key.
     */
    public long mMainPlaylistId;
    public long mMenuId;
    public long mDefaultSelectedItem;

    @Override
    public void showLoadingIndicator() {
        // mVodListActivity is only set in onActivityCreated, so these toast and progress calls
        // need the fragment to be past that point.
        ProgressManager.showProgressDialog(mVodListActivity);
    }

    @Override
    public void closeLoadingIndicator() {
        ProgressManager.closeProgressDialog(mVodListActivity);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.showToast(mVodListActivity, errorMessage, R.drawable.c_ui_toast_err);
    }

    @Override
    public void showTipMessage(String tipMessage) {
        ToastUtils.showToast(mVodListActivity, tipMessage, R.drawable.meta_toast_smile);
    }

    @Override
    public void showRetrofitError(Throwable error) {
        // The toast text is whatever getMessage returns, which may be null for some throwables.
        ToastUtils.showToast(mVodListActivity, error.getMessage(), R.drawable.c_ui_toast_err);
    }

    @Override
    public void showLeftMenu(List<LT> menuData, long playlistID) {

    }

    /**
     * Only notifies the adapter, so the caller must already have put the items into the adapter's
     * data.
     */
    @Override
    public void appendVodList(int from, int length) {
        mVodListView.setVisibility(View.VISIBLE);
        mVodListAdapter.notifyItemRangeInserted(from, length);
    }

    @Override
    public void appendVodList(List<BaseMeta> data, int from, int length) {
        mVodListView.setVisibility(View.VISIBLE);

        // Data is appended before notifying; from should be the size the adapter had before the
        // append.
        mVodListAdapter.appendData(data);
        mVodListAdapter.notifyItemRangeInserted(from, length);
    }

    @Override
    public void appendGenreList(List<BaseMeta> mGenreData, int from, int length) {

    }

    /**
     * Sequence: pick the empty text, toggle list/empty visibility, switch show type, store the
     * connection flag, replace the adapter data, update the count and page labels, move focus,
     * then scroll to the top. pagingInfo must be non-null.
     */
    @Override
    public void showVodList(List<RT> mVodData, VodListContract.EShowType showType,
                            PagingInfo pagingInfo, boolean isOnlyConnected) {

        // The empty text is chosen on every call, even when data exists, so it is correct whenever
        // the empty view shows later.
        if (isOnlyConnected) {
            mVodListEmpty.setText(R.string.vod_no_connected_video);
        } else {
            mVodListEmpty.setText(R.string.vod_no_video);
        }

        if (mVodData == null || mVodData.isEmpty()) {
            mVodListView.setVisibility(View.GONE);

            mVodListEmpty.setVisibility(View.VISIBLE);
        } else {
            mVodListEmpty.setVisibility(View.GONE);
            mVodListView.setVisibility(View.VISIBLE);
        }

        switchShowType(showType);

        mIsConnected = isOnlyConnected;

        dataReporting_showVodList();

        mVodListAdapter.setData(mVodData);

        mPagingInfo = pagingInfo;
        setTotalCount(mPagingInfo.getTotalCount());
        // Shows page 1 of N when pages exist, otherwise 0 of 0; for example a total of 4 pages
        // gives setPageInfo(1, 4).
        setPageInfo(mPagingInfo.getTotalPage() > 0 ? 1 : 0, mPagingInfo.getTotalPage());

        // If a subclass returns a view other than the list, onShowVodList is called even for empty
        // data. onNoVod is reached only when focus would go to the list and there is nothing in
        // it.
        View nextFocus = getNextFocusAfterShowVodList();
        if (nextFocus == mVodListView &&
                (null == mVodData || mVodData.isEmpty())) {
            if (null == mVodData || mVodData.isEmpty()) {
                mVodListActivity.onNoVod();
            }
        } else {
            mVodListActivity.onShowVodList(nextFocus);
        }

        // Every new result set resets the list to the first item.
        mVodListView.smoothScrollToPosition(0);
        mVodListActivity.updateConnectedIndicator(mIsConnected);
    }

    /**
     * Empty hook called from showVodList before the adapter data is replaced.
     */
    public void dataReporting_showVodList() {

    }

    @Override
    public void showGenreList(List<BaseMeta> mVodData, VodListContract.EShowType showType,
                              PagingInfo pagingInfo, boolean isOnlyConnected) {

    }

    @Override
    public void switchShowType(VodListContract.EShowType showType) {

    }

    @Override
    public void clearPageInfo() {
        // Uses the same "<label>: <n>" format as setTotalCount, with n = 0. sumTotalView is not
        // looked up in this class, so it must be assigned before this or setTotalCount runs.
        sumTotalView.setText(getString(R.string.vod_type_details_sum) + ": " + 0);
    }

    @Override
    public void setTotalCount(int totalCount) {
        sumTotalView.setText(getString(R.string.vod_type_details_sum) + ": " + totalCount);

    }

    /**
     * No-op here, but called by showVodList and by the paging listener, so subclasses can override
     * it to show the current page.
     */
    @Override
    public void setPageInfo(int pageIndex, int pageCount) {
    }

    @Override
    public void showFilters(Map<String, List<CommonName>> filters, Map<String, Integer> lastFilterPositions) {
        mVodListActivity.showFilters(filters, lastFilterPositions);
    }

    @Override
    public void showFilters2(List<String> titles, Map<String, List<FilterData>> filters, Map<String, Integer> lastFilterPositions) {
        mVodListActivity.showFilters2(titles, filters, lastFilterPositions);
    }

    @Override
    public void showFilterHint(boolean show) {

    }

    @Override
    public void showConnectSpinner() {

    }

    @Override
    public void showGenreBtn(boolean show, long genreId) {

    }

    @Override
    public void onListEnd() {

    }

    @Override
    public void showTitle(String title) {
        this.pageTitle = title;

        mVodListActivity.showTitle(title);
    }

    @Override
    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Only forwards to the presenter; mIsConnected itself changes only when the presenter next
     * calls showVodList.
     */
    public void setIsConnected(boolean isConnected) {
        mPresenter.setIsConnected(isConnected);
    }

    public View getNextFocusAfterShowVodList() {
        return mVodListView;
    }

    public RecyclerView getVodListView() {
        return mVodListView;
    }

    public RecyclerView.Adapter getVodListAdapter() {
        return mVodListAdapter;
    }

    /**
     * Null and 0 are placeholders that the kids fragments override with their own adapter and
     * column count.
     */
    public SpanCheckedDelegationAdapter<List<BaseMeta>> onCreateVodListAdapter() {
        return null;
    }

    protected int getColumnCount() {
        return 0;
    }

    /**
     * Bundle keys match the ones initData reads back, so a fragment given these arguments restores
     * the same three ids.
     */
    public static Bundle getArgsBundle(long mainPlaylistId, long menuId,
                                       long defaultSelectedItem) {
        Bundle args = new Bundle();

        args.putLong(KEY_PLAYLIST_ID, mainPlaylistId);
        args.putLong(KEY_MENU_ID, menuId);
        args.putLong(KEY_DEFAULT_SELECTED_ITEM, defaultSelectedItem);

        return args;
    }

    public VodListFragment() {

    }

    @Override
    public void setPresenter(VodListContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * TYPE_LIST_V1 and V2 map to VodListFragmentV1, V3 and V4 to VodListFragmentV2, and any other
     * type returns null. The ids are written to fields directly rather than into arguments.
     */
    public static VodListFragment newInstance(
            EVodDisplayType displayType,
            long mainPlaylistId,
            long menuId,
            long defaultSelectedItem) {
        VodListFragment instance = null;
        switch (displayType) {
            case TYPE_LIST_V1:
            case TYPE_LIST_V2:
                instance = new VodListFragmentV1();
                break;
            case TYPE_LIST_V3:
            case TYPE_LIST_V4:
                instance = new VodListFragmentV2();
                break;
            default:
                return null;
        }

        instance.mMainPlaylistId = mainPlaylistId;
        instance.mMenuId = menuId;
        instance.mDefaultSelectedItem = defaultSelectedItem;

        return instance;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a VodListActivity; the cast runs before initView and initData because
        // both use mVodListActivity.
        mVodListActivity = (VodListActivity) getActivity();

        initView();
        initData();
    }

    /**
     * Subclasses must call super first, since this fills the view fields they restyle.
     */
    @CallSuper
    protected void initView() {
        findViewById();

        mVodListActivity.setMainDefaultFocusView(getDefaultFocusView());
    }

    /**
     * Inflated only once per fragment instance; later onCreateView calls return the same view
     * object.
     */
    View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.i(TAG, "......onCreateView");

        if (null == mRootView) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(getLayoutResId(), container, false);
        }

        return mRootView;
    }

    @LayoutRes
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * IDs are resolved in the host activity's view hierarchy, not in mRootView, so the fragment's
     * layout must already be part of that hierarchy.
     */
    private void findViewById() {
        mVodListEmpty = getActivity().findViewById(R.id.vod_list_empty);
        mVodListWrapper = getActivity().findViewById(R.id.vod_list_wrapper);
        mVodListView = getActivity().findViewById(R.id.vod_list);
    }

    @CallSuper
    protected void initData() {
        // Arguments override the values newInstance set; without a bundle those field values stay.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mMainPlaylistId = bundle.getLong(KEY_PLAYLIST_ID, mMainPlaylistId);
            mMenuId = bundle.getLong(KEY_MENU_ID, mMenuId);
            mDefaultSelectedItem = bundle.getLong(KEY_DEFAULT_SELECTED_ITEM, mDefaultSelectedItem);
        }

        // For the menu-less kids fragment this sends NORMAL = 10 and PACKAGE = -1.
        Map<VodListContract.EShowType, Integer> showTypePageSize = new HashMap<>();
        showTypePageSize.put(VodListContract.EShowType.NORMAL, PAGE_SIZE_NORMAL);
        showTypePageSize.put(VodListContract.EShowType.PACKAGE, PAGE_SIZE_PACKAGE);

        mPresenter.setPageBatch(showTypePageSize);
    }

    /**
     * Every show type except NORMAL gets the package decoration.
     */
    protected RecyclerView.ItemDecoration getDecorationByShowType(VodListContract.EShowType showType) {
        if (showType == VodListContract.EShowType.NORMAL) {
            return LIST_NORMAL_DECORATION;
        } else {
            return LIST_PACKAGE_DECORATION;
        }
    }

    protected void onLeftPopMenuHide() {

    }

    public View getDefaultFocusView() {
        return mVodListView;
    }

    /**
     * Limits the back-to-top toast to once per fragment instance.
     */
    private boolean displayed = false;

    /**
     * Wires a RightVerticalGridView: reaching the bottom requests the next page, the back-to-top
     * hint shows once, and a long center press jumps to the top. Poster clicks ask the presenter
     * for details.
     */
    protected void setUpVodListView(RightVerticalGridView vodListView, VodListAdapter vodListAdapter) {
        vodListView.addListener(new RightVerticalGridView.Listener() {
            @Override
            public void onContentCloseToBottomFirstTime() {
            }

            @Override
            public void toBottom() {
                mPresenter.nextPage();
            }

            @Override
            public void wannaToTop() {
                if (!displayed) {
                    displayed = true;
                    ToastUtils.showToast(getActivity(), getString(R.string.m_meta_toast_back_to_top),
                            R.drawable.meta_toast_smile);
                }
            }

            @Override
            public boolean onLongTap(int keyCode, long timeLength) {
                Logger.i(TAG, "onLongTap, keyCode %d, timeLength %d: ", keyCode, timeLength);

                // holding the center key for more than 3 seconds jumps back to the top
                if (KeyEvent.KEYCODE_DPAD_CENTER == keyCode && timeLength > 3000) {
                    onLongPressCenter();
                    // Returning true consumes the long press; other keys or shorter holds return
                    // false so the view can handle them.
                    return true;
                }

                return false;
            }
        });

        vodListAdapter.setItemListener(new VodListAdapter.ItemListener() {
            @Override
            public void onClickPoster(int position) {
                // The adapter position is sent as-is, so it must line up with the presenter's data
                // list.
                mPresenter.loadDetail(position);
            }
        });
    }

    /**
     * Same wiring for a MetaRecyclerViewTV: clicks load details, and items get their selected
     * state set on selection and cleared on pre-selection. The paging listener requests the next
     * page and keeps the page indicator updated.
     */
    protected void setUpVodListView(MetaRecyclerViewTV vodListView) {
        vodListView.setOnItemClickListener((parent, itemView, position) -> {
            mPresenter.loadDetail(position);
        });

        vodListView.setOnItemListener(new DefOnItemListener() {
            @Override
            public void onItemSelected(MetaRecyclerViewTV parent, View itemView, int position) {
                itemView.setSelected(true);
            }

            @Override
            public void onItemPreSelected(MetaRecyclerViewTV parent, View itemView, int position) {
                itemView.setSelected(false);
            }
        });

        vodListView.setPagingableListener(new MetaRecyclerViewTV.PagingableListener() {
            @Override
            public void onLoadMoreItems(MetaRecyclerViewTV.OnPagingCompleteListener pagingCompleteListener) {
                // The completion listener is not used; the presenter's later append or show calls
                // update the list.
                mPresenter.nextPage();
            }

            @Override
            public void onVisibleChange(int lastVisibleItem) {
                // The pageSize > 0 check prevents division by zero.
                int pageSize = mPagingInfo.getPageSize();

                if (pageSize > 0) {
                    // Converts the zero-based index to a count, then rounds up the division. With
                    // pageSize 10, index 9 gives 10 and page 1, while index 10 gives 11 and page
                    // 2.
                    lastVisibleItem += 1;

                    int pageIndex = lastVisibleItem / pageSize +
                            (lastVisibleItem % pageSize == 0 ? 0 : 1);

                    setPageInfo(pageIndex, mPagingInfo.getTotalPage());
                }
            }
        });
    }

    /**
     * Logs the event, then sends it through MfcTracking; linked maps to Connected, otherwise All,
     * with duration passed through.
     */
    public void dataReporting_pageView(String pageName, String pageId,
                                       String parentId, String parentName,
                                       long duration, boolean linked) {
        Logger.i("dataReporting", "------>track_2001001 page view, pageName %s, pageId %s, " +
                        "parentId %s, parentName %s, duration %s, linked %b", pageName, pageId,
                parentId, parentName, duration, linked);

        TrackingService.get(MfcTracking.class).track_0401(pageId, pageName,
                linked ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All,
                duration);
    }

    public void onLongPressCenter() {
        // Runs only while the list holds focus, so a long press elsewhere does nothing.
        if (null != mVodListView && mVodListView.hasFocus()) {
            Logger.i(TAG, "------>onLongPressCenter()");
            // scrollToPosition jumps without animation; the layout manager must already be set.
            mVodListView.getLayoutManager().scrollToPosition(0);
            // Focus is requested 200 ms later and posted to the list view, after the jump to the
            // top has been scheduled.
            mVodListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mVodListView.requestFocus();
                }
            }, 200);
        }
    }
}
