/*
 * Side navigation menu for focus-driven screens that expands while it holds focus and collapses
 * when focus leaves. A global focus listener, registered while attached, calls
 * changeFocusStatusLayout to switch width, alpha and label colour, moves focus to the selected
 * item on entry, and reports the change to an optional status listener. Item clicks go through
 * clickItem, which drops repeat clicks on the selected entry unless forced, then calls the shared
 * navigator and the optional click listener. focusSearch and addFocusables together keep up and
 * down moves inside the menu and send right moves into the content beside it.
 */
package com.cv.media.c.ui.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.cv.media.aar.R;
import com.cv.media.c.ui.databinding.CUiMenuViewBinding;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * menu View
 */
public class MenuView extends FrameLayout {

    CUiMenuViewBinding mBinding;

    //=================attr====================
    public static final String KEY_MENU_CLICK = "clickMenu";

    public static final int ANIMATION_TIME = 150;
    private boolean useDefaultNavigator = true;
    //==============open close state===========
    public static final int Menu_Closed_Width = UiUtils.getPixel(ContextProvider.getContext(), 75);
    public static final int Menu_Opened_Width = UiUtils.getPixel(ContextProvider.getContext(), 238);
    public static final int Menu_Difference_Width = UiUtils.getPixel(ContextProvider.getContext(), 163);
    //====================id====================
    @IntDef({MENU_NUll, MENU_SEARCH, MENU_HOME, MENU_CLOUD, MENU_MESSAGE, MENU_USER, MENU_PAY, MENU_SETTING, MENU_HELP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MenuIdMode {

    }

    public static final int MENU_NUll = -1;
    public static final int MENU_SEARCH = 1;
    public static final int MENU_HOME = 2;
    public static final int MENU_CLOUD = 3;
    public static final int MENU_MESSAGE = 4;
    public static final int MENU_USER = 5;
    public static final int MENU_PAY = 6;
    public static final int MENU_SETTING = 7;//设置
    public static final int MENU_HELP = 8;
    //=========================================
    private int mSelectedMenuId = MENU_NUll;
    private float mCloseAlpha = 0.7f;
    private int mDefaultFocusMenu = MENU_NUll;
    /**
     * This is set once setNextFocusRightId is called; until then, right moves use the rect-based
     * search in focusSearch instead of per-item ids.
     */
    private boolean hasRightFocusId = false;


    boolean mForceOpenActivity = false;
    OnMenuViewItemClick mOnMenuItemClick;

    /**
     * Lists every menu constant including MENU_NUll, which getMenuView maps to null, so loops over
     * this array must skip null views.
     */
    private final int[] menuIds = {MENU_NUll, MENU_SEARCH, MENU_HOME, MENU_CLOUD, MENU_MESSAGE, MENU_USER, MENU_PAY, MENU_SETTING, MENU_HELP};

    public MenuView(@NonNull Context context) {
        super(context);
        init();
        initListener();
        // The menu starts collapsed, with narrow width, reduced alpha and transparent labels,
        // before any focus arrives.
        changeFocusStatusLayout(false);
    }

    Rect focusedRect = new Rect();

    /**
     * @param focused   当前聚焦的View
     * @param direction 移动的方向
     */
    @Nullable
    @Override
    public View focusSearch(View focused, int direction) {
        // Without an explicit target, the focused rect is converted to root coordinates and its
        // left edge moved to minus half the root width, keeping its vertical span; searching right
        // from there picks the nearest candidate across the window. With a root 1920 wide and an
        // item whose left is 20, the offset is -20-960, which puts the left edge at -960.
        if (direction == View.FOCUS_RIGHT && !hasRightFocusId) {

            focused.getFocusedRect(focusedRect);
            //这个方法是将子View的坐标转为父容器的坐标
            ((ViewGroup) getRootView()).offsetDescendantRectToMyCoords(focused, focusedRect);
            //向左移动父容器一半的距离
            focusedRect.offset(-focusedRect.left - getRootView().getWidth() / 2, 0);
            return FocusFinder.getInstance().findNextFocusFromRect(((ViewGroup) getRootView()),
                    focusedRect, direction);
        }
        // Up and down are searched only inside this menu, so focus stays within it, except from
        // the search item going up and the help item going down, which fall through to the default
        // search and may leave the menu.
        if (direction == View.FOCUS_UP && focused != null && focused.getId() != R.id.c_ui_menu_search) {
            return FocusFinder.getInstance().findNextFocus(this, focused, direction);
        }
        if (direction == View.FOCUS_DOWN && focused != null && focused.getId() != R.id.c_ui_menu_help) {
            return FocusFinder.getInstance().findNextFocus(this, focused, direction);
        }
        return super.focusSearch(focused, direction);
    }


    /**
     * 菜单已有焦点时，不提供向右的可聚焦候选
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Offering no candidates for right moves while focused keeps the menu's own items out of
        // the search, so the rect-based right search above lands in the content.
        if (direction == FOCUS_RIGHT && hasFocus()) {
            return;
        }
        super.addFocusables(views, direction, focusableMode);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.c_ui_menu_view, this, true);
        mBinding = CUiMenuViewBinding.bind(this);
        setBackgroundColor(getResources().getColor(R.color.c_ui_activity_bg));
        // Admin entry visibility is read from the navigator singleton once at construction;
        // isAdmin can change it later.
        isAdmin(MenuViewNavigator.getInstance().isAdmin());
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.c_ui_MenuView);

        int nextRightFocusId = typedArray.getResourceId(R.styleable.c_ui_MenuView_c_ui_nextFocusRight, -1);
        if (nextRightFocusId > 0) {
            setNextFocusRightId(nextRightFocusId);
        }
        int selectedId = typedArray.getInt(R.styleable.c_ui_MenuView_c_ui_selectedId, -1);
        if (selectedId > 0) {
            setSelectItem(selectedId);
        }

        typedArray.recycle();
    }

    private void initListener() {
        mBinding.cUiMenuUser.setOnClickListener(v -> clickItem(MENU_USER));
        mBinding.cUiMenuPay.setOnClickListener(v -> clickItem(MENU_PAY));
        mBinding.cUiMenuHome.setOnClickListener(v -> clickItem(MENU_HOME));
        mBinding.cUiMenuHelp.setOnClickListener(v -> clickItem(MENU_HELP));
        mBinding.cUiMenuSearch.setOnClickListener(v -> clickItem(MENU_SEARCH));
        mBinding.cUiMenuSetting.setOnClickListener(v -> clickItem(MENU_SETTING));
        mBinding.cUiMenuCloud.setOnClickListener(v -> clickItem(MENU_CLOUD));
        mBinding.cUiMenuMessage.setOnClickListener(v -> clickItem(MENU_MESSAGE));
    }

    public void setUnRedMessage(long count) {
        MenuItemView menuView = getMenuView(MENU_MESSAGE);
        if (menuView != null) {
            // Any positive count shows the message item's indicator; zero or less hides it.
            menuView.showTRSubscript(count > 0);
        }
    }

    public void showRechargeBtn(boolean isShow) {
        MenuItemView menuView = getMenuView(MENU_PAY);
        if (menuView != null) {
            menuView.setVisibility(isShow ? VISIBLE : GONE);
            menuView.setClickable(isShow);
        }
    }

    @Override
    public void setNextFocusRightId(@IdRes int nextFocusId) {
        // Applied to each item, since focus moves right from an item rather than from this
        // container; MENU_NUll resolves to null and setNextRightId skips it.
        hasRightFocusId = true;
        for (int none : menuIds) {
            setNextRightId(getMenuView(none), nextFocusId);
        }
    }

    public void setFocusMenu(@IdRes int nextFocusItem) {
        // The value is matched against the menu constants by getMenuView; an unknown value is
        // stored but moves no focus.
        mDefaultFocusMenu = nextFocusItem;
        View view = getMenuView(nextFocusItem);
        if (view != null) {
            view.requestFocus();
        }
    }

    public void setCloseAlpha(float mCloseAlpha) {
        this.mCloseAlpha = mCloseAlpha;
    }

    public void setSelectItem(@MenuIdMode int id) {
        View menuView = getMenuView(id);
        // Unknown ids leave the current selection untouched; only a valid id clears all items and
        // marks the new one selected.
        if (menuView == null) {
            return;
        }
        clearStatus();
        mSelectedMenuId = id;
        menuView.setSelected(true);
    }

    private void clearStatus() {
        View menuView = null;
        for (int none : menuIds) {
            menuView = getMenuView(none);
            if (menuView != null) {
                menuView.setSelected(false);
            }
        }
    }

    public MenuItemView getMenuView(int menuId) {
        switch (menuId) {
            case MENU_NUll:
                return null;
            case MENU_SEARCH:
                return mBinding.cUiMenuSearch;
            case MENU_HOME:
                return mBinding.cUiMenuHome;
            case MENU_CLOUD:
                return mBinding.cUiMenuCloud;
            case MENU_MESSAGE:
                return mBinding.cUiMenuMessage;
            case MENU_USER:
                return mBinding.cUiMenuUser;
            case MENU_PAY:
                return mBinding.cUiMenuPay;
            case MENU_SETTING:
                return mBinding.cUiMenuSetting;
            case MENU_HELP:
                return mBinding.cUiMenuHelp;
        }
        return null;
    }


    public void isAdmin(boolean isAdmin) {
        mBinding.cUiMenuAdmin.setVisibility(isAdmin ? VISIBLE : GONE);
    }

    public void setOnMenuClickListener(OnMenuViewItemClick onMenuClickListener) {
        this.mOnMenuItemClick = onMenuClickListener;
    }

    public void setUseDefaultNavigator(boolean useDefaultNavigator) {
        this.useDefaultNavigator = useDefaultNavigator;
    }

    private void clickItem(int menuId) {
        // A click on the entry already recorded as selected is logged and ignored unless
        // mForceOpenActivity is set; otherwise the navigator runs first, when enabled, and then
        // the listener.
        if (mSelectedMenuId == menuId && !mForceOpenActivity) {
            Log.w("MenuView", "menu page" + menuId + " is showing");
            return;
        }
        if (useDefaultNavigator) {
            MenuViewNavigator.getInstance().navigate(menuId);
        }
        if (mOnMenuItemClick != null) {
            mOnMenuItemClick.onMenuClick(menuId);
        }
    }


    private void setNextRightId(View v, @IdRes int nextFocusId) {
        if (v == null) {
            return;
        }
        v.setNextFocusRightId(nextFocusId);

    }

    public void setForceOpenActivity(boolean forceOpenActivity) {
        this.mForceOpenActivity = forceOpenActivity;
    }

    OnMenuStatusListener mOnMenuStatusListener;

    public void setOnMenuStatusListener(OnMenuStatusListener onMenuStatusListener) {
        this.mOnMenuStatusListener = onMenuStatusListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addFocusListener();
        // If focus is already inside when attached, the listener is run once by hand with null
        // views, so the open is reported with hasAnimation false.
        if (hasFocus()) {
            mGlobalFocusChangeListener.onGlobalFocusChanged(null, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeFocusListener();
    }

    public interface OnMenuViewItemClick {
        void onMenuClick(@MenuIdMode int menuId);
    }

    public interface OnMenuStatusListener {
        void onMenuStatusChange(boolean isOpen, boolean hasAnimation);
    }

    ViewTreeObserver.OnGlobalFocusChangeListener mGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        // Remembers whether the menu held focus at the last event, so open and close fire on
        // transitions rather than on every focus move inside.
        boolean lastHasFocus = false;

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (hasFocus()) {
                // The width checks also re-run the open when the layout is still at or below
                // closed width while focused, and the close when it is still at or above opened
                // width while unfocused, correcting a layout out of step with focus.
                if (!lastHasFocus || mBinding.cUiMenuLayout.getWidth() <= Menu_Closed_Width) {
                    lastHasFocus = true;
                    changeFocusStatusLayout(true);
                    focusSelectedItem();
                    menuViewLayoutStatusChange(true, newFocus != null);
                }
            } else {
                if (lastHasFocus || mBinding.cUiMenuLayout.getWidth() >= Menu_Opened_Width) {
                    lastHasFocus = false;
                    changeFocusStatusLayout(false);
                    menuViewLayoutStatusChange(false, true);
                }
            }
        }
    };

    private void focusSelectedItem() {
        View menuView = null;
        // Falls back to the home item when nothing is selected.
        if (mSelectedMenuId != MENU_NUll) {
            menuView = getMenuView(mSelectedMenuId);
        } else {
            menuView = getMenuView(MENU_HOME);
        }
        if (menuView != null) {
            menuView.requestFocus();
        }
    }

    public void addFocusListener() {
        getViewTreeObserver().addOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
    }

    public void removeFocusListener() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mGlobalFocusChangeListener);
    }

    public void changeFocusStatusLayout(boolean isFocus) {
        if (isFocus) {
            setAlpha(1f);
            changeAllTextColor(true);
            changeViewLayoutWidth(Menu_Opened_Width);
        } else {
            // Closing uses mCloseAlpha, 0.7 unless setCloseAlpha changed it; opening always
            // restores full opacity.
            setAlpha(mCloseAlpha);
            changeAllTextColor(false);
            changeViewLayoutWidth(Menu_Closed_Width);
        }
    }

    public void menuViewLayoutStatusChange(boolean isOpen, boolean hasAnimation) {
        if (mOnMenuStatusListener != null) {
            mOnMenuStatusListener.onMenuStatusChange(isOpen, hasAnimation);
        }
    }

    private void changeAllTextColor(boolean isOpen) {
        for (@MenuIdMode int none : menuIds) {
            View menuView = getMenuView(none);
            if (menuView instanceof MenuItemView) {
                // Collapsed labels are made transparent rather than hidden, so the items keep
                // their layout while the text cannot be seen.
                if (isOpen) {
                    ((MenuItemView) menuView).getTextView().setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.c_ui_focus_white_to_black));
                } else {
                    ((MenuItemView) menuView).getTextView().setTextColor(getResources().getColor(R.color.transparent));
                }
            }
        }
    }

    private void changeViewLayoutWidth(int width) {
        ViewGroup.LayoutParams layoutParams = mBinding.getRoot().getLayoutParams();
        // Before the view is added to a parent it may have no layout params, so FrameLayout params
        // with full height are created; setLayoutParams then requests a new layout.
        if (layoutParams != null) {
            layoutParams.width = width;
        } else {
            layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        }
        mBinding.getRoot().setLayoutParams(layoutParams);
    }
}
