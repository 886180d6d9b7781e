/*
 * A vertical grid that adds two remote-key gestures to FocusVerticalGridView. D-pad UP presses
 * feed the clickUp stream, which is buffered in one-second windows, and three presses in one
 * window show a back-to-top tip, after which the stream is dropped. Holding OK for more than three
 * seconds smooth-scrolls to position 0 and consumes that event. Every constructor creates the
 * subscription, detaching disposes it, and attaching creates it again while clickUp is non-null.
 */
package com.cv.media.c.ui.column.leanback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.cv.media.aar.R;
import com.cv.media.c.ui.view.FocusVerticalGridView;
import com.cv.media.lib.common_utils.rxjava.StreamController;
import com.cv.media.lib.ui.toast.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

//返回顶部的verticalGridView
public class JumpTopVerticalGridView extends FocusVerticalGridView {
    /**
     * Cleared at the end of every event that is not consumed, so it only skips the long-press
     * check for the next event.
     */
    boolean hasScrollTop = false;
    // 1秒3击的手势处理
    StreamController<Integer> clickUp = new StreamController<>();
    private Disposable clickUpDisposable;

    public JumpTopVerticalGridView(Context context) {
        super(context);
        init();
    }

    public JumpTopVerticalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JumpTopVerticalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        try {
            super.onRtlPropertiesChanged(layoutDirection);
        } catch (Exception e) {
        }
    }

    @SuppressLint("CheckResult")
    private void init() {
        // buffer emits when 1000 ms pass or 3 items arrive, so idle seconds yield empty lists, and
        // only a full list of three shows the tip.
        clickUpDisposable = clickUp.stream().buffer(1000, TimeUnit.MILLISECONDS, 3).subscribe(new Consumer<List<Integer>>() {
            @Override
            public void accept(List<Integer> integers) throws Exception {
                if (integers != null && integers.size() == 3) {
                    // Once the stream is nulled, UP presses are no longer pushed and
                    // onAttachedToWindow does not resubscribe; nothing in this class sets it
                    // again.
                    clickUp = null;
                    ToastUtils.showToast(getContext(), getContext().getString(R.string.c_ui_tip_backtotop));
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor's subscription is still live on the first attach, so a new one is made
        // only after a detach has disposed it.
        if (clickUp != null && (clickUpDisposable == null || clickUpDisposable.isDisposed())) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (clickUpDisposable != null) {
            clickUpDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    boolean isLongClick;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (clickUp != null) {
                            clickUp.push(1);
                        }
                    } else {
                        // 触发长按OK直接返回顶部的处理
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                            if (!hasScrollTop) {
                                if (event.getRepeatCount() > 0) {
                                    // For example, downTime 1000 and eventTime 4100 give 3100 >
                                    // 3000, so the grid scrolls to the top and swallows this
                                    // repeat.
                                    long between = event.getEventTime() - event.getDownTime();
                                    if (between > 3 * 1000) {
                                        isLongClick = true;
                                        hasScrollTop = true;
                                        // 预先回到顶部
                                        smoothScrollToPosition(0);
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    isLongClick = false;
                    break;
            }
        } catch (Exception e) {
            // Exceptions here are logged, and the event still reaches the superclass.
            Log.d("GridDebug", "dispatchKeyEvent : " + e);
        }
        isLongClick = false;
        hasScrollTop = false;
        return super.dispatchKeyEvent(event);
    }
}
