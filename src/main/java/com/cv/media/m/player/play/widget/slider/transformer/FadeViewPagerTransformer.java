/*
 * Page transformer that fades neighbouring pages and slows their slide, after first shifting each
 * page's position to allow for the pager's right padding.
 */
package com.cv.media.m.player.play.widget.slider.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeViewPagerTransformer implements ViewPager.PageTransformer {

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Assumes the page is a direct child of a ViewPager; any other parent fails this cast.
        ViewPager pager = (ViewPager) view.getParent();

        int paddingRight = pager.getPaddingRight();
        float paddingRightRatio = (float) paddingRight / view.getWidth();
        // Example: page width 1000 and right padding 200 give a ratio of 0.2, so a reported
        // position of 0.2 becomes 0.
        position = position - paddingRightRatio;

        if (position <= -1 || position >= 1) {
            view.setAlpha(0);
            view.setTranslationX(0);
        } else if (position < 0.0001 && position > -0.0001) {
            view.setAlpha(1);
            view.setTranslationX(1);
        } else {
            // With zero page margin the divisor is 1, so position 0.5 yields alpha 0.5 and, at
            // width 1000, a translation of about -333.
            float marginRatio = (float) -pager.getPageMargin() / pageWidth;
            float ratio = position / (1 - marginRatio);
            if (ratio > 0) {
                ratio = 1 - ratio;
            } else {
                ratio = ratio + 1;
            }

            // Counteract the default slide transition
            view.setAlpha(ratio);
            view.setTranslationX(-pageWidth *   position / 1.5f);
        }
    }
}
