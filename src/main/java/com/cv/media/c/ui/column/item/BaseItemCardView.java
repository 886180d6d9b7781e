/*
 * Abstract leanback card that inflates a layout supplied by a subclass into rootView when
 * constructed, and keeps the bound item in columnItem. Subclasses expose their image views so that
 * recycleItem and resetItem can unbind and rebind image resources. A null columnItem marks the
 * card as a "view more" tile set up by showMoreText, and both of those methods then skip it.
 * setItemData leaves that mode by hiding the more text. The remaining helpers fill text views,
 * re-trigger layout up the parent chain and join grade labels.
 */
package com.cv.media.c.ui.column.item;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.column.model.ColumnItem;
import com.cv.media.c.ui.column.ui.ColumnSpecificImageView;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseItemCardView<T extends ColumnItem> extends BaseCardView {

    public T columnItem;

    View rootView;

    TextView moreTextView;

    public BaseItemCardView(Context context) {
        this(context, null);
    }

    public BaseItemCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseItemCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initLayout();
    }

    /**
     * Reached from the constructor, so getLayoutId must return a fixed resource without reading
     * subclass fields; a value of zero or less throws. Inflating against this card with
     * attachToRoot false gives the root its layout params before addView attaches it.
     */
    private void initLayout() {
        if (getLayoutId() <= 0) {
            throw new RuntimeException("must set item layout");
        }
        rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false);
        addView(rootView);
    }

    public View getLayoutView() {
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract ColumnSpecificImageView getMainImageView();

    public abstract List<ColumnSpecificImageView> getImageViews();

    public boolean showMoreItem(Object object){
        return false;
    }

    /**
     * Acts only when a main image exists and an item is bound; in more mode columnItem is null, so
     * nothing is unbound.
     */
    public void recycleItem() {
        if (getMainImageView() == null) return;
        if (columnItem != null) {
            for (ColumnSpecificImageView iv : getImageViews()) {
                iv.unBindResource();
            }
        }
    }

    /**
     * Only visible image views are rebound, so hidden ones load nothing.
     */
    public void resetItem() {
        if (getMainImageView() == null) return;
        if (columnItem != null) {
            for (ColumnSpecificImageView iv : getImageViews()) {
                if (iv.getVisibility() == View.VISIBLE) {
                    iv.bindResource();
                }
            }
        }
    }

    protected void setItemData(T columnItem) {
        this.columnItem = columnItem;
        hideMoreText();
    }

    /**
     * Walks up from the root view's parent while each ancestor already has a layout requested, and
     * calls requestLayout on the first one whose own parent has none, which passes the request on.
     * Example: A and B are flagged and C is not; A is passed over, and B.requestLayout() reaches
     * C.
     */
    protected void requestLayoutFix() {
        // root view
        ViewParent root = getLayoutView().getParent();

        for (ViewParent p = root; p != null && p.isLayoutRequested(); p = p.getParent()) {
            if (p.getParent() != null && !p.getParent().isLayoutRequested()) {
                p.requestLayout();
                break;
            }
        }
    }

    public abstract void showItem(Object object);

    protected void showMoreText(Drawable drawable) {
        showMoreText(drawable, 0, 0, 0, 0);
    }

    /**
     * columnItem is cleared first, so recycleItem and resetItem ignore the card. The padding is
     * applied only when the text view is first created; later calls just show the view already
     * attached.
     */
    protected void showMoreText(Drawable drawable, int textPaddingLeft, int textPaddingTop, int textPaddingRight, int textPaddingBottom) {
        columnItem = null;
        getMainImageView().setImageDrawable(drawable);
        getMainImageView().unBindResource(true);

        if (moreTextView != null && moreTextView.getParent() != null) {
            moreTextView.setVisibility(View.VISIBLE);
            return;
        }

        ViewGroup group = (ViewGroup) getMainImageView().getParent();
        // Text is added only when the main image sits in a RelativeLayout. It reuses the image's
        // own layout params object, so it covers the same area; under any other parent no text
        // appears.
        if (group instanceof RelativeLayout) {
            ViewGroup.LayoutParams params = getMainImageView().getLayoutParams();

            moreTextView = new TextView(getContext());
            moreTextView.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            moreTextView.setGravity(Gravity.CENTER);
            moreTextView.setSingleLine(true);
            moreTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            moreTextView.setText(R.string.c_ui_view_more);
            moreTextView.setTextColor(Color.WHITE);

            getMainImageView().setImageDrawable(drawable);
            group.addView(moreTextView, params);
        }
    }


    protected void hideMoreText() {
        if (moreTextView != null) {
            moreTextView.setVisibility(View.GONE);
        }
    }

    protected void setTextViewValue(TextView textView, String content) {
        if (textView == null) return;

        // INVISIBLE rather than GONE keeps the view's space in the layout.
        if (TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setVisibility(View.INVISIBLE);
            return;
        }

        // Unchanged text skips setText and only restores visibility.
        if (textView.getText().equals(content)) {
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }

    protected void setTextViewChar(TextView textView, CharSequence content) {
        if (textView == null) return;

        if (TextUtils.isEmpty(content)) {
            textView.setText(content);
            textView.setVisibility(View.INVISIBLE);
            return;
        }

        if (TextUtils.equals(textView.getText(), content)) {
            if (textView.getVisibility() != View.VISIBLE) {
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
            // setMovementMethod makes a TextView focusable and clickable, so both are switched off
            // after it. LinkMovementMethod lets clickable spans in the content respond.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setFocusable(false);
            textView.setClickable(false);
        }

    }

    /**
     * Null or empty input gives an empty string; otherwise the entries are joined with " | ", so
     * ["A", "B"] gives "A | B".
     */
    protected CharSequence getGraded(List<String> gradedList) {
        CharSequence graded = "";

        if (gradedList == null || gradedList.size() == 0) return graded;
        SpannableString spannableString = new SpannableString(StringUtils.join(gradedList.toArray(), " | "));

        return spannableString;
    }
}
