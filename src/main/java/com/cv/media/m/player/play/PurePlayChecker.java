/*
 * Watches playback once per second on its own thread and turns player position, download speed and
 * client status codes into a checker status that drives the UI. runTask samples position, then
 * speed, queues a state-view update, and picks SEEKING, a play-side status or a pause-side status.
 * It then posts correctStatus to the UI thread, which shows or hides the network dialog and calls
 * the matching callback. setCheckerStatus sends a handler message only when the status changes.
 * Fields are public and shared between the checker thread, the UI thread and outside callers;
 * running is the only volatile one, and close stops the loop and drops the callback.
 */
package com.cv.media.m.player.play;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;

import com.cv.media.c.common.server.Action;
import com.cv.media.c.common.utils.ThreadUtils;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.play.bean.CheckerStatus;
import com.cv.media.m.player.play.dialog.NetworkStatusDialogFragment;

public class PurePlayChecker implements Runnable {

    private static final String TAG = PurePlayChecker.class.getSimpleName();
    /**
     * Position from the previous sample. setPosition compares against it and treats zero as not
     * yet started.
     */
    public long lastPosition = 0L;
    public boolean isPositionMoving = false;
    /**
     * -1 means not paused. onPause stores the position here and isPause tests it against -1.
     */
    public long pausePosition = -1L;
    public volatile boolean running = true;
    public boolean isTimeout = false;
    public String timeoutInfo = "";
    public long timeoutReason = 0L;
    public boolean isNetworkConnected = true;
    /**
     * Time and received-byte total at the previous speed sample. A lastTxTime of zero means there
     * is no sample yet, so the first call only records a baseline.
     */
    public long lastTxTime = 0L;
    public long lastTxBytes = 0L;
    /**
     * Bytes per second over the last sample interval, computed in updateSpeed and handed to the
     * callback as an int.
     */
    public long speed = 0L;
    // 上一次进度被修改的时间
    public long lastPlayPositionModifyTime = 0L;
    public long lastSeekTime = 0;
    // 上一次有速度值的时间
    public long lastSpeedTime = System.currentTimeMillis();
    // 上一次速度超过100字节/秒的时间
    public long lastFastSpeedTime = 0L;
    /**
     * Not assigned in this class. updateSpeed reads mrtClientStatus and mrtRequestRetryCnt to
     * choose between the network dialog and the error view.
     */
    public int mrtClientStatus;
    public int mrtRequestBlock;
    public int mrtRequestRetryCnt;
    // 是否需要展示弹框给用户进行网络操作
    public boolean needShowNetworkDialog = false;
    public boolean isSeeking = false;
    /**
     * Non-null while a dialog is shown, and it also keeps showNetworkStatusDialog from opening a
     * second one.
     */
    public NetworkStatusDialogFragment networkStatusDialogFragment;
    /**
     * what codes posted as empty messages to mHandler; the handler decides what each one triggers.
     */
    public static final int MSG_PAUSE = 1122867;
    public static final int MSG_PLAY = 1122884;
    // 转圈
    public static final int MSG_BUFFERING = 1122901;
    public static final int MSG_NETWORK_CHECK = 1122918;
    // 周期性更新界面
    public static final int MSG_UPDATE_STATE_VIEW = 1122935;
    // 周期性更新速度
    public static final int MSG_UPDATE_SPEED = 1122952;
    public static final int MSG_SHOW_ERROR_VIEW = 1122969;
    public static final int MSG_SEEKING = 1122968;
    public static final int MSG_UNKNOWN = 1122833;
    /**
     * oldStatus trails currentStatus so that setCheckerStatus sends a message only on a change.
     */
    public CheckerStatus currentStatus = CheckerStatus.UNKNOWN;
    public CheckerStatus oldStatus = CheckerStatus.UNKNOWN;
    public Handler mHandler;
    public PurePlayCheckerCallback purePlayCheckerCallback;
    public NetworkStatusDialogFragment.NetworkTester networkTester;

