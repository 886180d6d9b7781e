/*
 * Builds in code a centered footer: a non-focusable full-width row holding one focusable, padded
 * container with a label and a leading icon. Focus on the container swaps the label between the
 * selected and unselected colors and mirrors the focus into the label's selected state. A click on
 * the container is forwarded to the FooterClickListener when one has been set.
 */
package com.cv.media.m.profile.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.cv.media.aar.R;

public class FooterView extends LinearLayout {
    int mSelectTextColor;
    int mUnSelectTextColor;

    private FooterClickListener mFooterClickListener;

    public FooterView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mSelectTextColor = getResources().getColor(R.color.black70);
        mUnSelectTextColor = getResources().getColor(R.color.white);

        // The outer row stays unfocusable so focus lands on the inner container, whose listener
        // drives the color change.
        setFocusable(false);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(getContext());
        int padding = getResources().getDimensionPixelSize(R.dimen.c_ui_sm_8);
        // Horizontal padding is twice the vertical: if the dimension resolves to 8 px, the label
        // gets 16 px left and right and 8 px top and bottom.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        textView.setCompoundDrawablePadding(padding);
        textView.setText(getResources().getString(R.string.c_ui_backtotop));
        textView.setTextColor(mUnSelectTextColor);
        // The unit is raw pixels because the value is already a resolved pixel size; any other
        // unit would scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.c_ui_font_size_26px));

        textView.setBackground(
                ResourcesCompat.getDrawable(getResources(), R.drawable.profile_default_btn_selected,
                        null));

        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.c_ui_back_to_top, null);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon is drawn at zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setGravity(Gravity.CENTER);

        LinearLayout contentLl = new LinearLayout(getContext());
        int rootPadding = getResources().getDimensionPixelSize(R.dimen.c_ui_sm_30);
        contentLl.setPadding(0, rootPadding, 0, rootPadding);
        LayoutParams lp =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLl.setLayoutParams(lp);
        contentLl.setFocusable(true);

        contentLl.addView(textView);

        addView(contentLl);

        contentLl.setOnFocusChangeListener((view, b) -> {
            textView.setTextColor(b ? mSelectTextColor : mUnSelectTextColor);
            // Selected state follows focus so any state-dependent background on the label changes
            // along with the text color.
            textView.setSelected(b);
        });

        contentLl.setOnClickListener(view -> {
            // Clicks that arrive before a listener is set are ignored.
            if (mFooterClickListener != null) {
                mFooterClickListener.onFooterClicked();
            }
        });

    }

    /**
     * Replaces any previous listener; passing null turns click forwarding off.
     */
    public void setFooterClickListener(FooterClickListener listener) {
        mFooterClickListener = listener;
    }

    public interface FooterClickListener {
        void onFooterClicked();
    }
}
