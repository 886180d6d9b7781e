/*
 * Attaches a side menu (MenuView) to an Activity's content container, making room for it with
 * extra left padding and sliding the activity layout right while the menu is open. Later static
 * calls find that menu again by a tag made from this class's name. A shared instance from
 * getInstance() holds the unread-count and recharge LiveData, the admin check and the navigation
 * listener. The menu reaches the listener and the admin check through navigate and isAdmin. The
 * two LiveData setters must run before in(), because in() only observes what is already set.
 */
package com.cv.media.c.ui.drawer;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.Singleton;
import com.cv.media.lib.ui.focus.FocusHighLightView;

import java.util.concurrent.Callable;

/**
 * 该菜单栏的水平滑动动画，但同时还要对该activity的内容向右平移，
 * 菜单展示时，部分内容被挤占，若内容有滚动控件，应该考虑屏幕的挤出的空间
 * 问题，使其和其他控件一样可滚动到末尾
 */
public class MenuViewNavigator {
    public void setListener(MenuNavigationListener listener) {
        mListener = listener;
    }

    /**
     * Receives the id of the menu entry that navigate() forwards, after a menu selection.
     */
    public interface MenuNavigationListener {
        /**
         * 切换
         * @param menuId
         */
        void onNavigate(int menuId);
    }
    MutableLiveData<Long> unReadMsgNum;
    MutableLiveData<Boolean> canShowRechargeBtn;
    Callable<Boolean> mCallable;
    /**
     * getInstance() hands out whatever this holder yields, and create() builds the object with no
     * LiveData, callable or listener set.
     */
    private static Singleton<MenuViewNavigator> SINGLETON = new Singleton<MenuViewNavigator>() {
        @Override
        protected MenuViewNavigator create() {
            return new MenuViewNavigator();
        }
    };

    MenuNavigationListener mListener;

    public static MenuViewNavigator getInstance() {
        return SINGLETON.get();
    }

    /**
     * Does nothing until setListener has supplied a listener, so early selections are dropped.
     */
    void navigate(int menuId) {
        if (mListener != null) {
            mListener.onNavigate(menuId);
        }
    }

    public void setUnReadMsgNumLiveData(MutableLiveData<Long> liveData) {
        unReadMsgNum = liveData;
    }

    public void setCanRechargeLiveData(MutableLiveData<Boolean> liveData) {
        canShowRechargeBtn = liveData;
    }

    public void setCallable(Callable<Boolean> callable) {
        this.mCallable = callable;
    }
    /**
     * Gives false when no callable is set, or when the call throws. A null Boolean result also
     * lands here, because unboxing it throws inside the try.
     */
    boolean isAdmin() {
        try {
            if(mCallable == null){
                return false;
            }
            return mCallable.call();
        } catch (Exception e) {
            return false;
        }

    }

    public interface MenuNavigationStatusListener {
        void open();
        void close();
    }
    /**
     * Static, so the last listener set through any instance gets the open and close calls for
     * every menu attached by in().
     */
    private static MenuNavigationStatusListener mStatusListener;
    public void setStatusListener(MenuNavigationStatusListener listener) {
        mStatusListener = listener;
    }

    /**
     *  添加菜单
     * @param context 上下文    添加菜单撑开内容
     * @param selectedMenuId 默认获焦
     * @param closeIsFloating 关闭状态是否浮动 true 浮动 false 不浮动
     */
    public static void in(Activity context
        , int selectedMenuId, boolean closeIsFloating) {
        // A null activity is logged and ignored before a MenuView is built for it.
        if (context == null) {
            Log.e("MenuViewNavigator", "Context is null");
            return;
        }
        in(context, new MenuView(context), selectedMenuId, closeIsFloating);
    }



