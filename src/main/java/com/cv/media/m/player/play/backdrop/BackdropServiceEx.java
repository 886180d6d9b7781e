/*
 * Shows and hides a slide show of up to three backdrop images for a PlayInfo on a
 * ViewPagerSlideShow. The backdrop type picks the image list, and pause-ad images fall back to
 * plain backdrops when there are none. The showing flag guards against repeated show and hide
 * calls, and visibility changes are posted to a main-looper Handler. destroy clears those pending
 * posts and releases the slide view.
 */
package com.cv.media.m.player.play.backdrop;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.widget.slider.SlideShowAdapter;
import com.cv.media.m.player.play.widget.slider.ViewPagerSlideShow;

import java.util.List;

public class BackdropServiceEx {
    private static final String TAG = BackdropServiceEx.class.getSimpleName();
    /**
     * The handler is bound to the main looper, so the visibility changes posted by show and hide
     * run on the UI thread whatever thread calls them.
     */
    private Handler mainLoopHandler;
    private ViewPagerSlideShow mSlideView;
    private FragmentManager mFragmentManager;
    private PlayInfo playInfo;
    private int backdropSwitchInterval = 1000 * 10; //10s
    /**
     * Set at the start of show and cleared by hide or when show finds no images. It does not track
     * the view's actual visibility.
     */
    private boolean showing = false;
    private EnumBackdropType backdropType;

    private static final int DISPLAY_BACKDROP_NUM = 3;

    public SlideShowAdapter adapter;

    public BackdropServiceEx(FragmentManager fragmentManager,
                             PlayInfo playInfo,
                             ViewPagerSlideShow slideShow,
                             EnumBackdropType backdropType) {
        mFragmentManager = fragmentManager;
        this.playInfo = playInfo;
        this.mSlideView = slideShow;
        this.backdropType = backdropType;

        this.mainLoopHandler = new Handler(Looper.getMainLooper());
    }

    public void show(boolean showPrompt) {
        Logger.i(TAG, "show showPrompt: %s", showPrompt);

        if (showing) {
            return;
        }
        showing = true;

        List<String> backdropUrls = null;

        // Types are compared by name, ignoring case. A pause-ad type with a null or empty ad list
        // falls back to the normal backdrop list.
        if (EnumBackdropType.PLAY_BACKDROP.name().equalsIgnoreCase(backdropType.name())) {
            backdropUrls = playInfo.getBackdropUrls();
        } else if (EnumBackdropType.PLAY_PAUSE_AD_BACKDROP.name().equalsIgnoreCase(backdropType.name())) {
            // 获取广告列表
            backdropUrls = playInfo.getPlayPauseAdUrls();
            // 如广告图片列表为空，则播放备用的背景图
            if (backdropUrls == null || backdropUrls.size() <= 0) {
                backdropUrls = playInfo.getBackdropUrls();
            }
        }

        if (backdropUrls == null || backdropUrls.size() <= 0) {
            showing = false;
            Logger.i(TAG, "Backdrop display: none backdrop images for " + playInfo.getTtid());
            return;
        }

        // If the view is already visible, the method returns with showing left true, so a later
        // hide still posts the stop.
        if (mSlideView.getVisibility() == View.VISIBLE) {
            return;
        }

        if (backdropUrls.size() > DISPLAY_BACKDROP_NUM) {
            Logger.w(TAG, "Video[%s] backdrop size[%d] hit limit[%d], selected top [%d] to display",
                    playInfo.getTtid(),
                    backdropUrls.size(),
                    DISPLAY_BACKDROP_NUM,
                    DISPLAY_BACKDROP_NUM);

            // For five URLs only the first three are kept, and the array copy below detaches them
            // from the source list.
            backdropUrls = backdropUrls.subList(0, DISPLAY_BACKDROP_NUM);
        }

        String[] imgUrls = backdropUrls.toArray(new String[backdropUrls.size()]);
        adapter = new SlideShowAdapter(mFragmentManager, imgUrls, showPrompt);
        mSlideView.setAdapter(adapter);
        // The adapter is set and playback starts on the calling thread, and only the switch to
        // VISIBLE is posted to the main looper.
        mSlideView.play();
        if (mSlideView != null) {
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSlideView.getVisibility() == View.GONE) {
                        mSlideView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        showing = true;

        Logger.i(TAG, "Backdrop display: started for [%s] pictures",
                imgUrls.length);
    }

    public void hide() {
        Logger.i(TAG, "hide showing: %s", showing);
        if (!showing) {
            return;
        }

        if (mSlideView != null) {
            Logger.i(TAG, "Backdrop trying to closed:" + playInfo.getTtid());
            mainLoopHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mSlideView.getVisibility() == View.VISIBLE) {
                        mSlideView.stop();
                        mSlideView.setVisibility(View.GONE);
                    }

                    Logger.i(TAG, "Backdrop closed:" + playInfo.getTtid());
                }
            });
        } else {
            Logger.i(TAG, "Backdrop has closed already, ignore this action:" + playInfo.getTtid());
        }

        // Cleared at once, before the posted stop and GONE have run on the main looper.
        showing = false;
    }

    /**
     * Drops every pending post on the handler, including queued visibility changes, then destroys
     * the slide view. The showing flag is left unchanged.
     */
    public void destroy() {
        try {
            if (mainLoopHandler != null) {
                mainLoopHandler.removeCallbacksAndMessages(null);
            }
            if (mSlideView != null) {
                mSlideView.destroy();
            }
        } catch (Exception e) {
            Logger.e(TAG, "destroy error.");
        }

    }

    public boolean isShowing() {
        return showing;
    }
}
