/*
 * A focusable pill-shaped button view that shows an icon while unfocused and widens to reveal its
 * text (or, in compose mode, the icon beside the text) when it gains focus. onFocusChanged starts
 * an ObjectAnimator on mDynamicWidth, and its setter requests a new layout and a redraw each
 * frame, so onMeasure grows the width and onDraw repaints with the current value. onDraw first
 * fills mViewRectF and draws the icon and text, then strokes the rounded outline from that same
 * rectangle, so the two steps must keep this order. mExpandStatus is MOVING while animating and
 * EXPAND or CLOSE once done, and it decides which text, icon and outline get drawn.
 */
package com.cv.media.c.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;

public class FocusScaleButton extends View {

    //动画展开方向，向左,向右，向两边
    enum EAnimationDirection {
        /**
         * Attribute integers map to constants by declaration order: 0 is LEFT_TO_RIGHT, 1 is
         * CENTER_TO_SIDE and 2 is RIGHT_TO_LEFT; only CENTER_TO_SIDE is tested in the code, so the
         * other two share one layout.
         */
        LEFT_TO_RIGHT,      //从左到右
        CENTER_TO_SIDE,     //从中间向两边同时扩展
        RIGHT_TO_LEFT
    }

    enum ETextPosition {
        LEFT,               //文字在图片的左边
        RIGHT               //文字在图片的右边
    }

    enum EExpandStatus {
        EXPAND,             //已展开
        CLOSE,              //已收起
        MOVING              //动画进行中
    }

    private EAnimationDirection mAnimationDerection;        //动画运行角度
    private ETextPosition mTextPosition;                    //文字相对于图片位置
    private Drawable mIconDrawable;     //图标
    private Drawable mBackGroundDrawable;       //背景图
    private String mText = "";                  //按钮文字
    private int mAnimationTime;                 //动画执行的时间
    private boolean isExpand = false;           //状态

    /**
     * Starts as CLOSE, so no outline is drawn and the text stays hidden until the first focus
     * animation ends.
     */
    private EExpandStatus mExpandStatus = EExpandStatus.CLOSE;

    private int mWidth;
    private int mHeight;

    private int mTextWidth = 0;            //文字长度
    /**
     * Animated between 0 and the text width (or the icon width in compose mode); onMeasure and
     * drawButtonIconAndText both read it.
     */
    private int mDynamicWidth = 0;              //动画增长长度
    /**
     * Stays 0 while collapsed and becomes mDefaultMargin only when an expand animation ends.
     */
    private int mMargin = 0;                    //边界
    private int mPadding = 0;                   //Text的Padding值

    private int mDefaultMargin;
    private float mBaseLineistance;             //文字基线到中线的距离

    private Paint mTextPaint;
    private Paint mLinePaint;
    private Path mBackgroundPath;               //背景
    private RectF mViewRectF;                   //区域
    private RectF mLeftArcRectF;                //左侧圆角
    private RectF mRightArcRectF;               //右侧圆角
    private boolean mShowTextWhenCompose;               //合成时是否显示文字
    private boolean mShowBackground;                    //是否显示背景

    public FocusScaleButton(Context context) {
        this(context, null);
    }

