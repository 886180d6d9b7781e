/*
 * Controls which children may take focus automatically. While a visible default focus view is set,
 * focus requests into the layout report success without focusing any child. Views added to a block
 * set are not passed up the tree when they become focusable, so the ancestors' automatic
 * initial-focus step does not pick them.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cv.media.lib.log.Logger;

import java.util.HashSet;
import java.util.Set;

/**
 * 控制FrameLayout view 内部其他view 取得焦点，解决焦点不能停留在指定的view上的问题
 */
public class SpecifyDefFocusFrameLayout extends FrameLayout {

    private static final String TAG = SpecifyDefFocusFrameLayout.class.getSimpleName();

    /**
     * When this is null or not VISIBLE, descendant focus follows the normal FrameLayout rules.
     */
    private View defFocusView;

    /**
     * 保存需要屏蔽自动获取焦点的view
     */
    private Set blockAutoFocusViews = new HashSet();

    public SpecifyDefFocusFrameLayout(Context context) {
        super(context);
    }

    public SpecifyDefFocusFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecifyDefFocusFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        //阻断子view 默认抢夺焦点
        Logger.i(TAG,"onRequestFocusInDescendants...");
        // Returning true tells the caller focus was taken, even though no child received it.
        if (defFocusView != null && defFocusView.getVisibility() == View.VISIBLE){
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void focusableViewAvailable(View v) {
        //请求指定view 控制是否屏蔽自动获取焦点
        Logger.i(TAG,"focusableViewAvailable....");
        // focusableViewAvailable is how a child that becomes focusable offers itself upward.
        // Skipping super keeps blocked views from being chosen for initial focus.
        if (!blockAutoFocusViews.contains(v)){
            super.focusableViewAvailable(v);
        }
    }

    /**
     * 设置默认获得焦点的view
     */
    public void setDefFocusView(View view){
        // Pass null to go back to the default search.
        this.defFocusView = view;
    }

    public View getDefaultFocusView() {
        return defFocusView;
    }

    /**
     * 添加需要屏蔽自动获取焦点的view
     */
    public void addBlockAutoFocusView(View focusView){
        this.blockAutoFocusViews.add(focusView);
    }


}
