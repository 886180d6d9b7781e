/*
 * Base fragment for home sub-pages that manages the page's loading, failure and content states.
 * configUI adds a failure image, a reload button, a progress bar and loading text into the root
 * container and hides every child. uiPageLoading and uiPageFail then switch between the two
 * groups, and uiPageSuccess removes both groups and shows the original content. Root and list
 * views are tagged with the fragment class and display index, so views can be matched to the page
 * they belong to. A pre-draw listener sends a one-time first-sight notification, and ARouter
 * routes open the meta, profile and play pages.
 */
package com.cv.media.m.home.homesub;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.button.UIBorderButton;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.UiUtils;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.mvx.mvp.MVPBaseFragment;
import com.cv.media.lib.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeSubPageFragment extends MVPBaseFragment
        implements HomeSubPageView, ViewTreeObserver.OnPreDrawListener {

    public static String KEY_INDEX = "KEY_INDEX";                       // 单位: int
    public static String KEY_ID = "KEY_ID";                             // 单位: long id

    /**
     * Keys for View.setTag(int, Object): one stores the owning fragment class, the other its
     * display index.
     */
    public static final int KEY_HomeSubFragment_Class = 301989888;
    public static final int KEY_HomeSubFragment_Index = 318767104;

    /**
     * Defaults to 0. It is returned by getDisplayIndex and written into the view tags.
     */
    private int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    private long id_2;

    public void setPrimaryId(long primaryId) {
        this.id_2 = primaryId;
    }

    public long getPrimaryId() {
        return id_2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 仅在当前显示时给根视图打上所属页面的标记
        View view = getView();
        if (isDisplaying() && view != null) {
            view.setTag(KEY_HomeSubFragment_Class, getClass());
            view.setTag(KEY_HomeSubFragment_Index, index);
        }

        // 开启progress bar 的动画
        if (isDisplaying() && vPb != null && vPb.getVisibility() == View.VISIBLE) {
            vPb.setIndeterminate(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // 关闭progress bar 的动画
        if (vPb != null && vPb.getVisibility() == View.VISIBLE) {
            vPb.setIndeterminate(false);
        }
    }

    @Override
    public int getDisplayIndex() {
        return index;
    }

    private final List<View> viewsOfLoading = new ArrayList<>();
    private ProgressBar vPb;
    /**
     * The root view must be a HomeSubRootContainer whose first child is the content, and getView()
     * must already be non-null. Call this before any ui* state method. Sizes come from
     * UiUtils.getPixel: the 189 image starts at 169, so the reload button starts at
     * 169+189+49=407. The 46 progress bar starts at 231, so the text starts at 231+46+104=381.
     */
    public void configUI(View view) {
        getView().getViewTreeObserver().addOnPreDrawListener(this);
        /**
         * 添加: (1) 失败图片
         *      (2) 重新加载按钮
         *      (3) pb
         *      (4) tv_loading
         */
        HomeSubRootContainer container = (HomeSubRootContainer) view;

        ColumnSpecificImageView ivFail = new ColumnSpecificImageView(getContext());
        ivFail.setId(View.generateViewId());
        ivFail.setGlideRequest(Glide.with(this).load(R.drawable.c_ui_tv404));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UiUtils.getPixel(getContext(), 189), UiUtils.getPixel(getContext(), 189));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = UiUtils.getPixel(getContext(), 169);
        ivFail.setLayoutParams(lp);

        UIBorderButton btnReload = new UIBorderButton(getContext());
        btnReload.setTag("KEY_HOME_PAGE_IGNORE_FOCUS_FRAME_KEY");
        btnReload.setContent(getString(R.string.home_reload), null, null, null);
        lp = new RelativeLayout.LayoutParams(UiUtils.getPixel(getContext(), 163), UiUtils.getPixel(getContext(), 40));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, ivFail.getId());
        lp.topMargin = UiUtils.getPixel(getContext(), 49);
        btnReload.setLayoutParams(lp);
        btnReload.setOnClickListener(v -> {
            // The reload click only passes the action name on through notifyUIAction.
            notifyUIAction("notifyClickReload");
        });

        viewsOfFail.add(ivFail);
        viewsOfFail.add(btnReload);



        /**
         * loading state
         */
        vPb = new ContentLoadingProgressBar(getContext());
        vPb.setId(View.generateViewId());
        vPb.setIndeterminateDrawable(AppCompatResources.getDrawable(getContext(), R.drawable.c_ui_progress_loading_circle_draw));
        lp = new RelativeLayout.LayoutParams(UiUtils.getPixel(getContext(), 46), UiUtils.getPixel(getContext(), 46));
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.topMargin = UiUtils.getPixel(getContext(), 231);
        vPb.setLayoutParams(lp);

        RegularTextView tvLoading = new RegularTextView(getContext());
        tvLoading.setId(View.generateViewId());
        tvLoading.setText(getString(R.string.home_loading));
        tvLoading.setTextSize(15);
        tvLoading.setTextColor(getResources().getColor(R.color.white));
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.BELOW, vPb.getId());
        lp.topMargin = UiUtils.getPixel(getContext(), 104);
        tvLoading.setLayoutParams(lp);

        viewsOfLoading.add(vPb);
        viewsOfLoading.add(tvLoading);


        // Taken before the new views are appended, so index 0 is still the original content.
        content = container.getChildAt(0);
        container.addView(ivFail);
        container.addView(btnReload);
        container.addView(vPb);
        container.addView(tvLoading);


        // Hides the content as well. A later ui* call decides which group becomes visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.INVISIBLE);
        }
    }

    private final List<View> viewsOfFail = new ArrayList<>();

    /**
     * Checked on every pre-draw until it returns true. The notification is then sent once.
     */
    protected abstract boolean isFirstSightWhenContentExist();

    /**
     * Tags each row that attaches, and its focusable or ColumnSpecificImageView descendants, with
     * this fragment's class and index. A row already tagged with the same pair is skipped. For
     * example, a row tagged (this class, 2) and attached again at index 2 returns early, while at
     * index 3 it is tagged again.
     */
    protected void onConfigTraversalRecyclerView(RecyclerView recyclerView) {

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                Integer indexOrigin = (Integer) view.getTag(KEY_HomeSubFragment_Index);
                Class clz = (Class) view.getTag(KEY_HomeSubFragment_Class);

                if (clz == BaseHomeSubPageFragment.this.getClass() && indexOrigin == index) {
                    return;
                }

                if (view instanceof ViewGroup) {
                    UiUtils.traversalView((ViewGroup) view, new ICallBack<View>() {
                        @Override
                        public void call(View v) {
                            if (v.isFocusable() || v instanceof ColumnSpecificImageView) {
                                v.setTag(KEY_HomeSubFragment_Class, BaseHomeSubPageFragment.this.getClass());
                                v.setTag(KEY_HomeSubFragment_Index, index);
                            }
                        }
                    });
                }

                view.setTag(KEY_HomeSubFragment_Class, BaseHomeSubPageFragment.this.getClass());
                view.setTag(KEY_HomeSubFragment_Index, index);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
    }

    protected abstract void onConfigTraversalView(View v);

    @Override
    public void toMetaPage(Bundle bundle) {
        ARouter.getInstance().build("/vod/root")
                .with(bundle)
                .navigation();
    }

    @Override
    public void toProfilePage(Bundle bundle) {
        ARouter.getInstance().build("/profile/p_profile")
                .with(bundle)
                .navigation(getContext());
    }

    @Override
    public void toPlayPage(Bundle bundle) {
        ARouter.getInstance().build("/vod/detail/transparent")
                .with(bundle)
                .navigation();
    }

    @Override
    public @Nullable
    Context getContext() {
        return super.getContext();
    }

    /**
     * 失败
     */
    @Override
    public void uiPageFail() {
        // Hides the loading group, shows the failure group and stops the spinner animation.
        for (View view : viewsOfLoading) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : viewsOfFail) {
            view.setVisibility(View.VISIBLE);
        }
        vPb.setIndeterminate(false);

    }

    /**
     *  加载中
     */
    @Override
    public void uiPageLoading() {
        for (View view : viewsOfFail) {
            view.setVisibility(View.INVISIBLE);
        }
        for (View view : viewsOfLoading) {
            view.setVisibility(View.VISIBLE);
        }

        // 开启progress bar 的动画
        if (isDisplaying())
            vPb.setIndeterminate(true);
    }

    private View content;

    /**
     * 成功
     */
    @Override
    public void uiPageSuccess() {
        // Both lists are cleared and vPb set to null, so onStart, onStop and later state calls
        // find no loading or failure views. removeViewInLayout removes each view without
        // requesting a new layout.
        ViewGroup vp = (ViewGroup) getView();
        List<View> viewList = new ArrayList<>();
        viewList.addAll(viewsOfFail);
        viewList.addAll(viewsOfLoading);

        viewsOfFail.clear();
        viewsOfLoading.clear();
        vPb  = null;
        for (View view : viewList) {
            view.setVisibility(View.INVISIBLE);
            vp.removeViewInLayout(view);
        }
        content.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onPreDraw() {
        if (isFirstSightWhenContentExist()) {
            getView().getViewTreeObserver().removeOnPreDrawListener(this);
            notifyUIAction("notifyUserFirstSightWhenContentExist");
        }
        // Returning true lets every frame draw, whether or not the listener was removed.
        return true;
    }

    @Override
    public void showErrorTypeToast(String msg) {
        // BaseActivity hosts use the superclass toast. Any other host gets a plain ToastUtils
        // toast.
        if (getActivity() instanceof BaseActivity) {
            super.showErrorTypeToast(msg);
        } else {
            ToastUtils.showToast(getContext(), msg);
        }
    }
}
