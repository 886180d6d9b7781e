/*
 * Shows a row of titles as focusable tabs, with an underline beneath either the focused title or,
 * when focus is elsewhere, the current one. setData builds the title views and links their left
 * and right focus with wrap-around; setCurrentItem marks one as selected and can move focus to it.
 * While attached, the layout is a global focus listener, and together with requestChildFocus it
 * switches IndicatorInfo between a colored bar for a focused title and a bitmap line for the
 * remembered one, drawn after the children. currentItem is the shared index into itemList that
 * selection, focus entry and the underline read.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreInfoTitleLayout extends LinearLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {

    Scroller scroller;

    /**
     * Holds only the title views actually added, so its indices skip empty titles and may differ
     * from positions in titleList.
     */
    private final List<View> itemList = new ArrayList<>();
    private int margin;
    private List<String> titleList;
    private Listener mListener;
    /**
     * -1 means there is no current title.
     */
    private int currentItem = -1;
    private IndicatorInfo indicatorInfo;
    private BitmapDrawable indicatorBitmapDrawable;
    private ColorDrawable indicatorColorDrawable;


    public interface Listener {
        void onSelected(int position);
    }

    public MoreInfoTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator(1.5f));
        indicatorInfo = new IndicatorInfo(context);
        indicatorInfo.mIndicatorWidth = 0;

        // These casts need c_ui_indicator to resolve to a bitmap and c_ui_vod_focused_color to a
        // plain color, or the constructor throws ClassCastException.
        indicatorBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.c_ui_indicator);
        indicatorColorDrawable = (ColorDrawable) getResources().getDrawable(R.color.c_ui_vod_focused_color);

        // With FOCUS_AFTER_DESCENDANTS, the layout takes focus itself only when no title can.
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing the indicator after the children puts it on top of the title views.
        super.dispatchDraw(canvas);
        indicatorInfo.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Re-anchors the indicator to the new bottom edge while keeping its height. For example,
        // height 2 in an 80-pixel row gives top 78 and bottom 80.
        super.onLayout(changed, l, t, r, b);
        indicatorInfo.setIndicatorHeight(b - t, indicatorInfo.getIndicatorHeight());
    }

    public void setData(List<String> titleList) {
        this.titleList = titleList;
        removeAllViewsInLayout();
        if (null != itemList) {
            itemList.clear();
        }
        if (titleList != null && titleList.size() > 0) {
            for (int i = 0; i < titleList.size(); i++) {
                String title = titleList.get(i);
                // A title that is null or empty gets no view, but its original index is still kept
                // as the tag.
                if (!TextUtils.isEmpty(title)) {
                    MediumTextView tv = new MediumTextView(getContext());
                    tv.setTextColor(getResources().getColor(R.color.white));

                    // 居中显示
                    tv.setGravity(Gravity.CENTER);
                    tv.setFocusable(true);
                    tv.setFocusableInTouchMode(true);
                    tv.setText(title);
                    tv.setBackgroundColor(getResources().getColor(R.color.transparent));
                    tv.setId(View.generateViewId());
                    tv.getPaint().setTextSize(UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_font_size_44px));
                    LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.rightMargin = UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_12);
                    tv.setPadding(
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_0),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_2),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_0),
                            UiUtils.getDimensionPixelSize(getContext(), R.dimen.c_ui_sm_4));
                    tv.setTag(i);
                    addView(tv, lp);
                    itemList.add(tv);
                }
            }
            // Each title links to its neighbours. The two ends first point at themselves and are
            // then redirected by the wrap-around step below.
            if (itemList.size() > 1) {
                for (int j = 0; j < itemList.size(); j++) {
                    View itemView = itemList.get(j);
                    View leftV = j - 1 >= 0 ? itemList.get(j - 1) : itemView;
                    View rightV = j + 1 < itemList.size() ? itemList.get(j + 1) : itemView;
                    itemView.setNextFocusLeftId(leftV.getId());
                    itemView.setNextFocusRightId(rightV.getId());
                }
            }
            // Wraps focus: left from the first title goes to the last, and right from the last
            // goes to the first. With one title, both links point to itself.
            if (getChildCount() > 0) {
                getChildAt(0).setNextFocusLeftId(getChildAt(getChildCount() - 1).getId());
                getChildAt(getChildCount() - 1).setNextFocusRightId(getChildAt(0).getId());

            }
        }
        // A currentItem still in range survives the rebuild, while one past the new end is reset
        // to -1.
        if (currentItem >= itemList.size()) {
            currentItem = -1;
        }
        requestLayout();
    }

    /**
     * Deselects the old title before selecting the new one. Focus moves only when keepFocus is set
     * or the row already holds focus. An out-of-range position throws inside the try, is printed,
     * and leaves currentItem unchanged.
     */
    public void setCurrentItem(int position, boolean keepFocus) {
        try {
            if (currentItem != position) {
                if (currentItem >= 0) {
                    itemList.get(currentItem).setSelected(false);
                }
                itemList.get(position).setSelected(true);
                currentItem = position;
            }

            View view = itemList.get(currentItem);
            if (keepFocus || hasFocus()) {
                if (!view.isFocused()) {
                    itemList.get(currentItem).requestFocus();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when idx is out of range.
     */
    public View getItemView(int idx) {
        try {
            return itemList.get(idx);
        } catch (Exception ignore) {
            return null;
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Called for every focus change in the window, not only ones touching this row. When a
        // title gains focus, its index is reported and stored only if a FocusListener is set.
        int indexNew = itemList.indexOf(newFocus);
        boolean newIsColumn = indexNew >= 0;
        if (newIsColumn) {
            if (focusListener != null) {
                focusListener.onFocus(indexNew);
                currentItem = indexNew;
            }
        } else {
            // Focus left the titles: keep a thin indicator under the current item
            if (currentItem >= 0) {
                // Passing getHeight() as y anchors the line to the bottom edge. The value given to
                // UiUtils.getPixel is 1 here and 2 for the focused bar.
                indicatorInfo.setIndicatorDrawable(indicatorBitmapDrawable);
                indicatorInfo.setIndicatorHeight(getHeight(), UiUtils.getPixel(getContext(), 1));
                indicatorInfo.setFocus(itemList.get(currentItem));
                invalidate();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // Passing 0 as widthUsed lets every title measure at its natural width even past the
        // visible edge, leaving the rest reachable by scrolling.
        super.measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    public void computeScroll() {
        if (null != scroller && !scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Offers nothing until a current title exists. From outside, only the current title is
        // offered, so focus entering the row returns to it; inside the row, normal search applies.
        if (itemList.size() == 0 || views == null || currentItem < 0) {
            return;
        }
        if (!hasFocus()) {
            views.add(itemList.get(currentItem));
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
        // A right overflow scrolls by the overflow plus margin, and a left overflow scrolls the
        // title flush to the left. The single invalidate at the end both starts the scroll through
        // computeScroll and redraws the bar under the new focus.
        if (focused.getRight() > getScrollX() + getWidth()) {
            scroller.startScroll(getScrollX(), getScrollY(), focused.getRight() + margin - (getScrollX() + getWidth()), 0);
        } else if (focused.getLeft() < getScrollX()) {
            scroller.startScroll(getScrollX(), getScrollY(), focused.getLeft() - getScrollX(), 0);
        }
        indicatorInfo.setIndicatorDrawable(indicatorColorDrawable);
        indicatorInfo.setIndicatorHeight(getHeight(), UiUtils.getPixel(getContext(), 2));
        indicatorInfo.setFocus(focused);
        invalidate();
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    @Override
    public View focusSearch(int direction) {
        return super.focusSearch(direction);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    public void setFocusListener(FocusListener listener) {
        this.focusListener = listener;
    }

    FocusListener focusListener;

    public interface FocusListener {
        void onFocus(int position);
    }

    /**
     * Holds the indicator's rectangle and paint. The outer view sets its vertical span and source,
     * and draw fills in the horizontal span from the focus view on each pass.
     */
    public static class IndicatorInfo {

        private RectF mIndicatorRectF = new RectF();
        private Paint mIndicatorPaint = new Paint();
        private Bitmap indicatorBitmap;

        private int mIndicatorWidth = 0;
        private int mIndicatorRadius;

        private View focus;


        public IndicatorInfo(Context context) {
            mIndicatorPaint.setAntiAlias(true);
        }

        public void setIndicatorHeight(int y, int height) {
            // Puts the bar's bottom at y and its top height pixels above, keeping the current left
            // and right.
            mIndicatorRectF.set(mIndicatorRectF.left, y - height, mIndicatorRectF.right, y);
        }

        public int getIndicatorHeight() {
            return (int) mIndicatorRectF.height();
        }

        private void setFocus(View focus) {
            this.focus = focus;
        }

        public void setIndicatorDrawable(Drawable indicatorDrawable) {
            // A bitmap source is stretched into the rectangle, and a color source is painted as a
            // rectangle. Any other Drawable type leaves the previous source in place.
            if (indicatorDrawable instanceof BitmapDrawable) {
                indicatorBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
                mIndicatorPaint.setColor(Color.BLACK); // 默认Paint
            } else if (indicatorDrawable instanceof ColorDrawable) {
                indicatorBitmap = null;
                mIndicatorPaint.setColor(((ColorDrawable) indicatorDrawable).getColor());
            }
        }

        private void draw(Canvas canvas) {
            if (focus == null) {
                return;
            }
            // With width 0 the bar spans the whole view; otherwise it is centred. A 200-pixel view
            // with width 120 gives diff 80 and 40 pixels of inset on each side. diff >> 1 rounds
            // toward negative infinity, so an odd diff of 81 gives 40 per side and a bar 121 wide.
            if (mIndicatorWidth <= 0) {
                mIndicatorRectF.set(focus.getLeft(), mIndicatorRectF.top, focus.getRight(), mIndicatorRectF.bottom);
            } else {
                int diff = focus.getWidth() - mIndicatorWidth;
                mIndicatorRectF.set(focus.getLeft() + (diff >> 1), mIndicatorRectF.top, focus.getRight() - (diff >> 1), mIndicatorRectF.bottom);
            }
            if (indicatorBitmap != null) {
                canvas.drawBitmap(indicatorBitmap, null, mIndicatorRectF, mIndicatorPaint);
            } else {
                // The corner radius comes from mIndicatorRadius, which is 0 by default.
                canvas.drawRoundRect(mIndicatorRectF, mIndicatorRadius, mIndicatorRadius, mIndicatorPaint);
            }
        }
    }

}
