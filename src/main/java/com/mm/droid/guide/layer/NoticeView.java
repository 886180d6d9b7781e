/*
 * A wrap-content RelativeLayout that holds the inflated notice layout and carries the rect
 * LayerView lays it out in; the rect is null until setRect is called.
 */
package com.mm.droid.guide.layer;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Description: 放置引导内容的视图
 */

public class NoticeView extends RelativeLayout {

    Rect mNoticeRect ;

    public NoticeView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setRect(Rect rect) {
        mNoticeRect = rect ;
    }

    public Rect getNoticeRect() {
        return mNoticeRect ;
    }
}
