/*
 * Handles left and right D-pad focus moves in a horizontal scroll view itself. On key down it
 * finds the next focusable view in that direction, focuses it, and, if that view sits within 50dp
 * of either edge, scrolls so the view is centred. The matching key up is then consumed as well.
 * Scroll position changes are forwarded to an optional listener.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObservableHorizontalScrollView extends HorizontalScrollView {


    private static final String TAG = ObservableHorizontalScrollView.class.getName();

    public ObservableHorizontalScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ObservableHorizontalScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set when a key down moved focus. While it is non-null, the next key up is consumed and the
     * field is cleared.
     */
    private View mFocusedView;

    private void init() {


    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    private interface ScrollViewListener {
        void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollViewListener mScrollViewListener;

    public void setScrollViewListener(ScrollViewListener listener) {
        this.mScrollViewListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: ------>> action=" + event.getAction());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only DPAD_LEFT and DPAD_RIGHT can yield a view here, so every other key falls
            // through to the base handling.
            View nextFocused = getNextFocusView(event.getKeyCode());
            if (nextFocused != null) {
                mFocusedView = nextFocused;
                Log.d(TAG, "dispatchKeyEvent: ------>> nextFocused=" + nextFocused);
                nextFocused.requestFocus();
                smoothScrollTo(this, nextFocused);

                // Consuming the down stops HorizontalScrollView's own arrow handling from also
                // moving focus or scrolling.
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mFocusedView != null) {
                mFocusedView = null;
                // Swallows the up that pairs with a handled down, so views below never see an
                // unmatched up.
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Searches only inside this view, starting from the focused descendant. It returns null when
     * nothing inside has focus, when the key is not left or right, or when FocusFinder finds no
     * candidate in that direction.
     */
    public View getNextFocusView(int keyCode) {

        //获取当前焦点的view
        View currentFocused = findFocus();
        Log.d(TAG, "getNextFocusView: ------>> currentFocused=" + currentFocused);
        if (currentFocused != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    //计算左侧
                    return FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_LEFT);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    //计算右侧
                    return FocusFinder.getInstance().findNextFocus(this, currentFocused, View.FOCUS_RIGHT);
                default:
                    break;
            }
        }
        Log.d(TAG, "getNextFocusView: ------>> view is null....");
        return null;

    }

    private void smoothScrollTo(FrameLayout f, View v) {
        if (v == null) {
            return;
        }
        // Edge margin: 50dp converted to pixels.
        int min = dp2px(v.getContext(), 50);
        int vw = v.getWidth();
        int ow = getWidth();
        int[] vr = new int[2];
        int[] or = new int[2];
        v.getLocationOnScreen(vr);
        getLocationOnScreen(or);
        // tp and bp are the gaps, in screen pixels, between the view's left and right edges and
        // this scroll view's left and right edges.
        int tp = vr[0] - or[0];//view左侧到scrollview左侧的距离
        int bp = or[0] + ow - (vr[0] + vw);//view右侧到scrollview右侧的距离
        // Scrolls only when the view is within the margin of either edge. A view well inside the
        // viewport leaves the scroll position alone.
        if (min > tp || min > bp) {
            //滚动位置
            int offset = v.getLeft() - (ow - vw) / 2;
            // Runs on the next animation frame, after the focus change has been processed.
            postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(offset, 0);
                }
            });
        }
    }

    private int dp2px(Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5f rounds to the nearest pixel: 50dp at density 1.5 gives 75.5, which truncates
        // to 75.
        return (int) (dpValue * scale + 0.5f);
    }
}
