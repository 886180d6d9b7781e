/*
 * Plays a list of ad images in a banner, one every AD_SECONDS seconds, while a text counts down
 * the seconds left in the whole run. show inflates the layout the first time, resets the end flag
 * and the total time, starts the banner and runs the first tick. tick runs again each second
 * through mTick until the count reaches zero, and then calls skip, which is also the manual way
 * out. skip acts once per show: it stops the timer and the banner, hides the view and tells the
 * listener.
 */
package com.cv.media.m.home.splash.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.cv.media.m.home.databinding.HomeVAdBinding;

import java.util.List;

/**
 * The splash ads (layout home_v_ad): the ad images in turn, each for {@link #AD_SECONDS} seconds,
 * with the seconds left; then, or when skipped, the listener hears that the ads are over.
 */
public class AdView extends FrameLayout {
    public static final int AD_SECONDS = 3;

    public interface AdListener {
        void onAdShown(int index);

        void onAdEnd();
    }

    private HomeVAdBinding mBinding;
    private AdListener mListener;
    private int mSecondsLeft;
    private boolean mEnded;
    private final Runnable mTick = this::tick;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void show(List<String> urls) {
        if (mBinding == null) {
            mBinding = HomeVAdBinding.inflate(LayoutInflater.from(getContext()), this, true);
        }
        setVisibility(VISIBLE);
        mEnded = false;
        // The countdown covers all images; for example, 3 URLs give 9 seconds. An empty list gives
        // 0, so the first tick ends the ads at once.
        mSecondsLeft = AD_SECONDS * urls.size();
        mBinding.vBanner.setImages(urls).setDelayTime(AD_SECONDS * 1000)
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (mListener != null) {
                            mListener.onAdShown(position);
                        }
                    }
                }).start();
        // Called directly so the first number shows now rather than a second later.
        tick();
    }

    /**
     * Ends the ads now.
     */
    public void skip() {
        // This guard keeps onAdEnd from firing twice when a key press and the timer both end the
        // ads.
        if (mEnded) {
            return;
        }
        mEnded = true;
        // Drops the pending tick so the hidden countdown stops and the timer does not reach skip
        // again.
        removeCallbacks(mTick);
        if (mBinding != null) {
            mBinding.vBanner.stopAutoPlay();
        }
        setVisibility(GONE);
        if (mListener != null) {
            mListener.onAdEnd();
        }
    }

    private void tick() {
        if (mSecondsLeft <= 0) {
            skip();
            return;
        }
        mBinding.tvTime.setText(String.valueOf(mSecondsLeft));
        // The value is shown before it drops. With 9 seconds the text reads 9 down to 1, and the
        // tick one second after showing 1 ends the ads.
        mSecondsLeft--;
        postDelayed(mTick, 1000);
    }
}
