/*
 * Draws a guide arrow from a notice view to a target view and also works out where the notice
 * should sit on screen. After both views are measured, create() reads the target's screen position
 * and computes the notice rectangle, either automatically or as forced by setNoticePosition. It
 * then picks a TargetPosition that says where the target lies relative to the notice, and fills in
 * the start, end and control points. onDraw reads those points to draw a two-stroke arrowhead at
 * the target end, then a straight line, quadratic curve or cubic curve back to the notice. Offsets
 * and the notice position only take effect when create() runs.
 */
package com.mm.droid.guide.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The geometry lives in mutable fields that create() overwrites and onDraw reads. Nothing here
 * calls invalidate(), so any redraw after create() must be requested from outside.
 */
public class ArrawView extends View {

  /**
   * A value of 0 selects the built-in fallback colour in init(), so 0 itself can never be used as
   * the arrow colour.
   */
  private int mMainColor;
  private Context mContext;
  private View noticeView;
  private View targetView;
  private Paint mPaint;
  private Path mPath;

  /**
   * Read once in init() and not refreshed afterwards; used to wrap the target location and to
   * split the free screen space.
   */
  private int mScreenWidth;
  private int mScreenHeight;

  /**
   * Each arrowhead stroke runs mArrowLength back along the line and mArrowOffset sideways from the
   * tip.
   */
  private final int mArrowLength = 15;
  private final int mArrowOffset = 10;

  /**
   * Stays null until create() runs; onDraw switches on it, so create() must come before the first
   * draw.
   */
  private TargetPosition mTargetPosition;
  /**
   * The start point lies on an edge of the notice and the end point on an edge of the target, both
   * after offsetStartAndEndPoint.
   */
  private Point mStartPoint;
  private Point mEndPoint;
  /**
   * A control point of (0,0) is a sentinel: if mControlPoint is (0,0), onDraw draws a straight
   * line, and if only mSecondControlPoint is (0,0), it draws a quadratic curve.
   */
  private Point mControlPoint;
  private Point mSecondControlPoint;
  /**
   * Both rects use the wrapped screen coordinates computed in computeNoticeViewAndArrowViewRect.
   */
  private Rect mTargetRect;
  private Rect mNoticeRect;


  /**
   * Added to the start point in offsetStartAndEndPoint.
   */
  private int mArrowStartOffsetX;
  private int mArrowStartOffsetY;


  /**
   * Added to the end point in offsetStartAndEndPoint.
   */
  private int mArrowEndOffsetX;
  private int mArrowEndOffsetY;

  /**
   * Source-only marker for the int line-style values below; it is not kept in class files.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface LineStyle {
  }

  /**
   * mLineStyle is compared only against LINE_STYLE_NULL, which skips both the point computation
   * and all drawing. Every other value behaves the same.
   */
  public final static int LINE_STYLE_NULL = -1;
  public final static int LINE_STYLE_AUTO = 0;
  public final static int LINE_STYLE_QUAD_BESSEL = 1;

  /**
   * When non-null, this forces both the notice placement in calculateNoticeRect and the position
   * returned by computeNoticeViewAndArrowViewRect.
   */
  private TargetPosition mCustomPosition;
  /**
   * Added to the notice rect in both the automatic and the forced placement.
   */
  private int mPositionOffsetX;
  private int mPositionOffsetY;
  private TargetPosition mCustomLinePosition;
  @LineStyle
  private int mLineStyle = LINE_STYLE_AUTO;

  /**
   * nv is the notice view and tv is the target view. A mainColor of 0 falls back to the default
   * colour.
   */
  public ArrawView(Context ctx, View nv, View tv, int mainColor) {
    super(ctx);
    this.mContext = ctx;
    this.noticeView = nv;
    this.targetView = tv;
    this.mMainColor = mainColor;
    init();
  }

