/*
 * A full-screen overlay that dims everything beneath it and clears see-through holes at each
 * HighLightView child, while laying out its three kinds of children itself. onLayout places each
 * HighLightView at its target's screen location and records that rect, puts the ArrawView over the
 * whole layer and puts the NoticeView at its stored rect. onDraw then uses the recorded rects as
 * holes.
 */
package com.mm.droid.guide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 高亮选中的View对象
 */

public class LayerView extends FrameLayout {

    private Paint mPaint ;
    private Paint mHighLightPaint;
    private List<Rect> mHighLigthRects;
    private static final int mMargin = 5;

    public LayerView(@NonNull Context context) {
        super(context);
        init() ;
    }

    private void init() {
     // A FrameLayout skips onDraw unless this flag is cleared.
     setWillNotDraw(false);
     mHighLigthRects = new ArrayList<Rect>();
     mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
     // Black at alpha 0x96 out of 0xff, about 59% opaque.
     mPaint.setColor(Color.argb(0x96,0,0,0));
     mHighLightPaint = new Paint(Paint.ANTI_ALIAS_FLAG); ;
     mHighLightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing into an offscreen layer lets CLEAR erase the dim fill to transparent pixels,
        // which show the activity when the layer is composited back.
        int count = canvas.saveLayer(0,0,canvas.getWidth() ,canvas.getHeight(),null, Canvas.ALL_SAVE_FLAG);
        canvas.drawPaint(mPaint);
        if (mHighLigthRects.size() > 0) {
            for (Rect rect : mHighLigthRects) {
                canvas.drawRect(rect,mHighLightPaint);
            }
        }
        canvas.restoreToCount(count);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount() ;
        for (int i = 0;i < childCount;i ++) {
            View child = getChildAt(i) ;
            int height = child.getMeasuredHeight() ;
            int width = child.getMeasuredWidth() ;
            if (child instanceof HighLightView) {
                HighLightView highLightView = (HighLightView)child;
                // The outline's size and position match the target on screen, so the hole lines up
                // with the real view.
                int loc [] = highLightView.getViewLocation();
                Rect frameRect = new Rect(loc[0],loc[1],loc[0] + width,loc[1] + height);
                mHighLigthRects.add(frameRect);
                child.layout(frameRect.left,frameRect.top,frameRect.right,frameRect.bottom);
            } else if (child instanceof ArrawView) {
                ArrawView arrawView = (ArrawView)child;
                arrawView.layout(0,0,right,bottom);
            } else if (child instanceof NoticeView){
                NoticeView noticeView = (NoticeView)child;
                Rect rect = noticeView.getNoticeRect();
                noticeView.layout(rect.left,rect.top,rect.right,rect.bottom);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the layer, so it does not pass to the activity views
        // underneath.
        return true;
    }
}
