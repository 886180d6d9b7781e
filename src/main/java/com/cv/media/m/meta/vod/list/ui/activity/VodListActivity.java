/*
 * Hosts a screen that lists media items for one playlist. A static launcher packs a home-page key
 * and a JSON-encoded BaseMeta into an Intent. configUI then decodes them, attaches a
 * VodListFragment and its presenter, loads the background and installs a focus highlight. A
 * FilterView panel is opened and closed through FilterListener, which adjusts the bottom padding
 * of the list container and restores focus through a global focus listener that remembers the last
 * focused item. initIntent must succeed before initData, and initData must run before
 * initBackground, which passes the background URL to the presenter that initData creates.
 */
package com.cv.media.m.meta.vod.list.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.meta.model.CommonName;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.FilterData;
import com.cv.media.c.tracking.SLA_MetaBrowse;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.c.ui.focusframe.FocusFrameAnimation;
import com.cv.media.c.ui.focusframe.FocusFrameDrawable;
import com.cv.media.c.ui.view.FilterView;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.meta.databinding.ActivityVodListV1Binding;
import com.cv.media.m.meta.vod.list.contract.VodListContract;
import com.cv.media.m.meta.vod.list.model.entity.EUIKey;
import com.cv.media.m.meta.vod.list.model.entity.EVodDisplayType;
import com.cv.media.m.meta.vod.list.presenter.VodListPresenter;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragment;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragmentV1;
import com.cv.media.m.meta.vod.list.ui.fragment.VodListFragmentV2;
import com.cv.media.m.meta.vod.utils.ActivityUtils;
import com.cv.media.m.meta.vod.utils.MetaDataReporting;
import com.cv.media.m.meta.vod.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Registers the activity under this ARouter path so it can be opened by route as well as through
 * the static starters below.
 */
@Route(path = "/vod/List")
public class VodListActivity extends BaseActivity {

    private static final String TAG = "VodList";
    /**
     * Keys for Intent extras; KEY_HOME_PAGE carries the name of an EUIKey constant that initIntent
     * resolves with valueOf.
     */
    public static final String KEY_HOME_PAGE = "homePage";
    public static final String KEY_DISPLAY_TYPE = "displayType";
    /**
     * These three keys are looked up in the extra map of the decoded BaseMeta, not among the
     * Intent extras.
     */
    public static final String KEY_MENU_ID = "menuItem";
    public static final String KEY_DEFAULT_SELECTED_ITEM = "defaultSelectedItem";
    public static final String KEY_SELECTED_ITEM = "selectedItem";

    /**
     * KEY_BASE_META carries the whole BaseMeta as a Gson JSON string; KEY_BG_IMAGE is not read
     * here, because the URL comes from BaseMeta.getBackgroundImage instead.
     */
    public static final String KEY_BASE_META = "BASE_META";
    public static final String KEY_BG_IMAGE = "backgroundImage";

    protected EUIKey mHomePage;
    protected EVodDisplayType mDisplayType;
    /**
     * Holds -1 after parsing when no menu id was supplied, and initIntent then replaces it with
     * mMainPlaylistId.
     */
    protected long mMenuId;
    /**
     * Holds -1 when neither the selected-item key nor the default-selected-item key yields a
     * value.
     */
    protected long mDefaultSelectedItem;

    /**
     * The id and title of the BaseMeta; FilterListener reports them for V2 fragments, and the id
     * seeds the fragment arguments.
     */
    protected long mMainPlaylistId;
    protected String mMainPlaylistName;

    protected FocusHighLightView mFocusHighLightView;
    protected FocusFrameAnimation mFocusedAnimationForHighLight;
    protected FocusFrameDrawable mFocusedDrawable;
    /**
     * Pixel sizes computed by UiUtils.getPixel for 1 and 5 units in setHighLight, and used as
     * highlight insets around focused views.
     */
    protected int PADDING;
    protected int PADDING_5;