  private void init() {
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    if (mMainColor != 0) {
      mPaint.setColor(mMainColor);
    } else {
      mPaint.setColor(Color.argb(255, 255, 102, 0));
    }
    mPaint.setStrokeWidth(3);
    mPaint.setStyle(Paint.Style.STROKE);
    mPath = new Path();

    // The screen size comes from the default display at construction time.
    WindowManager wm = (WindowManager) mContext
        .getSystemService(Context.WINDOW_SERVICE);
    mScreenWidth = wm.getDefaultDisplay().getWidth();
    mScreenHeight = wm.getDefaultDisplay().getHeight();

    // Allocated once; each create() overwrites these objects in place.
    mStartPoint = new Point();
    mEndPoint = new Point();
    mControlPoint = new Point();
    mSecondControlPoint = new Point();

    mTargetRect = new Rect();
    mNoticeRect = new Rect();
  }

  /**
   * Needs the notice to be measured and the target to be laid out, because getMeasuredWidth and
   * getWidth return 0 before that. Calling it again recomputes everything from the current
   * setters.
   */
  public void create() {
    mTargetPosition = computeNoticeViewAndArrowViewRect(noticeView.getMeasuredWidth(),
        noticeView.getMeasuredHeight(), targetView.getWidth(), targetView.getHeight());
  }

  /**
   * Only read during create(), so call this before create() to have any effect.
   */
  public void setArrowStartOffset(int x, int y) {
    mArrowStartOffsetX = x;
    mArrowStartOffsetY = y;
  }

  public void setArrowEndOffset(int x, int y) {
    mArrowEndOffsetX = x;
    mArrowEndOffsetY = y;
  }

  public void setCustomLinePosition(TargetPosition mCustomLinePosition) {
    this.mCustomLinePosition = mCustomLinePosition;
  }

  /**
   * Read during create(). A non-null position places the notice against the opposite side of the
   * target and skips automatic position detection.
   */
  public void setNoticePosition(TargetPosition targetPosition, int offsetX, int offsetY) {
    this.mCustomPosition = targetPosition;
    mPositionOffsetX = offsetX;
    mPositionOffsetY = offsetY;
  }

