/*
 * Builds a horizontal LinearLayout in code, holding an ImageView icon followed by a medium-weight
 * text. setContent stores a normal icon and a focused icon. updateIcon chooses between them when
 * the content is set and again on each focus change, and hides the icon view when the chosen
 * drawable is null.
 */
package com.cv.media.c.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cv.media.aar.R;
import com.cv.media.c.ui.textview.MediumTextView;

/**
 * The app's focusable button: an optional icon followed by a text, on the c_ui_button background.
 */
public class UIButton extends LinearLayout {
    protected ImageView mIconView;
    protected TextView mTextView;
    private Drawable mIcon;
    private Drawable mFocusedIcon;

    public UIButton(Context context) {
        this(context, null);
    }

    public UIButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setClickable(true);
        // Comes from the overridable getBackgroundResId so subclasses can swap it. Because the
        // call runs inside this constructor, an override must not read its own instance fields.
        setBackgroundResource(getBackgroundResId());
        int padding = getResources().getDimensionPixelSize(R.dimen.c_ui_sm_10);
        // Horizontal padding is twice the vertical: a c_ui_sm_10 of 10px gives 20px left and right
        // and 10px top and bottom.
        setPadding(padding * 2, padding, padding * 2, padding);

        mIconView = new ImageView(context);
        // Stays GONE until an icon is set, so a button without an icon centres only its text and
        // drops the icon's right margin too.
        mIconView.setVisibility(GONE);
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = getResources().getDimensionPixelSize(R.dimen.c_ui_sm_6);
        addView(mIconView, iconLp);

        mTextView = new MediumTextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.c_ui_font_size_30px));
        mTextView.setSingleLine(true);
        // The text follows the button's focused and pressed states, so state-list text colours
        // change with the button.
        mTextView.setDuplicateParentStateEnabled(true);
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected int getBackgroundResId() {
        return R.drawable.c_ui_button;
    }

    /**
     * @param text        the button text
     * @param icon        icon shown before the text, or null
     * @param focusedIcon icon shown while focused, or null to keep {@code icon}
     * @param background  background, or null to keep the default one
     */
    public void setContent(String text, Drawable icon, Drawable focusedIcon, Drawable background) {
        mTextView.setText(text);
        mIcon = icon;
        mFocusedIcon = focusedIcon;
        if (background != null) {
            setBackground(background);
        }
        // Uses the current focus so the right icon shows at once when the button is already
        // focused, since onFocusChanged won't fire again for that focus.
        updateIcon(hasFocus());
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        updateIcon(gainFocus);
    }

    private void updateIcon(boolean focused) {
        // A null focused icon falls back to the normal icon. If both are null, the icon view is
        // hidden.
        Drawable d = focused && mFocusedIcon != null ? mFocusedIcon : mIcon;
        mIconView.setImageDrawable(d);
        mIconView.setVisibility(d == null ? View.GONE : View.VISIBLE);
    }
}
