/*
 * Shows column items as an auto-advancing carousel in a ViewFlipper: items with a backdrop URL
 * become image children, and the rest become text children showing the title. setItems posts start
 * to the UI thread. start rebuilds the children and schedules a flip message on a HandlerThread
 * that every instance shares. Each flip posts back to the UI thread and reports the shown index to
 * playCb, and the next flip is scheduled while isWorking is set. onVisible pauses and resumes this
 * loop, unbinding or rebinding images and carrying the delay across through timeToNext and
 * timeStampToNext, which both threads touch.
 */
package com.cv.media.c.ui.column.item;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.cv.media.aar.R;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.model.ColumnTitle;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;
import com.cv.media.c.ui.textview.RegularTextView;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.common_utils.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AdItemView extends FrameLayout implements IAdView {
    private ViewFlipper mViewBox;
    final public ArrayList<ColumnItem> mDataSrc = new ArrayList<>();

    private volatile boolean isWorking = false;
    ICallBack<Integer> playCb;
    ICallBack<Integer> clickCb;

    /**
     * One thread serves the whole class, but each view has its own Handler and msgToken, so
     * removing messages by token cancels only this view's pending flips.
     */
    private static HandlerThread adHT = ThreadsBox.getNewHandlerThread(AdItemView.class.getName());
    private final static int MSG_SHOW_NEXT = 165;
    private final Object msgToken = new Object();
    /**
     * Runs on adHT rather than the UI thread, so showNext has to post any view changes back.
     */
    private final Handler mHandler = new Handler(adHT.getLooper(), msg -> {
        if (msg.what == MSG_SHOW_NEXT) {
            showNext();
        }
        return false;
    });

    public AdItemView(Context context) {
        super(context);
        init();
    }

    private void init() {

        this.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        this.setPadding(UiUtils.getPixel(getContext(), 103), 0, 0, UiUtils.getPixel(getContext(), 27));

        mViewBox = new ViewFlipper(getContext());
        mViewBox.setFocusable(true);
        mViewBox.setFocusableInTouchMode(true);
        mViewBox.setInAnimation(getContext(), R.anim.c_ui_slide_in_enter_micro);
        mViewBox.setOutAnimation(getContext(), R.anim.c_ui_slide_out_micro);
        // fixedHeight is a virtual call made from the constructor, so a subclass override such as
        // AdBigItemView's sets this height; an override must not read subclass fields, which are
        // still unset at this point.
        this.addView(mViewBox, new LayoutParams(LayoutParams.MATCH_PARENT, fixedHeight()));

        // The displayed child index equals the position in mDataSrc, because start adds exactly
        // one child per item in list order.
        mViewBox.setOnClickListener(v -> {
            if (clickCb != null) {
                clickCb.call(mViewBox.getDisplayedChild());
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public AdItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    int fixedWidth() {
        return UiUtils.getPixel(getContext(), 1155);
    }

    int fixedHeight() {
        return UiUtils.getPixel(getContext(), 112);
    }

    /**
     * Runs on the UI thread through post. It rebuilds every child from mDataSrc, resets the delay
     * to 5000 ms, restarts the timer and reports the first shown index.
     */
    private void start() {

        mViewBox.removeAllViewsInLayout();
        for (ColumnItem ad : mDataSrc) {
            if (!StringUtils.isEmpty(ad.backDrop)) {
                ColumnSpecificImageView imageView = new ColumnSpecificImageView(getContext());
                imageView.setGlideRequest(Glide.with(getContext())
                        .load(ad.backDrop)
                        .placeholder(Constants.PLACEHOLDER_HORIZONTAL.get())
                );
                mViewBox.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                RegularTextView textView = new RegularTextView(getContext());
                textView.setText(ad.title);
                textView.setTextSize(22);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextColor(getResources().getColor(R.color.c_ui_white));
                mViewBox.addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        timeToNext = 5000;
        // Without this, a flip still queued for the old list would keep its own chain running
        // beside the new one, and the carousel would advance twice per period.
        mHandler.removeCallbacksAndMessages(msgToken);
        showItemInterval();

        if (playCb != null) {
            playCb.call(mViewBox.getDisplayedChild());
        }
    }

    int timeToNext;
    long timeStampToNext;

    /**
     * isWorking is set even for zero or one item, but a flip is queued only for two or more.
     * timeStampToNext records when that flip is due, so onVisible can see how much delay was left.
     */
    private void showItemInterval() {
        isWorking = true;
        if (mDataSrc.size() <= 1) return;

        timeStampToNext = System.currentTimeMillis() + timeToNext;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SHOW_NEXT, msgToken), timeToNext);
    }

    /**
     * Resumes only when not already working, which avoids stacking a second timer. Hiding cancels
     * the queued flip and unbinds images, and repeated hide calls leave timeToNext alone because
     * that bookkeeping is guarded by isWorking.
     */
    @Override
    public void onVisible(boolean visible) {
        if (visible && !isWorking) {
            for (int i = 0; i < mViewBox.getChildCount(); i++) {
                View v = mViewBox.getChildAt(i);
                if (v instanceof ColumnSpecificImageView) {
                    ColumnSpecificImageView iv = (ColumnSpecificImageView) v;
                    iv.bindResource();
                }
            }
            mHandler.removeCallbacksAndMessages(msgToken);
            showItemInterval();
        } else if (!visible) {
            if (isWorking) {
                isWorking = false;
                long pastTime = timeStampToNext - System.currentTimeMillis();
                timeToNext = (int) (timeToNext - pastTime);
            }

            for (int i = 0; i < mViewBox.getChildCount(); i++) {
                View v = mViewBox.getChildAt(i);
                if (v instanceof ColumnSpecificImageView) {
                    ColumnSpecificImageView iv = (ColumnSpecificImageView) v;
                    iv.unBindResource();
                }
            }

            mHandler.removeCallbacksAndMessages(msgToken);
        }
    }

    @Override
    public void setTitle(ColumnTitle columnTitle) {

    }

    @Override
    public void setItems(List<? extends ColumnItem> items) {
        // List equality compares elements in order, so re-setting the same items only resumes the
        // carousel instead of rebuilding views. An empty new list clears the data but posts
        // nothing.
        if (items.equals(mDataSrc)) {
            onVisible(true);
            return;
        }
        mDataSrc.clear();
        mDataSrc.addAll(items);

        if (!mDataSrc.isEmpty()) {
            // start creates views, so it is posted to the UI thread; if the view is not yet
            // attached, post holds it until attach.
            post(this::start);
        }
    }

    @Override
    public void setItems(List<? extends ColumnItem> item, boolean showMore) {
        setItems(item);
    }

    @Override
    public void setOnClickCallback(ICallBack<Integer> clickCb) {
        this.clickCb = clickCb;
    }

    @Override
    public void setOnClickMoreCallback(ICallBack<Object> clickCb) {

    }

    /**
     * Returns true when detached. Otherwise the top must be below the parent's top or the bottom
     * above the parent's bottom; with top 0 and bottom equal to the parent height it returns
     * false, and that tick's flip is skipped.
     */
    private boolean isVisibleInParent() {
        if (getParent() == null) return true;
        return (this.getTop() > 0 || this.getBottom() < ((View) this.getParent()).getHeight());
    }

    /**
     * Called on adHT. The flip and the callback are posted to the UI thread, while the next
     * message is queued from here with the default 5000 ms; if onVisible(false) has cleared
     * isWorking, the chain ends.
     */
    private void showNext() {
        if (isVisibleInParent()) {
            post(() -> {
                mViewBox.showNext();
                if (playCb != null) {
                    playCb.call(mViewBox.getDisplayedChild());
                }
            });
        }
        timeToNext = 5000;
        if (isWorking) {
            showItemInterval();
        }
    }

    @Override
    public void setCarouselPlayListener(ICallBack<Integer> cb) {
        this.playCb = cb;
    }

    @Override
    public int getCurrentIndex() {
        return mViewBox.getDisplayedChild();
    }


    abstract class DrawJob {
        abstract void draw(Canvas canvas);
    }

    class ImageDrawJob extends DrawJob {

        @Override
        void draw(Canvas canvas) {
        }
    }

    class TextDrawJob extends DrawJob {

        @Override
        void draw(Canvas canvas) {
        }
    }
}
