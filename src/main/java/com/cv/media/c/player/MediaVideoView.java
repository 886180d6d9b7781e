/*
 * Wraps one IjkMediaPlayer at a time inside a frame layout and tracks two states: the current
 * state and the target state that start, pause and stop ask for. Setting a URI stores it and, when
 * opening is enabled, releases any old player, builds a new one, wires its callbacks and prepares
 * it asynchronously. Calls made before preparation finishes are deferred: start only records the
 * target and seekTo stores the position, and the prepared callback applies both. The prepared,
 * completion and error callbacks update the states before forwarding to the listener fields, which
 * are read at event time, so listeners can be set or replaced at any moment.
 */
package com.cv.media.c.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The video view: opens a path in the ijk player, keeps the player state
 * (330 idle, 331 error, 332 preparing, 333 prepared, 334 playing, 335 paused, 336 completed)
 * and forwards the player's events to the listeners set on it.
 */
public class MediaVideoView extends FrameLayout {
    public static final int STATE_IDLE = 330;
    public static final int STATE_ERROR = 331;
    public static final int STATE_PREPARING = 332;
    public static final int STATE_PREPARED = 333;
    public static final int STATE_PLAYING = 334;
    public static final int STATE_PAUSED = 335;
    public static final int STATE_PLAYBACK_COMPLETED = 336;

    private IMediaPlayer mediaPlayer;
    private Uri uri;
    /**
     * currentState is where the player is now; targetState is what callers last asked for, and the
     * prepared callback acts on it.
     */
    private int currentState = STATE_IDLE;
    private int targetState = STATE_IDLE;
    /**
     * Position in ms to seek to once prepared; 0 means none, so a pending seek to 0 is never
     * replayed.
     */
    private int seekWhenPrepared;
    private int aspectRatio;
    private boolean trailer;
    private boolean needMute;
    /**
     * When false, setVideoURI only stores the URI; setEnableOpenVideo(true) opens it later if no
     * player exists yet.
     */
    private boolean enableOpenVideo = true;
    /**
     * Known video size, 0 until set; once the width is nonzero, the player's size events no longer
     * overwrite it.
     */
    private int videoWidth;
    private int videoHeight;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener;

    public MediaVideoView(Context context) {
        super(context);
    }

    public MediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setTrailer(boolean trailer) {
        this.trailer = trailer;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        // Applies at once to a live player; openVideo also applies it to each new player, so
        // muting before opening works too.
        if (mediaPlayer != null) mediaPlayer.setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
    }

    public void setEnableOpenVideo(boolean enable) {
        enableOpenVideo = enable;
        // Opens only when a URI is waiting and no player exists, so enabling again does not
        // restart a running video.
        if (enable && uri != null && mediaPlayer == null) openVideo();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new source drops any pending seek left from the previous one.
        seekWhenPrepared = 0;
        if (enableOpenVideo) openVideo();
    }

    private void openVideo() {
        // release frees the previous player and resets currentState to idle but keeps targetState,
        // so a start asked for earlier still applies to the new player.
        release();
        // With no URI the view ends idle with no player.
        if (uri == null) return;
        final IjkMediaPlayer player = new IjkMediaPlayer();
        // Assigned before the callbacks are wired so the prepared check below can tell this player
        // from a later replacement.
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            // Ignores a prepared event from a player that a newer openVideo has already replaced.
            if (mp != mediaPlayer) return;
            currentState = STATE_PREPARED;
            if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
            // Seeks before starting so playback begins at the deferred position; since the state
            // is now prepared, seekTo calls the player and clears the pending value.
            if (seekWhenPrepared != 0) seekTo(seekWhenPrepared);
            // Starts only if start was called while preparing; otherwise the video stays prepared
            // and waits.
            if (targetState == STATE_PLAYING) start();
        });
        player.setOnVideoSizeChangedListener((mp, w, h, n, d) -> {
            // Takes the player's size only while no width is known; after that, later size changes
            // and sizes set by hand are kept.
            if (videoWidth == 0) setVideoSize(w, h);
        });
        player.setOnCompletionListener(mp -> {
            // Completed still counts as a playback state, so a later start() calls the player
            // directly.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (onCompletionListener != null) onCompletionListener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // The states are set to error first either way; the result is true only when a
            // listener exists and reports the error as handled.
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        // Info events change no state; with no listener they report unhandled.
        player.setOnInfoListener((mp, what, extra, info) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra, info));
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(mp);
        });
        // Volume is set before preparing so the mute setting holds from the start; prepareAsync
        // returns at once and the prepared callback finishes the work.
        try {
            player.setDataSource(uri.toString());
            player.setVolume(needMute ? 0 : 1, needMute ? 0 : 1);
            player.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException e) {
            // An unreadable data source is reported to the error listener as an unknown error with
            // extra 0; the player object stays in mediaPlayer, but the error state keeps
            // isInPlaybackState false.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) onErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            // The field is cleared after release so later calls see no player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    /**
     * True from prepared onward, including playing, paused and completed; false with no player,
     * while idle or preparing, or after an error.
     */
    public boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // targetState is set even when the call is deferred, so the prepared callback starts
        // playback later.
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // A player that is not playing is left as is; only the target becomes paused, so a pending
        // prepare will not start it.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    /**
     * Seeks now when in a playback state; otherwise remembers msec for the prepared callback and
     * replaces any earlier pending seek.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        // After stop and release there is no player, and isInPlaybackState stays false until a new
        // URI is opened.
        if (mediaPlayer != null) mediaPlayer.stop();
        release();
        targetState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public long getDuration() {
        // -1 when not in a playback state; otherwise the player's duration in ms.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        // 0 when not in a playback state; otherwise the player's long position cast to int.
        return isInPlaybackState() ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getCurrentPlayerState() {
        return currentState;
    }

    /**
     * Null before opening or after release, and replaced on each openVideo.
     */
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getCodecName() {
        return mediaPlayer == null ? "" : "none";
    }

    /**
     * Only IjkMediaPlayer exposes cache durations; with no player the result is empty, otherwise
     * text such as v:1200ms a:900ms.
     */
    public String cacheInfo() {
        if (!(mediaPlayer instanceof IjkMediaPlayer)) return "";
        IjkMediaPlayer p = (IjkMediaPlayer) mediaPlayer;
        return "v:" + p.getVideoCachedDuration() + "ms a:" + p.getAudioCachedDuration() + "ms";
    }
}
