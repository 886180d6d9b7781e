/*
 * Polls the server for per-key data-change timestamps on a dedicated HandlerThread and fans
 * detected changes out to listeners. A self-reposting Runnable runs first when
 * startCheckDataStatus is called, then every mCheckInterval. On each run it fetches
 * UserDataStatusDo only when the network is connected and the account is activated and logged in.
 * For each registered key it compares the server timestamp with one stored in CommonPreference,
 * fires that key's listener when the server value is newer, and then saves the new timestamp.
 * Separate user-status flags in the same map drive UserStatusDataListener callbacks on every poll.
 */
package com.cv.media.c.config.datastatus;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.cv.media.c.config.model.ENoticeType;
import com.cv.media.c.config.model.UserDataStatusDo;
import com.cv.media.c.config.utils.TimeUtils;
import com.cv.media.c.config.utils.Utils;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.external.account.AuthManager;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataStatusManager {

    public static final String NOTICE = "NOTICE";
    public static final String COMMON_PREFERENCES = "COMMON_PREFERENCES";

    public static final String DATA_STATUS_PREF_PREFIX = "data_status_update_time_";

    private static final String TAG = DataStatusManager.class.getSimpleName();
    /**
     * Set by init or lazily by getInstance, which falls back to the application context when init
     * was never called.
     */
    private static DataStatusManager sInstance;

    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Replaced in initData by the stored "data_status_interval" value, so this initial figure
     * never takes effect.
     */
    private long mCheckInterval = 10 * 60 * 1000; // 10分钟

    /**
     * Keys are the data-status map keys to watch. A null value means the change is routed
     * elsewhere, as NOTICE is to notifyNoticeDataListeners.
     */
    private Map<String, DataChangeListener> mExecuteProcessor = new HashMap<>();

    private Context mContext;
    /**
     * Holds the current poll's subscription so the next run can cancel it if it is still pending.
     */
    private Disposable disposable;

    public DataStatusManager(Context context) {
        mContext = context;
        initData();
    }

    /**
     * Unlike getInstance, this check is not synchronized, so it assumes init is called from one
     * thread early on.
     */
    public static void init(Context context) {
        Logger.i(TAG,"DataStatusManagerInit");
        if (sInstance == null) {
            sInstance = new DataStatusManager(context);
        }
    }

    public static DataStatusManager getInstance() {
        if (sInstance == null) {
            synchronized (DataStatusManager.class) {
                if (sInstance == null) {
                    sInstance = new DataStatusManager(ContextProvider.getApplication());
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns 1 only when all three conditions hold: network connected, user activated and logged
     * in. Otherwise it returns 0.
     */
    public int getNetworkStatus(Context context) {
        Log.d(TAG, "------>isNetworkConnected() = " + NetworkManager.getInstance().isNetworkConnected());
        Log.d(TAG, "------>getIsUserActivated() = " + AuthManager.getInstance().getAccountInfo().getIsUserActivated());
        Log.d(TAG, "------>isLogined() = " + AuthManager.getInstance().getAccountInfo().isLogined());
        if (NetworkManager.getInstance().isNetworkConnected()
                && AuthManager.getInstance().getAccountInfo().getIsUserActivated()
                && AuthManager.getInstance().getAccountInfo().isLogined()) {
            return 1;
        }
        return 0;
    }

    private void initData() {
        // COMMON_PREFERENCES forwards changes to PreferencesManager.onDataChanged.
        mExecuteProcessor.put(NOTICE, null);
        mExecuteProcessor.put(COMMON_PREFERENCES, PreferencesManager.getInstance());

        // create sub thread for Handler
        mThread = new HandlerThread("upgrade check thread");
        mThread.start();
        // Binding the Handler to the thread's Looper makes mAction and its reposts run on the
        // "upgrade check thread", not the caller's thread.
        mHandler = new Handler(mThread.getLooper());

        // The preference is stored in seconds with a default of 120. For example, a stored 600
        // becomes 600000 ms.
        mCheckInterval = TimeUnit.SECONDS.toMillis(CommonPreference.getInstance().getLong("data_status_interval", 2 * 60));
        Logger.d(TAG, "mCheckInterval = " + mCheckInterval);
        //最小2分钟
        if (mCheckInterval < 1000 * 2 * 60) {
            // Floors the interval at 120000 ms, so a stored 60 seconds (60000 ms) is raised to two
            // minutes.
            mCheckInterval = 1000 * 2 * 60;
        }
    }

    /**
     * Removing first keeps a single polling chain: repeated calls restart the cycle now instead of
     * stacking extra self-reposting loops.
     */
    public void startCheckDataStatus() {
        mHandler.removeCallbacks(mAction);
        mHandler.post(mAction);
    }

    private Runnable mAction = new Runnable() {
        @Override
        public void run() {
            // Cancels a request still in flight from the previous run, so only the latest response
            // reaches onResponse.
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }

            disposable = Observable.just(getNetworkStatus(mContext) == 1).flatMap(new Function<Boolean, Observable<ResponseDataSingle<UserDataStatusDo>>>() {
                @Override
                public Observable<ResponseDataSingle<UserDataStatusDo>> apply(@NonNull Boolean isNetworkConnected) throws Exception {
                    // Login is checked again here even though getNetworkStatus already required
                    // it.
                    if (isNetworkConnected && AuthManager.getInstance().getAccountInfo().isLogined()) {
                        Log.d(TAG, "rxUserDataStatus()");
                        return AutherServer.getInstance().rxUserDataStatus();
                    }
                    Log.d(TAG, "NetworkState is UN METERED in DataStatus");
                    // Throwing turns the offline or logged-out case into an error that the error
                    // consumer below only logs, so no listener fires.
                    throw new RuntimeException("NetworkState is UN METERED in DataStatus");
                }
            }).subscribe(new Consumer<ResponseDataSingle<UserDataStatusDo>>() {
                @Override
                public void accept(ResponseDataSingle<UserDataStatusDo> response) {
                    Log.d(TAG, "request data status success. isMainThread: " + Utils.isMainThread());
                    onResponse(response);
                }
            }, (Throwable error) -> {
                Log.e(TAG, "getServerDataStatus error: " + error.getMessage());
            });

            // Reposts unconditionally, whether the request succeeded, failed or was skipped, so
            // polling continues until the thread stops.
            mHandler.postDelayed(mAction, mCheckInterval);
        }
    };

    /**
     * Per-key change detection: a key fires when its server timestamp is strictly greater than the
     * one last stored locally.
     */
    private void onResponse(ResponseDataSingle<UserDataStatusDo> response) {
        Logger.i(TAG, "++++++ getServerDataStatus, onResponse ++++++");
        if (response != null && response.getResult() != null) {
            UserDataStatusDo userDataStatusDo = response.getResult();
            Map<String, String> dataStatus = userDataStatusDo.getDataStatus();
            handleUserStatus(dataStatus);
            // Each key is handled in its own try, so a bad value for one key is logged and the
            // other keys are still checked.
            for (Map.Entry<String, DataChangeListener> entry : mExecuteProcessor.entrySet()) {
                try {
                    // A missing or empty value counts as 0, which never exceeds the default local
                    // value of 0, so nothing fires. A non-numeric value throws and is caught
                    // below.
                    long serverTime = Long.parseLong(TextUtils.isEmpty(dataStatus.get(entry.getKey())) ? "0" : dataStatus.get(entry.getKey()));
                    // Keys matching ENoticeType.NOTICE (ignoring case) also include the device
                    // locale, so each locale tracks its own notice timestamp. Other keys are only
                    // lowercased; for example, COMMON_PREFERENCES becomes
                    // data_status_update_time_common_preferences.
                    String dataStatusKey = DataStatusManager.DATA_STATUS_PREF_PREFIX +
                            (ENoticeType.NOTICE.toString().equalsIgnoreCase(entry.getKey()) ? DeviceUtils.getLocaleString() : "") +
                            entry.getKey().toLowerCase();
                    Log.d(TAG,"------begin------");
                    Log.d(TAG,"dataStatusKey = " + dataStatusKey);
                    Log.d(TAG,"" + ENoticeType.NOTICE.toString().equalsIgnoreCase(entry.getKey()));
                    Log.d(TAG,"entry.getKey().toLowerCase() = " + entry.getKey().toLowerCase());
                    Log.d(TAG,"DeviceUtils.getLocaleString() = " + DeviceUtils.getLocaleString());
                    long localTime = CommonPreference.getInstance().getLong(dataStatusKey, 0);
                    Log.i(TAG, entry.getKey() + "-dataStatus, serverTime : " + TimeUtils.timeStamp2DateStr(serverTime));
                    Log.i(TAG, entry.getKey() + "-dataStatus, localTime : " + TimeUtils.timeStamp2DateStr(localTime));
                    Log.d(TAG, entry.getKey() + "---dataStatus, serverTime : " + TimeUtils.timeStamp2DateStr(serverTime));
                    Log.d(TAG, entry.getKey() + "---dataStatus, localTime  : " + TimeUtils.timeStamp2DateStr(localTime));
                    Log.d(TAG,"------end------");
                    // Example: server 1700 against stored 1500 fires and stores 1700. The next
                    // poll with 1700 sees equality and stays quiet.
                    if (serverTime > localTime) {
                        Log.i(TAG, dataStatusKey + ":has changed in DataStatusManager");
                        if (ENoticeType.NOTICE.toString().equalsIgnoreCase(entry.getKey())) {
                            notifyNoticeDataListeners();
                        } else {
                            if (null != entry.getValue()) {
                                entry.getValue().onDataChanged();
                            }
                        }
                        // Stored only after the listener returns, so a listener that throws leaves
                        // the old timestamp and the change is retried on the next poll.
                        CommonPreference.getInstance().putLong(dataStatusKey, serverTime);
                    }
                } catch (Exception e){
                    Log.e(TAG,"error in DataStatusManager = " + e.getMessage());
                }
            }
        } else {
            Logger.i(TAG, "onResponse is null");
        }
    }

    /**
     * These flags have no timestamp gating, so their callbacks fire on every poll for as long as
     * the server keeps reporting them.
     */
    private void handleUserStatus(Map<String, String> dataStatus) {
        if (dataStatus == null) {
            return;
        }
        String free_membership = dataStatus.get("FREE_TO_MEMBERSHIP");
        if ("1".equals(free_membership)) {
            notifyUserFreeToMembership();
        }

        String isNeedEmailReg = dataStatus.get("IS_NEED_EMAIL_REG");
        if("1".equals(isNeedEmailReg)) {
            notifyUserNeedEmailReg();
        }

        // Note the inverted value: "0" here triggers onSubAccountNotExist.
        String subAccountExist = dataStatus.get("SUB_ACCOUNT_EXIST");
        if("0".equals(subAccountExist)) {
            notifyUserSubAccountExist();
        }
    }

    /**
     * Listeners run on whatever thread delivers the response, not necessarily the main thread.
     */
    private void notifyUserFreeToMembership() {
        for (UserStatusDataListener listener : mUserStatusDataListener) {
            listener.onFreeToMembership();
        }
    }

    private void notifyUserNeedEmailReg(){
        for (UserStatusDataListener listener : mUserStatusDataListener) {
            listener.onNeedEmailReg();
        }
    }

    private void notifyUserSubAccountExist(){
        for (UserStatusDataListener listener : mUserStatusDataListener){
            listener.onSubAccountNotExist();
        }
    }

    /**
     * Receives user-status flags from each poll; see handleUserStatus for which value triggers
     * each callback.
     */
    public interface UserStatusDataListener {
        public void onFreeToMembership();
        public void onNeedEmailReg();
        void onSubAccountNotExist();
    }

    private List<UserStatusDataListener> mUserStatusDataListener = new ArrayList<>();

    /**
     * The list allows duplicates, so adding the same listener twice makes it fire twice per event.
     */
    public void addUserStatusDataListener(UserStatusDataListener listener) {
        try
        {
            mUserStatusDataListener.add(listener);
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Removes only the first matching occurrence.
     */
    public void removeUserStatusDataListener(UserStatusDataListener listener) {
        try
        {
            mUserStatusDataListener.remove(listener);
        }
        catch (Exception e)
        {

        }
    }

    /**
     * Fired when the locale-specific notice timestamp advances.
     */
    public interface NoticeDataListener {
        public void onNoticeDataChanged();
    }

    private List<NoticeDataListener> mNoticeDataListeners = new ArrayList<>();

    private void notifyNoticeDataListeners() {
        for (NoticeDataListener noticeDataListener : mNoticeDataListeners) {
            noticeDataListener.onNoticeDataChanged();
        }
    }

    /**
     * Despite its name, this registers a NoticeDataListener, not a
     * PreferencesManager.PreferencesDataListener.
     */
    public void addPreferencesDataListener(NoticeDataListener listener) {
        try {
            mNoticeDataListeners.add(listener);
        } catch (Exception e) {

        }
    }

    public void removePreferencesDataListener(NoticeDataListener listener) {
        try {
            mNoticeDataListeners.remove(listener);
        } catch (Exception e) {

        }
    }
}
