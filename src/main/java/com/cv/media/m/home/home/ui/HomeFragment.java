/*
 * Hosts the home screen of a TV-style media app: a row of column tabs, a pager with one sub-page
 * per column, a cross-fading background, a loading indicator and a reload panel. A presenter
 * drives it through the HomeView callbacks, and user actions go back through notifyUIAction.
 * showMediaColumn keeps mData, the tabs and the pager pages aligned by index. A FocusHighLightView
 * draws a frame around the focused view, and its before/after hooks use that index alignment to
 * choose insets, drawable and animation. configUI must run before the other callbacks, because
 * they all read the binding and the views it creates.
 */
package com.cv.media.m.home.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.ota.OtaEvent;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.button.UIBorderButton;
import com.cv.media.c.ui.button.UIButton;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.focusframe.FocusFrameAnimation;
import com.cv.media.c.ui.focusframe.FocusFrameDrawable;
import com.cv.media.c.ui.listgrid.ListGridUIView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.c.ui.view.FilterView;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.IActionII;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.MVPBaseFragment;
import com.cv.media.lib.ui.focus.FocusHighLightView;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.home.databinding.HomeVHomeBinding;
import com.cv.media.m.home.home.HomeView;
import com.cv.media.m.home.home.ui.view.CheckImageView;
import com.cv.media.m.home.home.ui.view.ColumnsView;
import com.cv.media.m.home.home.ui.view.HomeFrgAdapter;
import com.cv.media.m.home.home.ui.view.HomeRootLayout;
import com.cv.media.m.home.homesub.BaseHomeSubPageFragment;
import com.cv.media.m.home.homesub.list.ui.ListGridFragment;
import com.cv.media.m.home.homesub.mylist.ui.ListGridRecyclerPool;
import com.cv.media.m.home.homesub.mylist.ui.MyListFragment;
import com.cv.media.m.home.homesub.waterfall.ui.WaterFallFragment;
import com.cv.media.m.home.homesub.waterfall.ui.WaterFallLayoutPool;
import com.cv.media.m.home.homesub.waterfall.ui.WaterFallRecyclerPool;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this fragment under the given path, so other modules can obtain it by path
 * without a compile-time reference.
 */
@Route(path = "/home/f_home")
public class HomeFragment extends MVPBaseFragment implements HomeView {

    private static final String TAG = "HomeFragment";

    /**
     * Bound in configUI, and read by almost every other method, so none of them may run before
     * configUI.
     */
    protected HomeVHomeBinding vHomeBinding;

    /**
     * PADDING is the one-unit inset of the default focus frame, set in configUI.
     */
    protected int PADDING, PADDING_3;

    HomeFrgAdapter homeFrgAdapter;

    /**
     * Holds the columns that actually got a sub-page, in tab order; position i matches tab i and
     * pager page i.
     */
    protected final List<ColumnInfo> mData = new ArrayList<>();

    /**
     * Time of the latest column tab click, in elapsedRealtime; -1 means no pending check, which no
     * posted timer snapshot can equal.
     */
    private long columnSelectionTs = -1;

    /**
     * Gets focus back when the notice view calls its dismiss callback; nothing happens if it is
     * null.
     */
    View focusBeforeAd;
    /**
     * Holds the 404 image and the reload button, which are shown or hidden together.
     */
    private final List<View> viewsOfFail = new ArrayList<>();
    /**
     * Holds the progress bar and the loading text, which are toggled together with the bar's
     * indeterminate state.
     */
    private final List<View> viewsOfLoading = new ArrayList<>();
    private ProgressBar vPb;

