/*
 * A horizontal row of column views with focus-driven selection, scrolling and an underline
 * indicator. setColumns builds or reuses one view per model, adds optional dividers and links
 * left/right focus between items. Focus moves on items push their indexes into a stream, and after
 * 550 ms of quiet the listener receives the last index. requestChildFocus scrolls the focused
 * child into view through the Scroller and may overlay a later child tagged with TAG_PINNED at the
 * right edge. IndicatorInfo draws a colored bar under the focused item, or a bitmap bar under the
 * current item when the row has no focus. The global focus listener exists only while the view is
 * attached.
 */
package com.cv.media.m.home.home.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.common_utils.callback.IActionII;
import com.cv.media.lib.common_utils.rxjava.StreamController;
import com.cv.media.lib.common_utils.utils.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ColumnsView extends LinearLayout implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Item views in column order, without dividers; currentItem, the listener and the pushed
     * indexes all use positions in this list.
     */
    private final List<View> itemViews = new ArrayList<>();
    /**
     * Maps each model to the view built for it by the last setColumns; during a rebuild, reused
     * entries are taken out so that whatever is left must be removed from the layout.
     */
    private final HashMap<Object, View> modelsToViews = new HashMap<>();
    private final List<View> dividerViews = new ArrayList<>();
    /**
     * -1 means no item is current; most paths check for a value of at least 0 before using it as
     * an index.
     */
    private int currentItem = -1;

    private Listener listener;
    Scroller scroller;
    private int margin;

    private IndicatorInfo indicatorInfo;

    private BitmapDrawable indicatorBitmapDrawable;
    private ColorDrawable indicatorColorDrawable;

    public interface Listener {
        void onSelected(int columnIndex);
    }

    StreamController<Integer> eventSc = new StreamController<>();

    /**
     * A later child tagged with TAG_PINNED that is drawn over the right edge while it is still
     * scrolled out of view; chosen by pickPinned, drawn in dispatchDraw.
     */
    View nextPinned;
    /**
     * Tag key; any non-null tag under this key marks a child as pinned.
     */
    public static int TAG_PINNED = 0x41000000;
    public int PINNED_PADDING;

    public ColumnsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // CLEAR mode makes this paint erase pixels, so the band behind the pinned overlay is
        // emptied inside the layer saved in dispatchDraw.
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        PINNED_PADDING = UiUtils.getPixel(context, 8);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator(1.5f));

        margin = UiUtils.getPixel(context, 8);

        indicatorInfo = new IndicatorInfo(context);
        // A width of 0 makes the indicator span the whole width of its view (see
        // IndicatorInfo.draw).
        indicatorInfo.mIndicatorWidth = 0;
        indicatorBitmapDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.c_ui_indicator);
        indicatorColorDrawable = (ColorDrawable) getResources().getDrawable(R.color.c_ui_vod_focused_color);

        indicatorInfo.mIndicatorRadius = UiUtils.getPixel(context, 2);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // Each pushed index first bumps focusRequestTimes, then debounce keeps only the last index
        // once 550 ms pass without a new one. For example, focus moving 0, 1, 2 within that time
        // raises the counter to 3 and delivers only 2. The listener is called only if the row
        // still has focus and the index differs from currentItem.
        eventSc.stream().map(s -> {
            focusRequestTimes++;
            return s;
        }).debounce(550, TimeUnit.MILLISECONDS, Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            focusRequestTimes = 0;
            if (listener != null && hasFocus() && s != currentItem) {
                listener.onSelected(s);
            }

        });

        setLayerType(LAYER_TYPE_HARDWARE, new Paint());
    }

    /**
     * Models are matched by HashMap equality, so a model equal to one from the previous call keeps
     * its existing view. A model whose callback returns null is skipped. New views get generated
     * ids because the focus links below are set by id.
     */
    public <Model> void setColumns(List<Model> newModels, IActionII<Model, View> columnCallBack,
                                   IAction<View> dividerCallBack) {
        // Only a rebuild of a non-empty row clamps currentItem at the end.
        boolean isUpdate = !itemViews.isEmpty();
        itemViews.clear();
        // Dividers are never reused; all are removed here and recreated per item.
        for (View dividerView : dividerViews) {
            removeViewInLayout(dividerView);
        }
        dividerViews.clear();

        HashMap<Object, View> newModelsToView = new HashMap<>();
        if (newModels != null && columnCallBack != null) {
            for (int i = 0; i < newModels.size(); i++) {
                Model model = newModels.get(i);
                View view = modelsToViews.get(model);
                if (view == null) {
                    view = columnCallBack.get(model);
                    if (view != null) {
                        view.setId(View.generateViewId());
                    } else {
                        continue;
                    }
                }

                newModelsToView.put(model, view);
                modelsToViews.remove(model);  //reused, so it is not removed from the layout below
                itemViews.add(view);

                // Removing a focused child would drop its focus, so focus is parked on the row
                // while it is moved and handed back after it is re-added.
                boolean hasFocus = view.hasFocus();
                if (hasFocus) {
                    requestFocus();  //we must skip this view for a while.
                }
                if (view.getParent() == this) {
                    removeViewInLayout(view);
                }

                // Item count before this one plus dividers before it keeps the order item,
                // divider, item. For example, the third item with two dividers already placed goes
                // to index 2 + 2 = 4.
                addViewInLayout(view, itemViews.size() - 1 + dividerViews.size(), view.getLayoutParams(), true);

                if (hasFocus) {
                    view.requestFocus();
                }

                if (dividerCallBack != null) {
                    View dividerView = dividerCallBack.get();
                    if (dividerView != null) {
                        addViewInLayout(dividerView, indexOfChild(view) + 1, dividerView.getLayoutParams(), true);
                        dividerViews.add(dividerView);
                    }
                }
            }

            // Each item points left and right at its neighbors; the ends point at themselves and
            // are then adjusted below.
            if (itemViews.size() > 1) {
                for (int i = 0; i < itemViews.size(); i++) {
                    View view = itemViews.get(i);
                    View previous = i - 1 >= 0 ? itemViews.get(i - 1) : view;
                    View next = i + 1 < itemViews.size() ? itemViews.get(i + 1) : view;
                    view.setNextFocusLeftId(previous.getId());
                    view.setNextFocusRightId(next.getId());
                }
            }
            if (!itemViews.isEmpty()) {
                // The first item gets no left target, so default focus search can leave the row
                // leftwards, while the last item points right at itself so focus stays on it. This
                // also runs for a single item, where the loop above is skipped.
                itemViews.get(0).setNextFocusLeftId(View.NO_ID);

                View lastView = itemViews.get(itemViews.size() - 1);
                lastView.setNextFocusRightId(lastView.getId());
            }
        }
        // Entries still here belong to models missing from the new list.
        for (View view : modelsToViews.values()) {
            removeViewInLayout(view);
        }

        modelsToViews.clear();
        modelsToViews.putAll(newModelsToView);

        if (isUpdate) {
            // For example, current item 5 with three new items becomes 2; with no items it becomes
            // -1.
            currentItem = Math.min(itemViews.size() - 1, currentItem);
        }
        requestLayout();
    }

    /**
     * An index outside itemViews throws inside the try and is only printed. The old item is
     * deselected before the new one is selected, then focus is moved when asked or when the row
     * already holds it.
     */
    public void setCurrentItem(int current, boolean requestFocus) {
        try {
            if (currentItem != current || !itemViews.get(current).isSelected()) {
                if (currentItem >= 0 && currentItem < itemViews.size()) {
                    itemViews.get(currentItem).setSelected(false);  //change before requestFocus
                }
                itemViews.get(current).setSelected(true);
                currentItem = current;
            }

            View currentView = itemViews.get(currentItem);

            if (requestFocus || hasFocus()) {
                if (!currentView.isFocused()) {
                    itemViews.get(currentItem).requestFocus();
                    // While detached, no global focus listener is registered, so the index is
                    // pushed here instead of through onGlobalFocusChanged.
                    if (!isAttachedToWindow()) {
                        eventSc.push(currentItem);
                    }
                }
            }

            // Without focus, the current item shows the bitmap indicator.
            if (!this.hasFocus()) {
                unFocusIndicator(currentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null for any index outside itemViews.
     */
    public View getItemView(int pos) {
        try {
            return itemViews.get(pos);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Only focus landing on an item view counts; focus on dividers or deeper descendants gives
        // -1.
        int posNew = itemViews.indexOf(newFocus);
        boolean isItemFocus = posNew >= 0;

        if (isItemFocus) {
            int posOld = itemViews.indexOf(oldFocus);

            // Focus arriving from outside the items sets the counter to -1, so the increment in
            // the stream brings it to 0 and focusSearch does not treat this first move as a
            // pending burst.
            if (posOld < 0) {  //maybe request focus from menu
                //reset focus request times
                focusRequestTimes = -1;
            }
            eventSc.push(posNew);
        } else {  //focus item changed to other views.
            // Focus left the items, so the indicator switches to the bitmap style under the
            // current item.
            if (!itemViews.isEmpty() && currentItem >= 0) {
                unFocusIndicator(itemViews.get(currentItem));
            }
        }
    }

    private void unFocusIndicator(View focusView) {
        indicatorInfo.uiUnFocus(focusView, this);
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
        this.listener = listener;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        super.measureChildWithMargins(child, parentWidthSpec, 0, parentHeightSpec, heightUsed);
    }

    /**
     * Each frame applies the scroller's next offset; invalidate schedules the following frame
     * until the scroll finishes.
     */
    public void computeScroll() {
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                invalidate();
            }
        }
    }

    /**
     * While this view has no focus, only the current item is offered as a focus target.
     *
     * @param views     the list the focusable views are added to
     * @param direction the direction to search
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // With no items or no current item, nothing is offered, so focus cannot enter the row from
        // outside.
        if (itemViews.size() != 0 && (views != null) && currentItem >= 0) {
            if (!hasFocus()) {
                views.add(itemViews.get(currentItem));
            } else {
                super.addFocusables(views, direction, focusableMode);
            }
        }
    }


    @Override
    public void addFocusables(ArrayList<View> views, int direction) {
        super.addFocusables(views, direction);
    }

    @Override
    public View focusSearch(int direction) {
        return super.focusSearch(direction);
    }

    /**
     * While focus requests are still pending, moving past the edges or up/down only re-pushes the
     * current index; a view with no next focus gets a short shake animation.
     *
     * @param focused   the focus item
     * @param direction the direction to search the next focus item.
     * @return the next focus item, or null if there is none.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        // index counts dividers too, so getChildCount() - 1 is the last child, not necessarily the
        // last item.
        int index = indexOfChild(focused);
        View v = null;
        // While a selection is still waiting on the debounce, pressing past either end or up/down
        // keeps focus where it is and re-pushes the index, restarting the 550 ms wait.
        if (
                (focusRequestTimes > 0)
                        && ((index == 0 && direction == FOCUS_LEFT)
                        || (index == getChildCount() - 1 && direction == FOCUS_RIGHT)
                        || direction == FOCUS_DOWN || direction == FOCUS_UP)
        ) {
            eventSc.push(index);
        } else {
            v = super.focusSearch(focused, direction);
        }

        if (v == null) {
            // Left/right moves with no target shake the view: five cycles of PINNED_PADDING over
            // 200 ms. The TAG_ANIMATION tag, set for the duration, stops a second shake from
            // stacking on one already running.
            if ((focused.getTag(TAG_ANIMATION) == null) && !(direction == FOCUS_UP || direction == FOCUS_DOWN)) {
                focused.animate().setInterpolator(new CycleInterpolator(5)).translationXBy(PINNED_PADDING).setDuration(200).
                        withStartAction(() -> focused.setTag(TAG_ANIMATION, new Object())).
                        withEndAction(() -> focused.setTag(TAG_ANIMATION, null)).start();
            }
        }
        return v;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Focus entering the row always goes to the current item when there is one.
        if (currentItem >= 0 && !itemViews.isEmpty()) {
            View view = itemViews.get(currentItem);
            return view.requestFocus();
        }
        // Either we aren't in a list yet, or we can't find an appropriate target.
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }



    /*
                Focus Indicator
             */

    public static class IndicatorInfo {
        /**
         * Top and bottom come from setIndicatorHeight; left and right are recomputed from the
         * focus view on each draw.
         */
        private RectF mIndicatorRectF = new RectF();
        private int mIndicatorWidth;
        private int mIndicatorRadius;
        private Paint mIndicatorPaint = new Paint();
        private Bitmap indicatorBitmap;
        /**
         * View under the indicator; if it is Checkable it is kept checked, and the previous one is
         * unchecked.
         */
        private View focus;

        private ColorDrawable indicatorColorDrawable;
        private BitmapDrawable indicatorBitmapDrawable;
        private Drawable currentDrawable;


        public IndicatorInfo(Context context) {
            mIndicatorPaint.setAntiAlias(true);
            indicatorBitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.c_ui_indicator);
            indicatorColorDrawable = (ColorDrawable) context.getResources().getDrawable(R.color.c_ui_vod_focused_color);
        }

        private void uiUnFocus(View focusView, ColumnsView columnsView) {
            // Work and redraw happen only when the style or the target view changes; uiFocus below
            // does the same with the color style.
            if (currentDrawable != indicatorBitmapDrawable || focusView != focus) {
                setIndicatorDrawable(indicatorBitmapDrawable);
                setIndicatorHeight(columnsView.getHeight(), UiUtils.getPixel(columnsView.getContext(), 2));
                setFocus(focusView);
                columnsView.invalidate();
            }
        }

        private void uiFocus(View focusView, ColumnsView columnsView) {
            if (currentDrawable != indicatorColorDrawable || focusView != focus) {
                setIndicatorDrawable(indicatorColorDrawable);
                setIndicatorHeight(columnsView.getHeight(), UiUtils.getPixel(columnsView.getContext(), 2));
                setFocus(focusView);
                columnsView.invalidate();
            }
        }

        public void setIndicatorHeight(int bottom, int mIndicatorHeight) {
            // Keeps the horizontal extent and sets a band of the given height ending at bottom,
            // e.g. bottom 60 and height 2 gives top 58.
            mIndicatorRectF.set(mIndicatorRectF.left, bottom - mIndicatorHeight, mIndicatorRectF.right, bottom);
        }

        public int getIndicatorHeight() {
            return (int) mIndicatorRectF.height();
        }

        private void setFocus(View focused) {
            if (focus != null && focus instanceof Checkable && focus != focused) {
                ((Checkable) focus).setChecked(false);
            }

            focus = focused;

            if (focus != null && focus instanceof Checkable) {
                ((Checkable) focus).setChecked(true);
            }

        }

        public void setIndicatorDrawable(Drawable indicatorDrawable) {
            if (indicatorDrawable instanceof BitmapDrawable) {
                indicatorBitmap = ((BitmapDrawable) indicatorDrawable).getBitmap();
                // Black is fully opaque, so the bitmap is drawn at full alpha.
                mIndicatorPaint.setColor(Color.BLACK);
            } else if (indicatorDrawable instanceof ColorDrawable) {
                // Clearing the bitmap makes draw fall back to a rounded rectangle in the
                // drawable's color.
                indicatorBitmap = null;
                mIndicatorPaint.setColor(((ColorDrawable) indicatorDrawable).getColor());
            }

            // Drawables of other types change only currentDrawable and keep the previous bitmap
            // and color.
            currentDrawable = indicatorDrawable;
        }

        /**
         * 绘制指示器
         *
         * @param canvas
         */
        private void draw(Canvas canvas) {
            if (focus == null) {
                return;
            }
            if (mIndicatorWidth <= 0) {
                mIndicatorRectF.set(focus.getLeft(), mIndicatorRectF.top, focus.getRight(), mIndicatorRectF.bottom);
            } else {
                // The spare width is split evenly: a 120 px view with a 40 px indicator gives 80,
                // so 40 px are cut from each side.
                int left = focus.getWidth() - mIndicatorWidth;
                mIndicatorRectF.set(
                        focus.getLeft() + (left >> 1), mIndicatorRectF.top,
                        focus.getRight() - (left >> 1), mIndicatorRectF.bottom
                );
            }

            if (indicatorBitmap != null) {
                canvas.drawBitmap(indicatorBitmap, null, mIndicatorRectF, mIndicatorPaint);
            } else {
                canvas.drawRoundRect(mIndicatorRectF, mIndicatorRadius, mIndicatorRadius, mIndicatorPaint);
            }
        }

    }


    /**
     * Counts the focus events pushed before the debounced selection fires.
     */
    int focusRequestTimes = 0;

    /**
     * Tag key marking a view whose shake animation is running.
     */
    final int TAG_ANIMATION = 0x47000000;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (nextPinned != null) {
            // The offscreen layer lets the CLEAR paint erase only the children drawn into it
            // before the pinned child is painted on top.
            int saved = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
            super.dispatchDraw(canvas);
            // Canvas coordinates include the scroll, hence getScrollX(). For example, width 1000,
            // pinned width 100, padding 8 and scroll 300 give 1000 - 116 + 300 = 1184.
            int translateX = getWidth() - (nextPinned.getWidth() + PINNED_PADDING * 2) + getScrollX();
            int translateY = nextPinned.getTop();
            canvas.translate(translateX, translateY);
            canvas.drawRect(0, 0, nextPinned.getWidth() + PINNED_PADDING * 2, getHeight(), paint);
            canvas.translate(PINNED_PADDING, 0);
            nextPinned.draw(canvas);
            canvas.restoreToCount(saved);
        } else {
            super.dispatchDraw(canvas);
        }
        // The indicator is drawn last, over the children and outside the saved layer.
        indicatorInfo.draw(canvas);
    }

    Paint paint = new Paint();


    private void focusedIndicator(View focused) {
        indicatorInfo.uiFocus(focused, this);
    }

    boolean afterFirstLayout = false;

    /**
     * Scans children after the focused one for the first pinned child still beyond the right edge
     * once scrollX is applied. If the focused view would end under the overlay band, the scroll
     * grows by the band width. For example, width 1000, pinned width 100, padding 8: the band
     * starts at 884, so a focused right edge of 900 adds 116. If that extra scroll brings the
     * pinned child into view, no overlay is used.
     */
    private int pickPinned(View focused, int scrollX) {
        int index = indexOfChild(focused);
        nextPinned = null;
        if (index < getChildCount() - 1) {
            for (int i = index + 1; i < getChildCount(); i++) {
                View next = getChildAt(i);
                if (next.getTag(TAG_PINNED) != null && getScrollX() + getWidth() + scrollX < next.getLeft()) {
                    nextPinned = next;

                    if (scrollX >= 0 && focused.getRight() > getScrollX() + scrollX + getWidth() - nextPinned.getWidth() - PINNED_PADDING * 2) {
                        scrollX += (nextPinned.getWidth() + PINNED_PADDING * 2);
                        if (getScrollX() + getWidth() + scrollX > nextPinned.getLeft()) {
                            nextPinned = null;
                        }
                    }
                    break;
                }
            }
        }
        return scrollX;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Nothing is done for a null focus target.
        if (focused == null) {
            return;
        }

        super.requestChildFocus(child, focused);
        int scrollX = 0;
        // Scrolling right leaves margin px after the focused view, e.g. right edge 1050, scroll 0,
        // width 1000, margin 8 gives 58; scrolling left aligns its left edge with the visible left
        // edge.
        if (focused.getRight() > getScrollX() + getWidth()) {
            scrollX = focused.getRight() + margin - (getScrollX() + getWidth());
        } else if (focused.getLeft() < getScrollX()) {
            scrollX = focused.getLeft() - getScrollX();
        }
        scrollX = pickPinned(focused, scrollX);

        if (scrollX != 0) {
            // Only horizontal scroll is animated, starting from the current offset; computeScroll
            // carries it out.
            scroller.startScroll(getScrollX(), getScrollY(), scrollX, 0);
        }

        // The focused view gets the color indicator.
        focusedIndicator(focused);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The band is re-anchored to the new bottom with its current height; that height is 0
        // until a uiFocus or uiUnFocus call has set 2 dp.
        indicatorInfo.setIndicatorHeight(b - t, indicatorInfo.getIndicatorHeight());

        // Chooses an overlay for the current focus after layout; the returned scroll amount is
        // discarded, so no scroll starts here.
        if (findFocus() != null && nextPinned == null) {
            pickPinned(findFocus(), 0);
        }
        afterFirstLayout = true;
    }
}
