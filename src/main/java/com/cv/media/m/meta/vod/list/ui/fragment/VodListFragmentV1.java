/*
 * Runs a VOD list screen with a vertical left menu of playlists and a grid of items on the right.
 * initData asks the presenter for the menu when the account is logged in. The presenter answers
 * through showLeftMenu, which takes the genres entry out of the menu data and fills the menu
 * adapter. After the first layout pass, a delayed task checks a menu row, focuses it and, when
 * there is no default playlist, loads the list for row 0. Clicks on the menu load the list for
 * that row and record it as the last position. startTime and pagePlaylistId time each shown list,
 * and page views are reported when the list changes and on stop.
 */
package com.cv.media.m.meta.vod.list.ui.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.ui.listgrid.ItemStyle;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.ui.recyclerview.LinearLayoutManagerTV;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.vod.list.contract.VodListContract;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.ui.activity.VodListActivity;
import com.cv.media.m.meta.vod.list.ui.adapter.VodLeftMenuAdapter;
import com.cv.media.m.meta.vod.list.ui.adapter.VodListAdapter;
import com.cv.media.m.meta.vod.list.ui.adapter.VodListWithMenuAdapter;
import com.cv.media.m.meta.vod.list.widget.InsetDecoration;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;
import com.cv.media.m.meta.vod.recycle.listener.DefOnItemListener;
import com.cv.media.m.meta.vod.utils.MetaDataReporting;
import com.cv.media.m.meta.vod.utils.UiUtils;
import com.cv.media.m.meta.vod.view.MetaRecyclerViewTV;
import com.cv.media.m.meta.vod.widget.DrawableTextView;

import java.util.Arrays;
import java.util.List;

/**
 * Sets both base-class type arguments to BaseMeta. This subclass supplies the layout with a menu,
 * a 15-column span grid and the left-menu behaviour.
 */
public class VodListFragmentV1 extends VodListFragment<BaseMeta, BaseMeta> {

    private static final String TAG = "VodList";


    private AppCompatButton btnByGenres;
    private DrawableTextView btnFilter;

    private ImageView ivFilter;

    public View mVodListTopBar;

    private Spinner mSpinnerShowAllConnected;

    private TextView mShowAllConnectedTextView;

    /**
     * The first onItemSelected callback is swallowed, because Spinner reports its initial
     * selection when it is laid out.
     */
    private boolean spinnerIsInitial = true;
    /**
     * Starts at -1, so the first real choice always differs from it and is handled.
     */
    private int spinnerLastPosition = -1;

    /**
     * Guards the one-time default selection in onLayoutCompleted. It is set before the delayed
     * task is posted, so later layout passes skip it.
     */
    protected boolean mVodListFirstLoaded = false;

    /**
     * Starts at 0, so a click on row 0 before any other selection is ignored by the click
     * listener.
     */
    public int leftMenuLastPosition = 0;

    // 左侧菜单容器
    protected FrameLayout mMainLeftView;
    // 菜单RecyclerView
    protected MetaRecyclerViewTV mLeftMenuView;
    // 菜单适配器
    protected SpanCheckedDelegationAdapter mLeftMenuAdapter;
    /**
     * Set by showGenreBtn. removeGenresBaseMeta pulls the menu entry whose metaId equals this id
     * out of the menu and keeps it in mGenresBaseMeta for the genres button.
     */
    private long mGenresPlaylistId = -1;
    private BaseMeta mGenresBaseMeta;