    /**
     * provideActivity is called here, so the callback must be non-null and able to supply an
     * activity at construction.
     */
    public PurePlayChecker(Handler handler, PurePlayCheckerCallback purePlayCheckerCallback) {
        this.mHandler = handler;
        this.purePlayCheckerCallback = purePlayCheckerCallback;
        networkTester = NetworkStatusDialogFragment.createNetworkTester(purePlayCheckerCallback.provideActivity());
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    // 更新网络速度
    public void updateSpeed(Message msg) {
        try {
            long rxBytes = getUidRxBytes();
            long current = System.currentTimeMillis();
            if (lastTxTime > 0L) {
                long bytes = rxBytes - lastTxBytes;
                // Example: 500000 bytes over 2000 ms gives 1000*500000/2000 = 250000 bytes per
                // second. A zero interval throws ArithmeticException, which the catch below
                // absorbs.
                speed = 1000L * bytes / (current - lastTxTime);
                if (speed > 0L) {
                    sendMessage(msg, MSG_UPDATE_SPEED);
                    // 及时记录上次有速度的时间
                    lastSpeedTime = current;
                    if (speed > 100L) {
                        // 记录速度超过100字节/秒的时间
                        lastFastSpeedTime = current;
                    }
                }
            }
            // The baseline advances on every call, so each speed covers only the interval since
            // the previous sample.
            lastTxBytes = rxBytes;
            lastTxTime = current;
            // 判断状态，没有在播放的逻辑下才操作
            if (!isPlaying()) {
                // lastSpeedTime is also reset when the dialog reports back, so closing it restarts
                // this 15 s window.
                boolean noSpeedInLatest15S = current - lastSpeedTime > 15000L;
                // 1403弹网络检测框
                if (mrtClientStatus == 1403 || mrtClientStatus == 1401
                        && (lastPlayPositionModifyTime > 0L || noSpeedInLatest15S) || mrtClientStatus == 140203
                        && (mrtRequestRetryCnt > 3 && noSpeedInLatest15S) || mrtClientStatus == 140202) {
                    // && binds tighter than ||. The flag is set outright for 1403 or 140202, for
                    // 1401 once the position has ever moved or there has been no speed for 15 s,
                    // and for 140203 only after more than 3 retries with no speed for 15 s. Only
                    // handlePlayStatus clears it.
                    needShowNetworkDialog = true;
                }
                // 这些状态直接展示错误界面
                if (mrtClientStatus == 1404 || mrtClientStatus == 1406 || mrtClientStatus == 1405) {
                    // Goes through setCheckerStatus, so no new message is sent while the status is
                    // already ERROR.
                    setCheckerStatus(CheckerStatus.ERROR, MSG_SHOW_ERROR_VIEW);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延迟发送更新界面的消息
    public void updateStateView(Message msg) {
        // Runs every loop, so one MSG_UPDATE_STATE_VIEW is queued per cycle, each arriving a
        // second after it is sent.
        sendMessageDelay(msg, MSG_UPDATE_STATE_VIEW, 1000L);
    }

    // 发消息
    public void sendMessage(Message msg, int what) {
        try {
            // msg is unused and an empty message carrying only the what code is sent, so callers
            // may pass null.
            mHandler.sendEmptyMessage(what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延迟发消息
    public void sendMessageDelay(Message msg, int what, long delay) {
        try {
            mHandler.sendEmptyMessageDelayed(what, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置状态
    public void setCheckerStatus(CheckerStatus status, int what) {
        // currentStatus is written even when unchanged; only the log and the message depend on a
        // change.
        currentStatus = status;
        if (oldStatus != currentStatus) {
            Logger.i(TAG,"+++setCheckerStatusTo : " + status.name());
            sendMessage(null, what);
            oldStatus = currentStatus;
        }
    }

    // 分出播放状态
    public void handlePlayStatus(Message msg) {
        // Play side: player state 334 (PLAYING in getPlayerState) gives PLAY and clears the dialog
        // flag, and 335 (PAUSED) gives PAUSE. Any other state leaves the status as it was.
        try {
            if (purePlayCheckerCallback != null
                    && purePlayCheckerCallback.getVideoView() != null
                    && purePlayCheckerCallback.getVideoView().getCurrentPlayerState() == 334) {
                needShowNetworkDialog = false;
                setCheckerStatus(CheckerStatus.PLAY, MSG_PLAY);
            } else if (purePlayCheckerCallback != null
                    && purePlayCheckerCallback.getVideoView() != null
                    && purePlayCheckerCallback.getVideoView().getCurrentPlayerState() == 335) {
                setCheckerStatus(CheckerStatus.PAUSE, MSG_PAUSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the position has not moved. A paused player gives PAUSE. A player that reports
     * PLAYING but is not advancing counts as stalled: it shows NETWORK_CHECKING if the dialog flag
     * is set and BUFFERING otherwise.
     */
    public void handlePauseStatus(Message msg) {
        try {
            if (purePlayCheckerCallback != null
                    && purePlayCheckerCallback.getVideoView() != null
                    && purePlayCheckerCallback.getVideoView().getCurrentPlayerState() == 335) {
                setCheckerStatus(CheckerStatus.PAUSE, MSG_PAUSE);
            } else if (purePlayCheckerCallback != null
                    && purePlayCheckerCallback.getVideoView() != null
                    && purePlayCheckerCallback.getVideoView().getCurrentPlayerState() == 334) {
                if (needShowNetworkDialog) {
                    setCheckerStatus(CheckerStatus.NETWORK_CHECKING, MSG_NETWORK_CHECK);
                } else {
                    setCheckerStatus(CheckerStatus.BUFFERING, MSG_BUFFERING);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void correctStatus() {
        // The Runnable reads currentStatus and speed when it runs on the UI thread, which can be
        // after the checker thread has already changed them.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                switch (currentStatus) {
                    case PLAY:
                        // 关闭网络测试弹框
                        closeNetworkStatusDialog();
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback.onShowPlayStatus();
                        }
                        break;
                    case PAUSE:
                        // 关闭网络测试弹框
                        closeNetworkStatusDialog();
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback.onShowPauseStatus();
                        }
                        break;
                    case BUFFERING:
                        // 关闭网络测试弹框
                        closeNetworkStatusDialog();
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback.onShowBufferingStatus();
                        }
                        break;
                    // Unlike the other named states, ERROR leaves any open dialog in place.
                    case ERROR:
                        // 展示错误反馈
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback
                                    .onShowErrorView(mrtClientStatus,
                                            true);
                        }
                        break;
                    case NETWORK_CHECKING:
                        // 展示网络检测连接
                        showNetworkStatusDialog(false);
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback.onShowNetworkCheckStatus();
                        }
                        break;
                    case SEEKING:
                        // 关闭网络测试弹框
                        closeNetworkStatusDialog();
                        if (purePlayCheckerCallback != null) {
                            purePlayCheckerCallback.onShowSeekingStatus();
                        }
                        break;
                    default:
                        break;
                }

                // Runs for every status, including UNKNOWN, so speed and stats refresh each cycle.
                if (purePlayCheckerCallback != null) {
                    purePlayCheckerCallback.onUpdateNetworkSpeed((int) speed);
                    purePlayCheckerCallback.onUpdateStatView();
                }

            }
        });
    }

    public void run() {
        this.runTask();
    }

    /**
     * setPosition must run first, because updateSpeed and the status choice read isPositionMoving
     * through isPlaying. Exceptions are printed and the loop goes on. Only running being false
     * ends it, and running is checked once per cycle.
     */
    public void runTask() {
        // One Message is created and passed to helpers that ignore it.
        Message msg = new Message();
        while (this.running) {
            try {
                Logger.d(TAG,"+++checkerStatus : %s, playerState : %s, cacheInfo: %s",currentStatus.name(), getPlayerState(), getCacheInfo());
                this.setPosition();
                this.updateSpeed(msg);
                this.updateStateView(msg);
                if (this.isSeeking()) {
                    this.setCheckerStatus(CheckerStatus.SEEKING, MSG_SEEKING);
                } else {
                    if (this.isPlaying()) {
                        this.handlePlayStatus(msg);
                    } else {
                        this.handlePauseStatus(msg);
                    }
                }

                this.correctStatus();
                // This sleep sets the sample interval over which updateSpeed measures bytes per
                // second.
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 是否在播放
    public boolean isPlaying() {
        return this.isPositionMoving;
    }

    // 检查播放进度状态
    synchronized void setPosition() {
        try {
            long current = 0;
            if (purePlayCheckerCallback != null
                    && purePlayCheckerCallback.getVideoView() != null) {
                current = purePlayCheckerCallback.getVideoView().getCurrentPosition();
            } else {
                current = lastPosition;
            }
            this.isPositionMoving =
                    (this.lastPosition == 0L) && (current > 0L) || ((current - this.lastPosition) / 200L != 0L);
            if (this.isPositionMoving) {
                this.lastPlayPositionModifyTime = System.currentTimeMillis();
                // 改变进度重置超时状态
                this.isTimeout = false;
            }
            this.lastPosition = current;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only reasons 101 and 102 are recorded and any other value is ignored. setPosition clears the
     * flag again when it next sees movement.
     */
    public void setTimeout(long reason, String info) {
        if (reason != 101L && reason != 102L) {
            return;
        }
        this.timeoutReason = reason;
        this.timeoutInfo = info;
        this.isTimeout = true;
    }

    //处理播放控制器
    public void handlePlayerController() {
        // Opens the dialog in manual mode only when the flag is set and the player reports PLAYING
        // (334).
        if (this.needShowNetworkDialog
                && purePlayCheckerCallback != null
                && purePlayCheckerCallback.getVideoView() != null
                && purePlayCheckerCallback.getVideoView().getCurrentPlayerState() == 334) {
            this.showNetworkStatusDialog(true);
        }
    }

    //展示网络状态弹框 手动，自动
    public void showNetworkStatusDialog(boolean manualMode) {
        if (networkStatusDialogFragment == null && purePlayCheckerCallback != null) {
            NetworkStatusDialogFragment dialogFragment = NetworkStatusDialogFragment
                    .showDialog(this.purePlayCheckerCallback.provideActivity(),
                            this.networkTester,
                            new Action<Boolean>() {
                                // When the dialog reports back, this clears the reference and
                                // restarts the no-speed window, so a later check can open a new
                                // dialog.
                                public void call(Boolean aBoolean) {
                                    lastSpeedTime =
                                            System.currentTimeMillis();
                                    networkStatusDialogFragment =
                                            null;
                                }
                            }, manualMode);
            // A null result leaves the field null, so the next call tries again.
            if (dialogFragment != null) {
                networkStatusDialogFragment = dialogFragment;
            }
        }
    }

    //关闭网络状态对话框
    public void closeNetworkStatusDialog() {
        if (networkStatusDialogFragment != null) {
            networkStatusDialogFragment.cancel();
            // Cleared after cancel so the next show call creates a fresh dialog.
            networkStatusDialogFragment = null;
        }
    }

    //设置是否跳转
    public void setSeeking(boolean isSeeking) {
        this.isSeeking = isSeeking;
    }

    //是否跳转
    public boolean isSeeking() {
        return this.isSeeking;
    }

    //暂停
    public void onPause() {
        // When the callback is set, its video view is used without a null check.
        this.pausePosition = purePlayCheckerCallback != null ?
                purePlayCheckerCallback.getVideoView().getCurrentPosition() : -1L;
    }

    public boolean isPause() {
        return this.pausePosition != -1L;
    }

    public String getPlayerState() {
        String playerState = "Unknown";
        if (purePlayCheckerCallback != null
                && purePlayCheckerCallback.getVideoView() != null) {
            switch (purePlayCheckerCallback.getVideoView().getCurrentPlayerState()) {
                case 330:
                    playerState = "IDLE";
                    break;
                case 331:
                    playerState = "ERROR";
                    break;
                case 332:
                    playerState = "PREPARING";
                    break;
                case 333:
                    playerState = "PREPARED";
                    break;
                case 334:
                    playerState = "PLAYING";
                    break;
                case 335:
                    playerState = "PAUSED";
                    break;
                case 336:
                    playerState = "PLAYBACK_COMPLETED";
                    break;
            }
        }

        return playerState;
    }

    public String getCacheInfo() {
        String playerState = "Unknown";
        if (purePlayCheckerCallback != null
                && purePlayCheckerCallback.getVideoView() != null) {
            return purePlayCheckerCallback.getVideoView().cacheInfo();
        }

        return playerState;
    }

    protected long getUidRxBytes() {
        PackageManager pm = ContextProvider.getContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(ContextProvider.getContext().getPackageName(), 0);
            // The per-uid counter only decides support: UNSUPPORTED yields 0, otherwise the
            // device-wide received total is returned. A 0 after a real reading gives a negative
            // speed, which updateSpeed ignores.
            return (TrafficStats.getUidRxBytes(ai.uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes()));
        } catch (Exception e1) {
            e1.printStackTrace();
            Logger.e(TAG, "getUidRxBytes error");
        }
        return 0;
    }

    /**
     * The loop stops after its current cycle. UI runnables that were already posted then find a
     * null callback and skip their calls.
     */
    public void close() {
        running = false;
        closeNetworkStatusDialog();
        purePlayCheckerCallback = null;
    }
}
