/*
 * Wraps a video view and its overlay layouts into a remote-driven video-on-demand player that
 * reports player events and key actions to callbacks registered by name. init inflates three
 * layouts into this view and sends the video view's listeners to notifyAction. It also starts a
 * one-second tick that refreshes the progress bar and sends network and buffering updates. Playing
 * time builds up across startPlay, pause, stopPlayback, completion and abort through playingSince
 * and actualTime. handleKeyEvent maps remote keys to pause and resume, seeking, controller focus,
 * the menu and play-from-beginning, and onDetachedFromWindow removes all three posted runnables.
 */
package com.cv.media.m.player.play.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.cv.media.c.player.PlayerHelper;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.m.player.databinding.MPlayerLayoutVodMediaPlayerBinding;
import com.cv.media.m.player.databinding.MPlayerLayoutVodMediaPlayerDebugViewBinding;
import com.cv.media.m.player.databinding.MPlayerLayoutVodMediaPlayerLoadingBinding;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The VOD player: the video view with title, subtitles, backdrop and pause sliders, the loading box,
 * the debug stats and the bottom controller (seek bar; Episodes / Subtitles / Resources / Report).
 * Its events and keys go to the presenter's callbacks, kept by their view-method names (see BasePlayView).
 * Keys: OK pauses/resumes, left/right seek, down opens the controller buttons, menu opens the menu,
 * up (while the tip shows) plays from the beginning.
 */
public class VodMediaPlayer extends BaseMediaPlayer {
    /**
     * Each left, right, rewind or fast-forward press moves this many ms; e.g. from 5000 ms a left
     * press targets max(0, -5000) = 0.
     */
    private static final int SEEK_STEP_MS = 10 * 1000;
    /**
     * How long showController leaves the controller up while playing before hideController runs.
     */
    private static final int CONTROLLER_SHOW_MS = 5 * 1000;
    /**
     * Delay after showPlayFromBeginningTips before hideTips hides the tip.
     */
    private static final int TIPS_SHOW_MS = 8 * 1000;

    /**
     * Set by init before any other method runs; every UI method reads the video view, the title,
     * the bottom box, the sliders or the tip through it.
     */
    private MPlayerLayoutVodMediaPlayerBinding binding;
    private MPlayerLayoutVodMediaPlayerLoadingBinding loadingBinding;
    private MPlayerLayoutVodMediaPlayerDebugViewBinding debugBinding;
    /**
     * One callback per action name: setCallBack replaces any earlier callback under the same name,
     * and notifyAction skips names that have none.
     */
    private final Map<String, ICallBack> callBacks = new HashMap<>();
    /**
     * Sum in ms of the closed playing intervals; only countActualTime adds to it.
     */
    private long actualTime;
    /**
     * elapsedRealtime when the open playing interval began, or -1 when none is open, so that no
     * interval is counted twice.
     */
    private long playingSince = -1;

    /**
     * Re-posts itself at the end, so the loop runs once a second from init until
     * onDetachedFromWindow removes it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (isPlaying()) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("speed", 0);
                map.put("duration", getDuration());
                map.put("currentPosition", getCurrentPosition());
                // Network updates go out only while playing; the buffering update below goes out
                // on every tick, paused or not.
                notifyAction("notifyNetworkUpdate", map);
            }
            notifyAction("notifyOnBufferingUpdateListener", null);
            postDelayed(this, 1000);
        }
    };
    /**
     * Kept as one instance so removeCallbacks cancels exactly what showController posted; each
     * evaluation of a method reference makes a new object that would not match.
     */
    private final Runnable hideController = this::hideController;
    /**
     * One instance for the same reason; the up key also runs it directly to hide the tip at once.
     */
    private final Runnable hideTips = () -> binding.layoutPlayFromBeginningTips.getRoot().setVisibility(GONE);

    public VodMediaPlayer(Context context) {
        super(context);
        init(context);
    }