    int[] outLocation = new int[2];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        ListGridRecyclerPool.getInstance().clear();
        WaterFallRecyclerPool.getInstance().clear();
        WaterFallLayoutPool.getInstance().clear();
    }

    /**
     * Asks Glide to trim memory at level 100 on the main thread, then posts the same trim again,
     * so it also runs after work already queued behind the first one.
     */
    private void releaseBitmap() {
        ThreadsBox.getDefaultMainHandler()
            .post(() -> {
                Glide.get(getContext()).trimMemory(100);
                //再做一次兜底
                ThreadsBox.getDefaultMainHandler()
                    .post(() -> Glide.get(getContext()).trimMemory(100));
            });
    }

    /*
     * background in an animated form
     * */
    @Override
    public void onStart() {
        // Frees Glide memory first, then lets each background image rebind its image; this is the
        // counterpart of the unbind done in onStop.
        super.onStart();
        releaseBitmap();
        // Every child of vfBg is cast to ColumnSpecificImageView, so only that type may be added
        // to the flipper.
        for (int i = 0; i < vHomeBinding.vfBg.getChildCount(); i++) {
            final ColumnSpecificImageView iv =
                (ColumnSpecificImageView) vHomeBinding.vfBg.getChildAt(i);
            iv.bindResource();
        }
    }

    @Override
    public void onStop() {
        // Closes a visible notice, cancels any pending column-attraction check, and releases the
        // background images before trimming Glide memory.
        super.onStop();
        if (vHomeBinding.ndvNotice.getVisibility() == View.VISIBLE) {
            vHomeBinding.ndvNotice.dismiss();
        }
        // Any timer posted by columnSelectionHappened now compares its snapshot with -1, fails,
        // and does not notify.
        columnSelectionTs = -1;
        for (int i = 0; i < vHomeBinding.vfBg.getChildCount(); i++) {
            final ColumnSpecificImageView iv =
                (ColumnSpecificImageView) vHomeBinding.vfBg.getChildAt(i);
            iv.unBindResource();
        }
        releaseBitmap();
    }

    /**
     * The frame view and its shared animation and drawable are created in configUI and
     * reconfigured on every focus change.
     */
    protected FocusHighLightView mFocusHighLightView;
    protected FocusFrameAnimation mFocusedAnimationForHighLight;
    protected FocusFrameDrawable mFocusedDrawable;

    ///////////////////////////////////////////////////////////////////////////
    // configure the focusbox view and animation form for the top columns view
    ///////////////////////////////////////////////////////////////////////////

    protected View columnDivider() {
        return null;
    }

    /**
     * Builds one column tab: a focusable CheckImageView when the column has a logo, otherwise a
     * RadioButton with its radio circle made transparent when it has a title. A column with
     * neither gives null. Sizes and margins go through UiUtils.getPixel: a logo tab gets fixed
     * width 130, a text tab wraps its content with minimum width 100.
     */
    protected View columnItemView(ColumnInfo columnInfo) {
        View result = null;
        if (!StringUtils.isEmpty(columnInfo.logo)) {
            CheckImageView iv = new CheckImageView(getContext());
            iv.setDrawableInfo(columnInfo.logo, columnInfo.logoHighLight,
                R.drawable.home_bottom_titile);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                UiUtils.getPixel(getContext(), 130), ViewGroup.LayoutParams.MATCH_PARENT);
            lp.rightMargin = UiUtils.getPixel(getContext(), 20);

            iv.setBackgroundDrawable(getResources().getDrawable(R.drawable.c_ui_selector_item_bg_trans));
            iv.setFocusableInTouchMode(true);// should focus for the purpose of focus move
            iv.setClickable(true);
            iv.setFocusable(true);

            iv.setLayoutParams(lp);
            iv.setPadding(UiUtils.getPixel(getContext(), 3), 0,
                UiUtils.getPixel(getContext(), 3), 0);

            // Applies the normal or highlighted logo set just above to the image.
            iv.refreshDrawable();

            result = iv;
        } else if (!StringUtils.isEmpty(columnInfo.title)) {
            RadioButton button = new RadioButton(getContext());
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 27f);
            button.setTextColor(AppCompatResources.getColorStateList(getContext(),
                R.color.home_textcolor_topbar_item));
            button.setBackground(getResources().getDrawable(
                R.drawable.c_ui_selector_item_bg_trans));
            button.setTypeface(Constants.FONT_Regular.get());
            // A transparent ColorDrawable removes the radio circle, so the button shows only its
            // centered text.
            button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            button.setText(columnInfo.title);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.rightMargin = UiUtils.getPixel(getContext(), 25);

            button.setMinimumWidth(UiUtils.getPixel(getContext(), 100));

            button.setClickable(true);
            button.setFocusableInTouchMode(true);// should focus for the purpose of focus move
            button.setGravity(Gravity.CENTER);

            button.setLayoutParams(lp);
            result = button;
        }
        // mark pinned columns for the columns view
        if (columnInfo.titlePinned && result != null) {
            // Only the presence of this tag is checked by the columns view, so any object will do.
            result.setTag(ColumnsView.TAG_PINNED, new Object());
        }
        return result;
    }

    /*
     * * update focus box position and animation form
     * */
    protected void configFocusViewUIInColumnsView(ColumnContentDisplayType columnDisplayType,
        View focusedView) {
        if (focusedView instanceof ImageView) {
            mFocusHighLightView.setInsets(PADDING_3);
        }
        mFocusHighLightView.setInsets(0);
        mFocusHighLightView.setFocusedAnimation(null);
        mFocusHighLightView.setBackgroundResource(0);//always gone
    }

    /**
     * Sets the rounded selection box with insets that differ left/right and top/bottom, and no
     * movement animation.
     */
    protected void configFocusViewInBottomView(View currentFocusedView) {
        mFocusHighLightView.setInsets(PADDING_3, PADDING, PADDING_3, PADDING);
        mFocusHighLightView.setBackgroundResource(R.drawable.home_bg_rounded_box_sel);
        mFocusHighLightView.setFocusedAnimation(null);
    }

    /**
     * Sets the rounded selection box with uniform insets and the shared frame animation, for items
     * inside a column's content.
     */
    protected void configFocusViewUIInColumnsContent(
        int columnDisplayType, View currentFocusedView) {
        mFocusHighLightView.setInsets(PADDING_3);
        mFocusHighLightView.setBackgroundResource(R.drawable.home_bg_rounded_box_sel_);// with animation
        mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
    }

    @Nullable
    @Override
    public Context getContext() {
        Context c = super.getContext();
        return c == null ? ContextProvider.getContext() : c;
    }

    private boolean isGuideShowing = false;

    /**
     * Subclass hook called from beforeHighLight: a non-null result ends the framing decision with
     * that view, while null lets the default rules go on. The ignored cases are: guide showing,
     * spinners, category items, filter views, views tagged to ignore focus, and the expiry text.
     * For each, the frame's background and animation are cleared first.
     */
    protected View beforeFocusHighLight(View originalView, View focusedView) {
        if (isGuideShowing
            || focusedView instanceof Spinner
            || (focusedView != null && (
            ListGridUIView.TAG_CATEGORY.equals(focusedView.getTag())
                || focusedView.getTag(FilterView.KEY_Filter) == FilterView.class
                || getString(R.string.c_ui_ignore_focus_tag).equals(focusedView.getTag())))) {
            mFocusHighLightView.setBackground(null);
            mFocusHighLightView.setFocusedAnimation(null);
            return focusedView;
        }
        if (focusedView == vHomeBinding.tvExpire) {
            mFocusHighLightView.setBackground(null);
            mFocusHighLightView.setFocusedAnimation(null);
            return focusedView;
        }
        return null;
    }

    /*
     * intercept a child in UI
     * */
    protected boolean afterFocusHighLight(View focusedView) {
        // Subclass hook called from afterHighLight: true means the view gets no frame restore and
        // no first-column report. It skips the same views as beforeFocusHighLight, except for the
        // ignore-focus tag, which afterHighLight checks by itself.
        if (isGuideShowing
            || focusedView instanceof Spinner
            || ListGridUIView.TAG_CATEGORY.equals(focusedView.getTag())
            || focusedView.getTag(FilterView.KEY_Filter) == FilterView.class) {
            return true;
        }
        if (focusedView == vHomeBinding.tvExpire) {
            return true;
        }
        return false;
    }

    private FocusHighLightView createFocusHighLightView() {
        // Decides how to frame each focus target, in order: views outside this fragment get no
        // frame, then the subclass hook, then ignore tags and the root, then the notice view, then
        // moves out of or onto the column tabs, and finally the default frame. Any exception is
        // printed and the focused view is returned.
        FocusHighLightView focusHighLightView = new FocusHighLightView(getContext()) {

            public View beforeHighLight(View originalView, View focusedView) {
                try {

                    if (focusedView == null) {
                        return null;
                    }

                    // Tells the presenter whether focus is inside the home view on every change,
                    // before any other rule runs.
                    if (!isViewOfMine.get(focusedView)) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        notifyUIAction("onFocusInHomeView", false);
                        return focusedView;
                    } else {
                        notifyUIAction("onFocusInHomeView", true);
                    }

                    View result = beforeFocusHighLight(originalView, focusedView);
                    if (result != null) {
                        return result;
                    }

                    if (((focusedView instanceof UIButton)
                        && "KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY".equals(focusedView.getTag()))
                        || getString(R.string.c_ui_menu_item_tag).equals(focusedView.getTag())
                        || getString(R.string.c_ui_ignore_focus_tag).equals(focusedView.getTag())
                        || focusedView.getId() == R.id.vRoot
                    ) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return focusedView;
                    }
                    // The notice view and its direct children get no frame, and this branch
                    // returns null, unlike the other skip branches.
                    if (focusedView == vHomeBinding.ndvNotice
                        || focusedView.getParent() != null
                        && focusedView.getParent() == vHomeBinding.ndvNotice) {
                        mFocusHighLightView.setBackground(null);
                        mFocusHighLightView.setFocusedAnimation(null);
                        return null;
                    }
                    // When leaving a column tab only the background is cleared; afterHighLight
                    // then puts the default drawable back once focus settles.
                    if (originalView != null && originalView.getParent() == vHomeBinding.vColumns) {
                        mFocusHighLightView.setBackground(null);
                        return focusedView;
                    }
                    if (focusedView.getParent() == vHomeBinding.vColumns) {
                        // Reads the display type of the column shown now, which relies on mData
                        // being aligned with the tab positions.
                        configFocusViewUIInColumnsView(
                            mData.get(vHomeBinding.vColumns.getCurrentItem())
                                .columnDisplayType, focusedView);
                        return focusedView;
                    }

                    // Default frame: one-unit insets, the shared drawable with stroke width 1, and
                    // the movement animation.
                    mFocusHighLightView.setInsets(PADDING);

                    mFocusHighLightView.setBackground(mFocusedDrawable);
                    mFocusedDrawable.setStrokeWidth(1);

                    mFocusHighLightView.setFocusedAnimation(mFocusedAnimationForHighLight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return focusedView;
            }

            // Runs after the frame has moved. For framed views inside the fragment it reports
            // whether the focused tab is the first one (index 0 among vColumns children), and it
            // restores a background that the before-step had cleared. Every other path reports
            // false for the first column item.
            public void afterHighLight(View focusedView) {
                if (isViewOfMine.get(focusedView)
                    && !afterFocusHighLight(focusedView)
                    && !((focusedView instanceof UIButton)
                    && "KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY".equals(focusedView.getTag()))
                    && !getString(R.string.c_ui_menu_item_tag).equals(focusedView.getTag())
                    && !getString(R.string.c_ui_ignore_focus_tag).equals(focusedView.getTag())
                    && focusedView.getId() != R.id.vRoot) {
                    if (focusedView.getParent() == vHomeBinding.vColumns) {

                        notifyUIAction("onFocusOnFirstColumnItem",
                            ((ViewGroup) focusedView.getParent()).indexOfChild(focusedView) == 0);

                        // A column tab whose background was cleared is set up again from its
                        // column's display type, which leaves it without a frame.
                        if (mFocusHighLightView.getBackground() == null) {
                            configFocusViewUIInColumnsView(
                                mData.get(vHomeBinding.vColumns.getCurrentItem())
                                    .columnDisplayType, focusedView);
                        }
                        return;
                    }
                    // Puts back the default drawable and animation after a move from the tabs into
                    // content, where beforeHighLight had cleared the background.
                    if (mFocusHighLightView.getBackground() == null) {
                        mFocusHighLightView
                            .setBackgroundDrawable(mFocusedDrawable);
                        mFocusHighLightView.setFocusedAnimation(
                            mFocusedAnimationForHighLight);
                    }
                    notifyUIAction("onFocusOnFirstColumnItem", false);
                } else {
                    notifyUIAction("onFocusOnFirstColumnItem", false);
                }
            }
        };
        focusHighLightView.setInsets(PADDING);
        return focusHighLightView;
    }

    /**
     * Filters highlight decisions to views whose parent chain reaches this fragment's root.
     */
    private IActionII<View, Boolean> isViewOfMine = new IActionII<View, Boolean>() {
        @Override
        public Boolean get(View view) {
            return isInHomeView(view);
        }
    };

    public int getLayoutID() {
        return R.layout.home_v_home;
    }

    public void configUI(View view) {

        // Order matters: the padding, drawable and animation must exist before
        // createFocusHighLightView uses them, and the binding must exist before the frame's
        // callbacks compare views with it.
        PADDING = UiUtils.getPixel(getContext(), 1);
        mFocusedAnimationForHighLight = new FocusFrameAnimation(getContext());
        mFocusedDrawable = new FocusFrameDrawable(getContext());
        mFocusedDrawable.setStrokeWidth(1);
        mFocusedAnimationForHighLight
            .setDrawable(mFocusedDrawable);

        vHomeBinding = HomeVHomeBinding.bind(view);

        vHomeBinding.tvExpire.setVisibility(View.GONE);

        mFocusHighLightView = createFocusHighLightView();
        // Attaches the frame view to the activity; onDestroyView calls out() to detach it.
        mFocusHighLightView.in(getActivity());

        mFocusHighLightView.bindViewPager(vHomeBinding.vpPost);

        homeFrgAdapter = new HomeFrgAdapter(getChildFragmentManager());
        // The pager stays non-focusable until showMediaColumn has set its fragments, so focus
        // cannot enter an empty pager.
        homeFrgAdapter.setFragmentToResumeWhenAdded(true);
        vHomeBinding.vpPost.setLockFocusOutThroughLeft(false);
        vHomeBinding.vpPost.setAdapter(homeFrgAdapter);
        vHomeBinding.vpPost.setFocusable(false);
        vHomeBinding.vpPost.addOnPageChangeListener(
            new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    notifyUIAction("onSwitchPageInContent", position);
                }

                @Override
                public void onPageScrolled(int position,
                    float positionOffset,
                    int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        // give focus back to the view focused before the notice when it is dismissed
        vHomeBinding.ndvNotice
            .setCb(() -> {
                if (focusBeforeAd != null) {
                    focusBeforeAd.requestFocus();
                }
            });

        vHomeBinding.vColumns
            .setListener((position) -> {
                notifyUIAction("onClickMediaColumnBar", position);
                columnSelectionHappened();
            });

        // Gives the root layout the pager, tabs and expiry view.
        vHomeBinding.vRoot.setVp(vHomeBinding.vpPost);
        vHomeBinding.vRoot.setCsv(vHomeBinding.vColumns);
        vHomeBinding.vRoot.setExpire(vHomeBinding.tvExpire);

        // The background flipper cross-fades when uiSwitchBackground calls showNext.
        vHomeBinding.vfBg.setInAnimation(getContext(), R.anim.c_ui_fade_in);
        vHomeBinding.vfBg.setOutAnimation(getContext(), R.anim.c_ui_fade_out);

        // The account service may supply a login status view; it is cast to ViewGroup and each
        // UIButton inside is tagged, so the focus frame skips those buttons. It is then added over
        // the whole root.
        View lsv = ARouter.getInstance()
            .navigation(IAccountSerivce.class)
            .obtainLoginStatusView(getContext());

        if (lsv != null) {
            UiUtils.traversalView((ViewGroup) lsv, new ICallBack<View>() {
                @Override
                public void call(View view) {
                    if (view instanceof UIButton) {
                        view.setTag("KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY");
                    }
                }
            });
            vHomeBinding.vRoot.addView(lsv, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Adds the loading and failure overlays last, so they are drawn above the earlier children
        // of the root.
        initFailView(view);
    }

    private void initFailView(View view) {
        // The fragment's root must be a HomeRootLayout, because the overlays are added to it
        // directly.
        HomeRootLayout container = (HomeRootLayout) view;

        ColumnSpecificImageView ivFail = new ColumnSpecificImageView(getContext());
        // The reload button is placed below this image with a RelativeLayout rule, so the image
        // needs an ID.
        ivFail.setId(View.generateViewId());
        ivFail.setGlideRequest(Glide.with(this).load(R.drawable.c_ui_tv404));
        RelativeLayout.LayoutParams lp =
            new RelativeLayout.LayoutParams(
                UiUtils.getPixel(getContext(), 189),
                UiUtils.getPixel(getContext(), 189));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = UiUtils.getPixel(getContext(), 169);
        ivFail.setLayoutParams(lp);

        UIBorderButton btnReload = new UIBorderButton(getContext());
        // ignore focus
        btnReload.setTag("KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY");
        btnReload.setContent(getString(R.string.home_reload), null, null, null);
        lp =
            new RelativeLayout.LayoutParams(
                UiUtils.getPixel(getContext(), 163),
                UiUtils.getPixel(getContext(), 40));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, ivFail.getId());
        lp.topMargin = UiUtils.getPixel(getContext(), 49);
        btnReload.setLayoutParams(lp);
        // A reload click only notifies the presenter; showLoading and showMediaColumn then toggle
        // the overlays.
        btnReload.setOnClickListener(v -> notifyUIAction("onClickReload"));

        ivFail.setVisibility(View.INVISIBLE);
        btnReload.setVisibility(View.INVISIBLE);

        viewsOfFail.add(ivFail);
        viewsOfFail.add(btnReload);

        // Indeterminate mode is turned on only in showLoading and off wherever the loading group
        // is hidden.
        vPb = new ContentLoadingProgressBar(getContext());
        vPb.setId(View.generateViewId());
        vPb.setIndeterminateDrawable(
            AppCompatResources
                .getDrawable(getContext(), R.drawable.c_ui_progress_loading_circle_draw));
        lp =
            new RelativeLayout.LayoutParams(
                UiUtils.getPixel(getContext(), 46),
                UiUtils.getPixel(getContext(), 46));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = UiUtils.getPixel(getContext(), 231);
        vPb.setLayoutParams(lp);

        RegularTextView tvLoading = new RegularTextView(getContext());
        tvLoading.setId(View.generateViewId());
        tvLoading.setText(getString(R.string.home_loading));
        tvLoading.setTextSize(15.0f);
        tvLoading.setTextColor(getResources().getColor(R.color.white));
        lp =
            new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, vPb.getId());
        lp.topMargin = UiUtils.getPixel(getContext(), 104);
        tvLoading.setLayoutParams(lp);

        vPb.setVisibility(View.INVISIBLE);
        tvLoading.setVisibility(View.INVISIBLE);
        viewsOfLoading.add(vPb);
        viewsOfLoading.add(tvLoading);

        container.addView(ivFail);
        container.addView(btnReload);
        container.addView(vPb);
        container.addView(tvLoading);
    }

    private void columnSelectionHappened() {
        // Keeps the click time both in the field and in a local snapshot. Example: clicks at 1000
        // and 2000 ms post checks for 4000 and 5000. At 4000 the snapshot 1000 no longer equals
        // 2000, so only the later check can notify, and only if the tabs still have focus.
        long tsSnapShot = columnSelectionTs = SystemClock.elapsedRealtime();
        ThreadsBox.getDefaultMainHandler().postDelayed(() -> {
            try {
                if (tsSnapShot == columnSelectionTs
                    && vHomeBinding.vColumns.hasFocus()) {
                    notifyUIAction(
                        "notifyUserAttractedByContentAfterSwitchToCurrentPage");
                }
            } catch (Exception ignored) {
            }
        }, 3000);
    }

    @Override
    public void uiWebSiteDetailForAd(String detailUrl) {

    }

    @Override
    public void uiTextDetailForAd(String detailText) {

    }

    @Override
    public void uiImageDetailForAd(String detailImg) {

    }

    @Override
    public void uiNoNet() {
        // Hides the loading group and shows the failure group only when no columns are loaded, so
        // content already on screen is not covered.
        for (View view : viewsOfLoading) {
            view.setVisibility(View.INVISIBLE);
        }
        vPb.setIndeterminate(false);
        if (mData.size() == 0) {
            Logger.e(TAG, "uiNoNet");
            for (View view : viewsOfFail) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void uiHasNewMessage() {

    }

    @Override
    public void uiHasNoNewMessage() {

    }

    @Override
    public void uiTTIdSearchInput() {

    }

    @Override
    public void uiAdmin(boolean isAdmin) {

    }

    @Override
    public void uiAppUpgradeProgress(String progressText) {

    }

    @Override
    public void uiUserPlanAndExpiredDate(String text, boolean isInExpiredDate) {
    }

    @Override
    public void uiUserPlanAndExpiredDateDismiss() {
    }

    @Override
    public void toSettingPage() {
        ARouter.getInstance().build("/settings/p_setting").navigation(getContext());
    }

    @Override
    public void toNetDiskPage() {

    }

    @Override
    public void toSearchPage() {
        ARouter.getInstance().build("/vod/search").navigation(getContext());
    }

    @Override
    public void toMessagePage() {

    }

    @Override
    public void toProfilePage() {
        ARouter.getInstance().build("/profile/p_profile").navigation(getContext());
    }

    @Override
    public void uiGuide() {

    }

    @Override
    public void toAppUpgradePage(OtaEvent otaEvent) {

    }

    @Override
    public void uiLeadToBind() {

    }

    @Override
    public void toBindLoginPage() {

    }

    @Override
    public void toBindPage() {

    }

    @Override
    public void toRechargePage() {

    }

    @Override
    public void toRegisterPage() {

    }

    @Override
    public void toRenewPage() {

    }

    @Override
    public void uiLeadToImportNetDisk() {

    }

    @Override
    public void uiSwitchBackground(String url) {
        ((ColumnSpecificImageView) vHomeBinding.vfBg.getCurrentView()).unBindResource();
        getActivity()
            .runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < vHomeBinding.vfBg.getChildCount(); i++) {
                            final ColumnSpecificImageView iv =
                                (ColumnSpecificImageView)
                                    vHomeBinding.vfBg.getChildAt(i);
                            if (vHomeBinding.vfBg.getCurrentView() != iv) {
                                iv.setGlideRequest(
                                        Glide.with(
                                            getContext())
                                            .load(url)
                                            .sizeMultiplier(0.5f));
                                break;
                            }
                        }
                        vHomeBinding.vfBg.showNext();
                    }
                });
    }

    @Override
    public void uiTipBackToTop() {

        showTipTypeToast(getString(R.string.c_ui_tip_backtotop));
    }

    @Override
    public void showMediaColumn(List<ColumnInfo> columns) {

        // Any column for which getColumnFragment gives null is removed from the passed list
        // itself, and i is stepped back so the element shifted into slot i is also examined.
        // Example: [A with no display type, B] removes A, then B is seen at i=0 and gets index 0.
        // In the end columns, mData and fragments match by position.
        mData.clear();

        List<Fragment> fragments = new ArrayList<>();

        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo columnInfo = columns.get(i);
            final Fragment f = getColumnFragment(columnInfo, i);
            if (f == null) {
                // ignore
                columns.remove(columnInfo);
                i--;
            } else {
                fragments.add(f);
            }
        }

        mData.addAll(columns);

        vHomeBinding.vColumns.setColumns(columns, this::columnItemView, this::columnDivider);

        // The adapter update is posted to the main handler, so it runs after the tab row is built.
        // The offscreen limit equals the page count, which keeps every page alive, and the pager
        // becomes focusable only then.
        ThreadsBox.getDefaultMainHandler().post(new Runnable() {
            @Override
            public void run() {
                homeFrgAdapter.setFragments(fragments);
                vHomeBinding.vpPost.setOffscreenPageLimit(fragments.size());
                vHomeBinding.vpPost.setFocusable(true);
            }
        });

        for (View view : viewsOfLoading) {
            view.setVisibility(View.INVISIBLE);
        }
        vPb.setIndeterminate(false);
        // An empty result, for example when every column was dropped, shows the reload panel
        // instead of an empty screen.
        if (mData.size() > 0) {
            for (View view : viewsOfFail) {
                view.setVisibility(View.INVISIBLE);
            }
        } else {
            Logger.e(TAG, "showMediaColumn, data is empty");
            for (View view : viewsOfFail) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reuses the adapter's sub-page that has the same primaryId, so an existing page keeps its
     * state across refreshes. Otherwise it creates one for the display type. Every adapter
     * fragment is cast to BaseHomeSubPageFragment. A null display type, or one the switch does not
     * match, gives null, and the caller then drops that column.
     */
    Fragment getColumnFragment(ColumnInfo columnInfo, int index) {
        if (columnInfo.columnDisplayType == null) {
            //need not show
            return null;
        }
        BaseHomeSubPageFragment frg = null;
        for (Fragment f : homeFrgAdapter.getFragments()) {
            if (columnInfo.primaryId == ((BaseHomeSubPageFragment) f).getPrimaryId()) {
                frg = (BaseHomeSubPageFragment) f;
                break;
            }
        }
        if (frg == null) {
            switch (columnInfo.columnDisplayType) {
                case List:
                    frg = new ListGridFragment();
                    break;
                case MyList:
                    frg = new MyListFragment();
                    break;
                case WaterFall:
                    frg = new WaterFallFragment();
                    break;
            }
        }
        if (frg != null) {
            // The index is refreshed even on a reused page, because its position may have moved
            // after filtering.
            frg.setIndex(index);
            frg.setPrimaryId(columnInfo.primaryId);
        }
        return frg;
    }

    @Override
    public void switchMediaPage(int position, boolean isFocusIntoPage) {

        // Switches the old tab's text to the regular font and the new tab's to the medium one;
        // logo tabs are not RadioButtons and keep their look.
        int currentItem = vHomeBinding.vColumns.getCurrentItem();
        View currentView = vHomeBinding.vColumns.getItemView(currentItem);
        if (currentView instanceof RadioButton) {
            ((RadioButton) (currentView)).setTypeface(Constants.FONT_Regular.get());
        }

        View toView = vHomeBinding.vColumns.getItemView(position);
        if (toView instanceof RadioButton) {
            ((RadioButton) (toView)).setTypeface(Constants.FONT_Medium.get());
        }

        vHomeBinding.vColumns.setCurrentItem(position, isFocusIntoPage);
        // The pager jumps without smooth scrolling.
        vHomeBinding.vpPost.setCurrentItem(position, false);
    }

    @Override
    public void toMediaDetailPage(Bundle bundle) {
        ARouter.getInstance()
            .build("/vod/detail")
            .with(bundle)
            .navigation(getContext());
    }

    @Override
    public void toMetaPage(Bundle bundle) {
        ARouter.getInstance().build("/vod/root").with(bundle).navigation(getContext());
    }

    @Override
    public void showLoading() {
        // Shows the loading group with a spinning bar and hides any failure panel left from an
        // earlier attempt.
        for (View view : viewsOfLoading) {
            view.setVisibility(View.VISIBLE);
        }
        vPb.setIndeterminate(true);
        for (View view : viewsOfFail) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        for (View view : viewsOfLoading) {
            view.setVisibility(View.INVISIBLE);
        }
        vPb.setIndeterminate(false);
    }

    @Override
    public void showReloadView() {
        // Same handling as uiNoNet: the failure panel appears only when no columns have been
        // loaded.
        for (View view : viewsOfLoading) {
            view.setVisibility(View.INVISIBLE);
        }
        vPb.setIndeterminate(false);
        if (mData.size() == 0) {
            Logger.e(TAG, "showReloadView, data is empty");
            for (View view : viewsOfFail) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the frame view attached in configUI.
        mFocusHighLightView.out();
    }

    @Override
    public void showErrorTypeToast(String text) {
        ToastUtils.showToast(getContext(), text);
    }

    /**
     * Walks up the parent chain until it reaches this fragment's root view or leaves the View
     * tree. Example: a tab inside vColumns reaches the root and gives true, while a view in a
     * dialog window ends at a non-View parent and gives false. When the fragment has no view, the
     * loop does not run and any non-null view gives true.
     */
    private Boolean isInHomeView(View view) {
        Object parent;
        while (getView() != null && view != null && view != getView()) {
            parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return view != null;
    }
}
