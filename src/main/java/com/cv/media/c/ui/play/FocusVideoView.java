/*
 * Plays one media path on a SurfaceView that is created on first use, with one muted
 * IjkMediaPlayer at a time. On the first setVideoPath the surface is created and added, and
 * loading waits until surfaceCreated. Later calls load at once. Each load discards any previous
 * player, creates a new one, binds it to the surface, prepares it asynchronously and attaches the
 * current listener. Hiding the surface is delayed 500 ms by a shared task that a later show
 * cancels. VideoPlayerListener supplies default callbacks for callers to override.
 */
package com.cv.media.c.ui.play;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cv.media.aar.R;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class FocusVideoView extends FrameLayout {
    private SurfaceView surfaceView;
    /**
     * Null before the first load and after release.
     */
    private IMediaPlayer mMediaPlayer = null;

    private VideoPlayerListener listener;

    /**
     * Stays empty until setVideoPath, and load returns without creating a player while it is
     * empty.
     */
    private String mPath = "";

    private Context mContext;

    public FocusVideoView(@NonNull Context context) {
        super(context);
        initVideoView(context);
    }

    public FocusVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public FocusVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        mContext = context;
    }

    public void setVideoPath(String path) {
        mPath = path;
        prepareLoad();
    }

    private void createSurfaceView() {
        surfaceView = new SurfaceView(mContext);
        // The callback starts loading once the surface exists and forwards destruction to the
        // listener.
        surfaceView.getHolder().addCallback(new LmnSurfaceCallback());
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER
        );
        surfaceView.setLayoutParams(layoutParams);
        surfaceView.setBackgroundResource(R.color.c_ui_transparent);
        addView(surfaceView);
    }

    /**
     * Every call first cancels a pending hide. VISIBLE shows the surface at once, while any other
     * value hides it after 500 ms. Before the surface exists, the call does nothing.
     */
    public void setSurfaceViewVisible(int visibility) {
        try {
            if (surfaceView != null) {
                getHandler().removeCallbacks(mRunnable);
                if (visibility == VISIBLE) {
                    surfaceView.setVisibility(VISIBLE);
                } else {
                    getHandler().postDelayed(mRunnable, 500);
                }
            }
        } catch (Exception e) {
            log("rowan", "surfaceView set visible error : " + e.getMessage());
        }
    }

    /**
     * Shared by every hide request, so removeCallbacks on this instance cancels whichever hide is
     * pending.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            surfaceView.setVisibility(GONE);
        }
    };

    private class LmnSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Loads the stored path with a fresh player whenever the surface is created, including
            // a later re-creation after it was hidden.
            prepareLoad();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Lets the owner react when the surface goes away, for example FocusPlayView restoring
            // its backdrop.
            if (listener != null) {
                listener.surfaceDestroyed(holder);
            }
        }

    }

    /**
     * The first call only creates the surface, and loading follows from surfaceCreated.
     */
    private void prepareLoad() {
        if (surfaceView == null) {
            createSurfaceView();
        } else {
            load();
        }
    }

    private void load() {
        if (TextUtils.isEmpty(mPath)) return;
        try {
            if (surfaceView != null) {
                // Showing the surface also cancels a hide still pending from an earlier stop.
                setSurfaceViewVisible(VISIBLE);
            }
            createPlayer();
            mMediaPlayer.setDataSource(mPath);
            // The display is bound before prepareAsync, and the prepared callback is what starts
            // playback.
            mMediaPlayer.setDisplay(surfaceView.getHolder());
            mMediaPlayer.prepareAsync();
            // Re-attaches the stored listener because createPlayer replaced the player it was
            // registered on.
            setListener(listener);
        } catch (IOException e) {
            log("rowan", "createPlayer error " + e.getLocalizedMessage());
        }
    }

    private void createPlayer() {
        // The old player is stopped, reset, detached from the surface and released before it is
        // replaced.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.setDisplay(null);
            mMediaPlayer.release();
        }
        mMediaPlayer = new IjkMediaPlayer();
        // Both channels are set to zero, so trailers always play muted.
        mMediaPlayer.setVolume(0, 0);
    }

    /**
     * Stores the listener for players created later and registers it on the current one.
     * Completion and size-change callbacks are not registered.
     */
    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
        if (mMediaPlayer != null) {
            mMediaPlayer.setOnPreparedListener(listener);
            mMediaPlayer.setOnInfoListener(listener);
            mMediaPlayer.setOnSeekCompleteListener(listener);
            mMediaPlayer.setOnBufferingUpdateListener(listener);
            mMediaPlayer.setOnErrorListener(listener);
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    /**
     * Clearing the field makes every other control method a no-op until the next load.
     */
    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public long getDuration() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getDuration();
        }
        // Returns 0 when no player exists.
        return 0;
    }

    public long getCurrentPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int l) {
        if (mMediaPlayer != null) {
            mMediaPlayer.seekTo(l);
        }
    }


    private void log(String tag, String msg) {
    }

    /**
     * Default behaviour starts playback when prepared. onError and onInfo return false, and the
     * other callbacks do nothing.
     */
    public static class VideoPlayerListener implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared(IMediaPlayer mp) {
            mp.start();
        }

        @Override
        public void onCompletion(IMediaPlayer mp) {

        }

        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {

        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra, String desc) {
            return false;
        }

        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {

        }


        /**
         * Not a player callback: LmnSurfaceCallback calls it when the surface is destroyed.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }
}
