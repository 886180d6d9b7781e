/*
 * Draws a dashed outline, rectangle or oval, the size of a target view so it can be laid over that
 * view inside the dimmed guide layer. setTargetView copies the target's drawing rect and triggers
 * a redraw. onMeasure takes the target's measured size, and getViewLocation gives the on-screen
 * spot where LayerView places this view.
 */
package com.mm.droid.guide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.WindowManager;

/**
 * Description: 背景高亮显示的View
 */

public class HighLightView extends View {

    /**
     * Frame types for onDraw; NONE, or any value other than OVAL or RECT, draws nothing.
     */
    public static final int FRAME_TYPE_NONE = 0;
    public static final int FRAME_TYPE_OVAL = 1;
    public static final int FRAME_TYPE_RECT = 2;
    private View mTargetView ;
    private Rect mFrameRect;
    private RectF mFrameRectF;
    private Paint mPaint;
    private int [] mTargetLocation;
    private int mScreenWidth ;
    private int mScreenHeight;
    private int mFrameType;

    public HighLightView(Context context,int frameType,int mainColor) {
        super(context) ;
        mFrameType = frameType;
        mFrameRect = new Rect();
        mFrameRectF = new RectF();
        mTargetLocation = new int[2];
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A mainColor of 0 picks a fixed opaque default color.
        if (mainColor != 0) {
            mPaint.setColor(mainColor);
        } else {
            mPaint.setColor(Color.argb(0xff,0xff,0x66,0x00));
        }
        // A 5 px stroke, dashed as 5 px on and 5 px off.
        mPaint.setStrokeWidth(5);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new DashPathEffect(new float[]{5f, 5f}, 0));
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth() ;
        mScreenHeight = wm.getDefaultDisplay().getHeight();
    }

    /**
     * Must be called before getViewLocation, which reads mTargetView. The drawing rect is in the
     * target's own coordinates, which match this view once it is laid out at the target's size.
     */
    public HighLightView setTargetView(View view) {
        mTargetView = view;
        mTargetView.getDrawingRect(mFrameRect);
        mFrameRectF.set(mFrameRect);
        invalidate();
        return this;
    }

    public int [] getViewLocation() {
        mTargetView.getLocationOnScreen(mTargetLocation);
        // Wraps the position into the screen size: a target at x 2000 on a 1920 px wide screen
        // gives x 80.
        mTargetLocation[0] = mTargetLocation[0]%mScreenWidth;
        mTargetLocation[1] = mTargetLocation[1]%mScreenHeight;
        return mTargetLocation ;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTargetView == null) {
            setMeasuredDimension(0,0);
        } else {
            setMeasuredDimension(mTargetView.getMeasuredWidth(),mTargetView.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTargetView == null) return ;
        switch (mFrameType) {
            case FRAME_TYPE_RECT:
                canvas.drawRect(mFrameRect,mPaint);break ;
            case FRAME_TYPE_OVAL:
                canvas.drawOval(mFrameRectF,mPaint);break;
        }
    }

}
