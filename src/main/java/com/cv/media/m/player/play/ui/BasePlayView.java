/*
 * Declares what BasePlayPresenter calls on the playback screen to drive its title, loading,
 * subtitle, backdrop, status and debug views. It also gives default methods that register player
 * UI callbacks. Each default method passes its callback to getVideoView().setCallBack under a
 * string equal to its own method name, and VodMediaPlayer.notifyAction later fires the callback by
 * that same string, so renaming a method without renaming its string breaks the link. The defaults
 * call getVideoView(), so they work only after the implementation holds its player; PlayActivity
 * sets it in onCreate before it creates the presenter.
 */
package com.cv.media.m.player.play.ui;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;

import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.server.Func;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.anotation.ViewCallback;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.mvx.mvp.BaseViewInterface;
import com.cv.media.m.player.metric.StartUpPlayInfo;
import com.cv.media.m.player.play.PurePlayChecker;
import com.cv.media.m.player.play.PurePlayCheckerCallback;
import com.cv.media.m.player.play.listener.PureOnPlayStartListener;
import com.cv.media.m.player.play.manager.StatInfoManager;
import com.cv.media.m.player.play.service.VodSubImpl;

import java.util.ArrayList;
import java.util.HashMap;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** What BasePlayPresenter asks of the playback screen. */
public interface BasePlayView extends BaseViewInterface {
    Activity provideActivity();

    void dismiss();

    /**
     * Returns the player that every default registration below stores its callback in;
     * PlayActivity returns the VodMediaPlayer it bound in onCreate.
     */
    VodMediaPlayer getVideoView();

    /**
     * PlayActivity narrows the time to int before calling the player's seekTo, which takes
     * milliseconds.
     */
    void seekToResumeTime(long time);

    void resetPlayer();

    void initBackdropServiceEx(PlayInfo playInfo);

    void showTitle(PlayInfo playInfo);

    void hideTitle();

    void initPureMediaController(PlayInfo playInfo);

    void hideBanner();

    void showMediaController(PlayInfo playInfo, PurePlayChecker checker);

    void showFocusBox(FocusEventType type);

    void showUserNotActivatedDialog(Activity activity);

    void showServiceExpiredDialog(Activity activity);

    void setVideoViewUrl(PlayInfo playInfo, String url, Func<Integer> playerType);

    void setPlayerTypeFormat(String format);

    void finishOnUnavailable(String msg);

    void setVideoAspectRatio(float ratio, int width, int height);

    /**
     * In PlayActivity this hides the loading box and the backdrop, seeks only when resumeTime is
     * above 0, starts the player and the subtitle service, and passes the duration and resumeTime
     * to listener when it is non-null.
     */
    void handleStart(PurePlayChecker checker, VodSubImpl vodSub, long resumeTime, boolean autoStart, PureOnPlayStartListener listener);

    void showLoadingBar(PlayInfo playInfo, PurePlayCheckerCallback callback);

    void showLoadingBar();

    void hideLoadingBar();

    void updatePurePlayerNetworkSpeed(PlayInfo playInfo, String text, int speed, long displaySpeed);

    void updateLoadRateView(String text);

    void updateBufferingView(int count, long time, long totalTime);

    void updateSubtitleText(PlayInfo playInfo, boolean isPlaying, boolean isOn, Spanned text);

    void updateSubtitleTextStat(SpannableString stat);

    void updateSubtitleTextSize(int size);

    void updateSubtitleTextColor(int color);

    void updateSubtitleTextBackgroundColor(int color);

    void updateLoadExtralView(PlayInfo playInfo, long value, boolean show);

    void hideSubtitleView();

    /**
     * In PlayActivity, on shows the subtitle stat view and off hides it.
     */
    void swithSubStut(boolean on);

    void hideBackdrop(PurePlayChecker checker);

    void hidePauseAd(PurePlayChecker checker);

    void showBackdrops(PlayInfo playInfo, ArrayList<String> urls);

    void showPlayStatus(PurePlayChecker checker);

    void showPauseStatus(boolean paused);

    void showBufferingStatus(PlayInfo playInfo, PurePlayChecker checker, PurePlayCheckerCallback callback);

    void showNetworkCheckStatus(PurePlayChecker checker);

    void showSeekingStatus(PlayInfo playInfo, PurePlayChecker checker, PurePlayCheckerCallback callback);

    void updateMptStatView(String text);

    /**
     * PlayActivity treats the two strings as a debug trace message and a video format, the two
     * longs as buffering times, and the flag as whether buffering is in progress.
     */
    void updateStat(PlayInfo playInfo, StatInfoManager statInfoManager, StartUpPlayInfo startUpPlayInfo, String a, String b,
                    VodSubImpl vodSub, long position, long duration, boolean show);

    // The player's UI actions: BasePlayPresenter.mapViewMethod hands each its callback, kept by the player view.

