/*
 * Draws a rounded-rectangle outline that fills the drawable's bounds, with a corner radius of
 * UiUtils.getPixel(context, 4) and the c_ui_vod_focused_color colour. FocusFrameAnimation animates
 * its stroke width. isStrokePaintOut decides whether the stroke is centred on the bounds edge or
 * inset so it lies fully inside.
 */
package com.cv.media.c.ui.focusframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.UiUtils;

public class FocusFrameDrawable extends Drawable {

    private final Paint strokePaint = new Paint();
    private final RectF rect = new RectF();
    private int strokeRadius;
    private float strokeWidth;

    private boolean isStrokePaintOut = true;


    public FocusFrameDrawable(Context context) {
        strokePaint.setAntiAlias(true);

        //画笔样式，描边
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeRadius = UiUtils.getPixel(context,4);
        //设置画笔宽度
        setStrokeWidth(1.0f);
        setColor(context.getResources().getColor(R.color.c_ui_vod_focused_color));
    }

    public void setStrokePaintOut(boolean strokePaintOut) {
        isStrokePaintOut = strokePaintOut;
    }

    public void setStrokeWidth(float strokeWidth) {
        // Equal widths are skipped, so an animation frame with an unchanged value does not
        // invalidate.
        if (this.strokeWidth != strokeWidth) {
            strokePaint.setStrokeWidth(strokeWidth);
            this.strokeWidth = strokeWidth;
            invalidateSelf();
        }
    }

    public void setColor(int color) {
        strokePaint.setColor(color);
    }

    public int getStrokeWidth() {
        // Truncates the float width, so 2.7 reads back as 2.
        return (int) strokePaint.getStrokeWidth();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        //传入一个矩形，那么画框从矩形占用的像素点开始，如果strokeWidth 为1，那么边框的效果就是像素点的外边
        if(isStrokePaintOut) {
            // With the rect on the bounds, half of the stroke falls outside the bounds.
            rect.set(0,0,getBounds().width(),getBounds().height());
        } else {
            // Insets by half the stroke so the whole line is inside. For example, bounds 100x50
            // with stroke 4 give the rect (2, 2, 98, 48).
            rect.set(strokeWidth/2,strokeWidth/2,getBounds().width()-strokeWidth/2,getBounds().height()-strokeWidth/2);
        }
        // 绘制一个圆角的矩形
        canvas.drawRoundRect(rect,strokeRadius,strokeRadius,strokePaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Intrinsic size mirrors the current bounds, so it is 0 until bounds are set.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
