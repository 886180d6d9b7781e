/*
 * A frame layout that shows a backdrop image and, once the view has stayed selected for a delay,
 * plays a looping trailer video over it from a cache proxy URL. Selection changes drive it:
 * gaining selection posts a delayed runnable that loads the trailer, while losing selection or
 * window visibility cancels that runnable and stops playback. The hasStart flag is shared by the
 * runnable, the player listener and the teardown path, so the player is stopped only after a start
 * was attempted. The backdrop is hidden only after rendering starts, so it stays until video
 * frames appear.
 */
package com.cv.media.c.ui.play;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class FocusPlayView extends FrameLayout {

    ImageView imageView;
    FocusVideoView videoView;

    public FocusPlayView(@NonNull Context context) {
        super(context);
        init();
    }

    public FocusPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself, so both children must exist in it with these ids
     * and types or the casts fail.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.c_ui_layout_focus_play, this);
        imageView = (ImageView) findViewById(R.id.c_ui_iv_backdrop);
        videoView = (FocusVideoView) findViewById(R.id.c_ui_video_focus_play);
    }

    public ImageView getImageView() {
        return imageView;
    }

    String mTrailerUrl;

    /**
     * Set when a load begins or rendering starts and cleared in focusLose; it gates stopping the
     * player and hiding the backdrop.
     */
    boolean hasStart = false;

    /**
     * Delay in milliseconds between gaining selection and loading the trailer, so focus passing
     * quickly over the view does not start a video.
     */
    int play_detail_millis = 1000;

    public void setTrailerUrl(String url) {
        mTrailerUrl = url;
    }

    /**
     * Selection is checked again at run time because it may have been lost during the delay;
     * hasStart is set before load so a later focusLose will stop the player.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (TextUtils.isEmpty(mTrailerUrl)) return;
            if (isSelected()) {
                hasStart = true;
                load(mTrailerUrl);
            }
        }
    };

    private void load(String url) {
        try {
            String path;
            path = UIPlayCacheManager.getProxy(getContext()).getProxyUrl(url);
            // An empty proxy path means there is no video, so the backdrop is shown and any player
            // is released.
            if (TextUtils.isEmpty(path)) {
                hideVideo();
                stopVideoPlay();
                return;
            }
            if (videoView.getVisibility() == GONE) {
                videoView.setVisibility(VISIBLE);
            }
            videoView.setVideoPath(path);
            videoView.setListener(new FocusVideoView.VideoPlayerListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    log("rowan", "error : " + what + " : " + extra);
                    stopVideoPlay();
                    hideVideo();
                    return true;
                }

                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra, String desc) {
                    // Info arriving while unselected means selection was lost mid-load, so the
                    // player is stopped and the backdrop restored instead of showing video.
                    if (isSelected()) {
                        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            mp.start();
                            hasStart = true;
                            showVideo();
                        }
                    } else {
                        if (videoView.getVisibility() == VISIBLE) {
                            stopVideoPlay();
                        }
                        if (imageView.getVisibility() == GONE) {
                            imageView.setVisibility(VISIBLE);
                        }
                    }
                    return super.onInfo(mp, what, extra, desc);
                }

                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Looping keeps the trailer repeating for as long as the view stays selected.
                    mp.setLooping(true);
                    mp.start();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    super.surfaceDestroyed(holder);
                    // The player is released only if playback had begun, but the backdrop is shown
                    // either way since the surface is gone.
                    if (hasStart) {
                        stopVideoPlay();
                    }
                    hideVideo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            hideVideo();
        }
    }

    @SuppressLint("CheckResult")
    private void stopVideoPlay() {
        // Stop, release and hiding the surface share one try, so a failure in any step is logged
        // rather than thrown to the caller.
        try {
            videoView.stop();
            videoView.release();
            videoView.setSurfaceViewVisible(GONE);
        } catch (Exception e) {
            log("rowan", "stop error : " + e);
        }
    }

    private void showVideo() {
        if (videoView.getVisibility() == GONE) {
            videoView.setVisibility(VISIBLE);
        }
        videoView.setSurfaceViewVisible(VISIBLE);
        if (imageView.getVisibility() == VISIBLE) {
            // The 200 ms delay lets the first frames appear before the image is removed; hasStart
            // is checked again since selection may have been lost meanwhile.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasStart) {
                        imageView.setVisibility(GONE);
                    }
                }
            }, 200);
        }
    }

    private void hideVideo() {

        imageView.setVisibility(VISIBLE);
    }


    @Override
    public void dispatchSetSelected(boolean selected) {
        // Super runs first so children receive the new selected state before playback starts or
        // stops.
        super.dispatchSetSelected(selected);
        if (selected) {
            focusGet();
        } else {
            focusLose();
        }
    }

    private void focusGet() {
        if (TextUtils.isEmpty(mTrailerUrl)) return;
        // The runnable is a single field so focusLose can cancel exactly this pending start.
        getHandler().postDelayed(mRunnable, play_detail_millis);
    }

    private void focusLose() {
        // Cancelling comes before the URL check so a pending start is removed in every case.
        getHandler().removeCallbacks(mRunnable);
        if (TextUtils.isEmpty(mTrailerUrl)) return;
        log("rowan", "focusLose " + hasStart);
        // Without a start there is no player to release and the backdrop is still showing, so
        // nothing needs undoing.
        if (!hasStart) return;
        hasStart = false;
        if (imageView.getVisibility() == GONE) {
            imageView.setVisibility(VISIBLE);
        }
        if (videoView.getVisibility() == VISIBLE) {
            stopVideoPlay();
        }
    }

    @Override
    public void dispatchWindowFocusChanged(boolean hasFocus) {
        super.dispatchWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window is treated as losing selection, which stops the trailer when the
        // screen is left.
        if (visibility == VISIBLE) {
        } else if (visibility == INVISIBLE || visibility == GONE) {
            focusLose();
        }
    }

    private void log(String tag, String msg) {
    }
}