    public static void in(Activity context
            , MenuView view,int selectedMenuId, boolean closeIsFloating) {
        if (context == null || view == null) {
            Log.e("MenuViewNavigator", "Context or View is null");
            return;
        }

        // The content FrameLayout holds the activity's own layout as child 0, and the menu is
        // added after it as a sibling.
        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        // When the layout is the only child there is nothing to scan. Otherwise any MenuView
        // already present stops a second menu, and with it a second padding increase.
        if (root.getChildCount() > 1) { // 判断该类是否添加过？
            for (int i = 0; i < root.getChildCount(); ++i) {
                if (root.getChildAt(i) instanceof MenuView) {
                    Log.e("MenuViewNavigator", "MenuView has add to activity");
                    return;
                }
            }
        }

        // Null only when the container is empty, which means no layout has been set yet.
        View rootView = root.getChildAt(0);

        if (rootView == null) {
            Log.e("MenuViewNavigator", "you must set tag 'rootLayout' for your layout ");
            return;
        }

        //增加padding撑开内容布局 不浮动的状态下
        if(!closeIsFloating){
            // Reserves Menu_Closed_Width on the left so the collapsed menu does not cover content.
            // In floating mode the padding is left alone and the closed menu overlaps the layout.
            rootView.setPadding(rootView.getPaddingLeft()+MenuView.Menu_Closed_Width, rootView.getPaddingTop(),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }

        // Added last, so it draws above the activity layout.
        root.addView(view); // root顶级容器中加入菜单栏
        view.setSelectItem(selectedMenuId);
        // Every later static lookup (open, getMenuView, setCloseAlpha, tempStyle) relies on this
        // class-name tag to find the menu.
        view.setTag(getMenuViewTag()); // 菜单栏布局赋给tag
        view.setOnMenuStatusListener(new MenuView.OnMenuStatusListener() {
            @Override
            public void onMenuStatusChange(boolean open, boolean requestFocus) {
                // requestFocus picks a 150 ms animation over an instant jump. The status listener
                // is told at once in both cases, before any animation has finished.
                if (open) {
                    // 菜单打开状态，内容全部右移，露出完整左侧菜单栏
                    if(requestFocus) {
                        rootView.animate().translationX(MenuView.Menu_Difference_Width).setDuration(150).start();
                    } else {
                        rootView.setTranslationX(MenuView.Menu_Difference_Width);
                    }
                    if (null != mStatusListener)
                        mStatusListener.open();
                } else { // 菜单关闭状态，回到原始位置
                    if(requestFocus) {
                        rootView.animate().translationX(0).setDuration(150).start();
                    } else {
                        rootView.setTranslationX(0f);
                    }
                    if (null != mStatusListener)
                        mStatusListener.close();
                }
            }
        });

        // 消息
        if(context instanceof LifecycleOwner) {
            // Observing with the activity as LifecycleOwner ties these updates to its lifecycle.
            // LiveData set after in() is never observed by this menu.
            if(getInstance().unReadMsgNum!=null) { // 设定消息的显示
                getInstance().unReadMsgNum.observe((LifecycleOwner) context,
                        (l)->{
                            view.setUnRedMessage(l);
                        });
            }

            if(getInstance().canShowRechargeBtn!=null) { // 余额购买设置
                getInstance().canShowRechargeBtn.observe((LifecycleOwner) context,
                        (l)->{
                            view.showRechargeBtn(l);
                        });
            }
        }
    }


    public static void open(Activity context ,int menuItemId) {
        if(context==null) {
            Log.e("MenuViewNavigator", "Context is null,open cancel");
            return;
        }

        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        // Finds the menu by the class-name tag set in in(), so this works only after in() has run
        // for this activity.
        MenuView mv = root.findViewWithTag(getMenuViewTag());

        if(mv!=null) {
            mv.setFocusMenu(menuItemId);
        } else {
            Log.e("MenuViewNavigator", "MenuView is null,open fail");
        }
    }

    /**
     * Returns null both for a null activity and when in() never attached a menu.
     */
    public static MenuView getMenuView(Activity context) {
        if(context==null) {
            Log.e("MenuViewNavigator", "Context is null,open cancel");
            return null;
        }

        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        MenuView mv = root.findViewWithTag(getMenuViewTag());
        return mv;
    }

    public static void setCloseAlpha(Activity context ,float alpha) {
        if(context==null) {
            Log.e("MenuViewNavigator", "Context is null,open cancel");
            return;
        }

        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        MenuView mv = root.findViewWithTag(getMenuViewTag());

        if(mv!=null) {
            mv.setCloseAlpha(alpha);
        } else {
            Log.e("MenuViewNavigator", "MenuView is null,open fail");
        }
    }

    /**
     * Switches one menu item's temporary style: true removes the menu's focus listener, false adds
     * it back. The layout is then updated without opening or requesting focus. It returns quietly
     * when the item id is unknown.
     */
    public static void tempStyle(Activity context ,int menuId,boolean style) {
        if(context==null) {
            Log.e("MenuViewNavigator", "Context is null,open cancel");
            return;
        }

        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        MenuView mv = root.findViewWithTag(getMenuViewTag());

        if(mv!=null) {

        } else {
            Log.e("MenuViewNavigator", "MenuView is null,open fail");
            return;
        }

        MenuItemView itemView = mv.getMenuView(menuId);
        if(itemView==null) {
            return;
        }
        if(style) {
            mv.removeFocusListener();
        } else {
            mv.addFocusListener();
        }
        mv.changeFocusStatusLayout(style);
        itemView.setTempStyle(style);
        mv.menuViewLayoutStatusChange(false,false);
    }

    /**
     * When focus leaves a menu item (tag equal to c_ui_menu_item_tag) for a view that is not one,
     * the new view gets a closure that shifts the highlight rect back by the layout's translation.
     * For example, translationX 120 gives rect.offset(-120, 0). newView must be non-null.
     */
    public static void beforeHighLight(Activity context,View preView ,View newView) {
        FrameLayout root = context
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);
        View rootView = root.getChildAt(0);

        if(preView!=null && context.getString(R.string.c_ui_menu_item_tag)
                .equals(preView.getTag()) && !context.getString(R.string.c_ui_menu_item_tag)
                .equals(newView.getTag())) {
            newView.setTag(-1426063360, new FocusHighLightView.FocusHighLightClosure() {
                @Override
                public void call(Rect rect) {
                    rect.offset((int) -rootView.getTranslationX(), 0);
                }
            });
        }
    }

    /**
     * The fully qualified class name is used as the tag, so the tag is the same in every activity.
     */
    private static String getMenuViewTag() {
        return MenuViewNavigator.class.getName();
    }
}
