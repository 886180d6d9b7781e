/*
 * A UIButton whose only difference is its background resource.
 */
package com.cv.media.c.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import com.cv.media.aar.R;

/**
 * A {@link UIButton} drawn with a border (the alternate button style).
 */
public class UIBorderButton extends UIButton {
    public UIBorderButton(Context context) {
        super(context);
    }

    public UIBorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIBorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The UIButton constructor calls this method, so the alternate background is set during
     * construction. It returns a constant, so it does not depend on any subclass field.
     */
    @Override
    protected int getBackgroundResId() {
        return R.drawable.c_ui_button_alternatestyle;
    }
}
