/*
 * A focusable on/off switch drawn by hand as a rounded track with a round thumb. One flag holds
 * the state. setState stores it, redraws and calls the listener; onDraw reads the flag and the
 * focus state to choose the track color, its opacity and the thumb's side. setState is the only
 * method here that changes the state. The default size is 48 by 24 dp unless the parent limits it.
 */
package com.cv.media.c.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. {@link #setState(boolean)} moves
 * the thumb and tells the {@link SlideListener}.
 */
public class SlideSwitch extends View {

    /**
     * setState calls one of these on every call, even when the state has not changed.
     */
    public interface SlideListener {
        void open();

        void close();
    }

    private static final int COLOR_ON = Color.parseColor("#FF1E88E5");
    private static final int COLOR_OFF = Color.parseColor("#FF757575");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpen;
    private SlideListener listener;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setClickable(true);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return isOpen;
    }

    /**
     * There is no equality check: setting the same value again still redraws and calls open or
     * close.
     */
    public void setState(boolean isOpen) {
        this.isOpen = isOpen;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.open();
            } else {
                listener.close();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 48 dp default unless the measure spec forces or limits it; at
        // density 2 the view is 96 by 48 pixels.
        int width = resolveSize((int) (48 * density), widthMeasureSpec);
        int height = resolveSize((int) (24 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Half the height makes both ends of the track semicircles; for a 48-pixel height the
        // radius is 24.
        float radius = h / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        // setAlpha must come after setColor, because setColor resets the alpha. The track is fully
        // opaque when focused and 160 of 255 otherwise.
        mPaint.setAlpha(isFocused() ? 255 : 160);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // setColor also resets the alpha to opaque, so the thumb is never dimmed, whatever the
        // focus.
        mPaint.setColor(Color.WHITE);
        // The thumb's center sits one radius from the right end when on and from the left end when
        // off. Its radius is radius - h/8, so a 48-pixel height gives 24 - 6 = 18.
        float cx = isOpen ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - h / 8f, mPaint);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws so the track's opacity follows the focus change.
        invalidate();
    }
}
