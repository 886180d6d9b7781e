package com.cv.media.lib.ui.focus;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * The focus frame of a screen: a view laid over the whole window ({@link #in(Activity)}) that draws
 * its background around the focused view and follows it while it moves.
 * On each focus change {@link #beforeHighLight(View, View)} picks the view to frame (null: no
 * frame) and may change the background, insets and animation; then {@link #afterHighLight(View)}
 * is called and the focused animation, if any, is started.
 * A view may carry a {@link FocusHighLightClosure} under the tag key 0xAB000000 to adjust its frame.
 */
public class FocusHighLightView extends View {
    private static final int KEY_CLOSURE = 0xAB000000;

    public interface FocusHighLightClosure {
        void call(Rect rect);
    }

    private final Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private final int[] mOwnLocation = new int[2];
    private int mInsetLeft, mInsetTop, mInsetRight, mInsetBottom;
    private View mTarget;
    private Animation mFocusedAnimation;
    private boolean mPagerScrolling;
    private ViewGroup mRoot;

    private final ViewTreeObserver.OnGlobalFocusChangeListener mFocusListener = this::onFocusChanged;
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = () -> {
        if (mTarget != null && computeRect()) {
            invalidate();
        }
        return true;
    };

    public FocusHighLightView(Context context) {
        super(context);
        setFocusable(false);
        setClickable(false);
        setWillNotDraw(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    public View beforeHighLight(View oldFocus, View newFocus) {
        return newFocus;
    }

    public void afterHighLight(View newFocus) {
    }

    /**
     * Lays the frame over the activity's window and starts following the focus.
     */
    public void in(Activity activity) {
        out();
        mRoot = (ViewGroup) activity.getWindow().getDecorView();
        mRoot.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ViewTreeObserver observer = mRoot.getViewTreeObserver();
        observer.addOnGlobalFocusChangeListener(mFocusListener);
        observer.addOnPreDrawListener(mPreDrawListener);
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            onFocusChanged(null, focused);
        }
    }

    public void out() {
        if (mRoot == null) {
            return;
        }
        ViewTreeObserver observer = mRoot.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnGlobalFocusChangeListener(mFocusListener);
            observer.removeOnPreDrawListener(mPreDrawListener);
        }
        mRoot.removeView(this);
        mRoot = null;
        mTarget = null;
        clearAnimation();
    }

    /**
     * Hides the frame while the pager turns its page; it comes back on the focused view when the
     * pager stops.
     */
    public void bindViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mPagerScrolling = state != ViewPager.SCROLL_STATE_IDLE;
                computeRect();
                invalidate();
            }
        });
    }

    public void setInsets(int inset) {
        setInsets(inset, inset, inset, inset);
    }

    public void setInsets(int left, int top, int right, int bottom) {
        mInsetLeft = left;
        mInsetTop = top;
        mInsetRight = right;
        mInsetBottom = bottom;
        if (mTarget != null) {
            computeRect();
            invalidate();
        }
    }

    public void setFocusedAnimation(Animation animation) {
        mFocusedAnimation = animation;
        if (animation == null) {
            clearAnimation();
        }
    }

    private void onFocusChanged(View oldFocus, View newFocus) {
        if (newFocus == null || newFocus == this) {
            mTarget = null;
            invalidate();
            return;
        }
        View target = beforeHighLight(oldFocus, newFocus);
        mTarget = target;
        if (target == null) {
            clearAnimation();
            invalidate();
            return;
        }
        afterHighLight(newFocus);
        computeRect();
        if (mFocusedAnimation != null) {
            startAnimation(mFocusedAnimation);
        }
        invalidate();
    }

    // the target's frame in this view's coordinates; true if it moved
    private boolean computeRect() {
        View target = mTarget;
        if (target == null || !target.isAttachedToWindow()) {
            return false;
        }
        target.getLocationInWindow(mLocation);
        getLocationInWindow(mOwnLocation);
        int left = mLocation[0] - mOwnLocation[0] - mInsetLeft;
        int top = mLocation[1] - mOwnLocation[1] - mInsetTop;
        int right = mLocation[0] - mOwnLocation[0] + Math.round(target.getWidth() * target.getScaleX()) + mInsetRight;
        int bottom = mLocation[1] - mOwnLocation[1] + Math.round(target.getHeight() * target.getScaleY()) + mInsetBottom;
        Rect rect = new Rect(left, top, right, bottom);
        Object closure = target.getTag(KEY_CLOSURE);
        if (closure instanceof FocusHighLightClosure) {
            ((FocusHighLightClosure) closure).call(rect);
        }
        if (rect.equals(mRect)) {
            return false;
        }
        mRect.set(rect);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable background = getBackground();
        View target = mTarget;
        if (background == null || target == null || mPagerScrolling || !target.isShown() || mRect.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.translate(mRect.left, mRect.top);
        background.setBounds(0, 0, mRect.width(), mRect.height());
        background.draw(canvas);
        canvas.restore();
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable drawable) {
        if (drawable == getBackground()) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }
}