    /**
     * Uses ContextProvider because the fragment has no attached context yet during construction.
     */
    public VodListFragmentV1() {
        // 初始化列表标准布局的item间距
        LIST_NORMAL_DECORATION = new InsetDecoration(new Rect(0, 0, 0, UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_33)));
        // 初始化列表横向布局的item间距
        LIST_PACKAGE_DECORATION = new InsetDecoration(new Rect(0, 0, 0, UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_29)));

        // 10 is two rows at the 5 columns used for NORMAL, and 9 is three rows at the 3 columns
        // used for the other show type.
        PAGE_SIZE_NORMAL = 10;
        PAGE_SIZE_PACKAGE = 9;

    }

    @Override
    @LayoutRes
    protected int getLayoutResId() {
        return R.layout.fragment_vod_list_with_menu;
    }

    @Override
    protected int getColumnCount() {
        // 15 divides by both 5 and 3, so onCreateVodListAdapter gets whole span sizes of 3 and 5.
        return 15;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before setListener, which dereferences every view looked up here.
        initViewObject();

        setListener();
    }

    @Override
    public void showFilterHint(boolean flag) {
        // The filter button and its icon are always shown or hidden together.
        if (flag) {
            btnFilter.setVisibility(View.VISIBLE);
            ivFilter.setVisibility(View.VISIBLE);
        } else {
            btnFilter.setVisibility(View.GONE);
            ivFilter.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConnectSpinner() {

    }

    @Override
    public void showGenreBtn(boolean flag,long playlistId){
        // When shown, the menu is pushed down by a c_ui_sm_60 top margin to make room for the
        // button. Otherwise the margin is c_ui_sm_0. Both branches replace the layout params with
        // MATCH_PARENT ones. The stored id only affects later showLeftMenu calls.
        if (flag) {
            btnByGenres.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_60),0,0);
            mLeftMenuView.setLayoutParams(layoutParams);
            this.mGenresPlaylistId = playlistId;
        } else {
            btnByGenres.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_0),0,0);
            mLeftMenuView.setLayoutParams(layoutParams);
            this.mGenresPlaylistId = -1;
        }
    }

    /**
     * Wires the menu, the right grid, the buttons and the spinner. It needs every view from
     * initViewObject to be non-null.
     */
    private void setListener() {
        // 设置左侧菜单recyclerView的layoutManager
        mLeftMenuView.setLayoutManager(new LinearLayoutManagerTV(mVodListActivity, RecyclerView.VERTICAL, false) {
            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // Fires once, on the first layout pass that produces menu children.
                if (mLeftMenuView.getChildCount() > 0 && !mVodListFirstLoaded) {
                    mVodListFirstLoaded = true;
                    // 当数据加载完毕后，记录当前选中的左侧菜单的position
                    mLeftMenuView.postDelayed(() -> {
                        // 如果未设置了默认选中项，那么默认定位至第一个
                        if (!isValidDefaultSelectedItem()) {
                            // 设置默认选中为第0个
                            if (getLeftMenuViewAdapter() != null) {
                                getLeftMenuViewAdapter().setCheckedItem(0);
                            }
                            // 设置该选中项的列表内容
                            if (null != mPresenter) {
                                mPresenter.loadVodListForPosition(0);
                            }
                            // 记录选中的position
                            setLeftMenuLastPosition(0);
                            // 自动定焦至左侧菜单的第一项
                            setSelectedItem(0);
                        } else {
                            // 设置或保存左侧菜单选中项的position
                            int pos = mPresenter.getLeftMenuPosition(mDefaultSelectedItem);
                            // A negative position from the presenter is mapped to row 0; for
                            // example, -1 gives finalPos 0.
                            int finalPos = pos < 0 ? 0 : pos;
                            mLeftMenuView.setPendingFocusPos(finalPos);
                            if (getLeftMenuViewAdapter() != null) {
                                getLeftMenuViewAdapter().setCheckedItem(finalPos);
                            }
                            setLeftMenuLastPosition(finalPos);
                            setSelectedItem(finalPos);
                        }
                    }, 100);
                }
            }
        });
        // Adds a c_ui_sm_6 bottom inset under each menu row. The null animator lets check-state
        // changes apply without animation.
        mLeftMenuView.addItemDecoration(new InsetDecoration(new Rect(0, 0, 0, UiUtils.getDimensionPixelSize(ContextProvider.getContext(), R.dimen.c_ui_sm_6))));
        mLeftMenuView.setItemAnimator(null);
        // 设置左侧菜单的点击事件
        mLeftMenuView.setOnItemClickListener((parent, itemView, position) -> {
            // A click on the row that is already selected returns early, so the same list is not
            // reloaded.
            if (leftMenuLastPosition == position) return;
            mLeftMenuAdapter.setCheckedItem(position);
            // 设置点击左侧菜单后，加载右侧列表
            mPresenter.loadVodListForPosition(position);
            // 记录position
            setLeftMenuLastPosition(position);
            Activity activity = getActivity();
            
            // Lets the hosting VodListActivity react to the menu click when it is the host.
            if (activity instanceof VodListActivity) {
                ((VodListActivity) activity).clickLeftMenu();
            }
        });
        // 设置左侧菜单的焦点监听
        mLeftMenuView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.i(TAG, "LeftMenuView focus changed...mainLeftMenuId : " + mMainLeftView.getId());
                if (hasFocus) {
                    // When the menu gains focus, it reapplies the adapter's current checked row.
                    mLeftMenuAdapter.setCheckedItem(mLeftMenuAdapter.getCheckedItem());
                }
            }
        });
        // 设置左侧菜单的item监听，当菜单项被选中时触发，保持文字的横向滚动位置
        mLeftMenuView.setOnItemListener(new DefOnItemListener() {
            // Holds the first non-zero horizontal text scroll seen on a selected row, and it is
            // shared by all rows. For example, if the first row with scrolled text reports 12,
            // every later selected row whose scrollX is 0 is set to 12. The value is never reset.
            int fuckTheScrollXInBox = 0;

            @Override
            public void onItemSelected(MetaRecyclerViewTV parent, View itemView, int position) {
                TextView tv = itemView.findViewById(R.id.tvItem);
                if (fuckTheScrollXInBox == 0) {
                    if (tv.getScrollX() != 0) {
                        fuckTheScrollXInBox = tv.getScrollX();
                    }
                } else {
                    if (tv.getScrollX() == 0) {
                        tv.setScrollX(fuckTheScrollXInBox);
                    }
                }
            }

        });
        // 创建左侧菜单的适配器，并设置给recyclerView
        mLeftMenuAdapter = onCreateLeftMenuAdapter();
        mLeftMenuView.setAdapter(mLeftMenuAdapter);

        // Starts with 5 columns, matching the NORMAL show type. switchShowType changes this later.
        mVodListView.setNumColumns(5);
        mVodListView.setGravity(Gravity.CENTER_VERTICAL);
        mVodListView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
            }

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder
                    child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
            }
        });
        // 设置右侧列表的item间距
        mVodListView.addItemDecoration(getDecorationByShowType(mCurrentShowType));
        // 创建右侧列表的适配器，并设置给recyclerView
        mVodListAdapter = new VodListAdapter<>(getActivity());
        mVodListView.setAdapter(mVodListAdapter);
        setUpVodListView(mVodListView, mVodListAdapter);

        btnByGenres.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBtnByGenres();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.i(TAG, "btnFilter click");
                if (null != mVodListActivity) {
                    mVodListActivity.toggleFilter();
                }
            }
        });

        if (null != mSpinnerShowAllConnected) {
            // DPAD_DOWN moves focus to the grid and consumes the key. Every other key returns
            // false, so the spinner handles it as usual.
            mSpinnerShowAllConnected.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (null != mVodListView) {
                                mVodListView.requestFocus();
                                return true;
                            }
                            break;
                    }

                    return false;
                }
            });
        }

        // Position 1 marks the list as not connected, and any other position marks it as
        // connected. Each real change also tells the activity that the filter has not been opened.
        mSpinnerShowAllConnected.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // 当选中某项时发生的改变
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spinnerIsInitial) {
                    spinnerIsInitial = false;
                    return;
                }

                // Selecting the same position again is ignored; only an actual change is logged
                // and applied.
                if (spinnerLastPosition == position) return;

                Logger.i(TAG, "------>VodListFragmentV1 SpinnerShowAllConnected position is " + position);

                spinnerLastPosition = position;

                if (null != mVodListActivity) {
                    mVodListActivity.setFilterHasBeenOpened(false);
                }

                // 设置是否已经连接
                if (1 == position) {
                    setIsConnected(false);
                } else {
                    setIsConnected(true);
                }
            }

            // 没有选中项
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Opens another VodListActivity with the MOVIE_HOME key and the genres entry removed from the
     * menu. It does nothing until removeGenresBaseMeta has captured that entry.
     */
    private void clickBtnByGenres() {
        try {
            if(null == mGenresBaseMeta) {
                Logger.i(TAG,"------>mGenresBaseMeta is null");
                return;
            }

            VodListActivity.startActivity(getActivity(), EUIKey.MOVIE_HOME.name(), mGenresBaseMeta);
        } catch (Exception e) {
        }
    }

    // 设置左侧菜单自动定位
    protected void setSelectedItem(int pos) {
        View view = mLeftMenuView.getLayoutManager().findViewByPosition(pos);
        if (view != null) {
            view.requestFocus();
        } else {
            mLeftMenuView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        View view = recyclerView.getLayoutManager().findViewByPosition(pos);
                        if (view != null) {
                            view.requestFocus();
                            mLeftMenuView.clearOnScrollListeners();
                        }
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            mLeftMenuView.smoothScrollToPosition(pos);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The menu is requested only for a logged-in account. Otherwise a toast is shown and
        // nothing loads.
        if (ARouter.getInstance().navigation(IAccountSerivce.class).getAccountInfo().isLogined()) {
            mPresenter.loadLeftMenu(mMenuId);
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.vod_vip_login_hint), R.drawable.meta_toast_smile);
        }

    }

    @Override
    public SpanCheckedDelegationAdapter<List<BaseMeta>> onCreateVodListAdapter() {
        // With 15 columns, type 0 gets span 3 (five items per row) and type 1 gets span 5 (three
        // items per row).
        int normalRow = 5;
        int packageRow = 3;
        SpanCheckedDelegationAdapter<List<BaseMeta>> adapter = new VodListWithMenuAdapter(mVodListActivity);
        adapter.addConfirmedSpanSize(0, getColumnCount() / normalRow);
        adapter.addConfirmedSpanSize(1, getColumnCount() / packageRow);
        return adapter;
    }

    @Override
    public void showLeftMenu(List<BaseMeta> menuData, final long playListIdByURL) {
        // 设置左侧菜单的数据
        if (mLeftMenuView.isComputingLayout()) {
            // Replacing adapter data while RecyclerView is computing layout is not allowed, so the
            // change is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> mLeftMenuAdapter.replaceData(removeGenresBaseMeta(menuData)));
        } else {
            mLeftMenuAdapter.replaceData(removeGenresBaseMeta(menuData));
        }
        // 设置左侧菜单的焦点
        mLeftMenuView.requestFocus();
        // The id from the URL overrides the default only when it is positive.
        if (playListIdByURL > 0) {
            mDefaultSelectedItem = playListIdByURL;
        }
        // 加载右侧列表
        if (isValidDefaultSelectedItem()) {
            // When there is a valid default, the list loads by id here. The first-layout task then
            // only checks and focuses its row, whereas without a default it loads row 0.
            mPresenter.loadVodList(mDefaultSelectedItem);
        }
    }

    /**
     * Edits the given list in place and returns that same list. Each entry whose metaId equals
     * mGenresPlaylistId is removed, and the last one removed is kept in mGenresBaseMeta.
     */
    private List<BaseMeta> removeGenresBaseMeta(List<BaseMeta> menuData) {
        for (int i = 0; i < menuData.size(); i++) {
            if(mGenresPlaylistId == menuData.get(i).getMetaId()) {
                mGenresBaseMeta = menuData.get(i);
                menuData.remove(i);
            }
        }
        return menuData;
    }

    @Override
    public void switchShowType(VodListContract.EShowType showType) {
        // For an unchanged type it only reapplies the item style and column count: PORTRAIT with 5
        // columns, or LANDSCAPE with 3.
        if (mCurrentShowType == showType) {
            if (VodListContract.EShowType.NORMAL == mCurrentShowType) {
                mVodListAdapter.setRightStyle(ItemStyle.PORTRAIT);
                mVodListView.setNumColumns(5);
            } else {
                mVodListAdapter.setRightStyle(ItemStyle.LANDSCAPE);
                mVodListView.setNumColumns(3);
            }
            return;
        }
        // 切换对应类型的item间距
        mVodListView.removeItemDecoration(getDecorationByShowType(mCurrentShowType));
        mVodListView.addItemDecoration(getDecorationByShowType(showType));
        mCurrentShowType = showType;
        if (VodListContract.EShowType.NORMAL == mCurrentShowType) {
            mVodListAdapter.setRightStyle(ItemStyle.PORTRAIT);
            mVodListView.setNumColumns(5);
        } else {
            mVodListAdapter.setRightStyle(ItemStyle.LANDSCAPE);
            mVodListView.setNumColumns(3);
        }

    }



    @Override
    protected void onLeftPopMenuHide() {
        // Focus goes back to the left menu whenever the pop menu hides.
        mLeftMenuView.requestFocus();
    }

    @Override
    public View getNextFocusAfterShowVodList() {
        return mLeftMenuView;
    }

    @Override
    public View getDefaultFocusView() {
        return mLeftMenuView;
    }

    /**
     * Returns the adapter attached to the menu view, or null when the view or its adapter is
     * absent.
     */
    public SpanCheckedDelegationAdapter getLeftMenuViewAdapter() {
        if (null != mLeftMenuView) {
            if (null != mLeftMenuView.getAdapter()) {
                return (SpanCheckedDelegationAdapter) mLeftMenuView.getAdapter();
            }
        }
        return null;
    }

    @Override
    protected RecyclerView.ItemDecoration getDecorationByShowType(VodListContract.EShowType showType) {
        // Returns the two instances built in the constructor, so add and remove calls always
        // match.
        if (showType == VodListContract.EShowType.NORMAL) {
            return LIST_NORMAL_DECORATION;
        }
        return LIST_PACKAGE_DECORATION;
    }

    private void initViewObject() {
        // The views are looked up in the activity's hierarchy, not the fragment's own root view.
        btnByGenres = getActivity().findViewById(R.id.btn_by_genres);
        btnFilter = getActivity().findViewById(R.id.btn_filter);
        ivFilter = getActivity().findViewById(R.id.iv_filter);
        mVodListTopBar = getActivity().findViewById(R.id.vod_list_top_bar);
        sumTotalView = getActivity().findViewById(R.id.vod_list_total);
        debugView = getActivity().findViewById(R.id.vod_list_debug);
        mSpinnerShowAllConnected = getActivity().findViewById(R.id.spinner_show_all_connected);
        mShowAllConnectedTextView = getActivity().findViewById(R.id.spinner_prefix_text);
        mMainLeftView = getActivity().findViewById(R.id.main_left_wrapper);
        mLeftMenuView = getActivity().findViewById(R.id.main_left_menu);
    }

    protected SpanCheckedDelegationAdapter onCreateLeftMenuAdapter() {
        return new VodLeftMenuAdapter(mVodListActivity);
    }

    protected boolean isValidDefaultSelectedItem() {
        // Only ids greater than 0 count as a default selection; 0 or negative means none.
        return mDefaultSelectedItem > 0;
    }

    protected void setLeftMenuLastPosition(final int position) {
        // The activity's last filter selection is cleared only when the position actually changes.
        // The new position is recorded either way.
        if (leftMenuLastPosition != position) {
            Activity activity = getActivity();
            if (null != activity) {
                if (activity instanceof VodListActivity) {
                    ((VodListActivity) activity).clearFilterLastSelect();
                }
            }
        }
        leftMenuLastPosition = position;
    }

    @Override
    public void dataReporting_showVodList() {
        Logger.i("dataReporting", "\n------>v1 mMainPlaylistId = " + mMainPlaylistId);
        Logger.i("dataReporting", "------>v1 mDefaultSelectedItem = " + mDefaultSelectedItem);
        Logger.i("dataReporting", "------>v1 mPresenter.getPlayListId() = " + mPresenter.getPlayListId());
        Logger.i("dataReporting", "------>v1 mPresenter.getPlayListName() = " + mPresenter.getPlayListName(mPresenter.getPlayListId()));
        Logger.i("dataReporting", "------>v1 isConnected() = " + isConnected());
        // On the first call, startTime is 0, so the page is only tagged with the default id and
        // nothing is reported.
        if (startTime == 0) {
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_LIST_DATA_STATUS, isConnected() ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All);
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_ID, mDefaultSelectedItem);
            mVodListActivity.setTag(mDefaultSelectedItem);
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(mDefaultSelectedItem));

        }

        // 数据上报
        if (startTime > 0) {
            // Reports the previous list, pagePlaylistId, with its time on screen, then tags the
            // page with the current playlist. For example, if list A was shown at 1000 ms and list
            // B at 6000 ms, A is reported with 5000 ms.
            MetaDataReporting.pageView(String.valueOf(pagePlaylistId), mPresenter.getPlayListName(pagePlaylistId), mIsConnected, System.currentTimeMillis() - startTime);
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_LIST_DATA_STATUS, isConnected() ? MfcTracking.PlayListStatus.Connected : MfcTracking.PlayListStatus.All);
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_ID, mPresenter.getPlayListId());
            mVodListActivity.setTag(mPresenter.getPlayListId());
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_INFO_IDS, Arrays.asList(mPresenter.getPlayListId()));

        }

        // Restarts the timer and remembers the current playlist for the next report.
        startTime = System.currentTimeMillis();
        Logger.i("dataReporting", "------>v1 showVodList startTime = " + startTime);

        pagePlaylistId = mPresenter.getPlayListId();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 设置PageIgnore信息，用于数据上报
        if (null != mVodListActivity) {
            // Tags the page with an ignore value of 0 for browse tracking.
            mVodListActivity.setTag(PageBrowseInfoCollector.KEY_PAGE_IGNORE, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Once timing has started, resuming restarts the clock, so time spent stopped is left out
        // of the next report.
        if (startTime > 0) {
            startTime = System.currentTimeMillis();
            Logger.i("dataReporting", "------>v1 onResume startTime = " + startTime);
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        // Reports the presenter's current playlist with the time since the last start or resume.
        if (startTime > 0) {
            MetaDataReporting.pageView(String.valueOf(mPresenter.getPlayListId()), mPresenter.getPlayListName(mPresenter.getPlayListId()), mIsConnected, System.currentTimeMillis() - startTime);
        }
    }
}
