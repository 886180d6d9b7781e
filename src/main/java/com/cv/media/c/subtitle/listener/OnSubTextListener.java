/*
 * Receives styled subtitle text as a Spanned, an extra SpannableString, and the size and colours
 * to draw them with.
 */
package com.cv.media.c.subtitle.listener;

import android.text.SpannableString;
import android.text.Spanned;

public interface OnSubTextListener {
    void onSubText(Spanned text);

    void onSubTextStat(SpannableString stat);

    void onSubTextSize(int size);

    void onSubTextColor(int color);

    void onSubTextBackgroundColor(int color);
}