    /**
     * Found in or added to the fragment container by initData; most focus and filter code calls it
     * without a null check, so those paths assume initData has completed.
     */
    protected VodListFragment mVodListFragment;
    protected VodListContract.Presenter mVodPresenter;

    private BaseMeta mBaseMeta;

    private String bgImageUrl;

    /**
     * Created first in configUI, because every other setup step reads views through it.
     */
    public ActivityVodListV1Binding mVodListV1;

    /**
     * The SLA annotation marks the start of the browse event, and slaEndMetaBrowse marks its end;
     * the real setup runs later in configUI.
     */
    @Override
    @TrackingEvent_SLA(
        sla = SLA_MetaBrowse.class,
        event = "event_start"
    )
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Convenience overloads that always launch this class; subclasses launch themselves through
     * startVodSubClassActivity.
     */
    public static void startActivity(
        Context context,
        String homePage,
        BaseMeta baseMeta,
        @Nullable Bundle bundle
    ) {
        startVodSubClassActivity(context, VodListActivity.class, homePage, baseMeta, bundle);
    }

    public static void startActivity(
        Context context,
        final String homePage,
        BaseMeta baseMeta
    ) {
        startVodSubClassActivity(context, VodListActivity.class, homePage, baseMeta, null);
    }

    /**
     * Builds the Intent for the given subclass, so each VodListActivity variant shares the same
     * extras format.
     */
    public static void startVodSubClassActivity(
        Context context,
        Class<? extends VodListActivity> clzAty,
        final String homePage,
        BaseMeta baseMeta,
        @Nullable Bundle bundle
    ) {
        final Intent i = new Intent(context, clzAty);
        // NEW_TASK lets a non-Activity context, such as an application context, start the screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(KEY_HOME_PAGE, homePage);

        // The BaseMeta travels as JSON text, and initIntent parses it back with the same Gson
        // instance.
        i.putExtra(KEY_BASE_META, GsonUtil.getGson().toJson(baseMeta));

        // The extra bundle is merged last, so a key in it named homePage or BASE_META would
        // overwrite the values put above.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        context.startActivity(i);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_vod_list_v1;
    }

    /**
     * If initIntent returns false, the activity is already finishing, so the listeners, fragment
     * and background are skipped. initData must come before initBackground, because initBackground
     * hands the URL to mVodPresenter only when it is already a VodListPresenter.
     */
    @Override
    public void configUI(View view) {
        mVodListV1 = ActivityVodListV1Binding.bind(view);

        if (!initIntent()) {
            return;
        }
        setListener();
        initData();
        initBackground();
        setHighLight();
    }

    /**
     * Builds one shared focus-frame drawable and animation, then attaches a FocusHighLightView
     * whose beforeHighLight chooses, for each newly focused view, the insets and background, or no
     * frame at all.
     */
    protected void setHighLight() {
        PADDING = UiUtils.getPixel(this, 1);
        PADDING_5 = UiUtils.getPixel(this, 5);

        mFocusedAnimationForHighLight = new FocusFrameAnimation(this);
        mFocusedDrawable = new FocusFrameDrawable(this);
        mFocusedDrawable.setStrokeWidth(1.0F);
        mFocusedAnimationForHighLight.setDrawable(mFocusedDrawable);

        // beforeHighLight returns the view to frame, or null for none. The branches are tested in
        // order, so the first match decides the style.
        mFocusHighLightView =
            new FocusHighLightView(this) {
                @Nullable
                @Override
                public View beforeHighLight(View old, View target) {
                    // List containers get no frame, and null is returned.
                    if (
                        target instanceof AbsListView ||
                        target instanceof RecyclerView ||
                        (target instanceof ListView)
                    ) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return null;
                    } else if (isNeedTransFocusView(target)) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return target;
                    }

                    // Posters get the drawn stroke frame with the wider PADDING_5 inset.
                    if (null != target && target.getId() == R.id.video_poster) {
                        mFocusHighLightView.setInsets(PADDING_5);

                        mFocusHighLightView.setBackground(mFocusedDrawable);
                        mFocusedDrawable.setStrokeWidth(1.0F);
                        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);

                        return target;
                    }

