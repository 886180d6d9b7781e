/*
 * Shows a comma-separated filter string as a horizontal row of equal-width, centered white labels.
 * setCondition and clearCondition only store the string and change nothing on screen. The row is
 * built or refreshed only when changeShowStatus is asked for VISIBLE. The label list childs is
 * kept between calls and rebuilt only when the number of parts changes, so a new string with the
 * same count just retexts the existing labels.
 */
package com.cv.media.m.meta.vod.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cv.media.aar.R;
import com.cv.media.m.meta.vod.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterConditionView extends LinearLayout {
    String mFilterCondition;
    List<TextView> childs;

    public FilterConditionView(Context context) {
        super(context);
        initStyle();
    }

    public FilterConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStyle();
    }


    public FilterConditionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
    }

    private void initStyle() {
        this.setOrientation(HORIZONTAL);
    }

    /**
     * Returns the visibility actually applied. A VISIBLE request with a null or empty condition
     * hides the row with GONE instead, while INVISIBLE or GONE is applied as given.
     */
    public int changeShowStatus(int visible) {
        if (visible == VISIBLE) {
            if (TextUtils.isEmpty(mFilterCondition)) {
                setVisibility(View.GONE);
                return View.GONE;
            }
            showData();
            setVisibility(visible);
        } else {
            setVisibility(visible);
        }
        return visible;
    }

    public void clearCondition(){
        mFilterCondition=null;
    }

    public void setCondition(String filterCondition) {
        mFilterCondition = filterCondition;
    }

    private void showData() {
        if (TextUtils.isEmpty(mFilterCondition)) return;
        // String.split drops trailing empty parts, so "A,B," gives two labels, while "A,,B" keeps
        // an empty middle label.
        String [] filters=mFilterCondition.split(",");

        if(childs==null || childs.size()==0 || filters.length!=childs.size()) {
            removeAllViews();
            addFilterView(filters);
        }
        updateConditionShow(filters);
    }

    private void updateConditionShow(String[] filters) {
        for (int i = 0; i < filters.length; i++) {
          if(childs.size()>i){
              childs.get(i).setText(filters[i]);
          }
        }
    }

    private void addFilterView(String[] filters) {
        childs=new ArrayList<>();
        int allWidth=ScreenUtils.getScreenWidth(getContext());
        //(屏幕-分割线宽-padding)/(分割线个数+childs.length)
        int singleW=(allWidth-75)/(1+filters.length);
        for (int i = 0; i < filters.length; i++) {
            TextView childView =createTextView(singleW);
            childs.add(childView);
        }
        for (TextView tmpView:childs) {
            addView(tmpView);
        }
    }

    private TextView createTextView(int width) {
        TextView childView = new TextView(getContext());
        LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        childView.setLayoutParams(childLayoutParams);
        childView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        childView.setTextColor(getResources().getColor(android.R.color.white));
        childView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.c_ui_sm_2), 0,
                getResources().getDimensionPixelSize(R.dimen.c_ui_sm_2));
        // Labels are not focusable, so D-pad navigation passes over the row.
        childView.setFocusable(false);
        childView.setGravity(Gravity.CENTER);
        return childView;
    }
}
