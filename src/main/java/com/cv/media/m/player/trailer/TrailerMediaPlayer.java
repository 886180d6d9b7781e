/*
 * Wraps a MediaVideoView in an inflated layout, adds a buffering overlay and pause/resume
 * bookkeeping, and forwards player events to one OnTrailerMediaPlayerListener. Every constructor
 * runs init, which inflates the layout, attaches the five player listeners and turns on trailer
 * mode. Player callbacks drive the loading box: a buffering-start event shows it, while buffering
 * end and preparation hide it, and preparation also applies the trailer sound setting as mute.
 * currentPosition and currentState tie onPause and onStop to onResume, so playback restarts at the
 * saved position only while the caller leaves the state automatic.
 */
package com.cv.media.m.player.trailer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cv.media.aar.R;
import com.cv.media.c.player.LayoutQuery;
import com.cv.media.c.player.MediaVideoView;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.play.listener.OnTrailerMediaPlayerListener;
import com.cv.media.m.player.play.ui.BaseMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TrailerMediaPlayer extends BaseMediaPlayer implements View.OnClickListener, AdapterView.OnItemClickListener {
    private final static String TAG = TrailerMediaPlayer.class.getSimpleName();

    public interface Action<T> {
        public void call(T msg);
    }

    /**
     * Values for currentState, set by the caller. Only STATE_AUTOMATIC lets onResume restart
     * playback; the other two mark a pause or stop the user asked for and keep it in place.
     */
    public static final int STATE_AUTOMATIC = 0;
    public static final int STATE_ACTIVE_PAUSE = 1;
    public static final int STATE_ACTIVE_STOP = 2;

    private Context mContext;
    private View mRoot;

    private LayoutQuery query;


    //layout

    private MediaVideoView mMediaVideoView;

    private View mLoadingBox;
    private TextView mLoadingPercent;
    private TextView mLoadingSpeed;
    private TextView mLoadingExtraInfo;

    /**
     * Position saved by onPause, onStop and pausePlay and passed to seekTo by onResume; it starts
     * at 0.
     */
    private int currentPosition;
    private int currentState = STATE_AUTOMATIC;
    /**
     * The single listener; it is null until setOnEventCallback, and each forwarding path checks
     * for null, so events are dropped while it is unset.
     */
    private OnTrailerMediaPlayerListener onEventCallback;

    public TrailerMediaPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TrailerMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TrailerMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public TrailerMediaPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public int getCurrentPlayerState() {
        return mMediaVideoView.getCurrentPlayerState();
    }

    public String getCodecName() {
        return mMediaVideoView.getCodecName();
    }

    @Override
    public int getCurrentPosition() {
        return mMediaVideoView.getCurrentPosition();
    }

    @Override
    public String cacheInfo() {
        return mMediaVideoView.cacheInfo();
    }

    /**
     * Order matters: the views must be found before listeners and settings can be applied to
     * mMediaVideoView.
     */
    private void init(Context context) {
        initView(context);
        initListener();
        initData();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.m_player_layout_trailer_media_player, this, true);
        mContext = context;
        mRoot = this;
        // The context is cast to Activity, so this view can only be built with an Activity
        // context; any other context throws ClassCastException here.
        query = new LayoutQuery((Activity) mContext);
        //media_video_view
        mMediaVideoView = findViewById(R.id.media_video_view);
        mLoadingBox = findViewById(R.id.media_loading_box);

        mLoadingPercent = findViewById(R.id.media_loading_percent);
        mLoadingSpeed = findViewById(R.id.media_loading_speed);
        mLoadingExtraInfo = findViewById(R.id.media_loading_extra_info);
        mRoot.setClickable(true);
    }

    private void initListener() {
        // The listener fields are already assigned here because field initializers run right after
        // the superclass constructor, before init.
        mMediaVideoView.setOnPreparedListener(onPreparedListener);
        mMediaVideoView.setOnErrorListener(onErrorListener);
        mMediaVideoView.setOnCompletionListener(onCompletionListener);
        mMediaVideoView.setOnInfoListener(onInfoListener);
        mMediaVideoView.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    private void initData() {
        mMediaVideoView.setAspectRatio(1);
        mMediaVideoView.setTrailer(true);
    }

    public void setOnEventCallback(OnTrailerMediaPlayerListener onEventCallback) {
        this.onEventCallback = onEventCallback;
    }

    /**
     * Text is cleared on both hide and show, so a reopened box never shows figures from an earlier
     * buffering spell.
     */
    public TrailerMediaPlayer hideLoadingBox() {
        mLoadingBox.setVisibility(GONE);
        clearLoading();
        return this;
    }

    public TrailerMediaPlayer showLoadingBox() {
        clearLoading();
        mLoadingBox.setVisibility(VISIBLE);
        return this;
    }

    public TrailerMediaPlayer setLoadingPercent(String txt) {
        mLoadingPercent.setText(txt);
        return this;
    }

    public TrailerMediaPlayer setLoadingSpeed(String txt) {
        mLoadingSpeed.setText(txt);
        return this;
    }

    public TrailerMediaPlayer setLoadingExtraInfo(String txt) {
        mLoadingExtraInfo.setText(txt);
        return this;
    }

    private void clearLoading() {
        mLoadingPercent.setText("");
        mLoadingSpeed.setText("");
        mLoadingExtraInfo.setText("");
    }

    /**
     * Starts playback, then seeks to the position saved by the last onPause or onStop. A player
     * the user paused or stopped (state not automatic) is left as it is.
     */
    public TrailerMediaPlayer onResume() {
        if (currentState == STATE_AUTOMATIC) {
            mMediaVideoView.start();
            mMediaVideoView.seekTo(currentPosition);
        }
        return this;
    }

    public TrailerMediaPlayer onPause() {
        // The position is read before pausing so onResume can return to it.
        currentPosition = mMediaVideoView.getCurrentPosition();
        mMediaVideoView.pause();
        return this;
    }

    public TrailerMediaPlayer onStop() {
        // The position is read before stopping because it can no longer be read from the stopped
        // view.
        currentPosition = mMediaVideoView.getCurrentPosition();
        mMediaVideoView.stopPlayback();
        return this;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public int getCurrentState() {
        return this.currentState;
    }

    public TrailerMediaPlayer setPlaySource(String url) {
        mMediaVideoView.setVideoPath(url);
        return this;
    }

    public TrailerMediaPlayer setPlaySourceUri(String uri) {
        mMediaVideoView.setVideoURI(Uri.parse(uri));
        return this;
    }

    public TrailerMediaPlayer setEnableOpenVideo(boolean enable) {
        mMediaVideoView.setEnableOpenVideo(enable);
        return this;
    }

    public void startPlay() {
        mMediaVideoView.start();
    }

    public void seekTo(int msec) {
        mMediaVideoView.seekTo(msec);
    }

    public void setVideoSize(int width, int height) {
        mMediaVideoView.setVideoSize(width, height);
    }

    /**
     * Same effect as onPause: saves the position, then pauses.
     */
    public TrailerMediaPlayer pausePlay() {
        this.currentPosition = mMediaVideoView.getCurrentPosition();
        mMediaVideoView.pause();
        return this;
    }

    /**
     * Reads the live position from the view, not the saved currentPosition.
     */
    public int getPlayPosition() {
        return this.mMediaVideoView.getCurrentPosition();
    }

    /**
     * Unlike onStop, this does not save the position, so a later onResume seeks to whatever was
     * saved before.
     */
    public TrailerMediaPlayer stopPlay() {
        mMediaVideoView.stopPlayback();
        return this;
    }

    public boolean isPlaying() {
        return mMediaVideoView.isPlaying();
    }

    public boolean isInPlaybackState() {
        return mMediaVideoView.isInPlaybackState();
    }

    public long getDuration() {
        return mMediaVideoView.getDuration();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            // Forwards the total duration and the position after the seek; skipped when no
            // listener is set or the player is null.
            if (null != onEventCallback && null != mp) {
                onEventCallback.onSeekCompleted(mp.getDuration(), mp.getCurrentPosition());
            }
        }
    };

    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            Logger.d(TAG, "onPrepared");
            // Mute is applied again on every prepare from the current trailer sound setting in
            // PlayServer, so a changed setting takes effect on the next source.
            mMediaVideoView.setNeedMute(!PlayServer.getInstance().isTrailerSoundOn());
            hideLoadingBox();
            if (onEventCallback != null) {
                onEventCallback.onPrepared(iMediaPlayer);
            }
        }
    };

    private IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra, String str) {
            switch (what) {
                case 701: // buffering start
                    showLoadingBox();
                    break;
                case 702: // buffering end
                    hideLoadingBox();
                    break;
                default:
            }
            // Every info event, buffering ones included, is forwarded after the overlay is
            // updated; returning true marks it handled.
            if (onEventCallback != null) {
                onEventCallback.onInfo(iMediaPlayer, what, extra, str);
            }
            return true;
        }
    };

    private IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
            Logger.e(TAG, "onError framework_err[%s], impl_err[%s]", framework_err, impl_err);
            if (null != onEventCallback) {
                // The listener gets 0 as the second argument and framework_err as the third;
                // impl_err only reaches the log.
                onEventCallback.onError(iMediaPlayer, 0, framework_err);
            }
            // Returning false reports the error as not handled.
            return false;
        }
    };


    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // Completion is passed on unchanged; no view state changes here.
            if (null != onEventCallback) {
                onEventCallback.onCompletion(iMediaPlayer);
            }
        }
    };

}
