/*
 * Clips children to a rounded rectangle inset by the padding. Children are drawn into an offscreen
 * bitmap, which is painted onto the real canvas through a BitmapShader along a rounded path, with
 * anti-aliased edges. The path and bitmap are rebuilt on each size change. Any invalidation from a
 * descendant invalidates the whole layout, so the bitmap is redrawn every time.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.meta.vod.utils.UiUtils;

public class RoundRantangleRelativeLayout extends RelativeLayout {
    /**
     * Rounded clip path, rebuilt in onSizeChanged from rect and radius.
     */
    final Path p = new Path();
    final RectF rect = new RectF();
    // corner radius of the rounded rectangle
    final int radius = UiUtils.getDimensionPixelSize(ContextProvider.getApplication(), R.dimen.c_ui_sm_10);

    private Paint mPaint = new Paint();

    public RoundRantangleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        p.reset();

        // compute the bounds of the rounded rectangle clip
        rect.set(
                getPaddingLeft(),
                getPaddingTop(),
                w - getPaddingRight(),
                h - getPaddingBottom());

        p.addRoundRect(rect, radius, radius, Path.Direction.CCW);

        if (w > 0 && h > 0) {
            // The bitmap is reallocated on every size change at 4 bytes per pixel, so 400x300
            // takes 480,000 bytes.
            bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(bm);
            mPaint.setShader(new BitmapShader(bm, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    private Canvas mCanvas;
    private Bitmap bm;

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn until a non-zero size has created the bitmap.
        if (mCanvas == null) return;

        // Cleared so pixels left from the previous frame do not show through transparent child
        // areas.
        bm.eraseColor(Color.TRANSPARENT);
        super.dispatchDraw(mCanvas);
        // Only the pixels inside the path reach the screen; the corners and padding area stay
        // unpainted.
        canvas.drawPath(p, mPaint);
    }

    @Override
    public void onDescendantInvalidated(@NonNull View child, @NonNull View target) {
        super.onDescendantInvalidated(child, target);
        invalidate();
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        // Returning null stops the dirty region from propagating upward. The full invalidate
        // instead makes dispatchDraw repaint the bitmap.
        invalidate();
        return null;
    }
}
