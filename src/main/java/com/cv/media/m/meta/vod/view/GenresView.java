/*
 * Shows genre names as a horizontally scrolling row of focusable chips and reports clicks to a
 * Listener with the chip's text and index. setGenres rebuilds the chips. The row keeps its full
 * content width and moves its scroll offset with a Scroller, either a page at a time through
 * nextPage or to reveal whichever chip takes focus. computeScroll advances those animations on
 * each redraw, so each startScroll is followed by invalidate. Focus entering from outside lands on
 * the first chip.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.util.ArrayList;

public class GenresView extends LinearLayout {
    private int margin;

    Scroller scroller;

    private Listener listener;
    private String[] genres;

    public interface Listener {
        void onClick(String genres, int positon);
    }

    public GenresView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator(1.5f));

        margin = UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty entries are skipped, but their index is still used as the tag, so for
     * {"Drama", "", "Comedy"} a click on Comedy reports position 2. Chips are removed without a
     * layout pass, and one requestLayout at the end lays out the new set.
     */
    public void setGenres(String[] genreList) {
        genres = genreList;
        removeAllViewsInLayout();
        if (genreList != null) {
            for (int i = 0; i < genreList.length; i++) {
                String genre = genreList[i];
                if (genre != null && !genre.isEmpty()) {
                    TextView tv = new TextView(getContext());
                    tv.setBackground(getResources().getDrawable(R.drawable.m_meta_bg_genres_item));
                    tv.setTextColor(getResources().getColorStateList(R.color.m_meta_genres_text_color_selector));
                    tv.setGravity(Gravity.CENTER);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.setText(genre);
                    // Each chip gets a generated id so the focus link below can refer to it.
                    tv.setId(View.generateViewId());
                    tv.getPaint().setTextSize(UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_font_size_30px));
                    LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_12);
                    tv.setPadding(
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_13),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_0),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_13),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_2));
                    tv.setTag(i);
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onClick(((TextView) view).getText().toString(), (int) view.getTag());
                            }
                        }
                    });
                    addView(tv, lp);
                }
            }
            if (getChildCount() > 0) {
                // Pressing right on the last chip wraps focus back to the first.
                getChildAt(getChildCount() - 1).setNextFocusRightId(getChildAt(0).getId());

            }
        }
        requestLayout();
    }

    /**
     * Passing 0 as widthUsed measures each chip as if the whole width were free. Chips keep their
     * natural size and the row may extend past its visible edge, which the scroll logic relies on.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * True while the last chip's right edge lies beyond the visible right edge, which is scrollX
     * plus width.
     */
    public boolean canNext() {
        if (getChildCount() == 0) {
            return false;
        }
        return getChildAt(getChildCount() - 1).getRight() > getScrollX() + getWidth();
    }

    /**
     * Picks the first chip that is cut off or wholly hidden on the right; it becomes the left edge
     * of the next page. Example: width 1000, scrollX 0 and chip right edges 300, 700, 1050 choose
     * the third chip.
     */
    private View getNextHeadView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getRight() > getScrollX() + getWidth()) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Does nothing while an animation is still running. When nothing lies beyond the right edge
     * but the row is scrolled, it jumps back to the start without animation, so repeated calls
     * cycle through the pages.
     */
    public void nextPage() {
        if (!scroller.isFinished()) {
            return;
        }
        if (canNext()) {
            View nextV = getNextHeadView();
            if (nextV == null) {
                return;
            }
            scroller.startScroll(getScrollX(), getScrollY(), nextV.getLeft() - getScrollX(), 0, 300);
            invalidate();
        } else if (getScrollX() > 0) {
            scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (getChildCount() == 0 || views == null) {
            return;
        }
        if (!hasFocus()) {
            views.add(getChildAt(0));
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (focused == null) {
            return;
        }
        super.requestChildFocus(child, focused);
        // Example: width 1000, scrollX 0 and a focused chip with right edge 1100 give a scroll of
        // 100 plus margin. A chip whose left edge is before scrollX is instead scrolled flush to
        // the left edge.
        if (focused.getRight() > getScrollX() + getWidth()) {
            scroller.startScroll(getScrollX(), getScrollY(), focused.getRight() + margin - (getScrollX() + getWidth()), 0);
            invalidate();
        } else if (focused.getLeft() < getScrollX()) {
            scroller.startScroll(getScrollX(), getScrollY(), focused.getLeft() - getScrollX(), 0);
            invalidate();
        }
    }
}
