/*
 * Builds a selectable text row from an inflated layout: a label whose text comes from the
 * SubFocuseTextView_text attribute, and a check image shown only while the row is selected. A
 * click on the inner root can only turn selection on, and it then reports that through the
 * registered Action, so deselecting is left to callers of setSelected. setViewFoucus makes the
 * root focusable and switches the label colour as focus moves.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;
import com.cv.media.c.ui.Constants;
import com.cv.media.c.ui.textview.RegularTextView;

public class SubFocuseTextView extends RelativeLayout {

    private RegularTextView textView;
    private ImageView selectView;
    private View playerRoot;
    /**
     * This is the row's own selection flag, and isSelected returns it in place of the framework's
     * selected state. setSelected keeps the check image and the typeface in step with it.
     */
    private boolean selected = false;
    private Action<Boolean> mAction;


    public SubFocuseTextView(Context context) {
        this(context,null);
    }

    public SubFocuseTextView(Context context, final AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SubFocuseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this view as the parent attaches the layout's children to this
        // RelativeLayout, so the findViewById lookups below find them.
        View rootView = View.inflate(context, R.layout.m_player_layout_sub_focuse_text_view, this);
        playerRoot =  rootView.findViewById(R.id.player_root);
        textView = (RegularTextView) rootView.findViewById(R.id.subfocuse_text);
        selectView = (ImageView) rootView.findViewById(R.id.subfocuse_select_image);
        // Only the text attribute is read; if it is absent, getString returns null and the label
        // stays empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubFocuseTextView);
        final String text = ta.getString(R.styleable.SubFocuseTextView_text);
        textView.setText(text);

        selectView.setVisibility(selected ? VISIBLE :GONE);

        // 点击事件回调
        playerRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that is already selected ignores clicks, so a click can only select it and
                // the Action always receives true.
                if (!selected) {
                    setSelected(!selected);
                    if (mAction != null) {
                        mAction.call(selected);
                    }
                }
            }
        });
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // super is not called, so the framework's own selected state is left unchanged while the
        // check image and the Medium or Regular font follow this flag.
        this.selected = selected;
        selectView.setVisibility(selected ? VISIBLE :GONE);
        // 当前选中item字体为Medium
        textView.setTypeface(selected ? Constants.FONT_Medium.get() : Constants.FONT_Regular.get());
    }

    public void setAction(Action<Boolean> listener) {
        mAction = listener;
    }

    public void setViewFoucus(boolean isFocus) {
        playerRoot.setFocusable(isFocus);
        // Each call replaces any earlier focus listener. Once focus changes, the primary or white
        // colour overrides any colour set through setViewTextColor.
        playerRoot.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(getResources().getColor(R.color.c_ui_vod_common_primary_color));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

    }

    public void setViewTextColor(int color) {
        textView.setTextColor(color);
    }
}