  /**
   * Read both by calculateArrowLine during create() and by every onDraw.
   */
  public void setLineStyle(@LineStyle int lineStyle) {
    this.mLineStyle = lineStyle;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // With no line style, neither the arrowhead nor the line is drawn.
    if (mLineStyle == LINE_STYLE_NULL) {
      return;
    }
    // Draws two short strokes from the end point that open back toward the line. For example, LEFT
    // with the end at (200,500) draws to (215,490) and (215,510), so the tip points left at the
    // target.
    switch (mTargetPosition) {
      case LEFT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      case RIGHT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      case TOP:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowOffset,
            mEndPoint.y + mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowOffset,
            mEndPoint.y + mArrowLength, mPaint);
        break;
      case BOTTOM:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowOffset,
            mEndPoint.y - mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowOffset,
            mEndPoint.y - mArrowLength, mPaint);
        break;
      // Lean-top and lean-bottom cases end on a side edge of the target, so they reuse the LEFT or
      // RIGHT chevron.
      case LEFT_TOP_LEAN_TOP:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      case LEFT_BOTTOM_LEAN_BOTTOM:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      case RIGHT_TOP_LEAN_TOP:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      case RIGHT_BOTTOM_LEAN_BOTTOM:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y - mArrowOffset, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y + mArrowOffset, mPaint);
        break;
      // Lean-left and lean-right cases end on the target's top or bottom edge. Their heads are
      // skewed, with one stroke 6 px and the other 15 px sideways, both 15 px vertically.
      case LEFT_TOP_LEAN_LEFT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - 6,
            mEndPoint.y + mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y + mArrowLength, mPaint);
        break;
      case LEFT_BOTTOM_LEAN_LEFT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - 6,
            mEndPoint.y - mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + mArrowLength,
            mEndPoint.y - mArrowLength, mPaint);
        break;
      case RIGHT_TOP_LEAN_RIGHT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y + mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + 6,
            mEndPoint.y + mArrowLength, mPaint);
        break;
      case RIGHT_BOTTOM_LEAN_RIGHT:
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x - mArrowLength,
            mEndPoint.y - mArrowLength, mPaint);
        canvas.drawLine(mEndPoint.x, mEndPoint.y, mEndPoint.x + 6,
            mEndPoint.y - mArrowLength, mPaint);
        break;
    }
    // A (0,0) first control point is the sentinel for a straight line; calculateArrowLine sets it
    // when the ends are under 50 px apart horizontally.
    if (mControlPoint.x == 0 && mControlPoint.y == 0) {
      canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mPaint);
    } else if (mSecondControlPoint.x == 0 && mSecondControlPoint.y == 0) {
      mPath.reset();
      mPath.moveTo(mStartPoint.x, mStartPoint.y);
      mPath.quadTo(mControlPoint.x, mControlPoint.y, mEndPoint.x, mEndPoint.y);
      canvas.drawPath(mPath, mPaint);
    } else {
      mPath.reset();
      mPath.moveTo(mStartPoint.x, mStartPoint.y);
      mPath.cubicTo(mControlPoint.x, mControlPoint.y, mSecondControlPoint.x, mSecondControlPoint.y,
          mEndPoint.x, mEndPoint.y);
      canvas.drawPath(mPath, mPaint);
    }
  }

  /**
   * Returns true unconditionally, regardless of the computed position.
   */
  public boolean isVertical() {
    return true;
  }


  /**
   * Returns the same Rect instance each time; create() refreshes it in place. It is in screen
   * coordinates and already includes the position offsets.
   */
  public Rect getNoticeRect() {
    return mNoticeRect;
  }

  /**
   * ww and wh are the notice size, tw and th the target size. The notice rect must be computed
   * first, because calculateTargetPosition and calculateArrowLine both read it.
   */
  private TargetPosition computeNoticeViewAndArrowViewRect(int ww, int wh, int tw, int th) {
    int[] pos = new int[2];
    targetView.getLocationOnScreen(pos);
    // The remainder wraps coordinates into one screen: an x of 1180 on a 1080-wide screen becomes
    // 100. Negative locations stay negative under Java's remainder.
    int px = pos[0] % mScreenWidth;
    int py = pos[1] % mScreenHeight;
    calculateNoticeRect(px, py, ww, wh, tw, th);
    // This default is always replaced on the next lines.
    TargetPosition position = TargetPosition.LEFT;
    if (mCustomPosition != null) {
      position = mCustomPosition;
    } else {
      position = calculateTargetPosition(px, py, tw, th);
    }
    // Fills the start, end and control points from the rects that were just computed.
    calculateArrowLine(position);
    Log.d("ArrowView ", "compute position " + position.name());
    return position;
  }

  /**
   * Chooses the half of the screen away from the target on each axis, then centres the notice in
   * whichever axis leaves the larger share of spare room. Example on a 1080x1920 screen, with the
   * target at (100,1500) sized 200x100 and the notice 600x300: offy=1200 and offx=180. Since
   * 1200/1920 is greater than 180/1080, the notice goes to (240,600)-(840,900).
   */
  private void calculateNoticeRect(int px, int py, int ww, int wh, int tw, int th) {
    Rect spaceRect = new Rect();
    int offx = 0, offy = 0;
    // If the target's centre is below the screen middle, the free space is above it. offy is the
    // room left over after fitting the notice there.
    if (py + th / 2 > mScreenHeight / 2) {
      offy = py - wh;
      spaceRect.top = 0;
      spaceRect.bottom = py;
    } else {
      // Otherwise the free space runs from the target's bottom edge to the screen bottom.
      offy = mScreenHeight - py - th - wh;
      spaceRect.top = py + th;
      spaceRect.bottom = mScreenHeight;
    }
    if (px + tw / 2 > mScreenWidth / 2) {
      offx = px - ww;
      spaceRect.left = 0;
      spaceRect.right = px;
    } else {
      offx = mScreenWidth - px - tw - ww;
      spaceRect.left = px + tw;
      spaceRect.right = mScreenWidth;
    }
    int rx = 0, ry = 0;
    // Compares the spare room as fractions of each screen dimension. The winning axis centres the
    // notice inside its free space, and the other axis centres it on the screen.
    if (offy * 1.0 / mScreenHeight > offx * 1.0 / mScreenWidth) {
      rx = (mScreenWidth - ww) / 2;
      ry = spaceRect.top + offy / 2;
    } else {
      rx = spaceRect.left + offx / 2;
      ry = (mScreenHeight - wh) / 2;
    }

    // The target rect is kept in the same wrapped coordinates as the notice rect.
    mTargetRect.left = px;
    mTargetRect.right = px + tw;
    mTargetRect.top = py;
    mTargetRect.bottom = py + th;

    mNoticeRect.left = rx + mPositionOffsetX;
    mNoticeRect.right = rx + ww + mPositionOffsetX;
    mNoticeRect.top = ry + mPositionOffsetY;
    mNoticeRect.bottom = ry + wh + mPositionOffsetY;
    // A forced position discards the automatic rect. Left and right positions align the notice's
    // top with the target's top, and top and bottom positions align its left edge with the
    // target's left edge.
    if (mCustomPosition != null) {
      switch (mCustomPosition) {
        case LEFT:
        case LEFT_TOP_LEAN_LEFT:
        case LEFT_BOTTOM_LEAN_LEFT:
          mNoticeRect.left = mTargetRect.right + mPositionOffsetX;
          mNoticeRect.right = mTargetRect.right + ww + mPositionOffsetX;
          mNoticeRect.top = py + mPositionOffsetY;
          mNoticeRect.bottom = py + wh + mPositionOffsetY;
          break;
        case RIGHT:
        case RIGHT_TOP_LEAN_RIGHT:
        case RIGHT_BOTTOM_LEAN_RIGHT:
          mNoticeRect.left = mTargetRect.left - ww + mPositionOffsetX;
          mNoticeRect.right = mTargetRect.left + mPositionOffsetX;
          mNoticeRect.top = py + mPositionOffsetY;
          mNoticeRect.bottom = py + wh + mPositionOffsetY;
          break;
        case TOP:
        case LEFT_TOP_LEAN_TOP:
        case RIGHT_TOP_LEAN_TOP:
          mNoticeRect.left = px + mPositionOffsetX;
          mNoticeRect.right = px + ww + mPositionOffsetX;
          mNoticeRect.top = mTargetRect.bottom + mPositionOffsetY;
          mNoticeRect.bottom = mTargetRect.bottom + wh + mPositionOffsetY;
          break;
        case BOTTOM:
        case LEFT_BOTTOM_LEAN_BOTTOM:
        case RIGHT_BOTTOM_LEAN_BOTTOM:
          mNoticeRect.left = px + mPositionOffsetX;
          mNoticeRect.right = px + ww + mPositionOffsetX;
          mNoticeRect.top = mTargetRect.top - wh + mPositionOffsetY;
          mNoticeRect.bottom = mTargetRect.top + mPositionOffsetY;
          break;
      }
    }
  }

  /**
   * Each flag records where the target lies relative to the notice. For example, left is set when
   * the notice starts right of the target's right edge. If the two rects overlap on both axes, no
   * flag is set and LEFT is returned. In the example above, only bottom is set, so the result is
   * BOTTOM.
   */
  private TargetPosition calculateTargetPosition(int px, int py, int tw, int th) {
    TargetPosition position = TargetPosition.LEFT;
    boolean left = false, right = false, top = false, bottom = false;
    if (mNoticeRect.left > px + tw) {
      left = true;
    } else if (mNoticeRect.right < px) {
      right = true;
    }
    if (mNoticeRect.bottom < py) {
      bottom = true;
    } else if (mNoticeRect.top > py + th) {
      top = true;
    }
    // In diagonal cases, a larger horizontal gap gives a LEAN_TOP or LEAN_BOTTOM position, whose
    // line leaves from the notice's side. Otherwise the LEAN_LEFT or LEAN_RIGHT line leaves from
    // the notice's top or bottom.
    if (left && top) {
      if (mNoticeRect.left - mTargetRect.right > mNoticeRect.top - mTargetRect.bottom) {
        position = TargetPosition.LEFT_TOP_LEAN_TOP;
      } else {
        position = TargetPosition.LEFT_TOP_LEAN_LEFT;
      }
    } else if (left && bottom) {
      if (mNoticeRect.left - mTargetRect.right > mTargetRect.top - mNoticeRect.bottom) {
        position = TargetPosition.LEFT_BOTTOM_LEAN_BOTTOM;
      } else {
        position = TargetPosition.LEFT_BOTTOM_LEAN_LEFT;
      }
    } else if (right && top) {
      if (mTargetRect.left - mNoticeRect.right > mNoticeRect.top - mTargetRect.bottom) {
        position = TargetPosition.RIGHT_TOP_LEAN_TOP;
      } else {
        position = TargetPosition.RIGHT_TOP_LEAN_RIGHT;
      }
    } else if (right && bottom) {
      if (mTargetRect.left - mNoticeRect.right > mTargetRect.top - mNoticeRect.bottom) {
        position = TargetPosition.RIGHT_BOTTOM_LEAN_BOTTOM;
      } else {
        position = TargetPosition.RIGHT_BOTTOM_LEAN_RIGHT;
      }
    } else if (!left && !right && top) {
      position = TargetPosition.TOP;
    } else if (!left && !right && bottom) {
      position = TargetPosition.BOTTOM;
    } else if (!top && !bottom && left) {
      position = TargetPosition.LEFT;
    } else if (!top && !bottom && right) {
      position = TargetPosition.RIGHT;
    }

    return position;
  }

  /**
   * Each position fixes which notice edge the line starts on and which target edge it ends on. It
   * then sets the control points that onDraw uses to choose the line shape.
   */
  private void calculateArrowLine(TargetPosition position) {
    if (mLineStyle == LINE_STYLE_NULL) {
      return;
    }
    switch (position) {
      case LEFT:
        mStartPoint.x = mNoticeRect.left;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.right;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        // Ends closer than 50 px horizontally get the straight-line sentinel. Otherwise, both
        // control points sit at the middle x, one at the start height and one at the end height,
        // which forms an S-curve.
        if (Math.abs(mStartPoint.x - mEndPoint.x) < 50) {
          mControlPoint.x = 0;
          mControlPoint.y = 0;
        } else {
          mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
          mControlPoint.y = mStartPoint.y;
          mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
          mSecondControlPoint.y = mEndPoint.y;
        }
        break;
      case RIGHT:
        mStartPoint.x = mNoticeRect.right;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.left;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        if (Math.abs(mStartPoint.x - mEndPoint.x) < 50) {
          mControlPoint.x = 0;
          mControlPoint.y = 0;
        } else {
          mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
          mControlPoint.y = mStartPoint.y;
          mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
          mSecondControlPoint.y = mEndPoint.y;
        }
        break;
      // Vertical version of the S-curve: both control points sit at the middle y, one above the
      // start and one above the end. For example, with a start of (540,900) and an end of
      // (200,1500), the controls are (540,1200) and (200,1200).
      case TOP:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.top;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.bottom;
        offsetStartAndEndPoint();
        if (Math.abs(mStartPoint.x - mEndPoint.x) < 50) {
          mControlPoint.x = 0;
          mControlPoint.y = 0;
        } else {
          mControlPoint.x = mStartPoint.x;
          mControlPoint.y = mStartPoint.y + (mEndPoint.y - mStartPoint.y) / 2;

          mSecondControlPoint.x = mEndPoint.x;
          mSecondControlPoint.y = mStartPoint.y + (mEndPoint.y - mStartPoint.y) / 2;
        }
        break;
      case BOTTOM:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.bottom;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.top;
        offsetStartAndEndPoint();
        if (Math.abs(mStartPoint.x - mEndPoint.x) < 50) {
          mControlPoint.x = 0;
          mControlPoint.y = 0;
        } else {
          mControlPoint.x = mStartPoint.x;
          mControlPoint.y = mStartPoint.y + (mEndPoint.y - mStartPoint.y) / 2;

          mSecondControlPoint.x = mEndPoint.x;
          mSecondControlPoint.y = mStartPoint.y + (mEndPoint.y - mStartPoint.y) / 2;
        }
        break;
      // Diagonal lean cases always set both control points and have no 50 px straight-line check.
      case LEFT_TOP_LEAN_TOP:
        mStartPoint.x = mNoticeRect.left;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.right;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mSecondControlPoint.y = mEndPoint.y;
        mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mControlPoint.y = mStartPoint.y;
        break;
      case LEFT_BOTTOM_LEAN_BOTTOM:
        mStartPoint.x = mNoticeRect.left;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.right;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mSecondControlPoint.y = mEndPoint.y;
        mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mControlPoint.y = mStartPoint.y;
        break;
      case RIGHT_TOP_LEAN_TOP:
        mStartPoint.x = mNoticeRect.right;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.left;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mSecondControlPoint.y = mEndPoint.y;
        mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mControlPoint.y = mStartPoint.y;
        break;
      case RIGHT_BOTTOM_LEAN_BOTTOM:
        mStartPoint.x = mNoticeRect.right;
        mStartPoint.y = mNoticeRect.top + mNoticeRect.height() / 2;
        mEndPoint.x = mTargetRect.left;
        mEndPoint.y = mTargetRect.top + mTargetRect.height() / 2;
        offsetStartAndEndPoint();
        mSecondControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mSecondControlPoint.y = mEndPoint.y;
        mControlPoint.x = (mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 2);
        mControlPoint.y = mStartPoint.y;
        break;
      // The first control point stays near the start x at the end's height, and the second lies
      // near the end x at the start's height. For example, with a start of (500,800) and an end of
      // (200,400), the controls are (470,400) and (230,800).
      case LEFT_TOP_LEAN_LEFT:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.top;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.bottom;
        offsetStartAndEndPoint();
        mControlPoint.x = mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 10;
        mControlPoint.y = mEndPoint.y;
        mSecondControlPoint.x = mStartPoint.x - (mStartPoint.x - mEndPoint.x) * 9 / 10;
        mSecondControlPoint.y = mStartPoint.y;
        break;
      case LEFT_BOTTOM_LEAN_LEFT:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.bottom;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.top;
        offsetStartAndEndPoint();
        mControlPoint.x = mStartPoint.x - (mStartPoint.x - mEndPoint.x) / 10;
        mControlPoint.y = mEndPoint.y;
        mSecondControlPoint.x = mStartPoint.x - (mStartPoint.x - mEndPoint.x) * 9 / 10;
        mSecondControlPoint.y = mStartPoint.y;
        break;
      case RIGHT_TOP_LEAN_RIGHT:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.top;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.bottom;
        offsetStartAndEndPoint();
        mControlPoint.x = mStartPoint.x + (mEndPoint.x - mStartPoint.x) / 10;
        mControlPoint.y = mEndPoint.y;
        mSecondControlPoint.x = mStartPoint.x + (mEndPoint.x - mStartPoint.x) * 9 / 10;
        mSecondControlPoint.y = mStartPoint.y;
        break;
      case RIGHT_BOTTOM_LEAN_RIGHT:
        mStartPoint.x = mNoticeRect.left + mNoticeRect.width() / 2;
        mStartPoint.y = mNoticeRect.bottom;
        mEndPoint.x = mTargetRect.left + mTargetRect.width() / 2;
        mEndPoint.y = mTargetRect.top;
        offsetStartAndEndPoint();
        mControlPoint.x = mStartPoint.x + (mEndPoint.x - mStartPoint.x) / 10;
        mControlPoint.y = mEndPoint.y;
        mSecondControlPoint.x = mStartPoint.x + (mEndPoint.x - mStartPoint.x) * 9 / 10;
        mSecondControlPoint.y = mStartPoint.y;
        break;
    }
  }


  /**
   * Runs after the base points are set and before the control points are derived, so the curves
   * follow the shifted ends.
   */
  private void offsetStartAndEndPoint() {
    mStartPoint.x = mStartPoint.x + mArrowStartOffsetX;
    mStartPoint.y = mStartPoint.y + mArrowStartOffsetY;
    mEndPoint.x = mEndPoint.x + mArrowEndOffsetX;
    mEndPoint.y = mEndPoint.y + mArrowEndOffsetY;
  }
}
