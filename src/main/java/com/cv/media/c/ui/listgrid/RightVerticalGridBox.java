/*
 * Wraps a RightVerticalGridView with two strips at the bottom that start at height zero: a loading
 * spinner and a footer with a back-to-top button. The first layout builds one animator per strip
 * from the grid's height; each frame shrinks the grid by the strip height and lays both out
 * directly. uiLoadingForMore and uiBackToTop turn a requested visibility into start, reverse or
 * cancel, tracking the last request in a flag. With setAllowShowBackToTopUI on, the grid's
 * toBottom shows the footer and an upward scroll hides it.
 */
package com.cv.media.c.ui.listgrid;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.button.UIButton;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.lang.reflect.Method;

public class RightVerticalGridBox extends FrameLayout
{

    private final RightVerticalGridView rv;
    private final ProgressBar pb;
    private final FrameLayout footView;
    /**
     * Both animators stay null until the first onLayout; key dispatch, the scroll listener and
     * uiBackToTop use them directly, so they expect a completed layout.
     */
    private ValueAnimator loadMoreAnimator;
    private ValueAnimator backToTopAnimator;

    public RightVerticalGridBox(@NonNull Context context)
    {
        this(context, null);
    }

    public RightVerticalGridBox(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        rv = generateRv();
        rv.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                if (dy < 0 && allowBackToBack && footView.getHeight() > 0 && !backToTopAnimator.isRunning())
                {
                    uiBackToTop(false);
                }
            }
        });
        // Only toBottom acts; onLongTap returns false so the grid keeps its default key handling.
        rv.addListener(new RightVerticalGridView.Listener()
        {
            @Override
            public void onContentCloseToBottomFirstTime()
            {
            }

            @Override
            public void wannaToTop()
            {
            }

            @Override
            public boolean onLongTap(int keyCode, long timeLength)
            {
                return false;
            }

            @Override
            public void toBottom()
            {
                if (allowBackToBack)
                {
                    uiBackToTop(true);
                }
            }
        });
        try
        {
            // setFocusOutAllowed is found by reflection and made accessible, then called with both
            // flags true; on failure the stack trace is printed and construction goes on.
            Method setFocusOutAllowed = rv.getLayoutManager().getClass().getDeclaredMethod("setFocusOutAllowed", boolean.class, boolean.class);
            setFocusOutAllowed.setAccessible(true);
            setFocusOutAllowed.invoke(rv.getLayoutManager(), true, true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        pb = new ProgressBar(getContext());
        pb.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.c_ui_progress_loading_circle_draw));

        UIButton backToTopBtn = new UIButton(getContext());
        // Not focusable at first; the footer animator sets it focusable in touch mode once the
        // footer has height, which on Android also makes it focusable.
        backToTopBtn.setFocusable(false);
        backToTopBtn.setContent(getContext().getString(R.string.c_ui_backtotop), ResourcesCompat.getDrawable(getResources(), R.drawable.c_ui_back_to_top, null), null, null);

        FrameLayout.LayoutParams bttBtnLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bttBtnLp.gravity = Gravity.CENTER_HORIZONTAL;

        footView = new FrameLayout(getContext());
        footView.setPadding(0, UiUtils.getPixel(getContext(), 24), 0, UiUtils.getPixel(getContext(), 8));
        footView.addView(backToTopBtn, bttBtnLp);
        init();
    }

    protected RightVerticalGridView generateRv()
    {
        return new RightVerticalGridView(getContext());
    }

    private void init()
    {
        // The grid is added first, so the spinner and footer draw above it where they overlap;
        // both start at height zero and take no room.
        this.addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutParams pbLp = new LayoutParams(UiUtils.getPixel(getContext(), 46), 0);
        pbLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.addView(pb, pbLp);
        LayoutParams footLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        footLp.gravity = Gravity.BOTTOM;
        this.addView(footView, footLp);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // All keys are consumed while either strip animates, so focus cannot move while the grid's
        // height is changing.
        if (loadMoreAnimator.isRunning() || backToTopAnimator.isRunning())
        {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public RightVerticalGridView getRv()
    {
        return rv;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // A loading request made before this first layout was only stored, and is started here.
        if (loadMoreAnimator == null || backToTopAnimator == null)
        {
            initAnimator();
            if (visibleLoadMore)
            {
                loadMoreAnimator.start();
            }
        }
    }

    private void initAnimator()
    {
        // Captured once: every frame subtracts the strip height from this value, so later size
        // changes of the box are not seen.
        int rvHeight = rv.getHeight();
        loadMoreAnimator = ValueAnimator.ofInt(0, UiUtils.getPixel(getContext(), 46));
        loadMoreAnimator.addUpdateListener(animation ->
        {
            int pbHeight = (int) animation.getAnimatedValue();
            // With a captured 1000 px and a frame value of 30, the grid becomes 970 px tall and
            // the spinner fills the bottom 30 px.
            int rvHeightCurrent = rvHeight - pbHeight;
            rv.getLayoutParams().height = rvHeightCurrent;
            pb.getLayoutParams().height = pbHeight;
            // Laid out directly each frame; the layout params are set too so the next full layout
            // keeps the same sizes.
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rvHeightCurrent);
            pb.layout(pb.getLeft(), pb.getBottom() - pbHeight, pb.getRight(), pb.getBottom());
            if (pbHeight == 0 && pb.getVisibility() == VISIBLE)
            {
                pb.setVisibility(INVISIBLE);
                pb.setIndeterminate(false);
            }
            else if (pbHeight > 0 && pb.getVisibility() == INVISIBLE)
            {
                pb.setVisibility(VISIBLE);
                pb.setIndeterminate(true);
            }
        });
        backToTopAnimator = ValueAnimator.ofInt(0, UiUtils.getPixel(getContext(), 100));
        backToTopAnimator.addUpdateListener(animation ->
        {
            int footHeight = (int) animation.getAnimatedValue();
            int rvHeightCurrent = rvHeight - footHeight;
            rv.getLayoutParams().height = rvHeightCurrent;
            footView.getLayoutParams().height = footHeight;
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rvHeightCurrent);
            // Measured with exact specs from its current size before being laid out, so the button
            // inside is measured and placed along with the resize.
            footView.measure(View.MeasureSpec.makeMeasureSpec(footView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(footView.getHeight(), View.MeasureSpec.EXACTLY));
            footView.layout(footView.getLeft(), footView.getBottom() - footHeight, footView.getRight(), footView.getBottom());
            if (footHeight == 0 && footView.getVisibility() == VISIBLE)
            {
                footView.setVisibility(INVISIBLE);
                footView.getChildAt(0).setFocusableInTouchMode(false);
            }
            else if (footHeight > 0 && footView.getVisibility() == INVISIBLE)
            {
                footView.setVisibility(VISIBLE);
                footView.getChildAt(0).setFocusableInTouchMode(true);
            }
        });
    }


    /**
     * Last requested visibility per strip; the ui methods animate only when a request differs from
     * it.
     */
    private boolean visibleLoadMore = false;
    private boolean visibleFootView = false;

    /**
     * Gates the automatic show on toBottom and hide on upward scroll; direct uiBackToTop calls are
     * not gated.
     */
    boolean allowBackToBack = false;

    public void setAllowShowBackToTopUI(boolean allowShowBackToTopUI)
    {
        this.allowBackToBack = allowShowBackToTopUI;
    }

    /**
     * Show starts the animator from zero, or reverses it back up if a hide is still running. Hide
     * reverses from the current point toward zero, if the footer has height or the animation runs.
     */
    public void uiBackToTop(boolean visible)
    {
        if (visible && !visibleFootView)
        {
            // Started but not running means still in the start delay; cancelling clears that
            // before starting or reversing.
            if (backToTopAnimator.isStarted() && !backToTopAnimator.isRunning())
            {
                backToTopAnimator.cancel();
            }
            if (!backToTopAnimator.isRunning())
            {
                backToTopAnimator.start();
            }
            else
            {
                backToTopAnimator.reverse();
            }
        }
        else if (!visible && visibleFootView)
        {
            if (backToTopAnimator.isStarted() && !backToTopAnimator.isRunning())
            {
                backToTopAnimator.cancel();
            }
            else if (footView.getHeight() > 0 || backToTopAnimator.isRunning())
            {
                backToTopAnimator.reverse();
            }
        }
        visibleFootView = visible;

    }

    public void uiLoadingForMore(boolean visible)
    {
        // Before the first layout only the request is stored, and onLayout starts the grow if it
        // is true. Otherwise the same rules as uiBackToTop apply to the spinner.
        if (loadMoreAnimator == null)
        {
            visibleLoadMore = visible;
            return;
        }
        if (visible && !visibleLoadMore)
        {
            if (loadMoreAnimator.isStarted() && !loadMoreAnimator.isRunning())
            {
                loadMoreAnimator.cancel();
            }
            if (!loadMoreAnimator.isRunning())
            {
                loadMoreAnimator.start();
            }
            else
            {
                loadMoreAnimator.reverse();
            }
        }
        else if (!visible && visibleLoadMore)
        {
            if (loadMoreAnimator.isStarted() && !loadMoreAnimator.isRunning())
            {
                loadMoreAnimator.cancel();
            }
            else if (pb.getHeight() > 0 || loadMoreAnimator.isRunning())
            {
                loadMoreAnimator.reverse();
            }
        }
        visibleLoadMore = visible;
    }

}