    public FocusScaleButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusScaleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        mDefaultMargin = context.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_10);
        mPadding = context.getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_2);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.c_ui_font_size_30px));
        mTextPaint.setColor(Color.WHITE);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.WHITE);
        // The outline stroke uses the same width as the inner padding, so the line sits inside the
        // padded edge.
        mLinePaint.setStrokeWidth(mPadding);

        //通过文本高度计算文字基线到中线的距离
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Adding this to centerY gives a baseline that centers the glyph box, e.g. top -30 and
        // bottom 8 give 38/2-8 = 11, so text spans centerY-19 to centerY+19.
        mBaseLineistance = (fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom;

        mBackgroundPath = new Path();

        // Without attributes, the text stays "", the duration is 0, background drawing is off, and
        // direction and position stay null, so the non-centered and icon-left branches are taken.
        if (null != attrs) {
            try {
                TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FocusScaleButton);
                mText = array.getString(R.styleable.FocusScaleButton_btn_text);
                mAnimationTime = array.getInteger(R.styleable.FocusScaleButton_animation_time, 100);
                mShowTextWhenCompose = array.getBoolean(R.styleable.FocusScaleButton_compose_show_text, false);
                mShowBackground = array.getBoolean(R.styleable.FocusScaleButton_show_background, true);

                // An index outside the enum throws; the catch below swallows it, and every field
                // assigned after this point keeps its default.
                mAnimationDerection = EAnimationDirection.values()[array.getInteger(R.styleable.FocusScaleButton_animation_direction, 0)];
                mTextPosition = ETextPosition.values()[array.getInteger(R.styleable.FocusScaleButton_text_postion, 0)];

                mIconDrawable = array.getDrawable(R.styleable.FocusScaleButton_btn_image);
                int backGroundId = array.getInteger(R.styleable.FocusScaleButton_btn_background, -1);

                array.recycle();

                //设置文字
                mText = TextUtils.isEmpty(mText) ? "" : mText;
                // Cached width, recomputed only here and in setText; onMeasure and the animation
                // target read this value.
                mTextWidth = (int) mTextPaint.measureText(mText);
                mBackGroundDrawable = context.getResources().getDrawable(backGroundId == -1 ? R.drawable.c_ui_bg_focus_scale_button : backGroundId);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // The icon must not be null, because measuring, drawing and the animation all read its
        // intrinsic size unconditionally.
        if (null == mIconDrawable) {
            mIconDrawable = context.getResources().getDrawable(R.drawable.c_ui_circle_edit);
        }

        mViewRectF = new RectF();
        mLeftArcRectF = new RectF();
        mRightArcRectF = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // In CENTER_TO_SIDE the width is fixed at icon plus text and ignores mDynamicWidth; only
        // the drawn rect grows inside it. Otherwise, with icon 40, padding 2 and text 100, the
        // view is 44 collapsed and 144 fully expanded before the margin is added.
        if (mAnimationDerection == EAnimationDirection.CENTER_TO_SIDE) {
            width = mIconDrawable.getIntrinsicWidth() + mTextWidth + 2 * mMargin + 2 * mPadding;
        } else {
            if (mShowTextWhenCompose) {
                width = mTextWidth + 2 * mMargin + 2 * mPadding + mDynamicWidth;
            } else {
                width = mIconDrawable.getIntrinsicWidth() + 2 * mMargin + 2 * mPadding + mDynamicWidth;
            }
        }
        mWidth = width;
        // The measure specs are ignored: the height is always the icon height plus padding on both
        // sides.
        mHeight = mIconDrawable.getIntrinsicHeight() + 2 * mPadding;
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawButtonIconAndText(canvas);
        drawBackground(canvas);
    }

    /**
     * 绘制子View
     * @param canvas
     */
    private void drawButtonIconAndText(Canvas canvas) {
        if (mAnimationDerection == EAnimationDirection.CENTER_TO_SIDE) {
            // The rect is centered on the view: with mWidth 200, icon 40 and margin 0, dynamic 0
            // gives 80..120, and dynamic 100 gives (140)/2 = 70, so 30..170. Integer division
            // truncates odd sums.
            float rectLeft = (mWidth / 2) - ((mShowTextWhenCompose ? mTextWidth : mIconDrawable.getIntrinsicWidth()) + mDynamicWidth + 2 * mMargin) / 2;
            float rect_right = (mWidth / 2) + ((mShowTextWhenCompose ? mTextWidth : mIconDrawable.getIntrinsicWidth()) + mDynamicWidth + 2 * mMargin) / 2;
            setRectSize(mViewRectF, rectLeft, 0, rect_right, mHeight);
        } else {
            setRectSize(mViewRectF, 0, 0, mWidth, mHeight);
        }

        // LEFT puts the text at the left edge and right-aligns the icon; RIGHT, or no attribute,
        // puts the icon on the left and the text after it.
        if (mTextPosition == ETextPosition.LEFT) {
            if (mShowTextWhenCompose) {
                canvas.drawText(mText, mViewRectF.left + mMargin + mPadding, mViewRectF.centerY() + mBaseLineistance, mTextPaint);
                // In compose mode a collapsed button shows only text; the icon joins it once fully
                // expanded, but not while MOVING.
                if (mExpandStatus == EExpandStatus.EXPAND) {
                    mIconDrawable.setBounds((int) (mViewRectF.right - mPadding - mIconDrawable.getIntrinsicWidth()),
                            (int) mViewRectF.top + mPadding,
                            (int) mViewRectF.right - mPadding,
                            (int) mViewRectF.bottom - mPadding);
                    mIconDrawable.draw(canvas);
                }
            } else {
                mIconDrawable.setBounds((int) (mViewRectF.right - mPadding - mIconDrawable.getIntrinsicWidth()),
                        (int) mViewRectF.top + mPadding, (int) mViewRectF.right - mPadding,
                        (int) mViewRectF.bottom - mPadding);

                mIconDrawable.draw(canvas);
                // The text appears only in EXPAND, not during MOVING, so it shows after the width
                // animation finishes.
                if (mExpandStatus == EExpandStatus.EXPAND) {
                    canvas.drawText(mText, mViewRectF.left + mMargin + mPadding, mViewRectF.centerY() + mBaseLineistance, mTextPaint);
                }
            }
        } else {
            //合成
            if (mShowTextWhenCompose) {
                // Collapsed, the text sits right after the left padding; expanded, it shifts right
                // by the icon width plus the margin to make room for the icon.
                if (mExpandStatus != EExpandStatus.EXPAND) {
                    canvas.drawText(mText, mViewRectF.left + mPadding, mViewRectF.centerY() + mBaseLineistance, mTextPaint);
                }
                if (mExpandStatus == EExpandStatus.EXPAND) {
                    //左边图标
                    mIconDrawable.setBounds((int) (mViewRectF.left + mPadding), (int) mViewRectF.top + mPadding, (int) mViewRectF.left + mPadding + mIconDrawable.getIntrinsicWidth(), (int) mViewRectF.bottom - mPadding);
                    mIconDrawable.draw(canvas);
                    canvas.drawText(mText, mViewRectF.left + mIconDrawable.getIntrinsicWidth() + mPadding + mMargin, mViewRectF.centerY() + mBaseLineistance, mTextPaint);
                }
            } else {
                mIconDrawable.setBounds((int) (mViewRectF.left + mPadding), (int) mViewRectF.top + mPadding, (int) mViewRectF.left + mPadding + mIconDrawable.getIntrinsicWidth(), (int) mViewRectF.bottom - mPadding);
                mIconDrawable.draw(canvas);
                if (mExpandStatus == EExpandStatus.EXPAND) { //展开的时候显示
                    canvas.drawText(mText, mViewRectF.left + mIconDrawable.getIntrinsicWidth() + mPadding + mMargin, mViewRectF.centerY() + mBaseLineistance, mTextPaint);
                }
            }
        }
    }

    private void drawBackground(Canvas canvas) {
        if (!mShowBackground) {
            return;
        }

        // The outline is drawn during MOVING as well as EXPAND, so it grows along with the
        // animation.
        if (mExpandStatus == EExpandStatus.CLOSE) {
            return;
        }

        //画两边半原
        canvas.drawArc(setRectSize(mLeftArcRectF, mViewRectF.left + mPadding, mViewRectF.top + mPadding,
                mViewRectF.left + mIconDrawable.getIntrinsicWidth() + mPadding, mViewRectF.bottom -
                        mPadding), 90, 180, false, mLinePaint);
        // The left arc sweeps 90 to 270 degrees over the left side and this one 270 to 90 degrees
        // over the right, each inside an icon-sized box.
        canvas.drawArc(setRectSize(mRightArcRectF, mViewRectF.right - (mIconDrawable.getIntrinsicWidth()) - mPadding, mViewRectF.top + mPadding,
                mViewRectF.right - mPadding, mViewRectF.bottom - mPadding), 270, 180, false, mLinePaint);
        //划线
        canvas.drawLine(mViewRectF.left + (mIconDrawable.getIntrinsicWidth()) / 2 + mPadding, mViewRectF.top + mPadding,
                mViewRectF.right - (mIconDrawable.getIntrinsicWidth()) / 2 - mPadding, mViewRectF.top + mPadding, mLinePaint);
        // The top and bottom lines run between the arc centers, half an icon width in from each
        // side, closing the pill outline.
        canvas.drawLine(mViewRectF.left + (mIconDrawable.getIntrinsicWidth()) / 2 + mPadding, mViewRectF.bottom - mPadding,
                mViewRectF.right - (mIconDrawable.getIntrinsicWidth()) / 2 - mPadding, mViewRectF.bottom - mPadding, mLinePaint);
    }

    /**
     * Writes into the given RectF and returns it, so it can feed drawArc directly without
     * allocating during onDraw.
     */
    private RectF setRectSize(RectF rectF, float left, float top, float right, float bottom) {
        rectF.left = left;
        rectF.right = right;
        rectF.top = top;
        rectF.bottom = bottom;
        return rectF;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Every focus gain or loss starts a fresh width animation.
        switchButtonStatus(gainFocus);
    }


    /**
     * 切换文字按钮状态
     *
     * @param hasFocus
     */
    private void switchButtonStatus(final boolean hasFocus) {
        int startWidth;
        int endWidth;
        if (hasFocus) {
            startWidth = 0;
            // The growth target is the icon width in compose mode, because the text is already
            // shown; otherwise it is the text width. Losing focus runs the reverse, down to 0.
            endWidth = mShowTextWhenCompose ? mIconDrawable.getIntrinsicWidth() : mTextWidth;
        } else {
            startWidth = mShowTextWhenCompose ? mIconDrawable.getIntrinsicWidth() : mTextWidth;
            endWidth = 0;
        }

        // ObjectAnimator finds the setter by capitalizing the property name to setMDynamicWidth
        // through reflection, so renaming either one stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "mDynamicWidth", startWidth, endWidth);
        animator.setDuration(mAnimationTime);  //设置动画的持续时间

        animator.start();
        // The final status and margin are applied only by the end listener below.
        mExpandStatus = EExpandStatus.MOVING;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mExpandStatus = hasFocus ? EExpandStatus.EXPAND : EExpandStatus.CLOSE;
                // Changing the margin requests no layout by itself; it is picked up at the next
                // measure and draw.
                mMargin = mExpandStatus == EExpandStatus.CLOSE ? 0 : mDefaultMargin;
            }
        });
    }

    /**
     * Must stay public for ObjectAnimator; requestLayout makes onMeasure use the new width, and
     * invalidate repaints.
     */
    public void setMDynamicWidth(int dynamicWidth) {
        this.mDynamicWidth = dynamicWidth;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setText(String strText) {
        // Null or empty becomes ""; no relayout is requested here, so the new width takes effect
        // on the next measure or animation.
        mText = TextUtils.isEmpty(strText) ? "" : strText;
        mTextWidth = (int) mTextPaint.measureText(mText);
    }
}