    public VodMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VodMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VodMediaPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Shared by all four constructors.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToParent true, the main, loading and debug layouts are added as children of
        // this view in that order.
        binding = MPlayerLayoutVodMediaPlayerBinding.inflate(inflater, this, true);
        loadingBinding = MPlayerLayoutVodMediaPlayerLoadingBinding.inflate(inflater, this, true);
        debugBinding = MPlayerLayoutVodMediaPlayerDebugViewBinding.inflate(inflater, this, true);
        // The prepared callback receives the media duration as its argument.
        binding.vodMediaVideoView.setOnPreparedListener(mp -> notifyAction("notifyOnPreparedListener", mp.getDuration()));
        // Sends the raw info values together with the current position, widened to long, as a
        // single map.
        binding.vodMediaVideoView.setOnInfoListener((mp, what, extra, info) -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mediaPlayer", mp);
            map.put("currentPosition", (long) getCurrentPosition());
            map.put("what", what);
            map.put("extra", extra);
            map.put("info", info);
            notifyAction("notifyOnInfoListener", map);
            return true;
        });
        // The playing interval is closed before the presenter hears of completion, so
        // getActualTime read inside that callback already includes it.
        binding.vodMediaVideoView.setOnCompletionListener(mp -> {
            countActualTime();
            notifyAction("notifyOnCompletionListener", mp);
        });
        binding.vodMediaVideoView.setOnSeekCompleteListener(mp -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("duration", getDuration());
            map.put("currentPosition", (long) getCurrentPosition());
            map.put("isPlaying", isPlaying());
            notifyAction("notifyOnSeekCompleteListener", map);
        });
        // Errors reach the presenter as an abort whose reason is the player's what code, with
        // duration and position, not as a separate error action.
        binding.vodMediaVideoView.setOnErrorListener((mp, what, extra) -> {
            notifyAbort(what);
            return true;
        });
        binding.vodMediaBottomBox.btnEpisode.setOnClickListener(v -> notifyAction("notifyOnEpisodeListener", null));
        binding.vodMediaBottomBox.btnSubtitles.setOnClickListener(v -> notifyAction("notifyOnSubtitlesListener", null));
        binding.vodMediaBottomBox.btnResources.setOnClickListener(v -> notifyAction("notifyOnResourceListener", null));
        // Lets requestFocus in hideController take focus back to this view.
        setFocusable(true);
        // Posted rather than run, so the first tick runs from the main looper after construction
        // has finished.
        post(tick);
    }

    public MPlayerLayoutVodMediaPlayerBinding getBinding() {
        return binding;
    }

    public MPlayerLayoutVodMediaPlayerLoadingBinding getLoadingBinding() {
        return loadingBinding;
    }

    public MPlayerLayoutVodMediaPlayerDebugViewBinding getDebugBinding() {
        return debugBinding;
    }

    /** Keeps the presenter's callback for the UI action {@code name}. */
    public void setCallBack(String name, ICallBack callBack) {
        callBacks.put(name, callBack);
    }

    @SuppressWarnings("unchecked")
    public void notifyAction(String name, Object arg) {
        // A name with no registered callback is silently ignored.
        ICallBack callBack = callBacks.get(name);
        if (callBack != null) {
            callBack.call(arg);
        }
    }

    /** Tells the presenter playback ends: reason 0 = the user stopped, else the player's error. */
    public void notifyAbort(int reason) {
        // Closes the open interval first so the presenter's read of getActualTime is final.
        countActualTime();
        HashMap<String, Object> map = new HashMap<>();
        map.put("duration", getDuration());
        map.put("position", getCurrentPosition());
        map.put("reason", reason);
        notifyAction("notifyPureOnAbortListenerOnAbort", map);
    }

    public void setVideoPath(String url) {
        binding.vodMediaVideoView.setVideoPath(url);
    }

    public void seekTo(int msec) {
        binding.vodMediaVideoView.seekTo(msec);
    }

    public void stopPlayback() {
        countActualTime();
        binding.vodMediaVideoView.stopPlayback();
    }

    public void startPlay() {
        binding.vodMediaVideoView.start();
        // Opens an interval only when none is open, so a second start does not reset it: started
        // at 1000 and again at 3000 still counts from 1000.
        if (playingSince < 0) {
            playingSince = SystemClock.elapsedRealtime();
        }
        binding.vodMediaBottomBox.vodMediaPlay.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void pause() {
        countActualTime();
        binding.vodMediaVideoView.pause();
        binding.vodMediaBottomBox.vodMediaPlay.setImageResource(android.R.drawable.ic_media_play);
    }

    /**
     * E.g. playingSince 2000 and now 7000 adds 5000 and closes the interval; a second call before
     * the next startPlay adds nothing.
     */
    private void countActualTime() {
        if (playingSince >= 0) {
            actualTime += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
    }

    public boolean isPlaying() {
        return binding.vodMediaVideoView.isPlaying();
    }

    public boolean isInPlaybackState() {
        return binding.vodMediaVideoView.isInPlaybackState();
    }

    public long getDuration() {
        return binding.vodMediaVideoView.getDuration();
    }

    /** The time spent playing, in ms. */
    public long getActualTime() {
        // Adds the open interval without closing it: actualTime 5000, playingSince 10000 and now
        // 12000 give 7000.
        return actualTime + (playingSince >= 0 ? SystemClock.elapsedRealtime() - playingSince : 0);
    }

    @Override
    public int getCurrentPlayerState() {
        return binding.vodMediaVideoView.getCurrentPlayerState();
    }

    @Override
    public int getCurrentPosition() {
        return binding.vodMediaVideoView.getCurrentPosition();
    }

    @Override
    public String cacheInfo() {
        return binding.vodMediaVideoView.cacheInfo();
    }

    /** The player's buffered time ahead, in ms. */
    public int getPlayerCacheTime() {
        IMediaPlayer player = binding.vodMediaVideoView.getMediaPlayer();
        // Only an IjkMediaPlayer in a playback state reports cached duration; every other case
        // gives 0.
        return isInPlaybackState() && player instanceof IjkMediaPlayer ? (int) ((IjkMediaPlayer) player).getVideoCachedDuration() : 0;
    }

    public String getCodecName() {
        return binding.vodMediaVideoView.getCodecName();
    }

    public int getCurrentPlayerType() {
        // -1 outside a playback state; otherwise the shared PlayerHelper's current type.
        return isInPlaybackState() ? PlayerHelper.getInstance().getCurrentPlayerType() : -1;
    }

    public void showPlayFromBeginningTips() {
        binding.layoutPlayFromBeginningTips.getRoot().setVisibility(VISIBLE);
        // Removing before posting restarts the full delay each time the tip is shown again.
        removeCallbacks(hideTips);
        postDelayed(hideTips, TIPS_SHOW_MS);
    }

    public boolean isControllerShowing() {
        return binding.vodMediaBottomBox.getRoot().getVisibility() == VISIBLE;
    }

    /** Shows the controller and the title; hidden again after a while unless paused. */
    public void showController() {
        // Read before showing, so notifyOnShownListener fires only when the controller goes from
        // hidden to shown.
        boolean wasShowing = isControllerShowing();
        updateProgress();
        binding.vodMediaBottomBox.getRoot().setVisibility(VISIBLE);
        binding.vodMediaPlayerTitleView.setVisibility(VISIBLE);
        // Cancels any pending hide; when paused nothing is re-posted, so the controller stays up
        // until hidden explicitly.
        removeCallbacks(hideController);
        if (isPlaying()) {
            postDelayed(hideController, CONTROLLER_SHOW_MS);
        }
        if (!wasShowing) {
            notifyAction("notifyOnShownListener", null);
        }
    }

    public void hideController() {
        removeCallbacks(hideController);
        binding.vodMediaBottomBox.getRoot().setVisibility(GONE);
        binding.vodMediaPlayerTitleView.setVisibility(GONE);
        // Pulls focus back from the controller buttons so later keys reach the switch below
        // instead of the button branch.
        requestFocus();
    }

    private void updateProgress() {
        // A negative duration is clamped to 0, so the total shows 00:00:00 and the seek bar max is
        // 0.
        long duration = Math.max(0, getDuration());
        int position = getCurrentPosition();
        binding.vodMediaBottomBox.vodMediaTimeCurrent.setText(formatTime(position));
        binding.vodMediaBottomBox.vodMediaTimeTotal.setText(formatTime(duration));
        // The seek bar counts whole seconds: duration 5,430,500 ms gives max 5430, and position
        // 61,999 ms gives progress 61.
        binding.vodMediaBottomBox.vodMediaSeekbar.setMax((int) (duration / 1000));
        binding.vodMediaBottomBox.vodMediaSeekbar.setProgress(position / 1000);
    }

    private static String formatTime(long ms) {
        // E.g. 3,725,000 ms is 3725 s: 3725 / 3600 = 1, 3725 / 60 % 60 = 2, 3725 % 60 = 5, giving
        // "01:02:05".
        long s = ms / 1000;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Handles a remote key; false leaves it to the focused view or the activity (back leaves the screen). */
    public boolean handleKeyEvent(KeyEvent event) {
        // Key-up events are left unhandled; only ACTION_DOWN, including auto-repeat, acts.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // While a controller button has focus, back or up hides the controller. Any other key
        // restarts the hide delay and returns false so the focused button gets it.
        if (binding.vodMediaBottomBox.layoutVodMediaControllerOther.hasFocus()) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                hideController();
                return true;
            }
            showController();
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                // Outside a playback state the key is consumed but does nothing.
                if (!isInPlaybackState()) {
                    return true;
                }
                if (isPlaying()) {
                    pause();
                } else {
                    startPlay();
                }
                showController();
                notifyAction("notifyHandlePlayerController", null);
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (!isInPlaybackState()) {
                    return true;
                }
                boolean back = keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
                // Clamped into [0, duration]: position 95,000 with duration 100,000 and right
                // gives min(100000, 105000) = 100000.
                long target = Math.max(0, Math.min(getDuration(), getCurrentPosition() + (back ? -SEEK_STEP_MS : SEEK_STEP_MS)));
                // The presenter is told the target before the seek starts.
                notifyAction("notifyOnSeekListener", target);
                seekTo((int) target);
                showController();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                // With the tip shown, up hides it and asks for play-from-beginning. Otherwise up
                // acts only while not playing; while playing it is consumed with no effect.
                if (binding.layoutPlayFromBeginningTips.getRoot().getVisibility() == VISIBLE) {
                    hideTips.run();
                    notifyAction("notifyPlayFromBeginingListener", null);
                } else if (!isPlaying()) {
                    notifyAction("notifyHandlePressUpEvent", null);
                    binding.vodMediaPlayerPauseShowSlider.setVisibility(GONE);
                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showController();
                // Focuses the first visible button that accepts focus; if none does, focus stays
                // where it was.
                for (int i = 0; i < binding.vodMediaBottomBox.layoutVodMediaControllerOther.getChildCount(); i++) {
                    View child = binding.vodMediaBottomBox.layoutVodMediaControllerOther.getChildAt(i);
                    if (child.getVisibility() == VISIBLE && child.requestFocus()) {
                        break;
                    }
                }
                return true;
            case KeyEvent.KEYCODE_MENU:
                notifyAction("notifyShowMenuView", null);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back first hides a shown controller; with the controller hidden it returns false
                // so the activity handles back.
                if (isControllerShowing()) {
                    hideController();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops tick from re-posting itself and keeps the pending hides from running after detach.
        removeCallbacks(tick);
        removeCallbacks(hideController);
        removeCallbacks(hideTips);
        super.onDetachedFromWindow();
    }
}
