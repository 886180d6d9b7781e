/*
 * An image tile with a selection marker. It sets its image from the custom image attribute and
 * shows the marker only while selected. Clicking the image container calls the Action, passing
 * false, but only when the tile is not selected. It does not select itself, so the caller must
 * call setSelected to change the marker. isSelected and setSelected are overridden to use a local
 * field instead of the view's built-in selected state.
 */
package com.cv.media.m.player.subtitle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cv.media.aar.R;
import com.cv.media.c.common.server.Action;

public class SubFocuseCircleView extends RelativeLayout {

    private LinearLayout layoutSubfocuseImage;
    private ImageView imageView;
    private ImageView selectView;

    private boolean selected = false;

    private Action<Boolean> mAction;

    public SubFocuseCircleView(Context context) {
        this(context, null);
    }

    public SubFocuseCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubFocuseCircleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = View.inflate(context, R.layout.m_player_layout_sub_focuse_circle_view, this);
        layoutSubfocuseImage = view.findViewById(R.id.layout_subfocuse_image);
        imageView = view.findViewById(R.id.subfocuse_image);
        selectView = view.findViewById(R.id.subfocuse_select_image);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubFocuseCircleView);
        // A missing image attribute yields resource id 0.
        int id = typedArray.getResourceId(R.styleable.SubFocuseCircleView_image, 0);
        imageView.setImageResource(id);
        selectView.setVisibility(selected ? VISIBLE : INVISIBLE);

        layoutSubfocuseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because selected is false on this branch, the action always receives false, and
                // clicks on an already selected tile are ignored.
                if (!selected && mAction != null) {
                    mAction.call(selected);
                }
            }
        });

    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Updates only the local flag and the marker's visibility.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        selectView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    public void setAction(Action<Boolean> mAction) {
        this.mAction = mAction;
    }

    /**
     * Changes the focusability of the inner clickable container, not of this view.
     */
    public void setViewFoucus(boolean isFocus) {
        layoutSubfocuseImage.setFocusable(isFocus);
    }

    public void setImageView(int id) {
        imageView.setImageResource(id);
    }

}
