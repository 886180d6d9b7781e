// Stand-in for the "youth banner" image carousel (com.youth.banner:banner 1.4.10, not served; the served
// io.github.youth5201314:banner 2.x has another API). Only what the app uses: it shows the given images
// one after another (loaded with Glide), each for the delay time, and reports each page shown.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ImageView mImage;
    private final List<Object> mImages = new ArrayList<>();
    private int mDelayTime = 2000;
    private int mCurrent = -1;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private final Runnable mNext = this::next;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
        return this;
    }

    public Banner start() {
        mCurrent = -1;
        next();
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(mNext);
    }

    private void next() {
        if (mImages.isEmpty()) {
            return;
        }
        mCurrent = (mCurrent + 1) % mImages.size();
        // Images always go through Glide; the library's banner draws them through the loader given
        // to setImageLoader, which this stub lacks.
        Glide.with(this).load(mImages.get(mCurrent)).into(mImage);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(mCurrent);
        }
        removeCallbacks(mNext);
        postDelayed(mNext, mDelayTime);
    }
}
