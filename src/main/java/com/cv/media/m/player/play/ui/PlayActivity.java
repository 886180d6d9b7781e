/*
 * Serves as the playback screen by implementing BasePlayView. onCreate inflates the layout and
 * takes its VodMediaPlayer, then builds the presenter through PresenterCenter and hands it the
 * intent extras, or an empty Bundle. Lifecycle callbacks go on to the presenter, and the presenter
 * calls back into the view methods, which mostly toggle views in the player's main, loading and
 * debug bindings. Key events reach the player first and get default handling only when the player
 * declines them. A static weak reference to the newest instance lets finishActivity close the
 * screen from elsewhere without keeping a destroyed activity in memory.
 */
package com.cv.media.m.player.play.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.aar.R;
import com.cv.media.c.common.FocusEventType;
import com.cv.media.c.common.server.Func;
import com.cv.media.c.player.PlayerHelper;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.lib.mvx.mvp.PresenterCenter;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.player.databinding.MPlayerLayoutActivityPurePlayerBinding;
import com.cv.media.m.player.databinding.MPlayerLayoutVodMediaPlayerBinding;
import com.cv.media.m.player.metric.StartUpPlayInfo;
import com.cv.media.m.player.play.PurePlayChecker;
import com.cv.media.m.player.play.PurePlayCheckerCallback;
import com.cv.media.m.player.play.backdrop.BackdropServiceEx;
import com.cv.media.m.player.play.backdrop.EnumBackdropType;
import com.cv.media.m.player.play.listener.PureOnPlayStartListener;
import com.cv.media.m.player.play.manager.StatInfoManager;
import com.cv.media.m.player.play.service.VodSubImpl;
import com.cv.media.m.player.utils.PromptStringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The playback screen: a {@link VodMediaPlayer} driven by its {@link PlayPresenter}, which gets the
 * play list from the intent (or PlayHelper), starts the stream proxy and the player, and saves the
 * history. Back leaves (the position is saved as the user's stop).
 */
@Route(path = "/play/play")
public class PlayActivity extends FragmentActivity implements BasePlayView {
    /**
     * The lengths of these two arrays set which arguments updateSubtitleTextSize and
     * updateSubtitleTextColor read as setting positions, so adding an entry moves that boundary.
     */
    private static final int[] SUBTITLE_SIZES = {28, 36, 44};
    private static final int[] SUBTITLE_COLORS = {Color.YELLOW, Color.WHITE, Color.GRAY};
    /**
     * Weak, so a finished activity can still be collected. onDestroy clears it only while it still
     * points at that same instance, so an older screen destroyed after a newer one was created
     * leaves the newer entry in place.
     */
    private static WeakReference<PlayActivity> sCurrent = new WeakReference<>(null);

    private VodMediaPlayer mPlayer;
    private MPlayerLayoutVodMediaPlayerBinding mBinding;
    /**
     * Null before onCreate and set back to null in onDestroy; every lifecycle forward checks it
     * first.
     */
    private BasePresenter<?> mPresenter;
    /**
     * Both services are created together in initBackdropServiceEx. Methods that hide or show them,
     * such as hideBanner, handleStart and the status methods, need that call to have run first.
     */
    private BackdropServiceEx mBackdropService;
    private BackdropServiceEx mPauseAdService;

    /** Closes the playback screen if one is open. */
    public static void finishActivity() {
        PlayActivity activity = sCurrent.get();
        // The isFinishing check keeps finish from being called again on a screen that is already
        // closing.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaced on every onCreate, so finishActivity always targets the newest screen.
        sCurrent = new WeakReference<>(this);
        MPlayerLayoutActivityPurePlayerBinding binding = MPlayerLayoutActivityPurePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mPlayer = binding.vodMediaPlayer;
        mBinding = mPlayer.getBinding();
        // The player takes focus, so no controller button holds it and handleKeyEvent runs its
        // main key switch.
        mPlayer.requestFocus();
        // The presenter is created only after mPlayer and mBinding are set, so any view call it
        // makes from its onCreate finds them in place.
        mPresenter = PresenterCenter.createPresenter(this);
        if (mPresenter != null) {
            // A missing extras bundle becomes an empty one, so the presenter's second argument is
            // never null.
            mPresenter.onCreate(savedInstanceState, getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            mPresenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        // The player pauses after the presenter's onPause; pause also closes the open playing-time
        // span.
        mPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is torn down first. stopPlayback then adds the last playing span and
            // stops the video view.
            mPresenter.onDestroy();
            mPresenter = null;
        }
        mPlayer.stopPlayback();
        // The two services are always created together, so checking one covers both.
        if (mBackdropService != null) {
            mBackdropService.destroy();
            mPauseAdService.destroy();
        }
        if (sCurrent.get() == this) {
            sCurrent.clear();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player sees every key first; only keys it returns false for, such as back with the
        // controller hidden, reach the default handling.
        return mPlayer.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Reason 0 reports a stop by the user to the abort callback before the default back
        // handling finishes the activity.
        mPlayer.notifyAbort(0);
        super.onBackPressed();
    }

    @Override
    public Activity provideActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingBar();
    }

    @Override
    public void hideLoading() {
        hideLoadingBar();
    }

    @Override
    public void showErrorTypeToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void dismiss() {
        finish();
    }

    @Override
    public VodMediaPlayer getVideoView() {
        return mPlayer;
    }

    @Override
    public void seekToResumeTime(long time) {
        mPlayer.seekTo((int) time);
    }

    @Override
    public void resetPlayer() {
        mPlayer.stopPlayback();
    }

    @Override
    public void initBackdropServiceEx(PlayInfo playInfo) {
        // Two sliders: the backdrop, shown right away and hidden again in handleStart, and the
        // pause ad, shown only from showPauseStatus.
        mBackdropService = new BackdropServiceEx(getSupportFragmentManager(), playInfo,
                mBinding.vodMediaPlayerBackdropSlider, EnumBackdropType.PLAY_BACKDROP);
        mPauseAdService = new BackdropServiceEx(getSupportFragmentManager(), playInfo,
                mBinding.vodMediaPlayerPauseShowSlider, EnumBackdropType.PLAY_PAUSE_AD_BACKDROP);
        mBackdropService.show(false);
    }

    @Override
    public void showTitle(PlayInfo playInfo) {
        String title = playInfo.getTitle();
        // The season and episode suffix is added only for SERIES or EPISODE types with both
        // numbers positive. For example, title "Show" with season 2 and episode 5 becomes "Show
        // S2E5".
        boolean episode = EVideoType.SERIES.name().equals(playInfo.getVideoType()) || EVideoType.EPISODE.name().equals(playInfo.getVideoType());
        if (episode && playInfo.getSeason() > 0 && playInfo.getEpisode() > 0) { // a movie carries season and episode 1 too
            title = String.format(Locale.ENGLISH, "%s S%dE%d", title, playInfo.getSeason(), playInfo.getEpisode());
        }
        mBinding.vodMediaPlayerTitleView.setText(title);
        mBinding.vodMediaPlayerTitleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitle() {
        mBinding.vodMediaPlayerTitleView.setVisibility(View.GONE);
    }

    @Override
    public void initPureMediaController(PlayInfo playInfo) {
        // For a trailer this hides the Episodes, Subtitles, Resources and Report buttons;
        // otherwise all four show.
        int visibility = playInfo.isTrailer() ? View.GONE : View.VISIBLE;
        mBinding.vodMediaBottomBox.btnEpisode.setVisibility(visibility);
        mBinding.vodMediaBottomBox.btnSubtitles.setVisibility(visibility);
        mBinding.vodMediaBottomBox.btnResources.setVisibility(visibility);
        // Report opens the issue report through the presenter's reportListener
        mBinding.vodMediaBottomBox.btnReport.setVisibility(visibility);
        // The cast needs the presenter from PresenterCenter to be a BasePlayPresenter.
        // reportListener is read at click time, so the listener the presenter set in its
        // constructor is the one that runs.
        mBinding.vodMediaBottomBox.btnReport.setOnClickListener(v -> ((BasePlayPresenter<?>) mPresenter).reportListener.onReport(false));
    }

    @Override
    public void hideBanner() {
        mBackdropService.hide();
        mPauseAdService.hide();
    }

    @Override
    public void showMediaController(PlayInfo playInfo, PurePlayChecker checker) {
        // Only the play/pause icon is refreshed here, based on whether the player is playing now.
        mBinding.vodMediaBottomBox.vodMediaPlay.setImageResource(mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void showFocusBox(FocusEventType type) {
        // The controller is shown first so the button that then takes focus is visible. Returning
        // from the episode or report dialog refocuses that dialog's button; any other type
        // refocuses Subtitles.
        mPlayer.showController();
        if (type == FocusEventType.EPISODE_DIALOG_BACK) {
            mBinding.vodMediaBottomBox.btnEpisode.requestFocus();
        } else if (type == FocusEventType.REPORT_ISSUE_DIALOG_BACK) {
            mBinding.vodMediaBottomBox.btnReport.requestFocus();
        } else {
            mBinding.vodMediaBottomBox.btnSubtitles.requestFocus();
        }
    }

    @Override
    public void showUserNotActivatedDialog(Activity activity) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(PromptStringUtils.getUserActivateHint(activity))
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void showServiceExpiredDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage(PromptStringUtils.getServiceExpiredWhenPlayPrompt(activity))
                .setPositiveButton(R.string.ok, null).show();
    }

    @Override
    public void setVideoViewUrl(PlayInfo playInfo, String url, Func<Integer> playerType) {
        mPlayer.setVideoPath(url);
    }

    @Override
    public void setPlayerTypeFormat(String format) {
        // Maps the stream format to a player type and stores it in the shared PlayerHelper, where
        // updateStat and VodMediaPlayer.getCurrentPlayerType read it back.
        PlayerHelper.getInstance().setCurrentPlayerType(PlayerHelper.getInstance().pickPlayerType(format));
    }

    @Override
    public void finishOnUnavailable(String msg) {
        // A null or empty message falls back to the generic URL error string.
        ToastUtils.showToast(this, TextUtils.isEmpty(msg) ? getString(R.string.pure_play_state_error_url) : msg);
        finish();
    }

    @Override
    public void setVideoAspectRatio(float ratio, int width, int height) {
        mBinding.vodMediaVideoView.setVideoSize(width, height);
    }

    @Override
    public void handleStart(PurePlayChecker checker, VodSubImpl vodSub, long resumeTime, boolean autoStart,
                            PureOnPlayStartListener listener) {
        hideLoadingBar();
        mBackdropService.hide();
        // The seek comes before start so playback begins at the resume point; a resumeTime of 0 or
        // less starts wherever the player already is.
        if (resumeTime > 0) {
            mPlayer.seekTo((int) resumeTime);
        }
        mPlayer.startPlay();
        vodSub.startSubtitleService();
        if (autoStart) {
            // With autoStart the play-from-beginning tip appears, and an up press while it is
            // visible turns into a restart request.
            mPlayer.showPlayFromBeginningTips();
        }
        mPlayer.requestFocus();
        if (listener != null) {
            listener.onPlayStart(mPlayer.getDuration(), resumeTime);
        }
    }

    @Override
    public void showLoadingBar(PlayInfo playInfo, PurePlayCheckerCallback callback) {
        showLoadingBar();
    }

    @Override
    public void showLoadingBar() {
        // The loading variants that take arguments, and the buffering, network-check and seeking
        // statuses, all end up toggling this one loading root.
        mPlayer.getLoadingBinding().getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingBar() {
        mPlayer.getLoadingBinding().getRoot().setVisibility(View.GONE);
    }

    @Override
    public void updatePurePlayerNetworkSpeed(PlayInfo playInfo, String text, int speed, long displaySpeed) {
        mPlayer.getLoadingBinding().vodMediaPlayerSpeed.setText(text);
    }

    @Override
    public void updateLoadRateView(String text) {
        mPlayer.getLoadingBinding().vodMediaPlayerLoadedRate.setText(text);
    }

    @Override
    public void updateBufferingView(int count, long time, long totalTime) {
        // For example, count 3, time 250 and totalTime 900 give "buffering: 3, last 250 ms, total
        // 900 ms".
        mPlayer.getDebugBinding().bufferingView.setText(String.format(Locale.ENGLISH,
                "buffering: %d, last %d ms, total %d ms", count, time, totalTime));
    }

    @Override
    public void updateSubtitleText(PlayInfo playInfo, boolean isPlaying, boolean isOn, Spanned text) {
        mBinding.vodMediaPlayerSubtitleView.setText(text);
        // Empty or null text hides the subtitle view, so clearing a cue leaves no empty box on
        // screen.
        mBinding.vodMediaPlayerSubtitleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateSubtitleTextStat(SpannableString stat) {
        mBinding.vodMediaPlayerSubtitleStatView.setText(stat);
    }

    // sizes and colours come as a setting position (0..2) from the subtitle dialog, as values from the subtitle manager
    @Override
    public void updateSubtitleTextSize(int size) {
        // For example, 1 gives 36, and 40 is past the table so it is used as the size itself; a
        // negative value clamps to index 0 and gives 28.
        mBinding.vodMediaPlayerSubtitleView.setTextSize(size < SUBTITLE_SIZES.length ? SUBTITLE_SIZES[Math.max(0, size)] : size);
    }

    @Override
    public void updateSubtitleTextColor(int color) {
        // Positions 0 to 2 index the table. Any other value is used as the colour itself; this
        // includes opaque ARGB colours, which are negative ints.
        mBinding.vodMediaPlayerSubtitleView.setTextColor(color >= 0 && color < SUBTITLE_COLORS.length ? SUBTITLE_COLORS[color] : color);
    }

    @Override
    public void updateSubtitleTextBackgroundColor(int color) {
        mBinding.vodMediaPlayerSubtitleView.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    @Override
    public void updateLoadExtralView(PlayInfo playInfo, long value, boolean show) {
        mPlayer.getLoadingBinding().vodMediaPlayerLoadingExtraInfo.setText(show ? "" : getString(R.string.pure_play_subtitle_err));
    }

    @Override
    public void hideSubtitleView() {
        mBinding.vodMediaPlayerSubtitleView.setVisibility(View.GONE);
    }

    @Override
    public void swithSubStut(boolean on) {
        mBinding.vodMediaPlayerSubtitleStatView.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideBackdrop(PurePlayChecker checker) {
        mBackdropService.hide();
    }

    @Override
    public void hidePauseAd(PurePlayChecker checker) {
        mPauseAdService.hide();
    }

    @Override
    public void showBackdrops(PlayInfo playInfo, ArrayList<String> urls) {
        playInfo.setBackdropUrls(urls);
        mBackdropService.show(false);
    }

    @Override
    public void showPlayStatus(PurePlayChecker checker) {
        hideLoadingBar();
        mPauseAdService.hide();
    }

    @Override
    public void showPauseStatus(boolean hideBackdrop) {
        // An argument of false shows the pause ad slider; true leaves the slider as it is. The
        // loading box is hidden either way.
        hideLoadingBar();
        if (!hideBackdrop) {
            mPauseAdService.show(true);
        }
    }

    @Override
    public void showBufferingStatus(PlayInfo playInfo, PurePlayChecker checker, PurePlayCheckerCallback callback) {
        showLoadingBar();
    }

    @Override
    public void showNetworkCheckStatus(PurePlayChecker checker) {
        showLoadingBar();
    }

    @Override
    public void showSeekingStatus(PlayInfo playInfo, PurePlayChecker checker, PurePlayCheckerCallback callback) {
        showLoadingBar();
    }

    @Override
    public void updateMptStatView(String text) {
        mPlayer.getDebugBinding().mptStatView.setText(text);
    }

    @Override
    public void updateStat(PlayInfo playInfo, StatInfoManager statInfoManager, StartUpPlayInfo startUpPlayInfo,
                           String debugTraceMsg, String videoFormat, VodSubImpl vodSub, long bufferingTimeMinMs,
                           long minUnitBufferingTimeMs, boolean inBuffering) {
        // Debug lines: ttid, protocol and player type name; then the video format; then
        // position/duration, the network speed stat (0 when absent), cache info, the buffering
        // flag, the subtitle status and the trace message.
        mPlayer.getDebugBinding().playInfoView.setText(playInfo.getTtid() + " " + playInfo.getProtocol()
                + " " + PlayerHelper.getPlayerTypeName(PlayerHelper.getInstance().getCurrentPlayerType()));
        mPlayer.getDebugBinding().videoInfoView.setText(videoFormat);
        mPlayer.getDebugBinding().vodMediaPlayerStatView.setText(String.format(Locale.ENGLISH,
                "%d/%d ms, speed %s, cache %s, buffering %s, sub %s, %s", mPlayer.getCurrentPosition(),
                mPlayer.getDuration(), statInfoManager.getItemValue("StatNetworkSpeed", 0), mPlayer.cacheInfo(),
                inBuffering, vodSub.getSubtitltStatus(), debugTraceMsg));
    }
}
