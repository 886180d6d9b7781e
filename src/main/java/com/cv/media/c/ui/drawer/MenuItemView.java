/*
 * Horizontal menu entry made of an image, a label and a corner indicator, inflated into itself and
 * bound once in the constructor. XML attributes can preset the label and image, setTempStyle
 * switches between a fixed white look and a focus-driven one, and the label view is exposed so the
 * owning menu can recolour it.
 */
package com.cv.media.c.ui.drawer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.cv.media.aar.R;
import com.cv.media.c.ui.databinding.CUiMenuItemViewBinding;

public class MenuItemView extends LinearLayout {
    CUiMenuItemViewBinding mBinding;

    public MenuItemView(Context context) {
        this(context, null);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true puts the layout's views directly under this layout,
        // which is why bind is given this view as its root.
        inflater.inflate(R.layout.c_ui_menu_item_view, this, true);

        mBinding = CUiMenuItemViewBinding.bind(this);

        setGravity(Gravity.CENTER_VERTICAL);
        //属性配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.c_ui_MenuItemView);

        // A missing attribute yields the -1 default, which the greater-than-zero check skips,
        // leaving the layout's own text in place; the drawable attribute below works the same way.
        int text = typedArray.getResourceId(R.styleable.c_ui_MenuItemView_c_ui_text, -1);
        if (text > 0) {
            mBinding.cUiText.setText(text);
        }
        int drawable = typedArray.getResourceId(R.styleable.c_ui_MenuItemView_c_ui_drawableLeft, -1);
        if (drawable > 0) {
            mBinding.cUiDrawable.setImageResource(drawable);
        }

        typedArray.recycle();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);

    }

    public TextView getTextView() {
        return mBinding.cUiText;
    }

    /**
     * true applies a white background with a fixed dark text colour; false restores the
     * focus-aware background and a colour state list that follows the view's state.
     */
    public void setTempStyle(boolean draw) {
        if (draw) {
            setBackgroundResource(R.drawable.c_ui_shape_white_bg);
            getTextView().setTextColor(getResources().getColor(R.color.c_ui_black85));
        } else {
            setBackgroundResource(R.drawable.c_ui_focus_white_corner_bg);
            getTextView().setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.c_ui_focus_white_to_black));
        }
    }

    public void showTRSubscript(boolean show) {
        // INVISIBLE rather than GONE keeps the indicator's space, so the row does not shift when
        // it toggles.
        mBinding.indicator.setVisibility(show ? VISIBLE : INVISIBLE);

    }
}