                    // Any LinearLayout, or any FrameLayout without an id, gets the same frame as a
                    // poster. Because this check comes before the id checks below, a LinearLayout
                    // with one of those ids is styled here instead.
                    if (
                        target instanceof LinearLayout ||
                        (
                            target instanceof FrameLayout &&
                            target.getId() == View.NO_ID
                        )
                    ) {
                        mFocusHighLightView.setInsets(PADDING_5);

                        mFocusHighLightView.setBackground(mFocusedDrawable);
                        mFocusedDrawable.setStrokeWidth(1.0F);
                        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);

                        return target;
                    }

                    // Only the by-genres, filter and fallback branches fall through to return the
                    // target. The clear button and the three popup or filter ids return null, so
                    // they get no frame.
                    if (null != target && target.getId() == R.id.btn_by_genres) {
                        mFocusHighLightView.setInsets(PADDING);
                        mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_normal);
                        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                    } else if (null != target && target.getId() == R.id.btn_filter) {
                        mFocusHighLightView.setInsets(PADDING);
                        mFocusHighLightView.setBackgroundResource(
                            R.drawable.m_meta_btn_filter_bg_highlight
                        );
                        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                    } else if (null != target && target.getId() == R.id.bt_clear) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return null;
                    } else if (null != target && target.getId() == R.id.video_pop_show_all) {
                        // The transparent background resource is set even though null is returned
                        // for these popup views.
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                        return null;
                    } else if (null != target && target.getId() == R.id.video_pop_connected) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                        return null;
                    } else if (null != target && target.getId() == R.id.video_filter) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setBackgroundResource(R.drawable.bg_highlight_trans);
                        return null;
                    } else {
                        mFocusHighLightView.setInsets(PADDING);
                        mFocusHighLightView.setBackgroundResource(
                            R.drawable.bg_highlight_normal_list_menu
                        );
                        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                    }

                    return target;
                }

                @Override
                public void afterHighLight(View target) {}
            };
        // Attaches the highlight view to this activity; before this call no frame follows focus.
        mFocusHighLightView.in(this);
    }

    /**
     * Returns true for exactly ten view ids: the eight menu entries, rootItem and the show-all or
     * connected spinner. A null target returns false.
     */
    private boolean isNeedTransFocusView(View target) {
        if (null != target && target.getId() == R.id.c_ui_menu_search) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_home) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_cloud) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_message) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_user) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_pay) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_setting) {
            return true;
        }
        if (null != target && target.getId() == R.id.c_ui_menu_help) {
            return true;
        }
        if (null != target && target.getId() == R.id.rootItem) {
            return true;
        }
        if (null != target && target.getId() == R.id.spinner_show_all_connected) {
            return true;
        }
        return false;
    }

    /**
     * Decodes the launch extras into fields. On any failure it keeps the screen only if the home
     * page, display type and BaseMeta were all obtained; otherwise it finishes with an error toast
     * and returns false.
     */
    protected boolean initIntent() {
        try {
            final Intent intent = getIntent();

            // A missing extra makes valueOf throw, and so does an unknown name; mHomePage then
            // stays null and the check below finishes the activity.
            mHomePage = EUIKey.valueOf(intent.getStringExtra(KEY_HOME_PAGE));

            final String metaJson = intent.getStringExtra(KEY_BASE_META);
            // Gson returns null for null JSON, so the next line throws and control goes to the
            // catch with mBaseMeta null.
            mBaseMeta = GsonUtil.getGson().fromJson(metaJson, BaseMeta.class);

            mMainPlaylistId = mBaseMeta.getMetaId();
            mMainPlaylistName = mBaseMeta.getTitle();

            bgImageUrl = mBaseMeta.getBackgroundImage();

            // An unknown or null display type falls back to TYPE_LIST_V3, so mDisplayType is never
            // null once this point is reached.
            try {
                mDisplayType = EVodDisplayType.valueOf(mBaseMeta.getDisplayType());
            } catch (Exception e0) {
                mDisplayType = EVodDisplayType.TYPE_LIST_V3;
            }

            // -1 is passed as the fallback that marks a missing menu id.
            mMenuId =
                Utils.string2Long(
                    mBaseMeta.getExtra().get(KEY_MENU_ID),
                    -1L
                );

            // selectedItem takes priority over defaultSelectedItem. For example, selectedItem "7"
            // gives 7 and the default is never read; if selectedItem is absent, it gives -1 and
            // the default key is tried.
            mDefaultSelectedItem =
                Utils.string2Long(
                    mBaseMeta.getExtra().get(KEY_SELECTED_ITEM),
                    -1L
                );

            if (mDefaultSelectedItem < 0) {
                mDefaultSelectedItem =
                    Utils.string2Long(
                        mBaseMeta.getExtra().get(KEY_DEFAULT_SELECTED_ITEM),
                        -1L
                    );
            }
        } catch (Exception e) {
            // A failure after the required fields were set still keeps the screen, with whatever
            // optional fields were filled before the exception.
            if (null == mHomePage || null == mDisplayType || null == mBaseMeta) {
                finishWithMessage(R.string.vod_no_detail_message);
                return false;
            }

            if (mMenuId == -1) {
                mMenuId = mMainPlaylistId;
            }
            return true;
        } catch (Throwable t) {
            // Catches Errors as well as exceptions, with the same outcome as the branch above.
            if (null == mHomePage || null == mDisplayType || null == mBaseMeta) {
                finishWithMessage(R.string.vod_no_detail_message);
                return false;
            }

            if (mMenuId == -1) {
                mMenuId = mMainPlaylistId;
            }
            return true;
        }

        // This is the normal path, and it applies the same validation as the failure branches.
        if (null == mHomePage || null == mDisplayType || null == mBaseMeta) {
            finishWithMessage(R.string.vod_no_detail_message);
            return false;
        }

        // With no menu id in the extras, the menu is the main playlist itself. For example, with
        // metaId 42 and no menuItem, mMenuId becomes 42.
        if (mMenuId == -1) {
            mMenuId = mMainPlaylistId;
        }

        return true;
    }

    public void setTotalCount(int count) {}

    public void showFilters(
        Map<String, List<CommonName>> filters,
        Map<String, Integer> lastFilterPosition
    ) {
    }

    /**
     * Loads the conditions and their options into the panel, then toggles it, so a call while the
     * panel is showing hides it again.
     */
    public void showFilters2(
        List<String> conditions,
        Map<String, List<FilterData>> filters,
        Map<String, Integer> lastFilterPosition
    ) {
        mVodListV1.filterView.setData(conditions, filters);
        mVodListV1.filterView.toggleView();
    }

    /**
     * The title is shown only when the fragment is a VodListFragmentV2; other fragment types leave
     * the name view untouched.
     */
    public void showTitle(String title) {
        if (
            null != mVodListFragment &&
            mVodListFragment instanceof VodListFragmentV2
        ) {
            mVodListV1.mMetaVodListName.setText(title);
        }
    }

    /**
     * The last focused view that was not a list container or the clear button; resetFocusedView
     * returns focus to it after the filter panel closes.
     */
    private View focusedView;

    private void saveFocusedView(View v) {
        if (v == null) {
            return;
        }
        v.getId();
        focusedView = v;
    }

    /**
     * List containers are never remembered, so restoring focus targets a concrete item. Focus on
     * the vod_list RecyclerView records the presenter's current playlist id in mLastMetricPlayId.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener globalFocusChangeListener =
        new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof AbsListView) {
                    return;
                }

                if (newFocus instanceof RecyclerView) {
                    if (newFocus.getId() == R.id.vod_list) {
                        if (mLastMetricPlayId != mVodPresenter.getPlayListId()) {
                            mLastMetricPlayId = mVodPresenter.getPlayListId();
                        }
                    }
                    return;
                }

                if (null != newFocus && newFocus.getId() == R.id.bt_clear) {
                    return;
                }

                if (null != newFocus) {
                    saveFocusedView(newFocus);
                }
            }
        };

    /**
     * Removing before adding means repeated calls leave a single registration of the listener.
     */
    protected void setListener() {
        removeGlobalFocusListener();
        addGlobalFocusListener();
        mVodListV1.filterView.setListener(new FilterListener());
    }

    public void setFilterHasBeenOpened(boolean hasVersion) {
        filterHasBeenOpened = hasVersion;
    }

    /**
     * Hides the popup and stops tracking focus while the filter panel is showing, so focus moving
     * into the panel does not overwrite focusedView; setFocus registers the listener again when
     * the panel hides.
     */
    private void clearFocus() {
        hidePopupMenu(mVodListFragment.getNextFocusAfterShowVodList());
        removeGlobalFocusListener();
    }

    private void removeGlobalFocusListener() {
        mVodListV1.root
            .getViewTreeObserver()
            .removeOnGlobalFocusChangeListener(globalFocusChangeListener);
    }

    private void addGlobalFocusListener() {
        mVodListV1.root
            .getViewTreeObserver()
            .addOnGlobalFocusChangeListener(globalFocusChangeListener);
    }

    /**
     * When closed, it asks the presenter to load the filters and records that the panel was
     * opened. When open, it hides the container and requests focus only if the adapter has at
     * least one item; a null or empty adapter gives itemCount 0, so focus is not moved.
     */
    public void toggleFilter() {
        if (!mIsFilterOpen) {
            mVodPresenter.loadFilters();
            filterHasBeenOpened = true;
        } else {
            int itemCount = 0;
            if (
                null != mVodListFragment.getVodListAdapter() &&
                mVodListFragment.getVodListAdapter().getItemCount() > 0
            ) {
                itemCount = mVodListFragment.getVodListAdapter().getItemCount();
            }

            hideFilterCont(mVodListFragment.getNextFocusAfterShowVodList(), itemCount > 0);
        }
    }

    /**
     * Hides the condition bar and sets the list container's bottom padding to the c_ui_sm_0
     * dimension, as FilterListener.onShow does.
     */
    public void clickLeftMenu() {
        mVodListV1.filterCondition.changeShowStatus(View.GONE);
        if (null != mVodListV1.vodListFragmentCont) {
            mVodListV1.vodListFragmentCont.setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.c_ui_sm_0)
            );
        }
    }

    /**
     * Clears the open flag and padding. Focus moves only when the caller asks and the target
     * exists and is focusable.
     */
    private void hideFilterCont(View nextFocus, boolean requestFocus) {
        mIsFilterOpen = false;

        mVodListV1.vodListFragmentCont.setPadding(
            0,
            0,
            0,
            getResources().getDimensionPixelSize(R.dimen.c_ui_sm_0)
        );

        if (null != nextFocus && nextFocus.isFocusable() && requestFocus) {
            nextFocus.requestFocus();
        }
    }

    /**
     * Runs when the panel hides. An attached fragment whose adapter has zero items goes to
     * onNoVod; a null adapter or a missing fragment goes to focus restoration.
     */
    private void setFocus() {
        removeGlobalFocusListener();
        addGlobalFocusListener();

        final Fragment fragment = this.getSupportFragmentManager()
            .findFragmentById(R.id.vod_list_fragment_cont);
        if (fragment != null && fragment instanceof VodListFragment) {
            VodListFragment vlf = (VodListFragment) fragment;
            final RecyclerView.Adapter adapter = vlf.getVodListAdapter();
            if (adapter != null && adapter.getItemCount() == 0) {
                onNoVod();
            } else {
                resetFocusedView();
            }
        } else {
            resetFocusedView();
        }
    }

    /**
     * A remembered FrameLayout gets focus back; otherwise the first child of the list does. Both
     * requests are posted 100 ms later, and the first lambda reads focusedView when it runs, so a
     * newer saved view set during the delay is the one focused.
     */
    private void resetFocusedView() {
        if (focusedView != null && (focusedView instanceof FrameLayout)) {
            focusedView.postDelayed(
                () -> {
                    saveFocusedView(focusedView);
                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                },
                100L
            );
        } else {
            final Fragment fragment = this.getSupportFragmentManager()
                .findFragmentById(R.id.vod_list_fragment_cont);
            if (fragment != null && fragment instanceof VodListFragment) {
                // getChildAt(0) is the first child currently laid out, not necessarily adapter
                // position 0. When the list has no children it is null and nothing is focused.
                View v = ((VodListFragment) fragment).getVodListView().getChildAt(0);
                if (v != null) {
                    final View finalV = v;
                    finalV.postDelayed(
                        () -> {
                            saveFocusedView(finalV);
                            if (finalV != null) {
                                finalV.requestFocus();
                            }
                        },
                        100L
                    );
                }
            }
        }
    }

    /**
     * Re-enables the show-connected control, and closes its popup only while it reports open.
     */
    public void onShowVodList(View nextFocus) {
        enableShowConnected(true);
        if (isShowConnectedOpen()) {
            hidePopupMenu(nextFocus);
        }
    }

    /**
     * Set when the filter is first opened through toggleFilter, and also through
     * setFilterHasBeenOpened.
     */
    boolean filterHasBeenOpened = false;

    /**
     * Ignored while the filter flag is set, the filter panel is showing or the connected popup is
     * open; otherwise it collapses the filter container without moving focus.
     */
    public void onNoVod() {
        Logger.i(TAG, "onNoVod......");
        if (mIsFilterOpen) return;

        if (mVodListV1.filterView.isShowing()) {
            return;
        }

        if (isShowConnectedOpen()) {
            return;
        }

        hideFilterCont(mVodListFragment.getNextFocusAfterShowVodList(), false);
        enableShowConnected(true);
    }

    public void enableShowConnected(boolean enable) {}

    /**
     * Returns false in this class, so each check above that depends on it passes through unless a
     * subclass overrides it.
     */
    public boolean isShowConnectedOpen() {
        return false;
    }

    /**
     * Reuses a fragment already present in the container, such as one restored by the
     * FragmentManager, before creating one through the overridable factory. A null from the
     * factory finishes the screen.
     */
    protected void initData() {
        mVodListFragment =
            (VodListFragment) this.getSupportFragmentManager()
                .findFragmentById(R.id.vod_list_fragment_cont);
        if (mVodListFragment == null) {
            mVodListFragment =
                createVodListFragment(mDisplayType, mMainPlaylistId, mMenuId, mDefaultSelectedItem);

            if (mVodListFragment == null) {
                finishWithMessage(R.string.vod_no_detail_message);
                return;
            }
        }

        // setArguments throws once a fragment's state is saved, so a reused fragment can keep its
        // earlier arguments; the failure is swallowed.
        try {
            mVodListFragment.setArguments(
                VodListFragment.getArgsBundle(mMainPlaylistId, mMenuId, mDefaultSelectedItem)
            );
        } catch (Throwable t) {
            // ignored
        }

        ActivityUtils.addFragmentToActivity(
            this.getSupportFragmentManager(),
            mVodListFragment,
            R.id.vod_list_fragment_cont
        );

        // The presenter is created last because it takes the fragment, which must already exist.
        mVodPresenter = createPresenter();
    }

    protected VodListContract.Presenter createPresenter() {
        return new VodListPresenter(this, mVodListFragment, mHomePage);
    }

    /**
     * A hook that subclasses override to pick a fragment type; here the display type and ids go to
     * VodListFragment.newInstance.
     */
    protected VodListFragment createVodListFragment(
        EVodDisplayType displayType,
        long mainPlaylistId,
        long menuId,
        long defaultSelectedItem
    ) {
        return VodListFragment.newInstance(displayType, mainPlaylistId, menuId, defaultSelectedItem);
    }

    private void hidePopupMenu(View nextFocus) {}

    public void updateConnectedIndicator(boolean isConnectedVisible) {
    }

    /**
     * Shows the string as an error toast, then closes the screen; callers return right after it.
     */
    protected void finishWithMessage(@StringRes int stringRes) {
        ToastUtils.showToast(this, getString(stringRes), R.drawable.c_ui_toast_err);
        finish();
    }

    /**
     * With no URL, the image view is hidden and Utils applies a background to the root layout.
     * With a URL, the presenter receives it, and Glide shows background_7 as a thumbnail until the
     * remote image loads.
     */
    protected void initBackground() {
        if (TextUtils.isEmpty(bgImageUrl)) {
            mVodListV1.ivVodListBg.setVisibility(View.GONE);

            ViewGroup rootLayout = (ViewGroup) findViewById(R.id.root);
            Utils.setBackground(this, rootLayout);
        } else {
            if (null != mVodListV1.ivVodListBg) {
                mVodListV1.ivVodListBg.setVisibility(View.VISIBLE);
            }

            if (mVodPresenter instanceof VodListPresenter) {
                ((VodListPresenter) mVodPresenter).setBgUrl(bgImageUrl);
            }

            Glide
                .with(this)
                .load(bgImageUrl)
                .thumbnail(Glide.with(this).load(Integer.valueOf(R.drawable.background_7)))
                .into(mVodListV1.ivVodListBg);
        }
    }

    public void clearFilterLastSelect() {
        if (null != mVodListV1.filterView) {
            mVodListV1.filterView.clearLastPosition();
        }
    }

    /**
     * Passes the preferred default focus view to the main content container, if that view exists
     * in the binding.
     */
    public void setMainDefaultFocusView(View defaultFocusView) {
        Logger.i(TAG, "setMainDefFocusView...");

        if (null != mVodListV1.mainContent) {
            mVodListV1.mainContent.setDefFocusView(defaultFocusView);
        }
    }

    /**
     * Read by toggleFilter and onNoVod, and cleared by hideFilterCont.
     */
    private boolean mIsFilterOpen;

    /**
     * Receives FilterView callbacks and keeps the condition bar, list padding, focus tracking and
     * reporting in step with the panel.
     */
    class FilterListener implements FilterView.FilterViewListener {

        @Override
        public void onShow() {
            mVodListV1.filterCondition.changeShowStatus(View.GONE);
            if (null != mVodListV1.vodListFragmentCont) {
                mVodListV1.vodListFragmentCont.setPadding(
                    0,
                    0,
                    0,
                    getResources().getDimensionPixelSize(R.dimen.c_ui_sm_0)
                );
            }

            clearFocus();
        }

        @Override
        public void onHide() {
            // changeShowStatus returns the resulting visibility. The c_ui_sm_26 bottom padding
            // leaves room for the bar only when it is actually visible; otherwise the padding
            // stays 0.
            int visible =
                mVodListV1.filterCondition.changeShowStatus(View.VISIBLE);

            if (null != mVodListV1.vodListFragmentCont) {
                mVodListV1.vodListFragmentCont.setPadding(0, 0, 0, 0);
                if (View.VISIBLE == visible) {
                    mVodListV1.vodListFragmentCont.setPadding(
                        0,
                        0,
                        0,
                        getResources().getDimensionPixelSize(R.dimen.c_ui_sm_26)
                    );
                } else {
                    mVodListV1.vodListFragmentCont.setPadding(0, 0, 0, 0);
                }
            }

            // Re-registers focus tracking, and either restores focus or handles an empty list.
            setFocus();
        }

        @Override
        public boolean handleCancel() {
            return false;
        }

        @Override
        public void onClearClicked() {
            mVodListV1.filterCondition.clearCondition();
        }

        @Override
        public void filterVodList(Map<String, Integer> filterDataMap) {
            mVodPresenter.filterVodList(filterDataMap);

            mVodListV1.filterCondition.setCondition(mVodPresenter.getFilterCondition());

            if (
                null != mVodListFragment && mVodListFragment instanceof VodListFragmentV1
            ) {
                if (TextUtils.isEmpty(mVodPresenter.getFilterCondition())) {
                    MetaDataReporting.filter(
                        "ALL,ALL,ALL,ALL,ALL",
                        mVodPresenter.getPlayListName(mVodPresenter.getPlayListId()),
                        String.valueOf(mVodPresenter.getPlayListId())
                    );
                } else {
                    MetaDataReporting.filter(
                        mVodPresenter.getFilterCondition(),
                        mVodPresenter.getPlayListName(mVodPresenter.getPlayListId()),
                        String.valueOf(mVodPresenter.getPlayListId())
                    );
                }
            }

            if (
                null != mVodListFragment &&
                mVodListFragment instanceof VodListFragmentV2
            ) {
                if (TextUtils.isEmpty(mVodPresenter.getFilterCondition())) {
                    MetaDataReporting.filter(
                        "ALL,ALL,ALL,ALL,ALL",
                        mMainPlaylistName,
                        String.valueOf(mMainPlaylistId)
                    );
                } else {
                    MetaDataReporting.filter(
                        mVodPresenter.getFilterCondition(),
                        mMainPlaylistName,
                        String.valueOf(mMainPlaylistId)
                    );
                }
            }
        }
    }

    /**
     * Starts at 0 and is updated when the vod_list RecyclerView gains focus.
     */
    private long mLastMetricPlayId = 0;

    private void toggleFilterView() {
        mVodListV1.filterView.toggleView();
    }

    /**
     * While the filter panel shows, BACK closes it, UP and DOWN are swallowed, and LEFT and RIGHT
     * are passed to the panel, whose result is returned. Keys not consumed here reach super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (mVodListV1.filterView.isShowing()) {
                    toggleFilterView();
                    return true;
                }

                if (isShowConnectedOpen()) {
                    hidePopupMenu(mVodListFragment.getNextFocusAfterShowVodList());
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (mVodListV1.filterView.isShowing()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mVodListV1.filterView.isShowing()) {
                    return mVodListV1.filterView.onKeyDown(keyCode, event);
                }

                if (null == getCurrentFocus() && !isShowConnectedOpen()) {
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (mVodListV1.filterView.isShowing()) {
                    return mVodListV1.filterView.onKeyDown(keyCode, event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // a held center key reaching this repeat count counts as a long press
                if (60 == event.getRepeatCount()) {
                    // Exact equality fires once per hold, at repeat 60; repeats 59 and 61 fall
                    // through. The event is consumed even when there is no fragment.
                    if (null != mVodListFragment) {
                        mVodListFragment.onLongPressCenter();
                    }
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any progress dialog shown for this activity when the screen leaves the
        // foreground.
        ProgressManager.closeProgressDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showFilterHint(boolean needFilterHint) {}

    @Override
    protected void onStop() {
        super.onStop();
        // only end the browse tracking when the page is actually finishing
        if (this.isFinishing()) {
            slaEndMetaBrowse();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The body is empty; the annotation records the browse end that pairs with the start recorded
     * on onCreate.
     */
    @TrackingEvent_SLA(
        sla = SLA_MetaBrowse.class,
        event = "event_end"
    )
    private void slaEndMetaBrowse() {}
}
