/*
 * Taller variant of the ad carousel: it only overrides fixedHeight, which AdItemView's init uses
 * to size its ViewFlipper.
 */
package com.cv.media.c.ui.column.item;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.cv.media.lib.common_utils.utils.UiUtils;

public class AdBigItemView extends AdItemView {
    public AdBigItemView(Context context) {
        super(context);
    }

    public AdBigItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int fixedHeight() {
        return UiUtils.getPixel(getContext(), 296);
    }
}
