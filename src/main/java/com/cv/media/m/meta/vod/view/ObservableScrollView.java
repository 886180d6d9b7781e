/*
 * Wraps a vertical NestedScrollView with nested scrolling turned off, logging scroll changes and
 * forwarding them to an optional listener. It also offers helpers for callers: one finds the next
 * focusable view up or down, one scrolls by a distance derived from a screen Y, and one
 * smooth-scrolls to a position computed from a child view.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.cv.media.lib.log.Logger;

public class ObservableScrollView extends NestedScrollView {

    private static final String TAG = "ScrollView";
    /**
     * Screen Y of this view, captured on the first scrollByDistance call and cached. A value of 0
     * counts as not captured, so a view that really sits at Y 0 is measured again on each call.
     */
    private int nestedScrollViewTop;

    public ObservableScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private View mFocusedView;

    private void init() {

        // Turned off so this view does not start nested scrolls with a scrolling parent.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        Logger.i(TAG,"------>onScrollChanged(l, t, ol, ot): "+ l + "/" + t + "/" + ol + "/" + ot);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, ol, ot);
        }
    }


    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener mScrollViewListener;

    public void setOnScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Logger.i(TAG,"onInterceptTouchEvent: ------>");
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Same lookup as the horizontal version, but for DPAD_UP and DPAD_DOWN. It returns null when
     * nothing inside has focus, for any other key, or when no candidate exists.
     */
    public View getNextFocusView(int keyCode) {

        //获取当前焦点的view
        View currentFocused = findFocus();
        Log.d(TAG, "getNextFocusView: ------>> currentFocused=" + currentFocused);
        if (currentFocused != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    //计算上方
                    return FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_UP);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    //计算下方
                    return FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_DOWN);
                default:
                    break;
            }
        }
        Log.d(TAG, "getNextFocusView: ------>> view is null....");
        return null;

    }

    public void scrollByDistance(int scrollToY){
        if (nestedScrollViewTop == 0){
            final int[] intArray = new int[2];
            getLocationOnScreen(intArray);
            nestedScrollViewTop = intArray[1];
        }
        // Distance from this view's top to the target screen Y, less a 200-pixel margin. For
        // example, scrollToY=900 with a top of 100 gives 600, and a positive result scrolls down.
        // The same value goes to fling as a velocity and to smoothScrollBy as a distance.
        final int offset = scrollToY - nestedScrollViewTop - 200;
        fling(offset);
        smoothScrollBy(0, offset);
    }

    public void smoothScrollTo(final View view) {
        if (view == null) {
            return;
        }
        int min = dp2px(view.getContext(), 50);
        int viewHeight = view.getHeight();
        int scrollviewHeight = getHeight();
        Log.d(TAG, "------> view height = " + viewHeight);
        Log.d(TAG, "------> scrollview height = " + scrollviewHeight);
        int[] viewRect = new int[2];
        int[] scrollviewRect = new int[2];
        view.getLocationOnScreen(viewRect);
        getLocationOnScreen(scrollviewRect);
        Log.d(TAG, "------> view.top = " + viewRect[1]);
        Log.d(TAG, "------> scrollview.top = " + scrollviewRect[1]);
        int top_p = viewRect[1] - scrollviewRect[1];//view顶部到scrollview顶部的距离
        int bottom_p = scrollviewRect[1] + scrollviewHeight - (viewRect[1] + viewHeight);//view底部到scrollview底部的距离

        Log.d(TAG, "------> view.getTop() = " + view.getTop());
        // Centring offset plus two view heights, so the view ends up above centre. With
        // getTop()=800, a height of 600 and a view height of 100, the offset is 800-250+200=750,
        // which leaves the view 50 pixels below the top.
        int offset = view.getTop() - (scrollviewHeight - viewHeight) / 2
                + viewHeight + viewHeight;
        Log.d(TAG, "------> offset = " + offset);

        // Unlike the horizontal version, this always scrolls; the edge gaps computed above do not
        // gate it.
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, offset);
            }
        });

    }

    private int dp2px(Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, as in the horizontal version.
        return (int) (dpValue * scale + 0.5f);
    }
}
