/*
 * Leanback vertical grid that reports position and key gestures to registered Listener objects. It
 * accepts only RightVerticalAdapter: each setData on the adapter re-arms a one-time
 * close-to-bottom report, fired when scrolling stops near the end. focusSearch turns a blocked
 * downward move into a jump to the last child or a toBottom report, and dispatchKeyEvent detects
 * rapid D-pad up presses through a timed RxJava buffer and held keys by elapsed time.
 */
package com.cv.media.c.ui.listgrid;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.rxjava.StreamController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class RightVerticalGridView extends VerticalGridView
{
    private final ArrayList<Listener> listeners = new ArrayList<>();
    /**
     * Every D-pad up key-down is pushed here; the subscription reading it is built lazily in
     * scReadyWork.
     */
    StreamController<Integer> multiTapDpadUpSc = new StreamController<>();
    Disposable multiTapDpadUpDispose;
    int idleTimes = 0;
    /**
     * 5000 / 500 = 10 short windows end the subscription; each window lasts longTapThreshold, 1000
     * ms, so at least ten seconds pass.
     */
    final int idleDuration = 5000;
    final int multiTapCheckPeriodDuration = 500;
    final int multiTapTimesThreshold = 3;
    final int longTapThreshold = 1000;

    public RightVerticalGridView(Context context)
    {
        super(context);
        init();
    }

    public RightVerticalGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        this.setItemAnimator(null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection)
    {
        try
        {
            super.onRtlPropertiesChanged(layoutDirection);
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onDraw(Canvas c)
    {
        super.onDraw(c);
    }

    /**
     * Anything other than a RightVerticalAdapter or null throws. The old adapter's callback is
     * cleared so it can no longer re-arm this grid.
     */
    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter)
    {
        RightVerticalAdapter old = (RightVerticalAdapter) getAdapter();
        if (old != null)
        {
            old.setSetDataCb(null);
        }
        if (adapter instanceof RightVerticalAdapter)
        {
            ((RightVerticalAdapter) adapter).setSetDataCb(new ICallBack<Object>()
            {
                @Override
                public void call(Object o)
                {
                    // Fires on every setData, so the close-to-bottom report is sent once per data
                    // set.
                    needReportCloseToBottom = true;
                }
            });
            super.setAdapter(adapter);
        }
        else if (adapter == null)
        {
            super.setAdapter(null);
        }
        else
        {
            throw new RuntimeException("use correct adapter");
        }
    }

    @Override
    public void onScrollStateChanged(int state)
    {
        if (listeners != null)
        {
            if (state == RecyclerView.SCROLL_STATE_IDLE)
            {
                if (getChildCount() > 0)
                {
                    if (needReportCloseToBottom)
                    {
                        int totalCount = Objects.requireNonNull(getAdapter()).getItemCount();
                        // Reads the KEY_POSITION tag set by RightVerticalAdapter.onBindViewHolder,
                        // so subclasses must keep that call.
                        int lastPosition = (int) getChildAt(getChildCount() - 1).getTag(RightVerticalAdapter.KEY_POSITION);
                        // The threshold is 80 percent of the last index, truncated: with 51 items,
                        // (50 * 0.8) = 40, so the report fires once the last laid-out child is at
                        // position 40 or later.
                        if (lastPosition >= (int) ((totalCount - 1) * 0.8))
                        {
                            needReportCloseToBottom = false;
                            for (Listener listener : listeners)
                            {
                                listener.onContentCloseToBottomFirstTime();
                            }
                        }
                    }
                }
            }
        }
    }

    private void scReadyWork()
    {
        this.idleTimes = 0;
        multiTapDpadUpSc = multiTapDpadUpSc;
        multiTapDpadUpDispose = multiTapDpadUpSc
                .stream()
                .buffer(longTapThreshold, TimeUnit.MILLISECONDS)
                .filter(items -> {
                    // Runs per window on the buffer's scheduler, before the switch to the main
                    // thread; three or more presses in one window count as a multi-tap.
                    if (items.size() >= multiTapTimesThreshold)
                    {
                        return true;
                    }
                    else
                    {
                        // idleTimes is not reset by a qualifying window; at the tenth short window
                        // the subscription disposes itself and clears its handle, so the next
                        // D-pad up builds a new one.
                        if (++idleTimes >= idleDuration / multiTapCheckPeriodDuration)
                        {
                            if (multiTapDpadUpDispose != null)
                            {
                                multiTapDpadUpDispose.dispose();
                                multiTapDpadUpDispose = null;
                                idleTimes = 0;
                            }
                        }
                        return false;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    // hasFocus is checked on delivery, so a multi-tap only counts while focus is
                    // still inside the grid.
                    if (!listeners.isEmpty() && hasFocus())
                    {
                        for (Listener listener : listeners)
                        {
                            listener.wannaToTop();
                        }
                    }
                });
    }

    /**
     * onLongTap returns true when the listener consumed the held key, which stops later listeners
     * and the default handling.
     */
    public interface Listener
    {
        void onContentCloseToBottomFirstTime();

        void toBottom();

        void wannaToTop();

        boolean onLongTap(int keyCode, long timeLength);
    }

    public void addListener(Listener listener)
    {
        listeners.add(listener);
    }

    boolean needReportCloseToBottom = false;

    @Override
    public View focusSearch(View focused, int direction)
    {
        View ret = super.focusSearch(focused, direction);
        if (direction == View.FOCUS_DOWN && ret == focused)//focus can't move down: go to the last child first, then report reaching the bottom
        {
            if (!listeners.isEmpty())
            {
                View lastChild = getChildAt(getChildCount() - 1);
                View currentFocusedChild = getFocusedChild();
                // A focused child whose bottom is above the last child's is still short of the
                // end, so focus jumps to the last child, as it does with no focused child.
                // Otherwise listeners hear toBottom and the focused view is returned, so focus
                // stays.
                if (currentFocusedChild == null || getFocusedChild().getBottom() < lastChild.getBottom())
                {
                    return lastChild;
                }
                else
                {
                    for (Listener listener : listeners)
                    {
                        listener.toBottom();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * timeStart is the elapsedRealtime of a press's first key-down, 0 when idle; timeDownTotal is
     * the hold so far, or -1 once consumed. Both are shared by all keys.
     */
    long timeStart;
    long timeDownTotal;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)
            {
                if (multiTapDpadUpDispose == null)
                {
                    scReadyWork();
                }
                // Auto-repeated key-downs of a held D-pad up are pushed too, so holding the key
                // can reach the three-press threshold.
                multiTapDpadUpSc.push(event.getKeyCode());
            }
            //Long-tap logic
            //timeDownTotal < 0 means has already handle it and no any press event this time
            if (timeStart <= 0)
            {
                // Held keys send repeated key-downs; the first starts timing and later ones
                // measure the hold.
                timeStart = SystemClock.elapsedRealtime();
                timeDownTotal = 0;
            }
            else
            {
                if (timeDownTotal >= 0)
                {
                    timeDownTotal = SystemClock.elapsedRealtime() - timeStart;
                    // Key-down at 0 ms and a repeat at 1050 ms give 1050, so listeners get
                    // onLongTap(keyCode, 1050) in order until one returns true.
                    if (timeDownTotal >= longTapThreshold)
                    {
                        boolean handle = false;
                        if (!listeners.isEmpty())
                        {
                            for (Listener listener : listeners)
                            {
                                handle = listener.onLongTap(event.getKeyCode(), timeDownTotal);
                                if (handle)
                                {
                                    break;
                                }
                            }
                        }
                        //if not handle,then will go to default action
                        if (handle)
                        {
                            // With -1 the key-up computes a length of 0, so a consumed hold makes
                            // no second call.
                            timeDownTotal = -1;
                            return true;
                        }
                    }
                }
            }
        }
        else if (event.getAction() == KeyEvent.ACTION_UP)
        {
            long timeLength = 0;
            if (timeStart > 0)
            {
                if (timeDownTotal >= 0)
                {
                    timeLength = SystemClock.elapsedRealtime() - timeStart;
                }
            }
            // Reset before the listener loop, so the next key-down starts new timing whatever the
            // listeners return; an unconsumed hold of, say, 1300 ms is offered once more with its
            // full length.
            timeStart = 0;
            if (timeLength >= longTapThreshold)
            {
                for (Listener listener : listeners)
                {
                    boolean handle = listener.onLongTap(event.getKeyCode(), timeLength);
                    if (handle)
                    {
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Runs no animations: each animate method returns false, meaning nothing was scheduled, and
     * isRunning is always false.
     */
    private static class NoAnimator extends RecyclerView.ItemAnimator
    {
        @Override
        public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @Nullable ItemHolderInfo postLayoutInfo)
        {
            return false;
        }

        @Override
        public boolean animateAppearance(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
        {
            return false;
        }

        @Override
        public boolean animatePersistence(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
        {
            return false;
        }

        @Override
        public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder, @NonNull ItemHolderInfo preLayoutInfo, @NonNull ItemHolderInfo postLayoutInfo)
        {
            return false;
        }

        @Override
        public void runPendingAnimations()
        {

        }

        @Override
        public void endAnimation(@NonNull RecyclerView.ViewHolder item)
        {

        }

        @Override
        public void endAnimations()
        {

        }

        @Override
        public boolean isRunning()
        {
            return false;
        }
    }
}
