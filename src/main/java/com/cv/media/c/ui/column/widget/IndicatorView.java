/*
 * Draws a horizontal row of dots for the player's items, using the white drawable for the selected
 * one and gray for the rest. setIndicatorNum rebuilds the dots only when the count changes,
 * marking lastIndex as selected. setSelectedIndex swaps the old and new dot images, then records
 * the new index as lastIndex.
 */
package com.cv.media.c.ui.column.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView extends LinearLayout {

    private List<ImageView> indicatorViews;
    private int indicatorNum;
    private int indicatorIndex;
    /**
     * Index whose dot shows the selected image. updateIndicator resets it before marking the new
     * one.
     */
    private int lastIndex;

    private int mIndicatorSelectedResId;
    private int mIndicatorUnselectedResId;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIndicatorSelectedResId = R.drawable.c_ui_circle_white;
        mIndicatorUnselectedResId = R.drawable.c_ui_circle_gray;
        this.setOrientation(HORIZONTAL);
        indicatorViews = new ArrayList<>();
    }


    public int getCurrentIndex(){
        return indicatorIndex;
    }

    public void setIndicatorNum(int num){
        this.indicatorNum = num;
        createIndicator();
    }

    public void setSelectedIndex(int selectIndex){
        this.indicatorIndex = selectIndex;
        updateIndicator();
        lastIndex = selectIndex;
    }

    private void createIndicator(){
        // An unchanged count keeps the existing dots and their selection, so a refresh with 5
        // items after 5 rebuilds nothing.
        if(indicatorViews.size() == indicatorNum) return;
        indicatorViews.clear();
        this.removeAllViews();

        // One item or none hides the row and leaves the list empty.
        if(indicatorNum<=1){
            this.setVisibility(GONE);
            return;
        }else{
            this.setVisibility(VISIBLE);
        }
        for(int i=0;i<indicatorNum;i++){
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.c_ui_sm_4);
            // A rebuild keeps the previous selection visible when it still falls within the new
            // count.
            if(i == lastIndex){
                iv.setImageResource(mIndicatorSelectedResId);
            }else{
                iv.setImageResource(mIndicatorUnselectedResId);
            }
            indicatorViews.add(iv);
            this.addView(iv,params);
        }
    }

    private void updateIndicator(){
        try {
            // Selecting 3 after 2 turns dot 2 gray and dot 3 white. An index outside the list
            // throws and the row is hidden. This includes any index when a single item left the
            // list empty.
            indicatorViews.get(lastIndex).setImageResource(mIndicatorUnselectedResId);
            indicatorViews.get(indicatorIndex).setImageResource(mIndicatorSelectedResId);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

}