    @ViewCallback
    default void notifyHandleDragEvent(ICallBack<Integer> cb) {
        getVideoView().setCallBack("notifyHandleDragEvent", cb);
    }

    @ViewCallback
    default void notifyHandlePlayerController(ICallBack<Object> cb) {
        // Fired after the OK or play/pause key toggles playback and shows the controller.
        getVideoView().setCallBack("notifyHandlePlayerController", cb);
    }

    @ViewCallback
    default void notifyHandlePressUpEvent(ICallBack<Object> cb) {
        // Fired by the up key when the play-from-beginning tip is hidden and the player is not
        // playing.
        getVideoView().setCallBack("notifyHandlePressUpEvent", cb);
    }

    @ViewCallback
    default void notifyShowMenuView(ICallBack<Object> cb) {
        // Fired by the menu key while no controller button has focus.
        getVideoView().setCallBack("notifyShowMenuView", cb);
    }

    @ViewCallback
    default void notifyUpdateStatView(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyUpdateStatView", cb);
    }

    @ViewCallback
    default void notifyRefreshProxyInfo(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyRefreshProxyInfo", cb);
    }

    @ViewCallback
    default void notifyShowDetailDialog(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyShowDetailDialog", cb);
    }

    @ViewCallback
    default void notifySwithSubStut(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifySwithSubStut", cb);
    }

    @ViewCallback
    default void notifyOnShownListener(ICallBack<Object> cb) {
        // Fired only when the controller goes from hidden to shown, not when a visible controller
        // is shown again.
        getVideoView().setCallBack("notifyOnShownListener", cb);
    }

    @ViewCallback
    default void notifyOnSeekListener(ICallBack<Long> cb) {
        // Receives the seek target in ms that handleKeyEvent has already clamped to the range 0 to
        // duration, before the seek is issued.
        getVideoView().setCallBack("notifyOnSeekListener", cb);
    }

    @ViewCallback
    default void notifyOnEpisodeListener(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyOnEpisodeListener", cb);
    }

    @ViewCallback
    default void notifyOnSubtitlesListener(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyOnSubtitlesListener", cb);
    }

    @ViewCallback
    default void notifyOnHideBannerListener(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyOnHideBannerListener", cb);
    }

    @ViewCallback
    default void notifyOnPreparedListener(ICallBack<Long> cb) {
        // Receives the duration that the prepared media player reports.
        getVideoView().setCallBack("notifyOnPreparedListener", cb);
    }

    @ViewCallback
    default void notifyOnInfoListener(ICallBack<HashMap<String, Object>> cb) {
        // The map carries mediaPlayer, currentPosition (as a long), what, extra and info.
        getVideoView().setCallBack("notifyOnInfoListener", cb);
    }

    @ViewCallback
    default void notifyOnBufferingUpdateListener(ICallBack<Object> cb) {
        // The one-second tick fires this with a null argument, whether or not the player is
        // playing.
        getVideoView().setCallBack("notifyOnBufferingUpdateListener", cb);
    }

    @ViewCallback
    default void notifyOnCompletionListener(ICallBack<IMediaPlayer> cb) {
        // Receives the media player that finished, after VodMediaPlayer has closed its
        // playing-time span.
        getVideoView().setCallBack("notifyOnCompletionListener", cb);
    }

    @ViewCallback
    default void notifyOnSeekCompleteListener(ICallBack<HashMap<String, Object>> cb) {
        // The map carries duration, currentPosition (as a long) and isPlaying.
        getVideoView().setCallBack("notifyOnSeekCompleteListener", cb);
    }

    @ViewCallback
    default void notifyPureOnAbortListenerOnAbort(ICallBack<HashMap<String, Object>> cb) {
        // The map carries duration, position and reason: 0 when back is pressed, otherwise the
        // player's error code.
        getVideoView().setCallBack("notifyPureOnAbortListenerOnAbort", cb);
    }

    @ViewCallback
    default void notifyNetworkUpdate(ICallBack<HashMap<String, Object>> cb) {
        // The one-second tick fires this only while playing, with speed fixed at 0 and the current
        // duration and position.
        getVideoView().setCallBack("notifyNetworkUpdate", cb);
    }

    @ViewCallback
    default void notifyOnResourceListener(ICallBack<Object> cb) {
        getVideoView().setCallBack("notifyOnResourceListener", cb);
    }

    @ViewCallback
    default void notifyPlayFromBeginingListener(ICallBack<Object> cb) {
        // Fired when up is pressed while the play-from-beginning tip is visible.
        getVideoView().setCallBack("notifyPlayFromBeginingListener", cb);
    }

    @ViewCallback
    default void notifyReportAudioTrackBlockMetric(ICallBack<Integer> cb) {
        getVideoView().setCallBack("notifyReportAudioTrackBlockMetric", cb);
    }

    @ViewCallback
    default void notifyReportCodecNameMetric(ICallBack<String> cb) {
        getVideoView().setCallBack("notifyReportCodecNameMetric", cb);
    }
}
