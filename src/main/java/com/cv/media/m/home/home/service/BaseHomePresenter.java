/*
 * Drives the home screen: it loads the column configuration list from a HomeAPI, keeps the columns
 * that map to a known layout, hands their ids and titles to the sub-pages through posted
 * arguments, and then refreshes that list on a timer. A full load (fetchUiCfg) runs only while
 * fetchUiCfgClosure is non-null; the load clears that field at its start and restores it on error,
 * so onStart, login and reload retry only when needed. A successful load posts updateUiCfgClosure,
 * which runs an incremental refresh and then posts itself again every durationDataUpdate
 * milliseconds until logout or destroy removes it. dataSrc and dataDisplay are parallel lists, and
 * currentPageIndex indexes both. View actions arrive as method names resolved by mapViewMethod,
 * sub-page events arrive through onArgs, and OTA download events arrive through otaStatus.
 */
package com.cv.media.m.home.home.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.dao.notify.NoticeDO;
import com.cv.media.c.interfaces.service.account.IAccountCallback;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.message.IMessageService;
import com.cv.media.c.interfaces.service.ota.IOtaService;
import com.cv.media.c.interfaces.service.ota.IOtaStatusListener;
import com.cv.media.c.interfaces.service.ota.OtaEvent;
import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.c.tracking.MfcTracking;
import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.async.ThreadUtils;
import com.cv.media.lib.common_utils.async.ThreadsBox;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.ReflectionUtils;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.lib.tracker.TrackingService;
import com.cv.media.m.home.Constant;
import com.cv.media.m.home.UiCfgExtension;
import com.cv.media.m.home.applink.PendingAppLinker;
import com.cv.media.m.home.home.BaseHomeView;
import com.cv.media.m.home.home.HomeView;
import com.cv.media.m.home.home.api.HomeAPI;
import com.cv.media.m.home.home.api.HomeAPIImpl;
import com.cv.media.m.home.home.api.HomeData;
import com.cv.media.m.home.homesub.HomeSubPageView;
import com.cv.media.m.home.splash.SplashView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Home presenter for any BaseHomeView. It is registered as an OTA status listener in onCreate and
 * removed again in onDestroy.
 */
public abstract class BaseHomePresenter<V extends BaseHomeView> extends BasePresenter<V>
        implements IOtaStatusListener {
    private static final String TAG = "BaseHomePresenter";
    /**
     * Set to a HomeAPIImpl in the constructor. onArgs may replace it with one posted by the splash
     * screen during init.
     */
    HomeAPI api;
    IAccountSerivce accService;
    /**
     * Holds only the configs whose convert result has a non-null display type. Entry i here is the
     * source of entry i in dataDisplay.
     */
    final List<UiCfg> dataSrc = new ArrayList<>();
    final List<HomeView.ColumnInfo> dataDisplay = new ArrayList<>();
    /**
     * Position of the shown column in both lists. It is written only by showPage.
     */
    int currentPageIndex = 0;
    /**
     * The two focus flags below are set from view callbacks and read only by onClickBack to decide
     * whether back jumps to the first column or leaves.
     */
    boolean isUserFocusOnFirstColumnItem = false;
    boolean isUserFocusInView = true;
    /**
     * The default is 10 * 60 * 1000 = 600000 ms, which is ten minutes. It is replaced by the first
     * config's update interval whenever that interval is positive.
     */
    protected long durationDataUpdate = 10 * 60 * 1000L;
    /**
     * On login, runs the pending full load if one is due, which happens on first start or after an
     * error. Otherwise data is already loaded and the view is only reset.
     */
    private final IAccountCallback accLoginCb =
            new IAccountCallback() {
                @Override
                public void success() {
                    if (fetchUiCfgClosure != null) {
                        fetchUiCfgClosure.run();
                    } else {
                        getView().reset();
                    }
                }

                @Override
                public void failed(Throwable e) {
                }
            };
    private final IAccountCallback accLogoutCb =
            new IAccountCallback() {
                // Logout only stops the periodic refresh chain. The loaded columns stay in place.
                @Override
                public void success() {
                    getHandler().removeCallbacks(updateUiCfgClosure);
                }

                @Override
                public void failed(Throwable e) {
                }
            };
    /**
     * A sub-account switch always resets the view, whether or not data is loaded.
     */
    private final Consumer<Long> subAccLoginCb = (aLong -> {
        getView().reset();
    });
    /**
     * A non-null value means a full load is due. fetchUiCfg clears it, its onError restores it,
     * and clickReload recreates it.
     */
    Runnable fetchUiCfgClosure = this::fetchUiCfg;
    /**
     * Set only when more than one column was loaded. It shows the full column bar once the first
     * sub-page reports content or failure, and doAfterFirstSight clears it after it runs.
     */
    Runnable afterFirstSightClosure;
    /**
     * Posts itself after each refresh whatever the refresh outcome, so a failed request does not
     * stop the chain. Only removeCallbacks on logout or destroy ends it.
     */
    Runnable updateUiCfgClosure = () -> {
        updateUiCfg();
        getHandler().postDelayed(this.updateUiCfgClosure, durationDataUpdate);
    };
    Disposable appLinkDisposable;
    Disposable adDispose;
    /**
     * One-shot closure: onArgs nulls it after the first run, so the back-to-top tip appears at
     * most once per presenter.
     */
    private Runnable tipForScrollToTopClosure = () -> {
        getView().uiTipBackToTop();
    };

    public BaseHomePresenter(V mViewRef) {
        super(mViewRef);
        accService = ARouter.getInstance().navigation(IAccountSerivce.class);
        // Creates the default API unless a value is already present. A later init argument from
        // SplashView can swap it.
        api = api == null ? new HomeAPIImpl() : api;
    }

    @Override
    protected boolean handleMessageSafe(Message msg) {
        // Returning false leaves every handler message unhandled by this presenter.
        return false;
    }

    /**
     * Resolves the method name a view reports into the action to run. The names must match the
     * view's strings exactly, and an unknown name yields null.
     */
    @Override
    protected ICallBack mapViewMethod(String methodName) {
        switch (methodName) {
            case "onClickDebugOp":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        clickDebugOp();
                    }
                };
            case "onClickDebugUIMode":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        clickDebugUIModel();
                    }
                };
            case "onClickAdmin":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        clickAdmin();
                    }
                };
            case "onClickTTIdSearchMediaDetail":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        clickTTidSearchMediaDetail();
                    }
                };
            case "onClickTTIdSearchConfirm":
                return new ICallBack<String>() {
                    @Override
                    public void call(String ttId) {
                        searchTTId(ttId);
                    }
                };
            case "onClickMediaColumnBar":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer index) {
                        showPage(index, true);
                    }
                };
            case "onClickSearchIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toSearchPage();
                    }
                };
            case "onClickCloudIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toNetDiskPage();
                    }
                };
            case "onClickMessageIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        // The message page opens only when the account service has account info.
                        if (accService.getAccountInfo() != null) {
                            getView().toMessagePage();
                        }
                    }
                };
            case "onClickSettingIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toSettingPage();
                    }
                };
            case "onClickUserIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toProfilePage();
                    }
                };
            case "onClickNoNetConfirm":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        // Opens the system Wi-Fi settings screen from the no-network dialog.
                        getView()
                                .provideActivity()
                                .startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                };
            // Page switches inside the content need no action here.
            case "onSwitchPageInContent":
                return new ICallBack<Integer>() {
                    @Override
                    public void call(Integer o) {
                    }
                };
            case "onFocusOnFirstColumnItem":
                return new ICallBack<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        BaseHomePresenter.this.isUserFocusOnFirstColumnItem = o;
                    }
                };
            case "onFocusInHomeView":
                return new ICallBack<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        BaseHomePresenter.this.isUserFocusInView = o;
                    }
                };
            // Tells the sub-pages which page index the user has been drawn into, using
            // currentPageIndex at call time.
            case "notifyUserAttractedByContentAfterSwitchToCurrentPage":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        // 告知首页用户已经被吸引
                        postArg(
                                HomeSubPageView.class,
                                obtainArgsMap()
                                        .put(
                                                "KEY_HOME_PAGE_ATTRACT_BY_CONTENT",
                                                currentPageIndex));
                    }
                };
            case "onClickReload":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        clickReload();
                    }
                };
            default:
                return null;
        }
    }

    /**
     * Recreates the closure if an earlier load consumed it, so reload always starts a full load
     * even after a success.
     */
    private void clickReload() {
        Logger.i(TAG, "clickReload");
        if (null == fetchUiCfgClosure) {
            fetchUiCfgClosure = this::fetchUiCfg;
        }
        fetchUiCfgClosure.run();
    }

    /**
     * Available only in debug UI. It forces one incremental refresh right away and leaves the
     * timed chain untouched.
     */
    private void clickDebugOp() {
        if (Constant.isDebugUi()) {
            updateUiCfg();
            getView().showTipTypeToast("手动触发DebugOp");
        }
    }

    /**
     * Only admins can flip the debug-UI flag. The view is then reset so it redraws with the new
     * flag.
     */
    private void clickDebugUIModel() {
        if (accService.isAdminEnable()) {
            Constant.setDebugUi(!Constant.isDebugUi());
            getView().reset();
        }
    }

    /**
     * The TT id search input opens only for admins.
     */
    protected void clickTTidSearchMediaDetail() {
        if (accService.isAdminEnable()) {
            getView().uiTTIdSearchInput();
        }
    }

    /**
     * Registers the OTA listener, the unread-message observer and the three account listeners.
     * App-link handling starts only once the view is first in sight, because the callback is
     * deferred to doWhenFirstTimeInSight.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle initData) {
        super.onCreate(savedInstanceState, initData);
        IOtaService iOtaSerivce = ARouter.getInstance().navigation(IOtaService.class);
        iOtaSerivce.addAppCheckListener(this);
        observeMessage();
        observeLoginEvent();
        getView().doWhenFirstTimeInSight(this::observePendingAppLink);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With network and a logged-in account, a full load starts only if one is still pending,
        // so a restart after a successful load does not load again. When logged in without
        // network, a toast and the no-network UI appear instead. When not logged in, nothing
        // happens.
        if (checkNetWorkState() && accService.getAccountInfo().isLogined()) {
            if (fetchUiCfgClosure != null) {
                fetchUiCfgClosure.run();
            }
        } else if (accService.getAccountInfo().isLogined()) {
            getView().showErrorTypeToast("No network!");
            onNoNet();
        }
    }

    /**
     * Does nothing but show the no-network UI. The annotation ends the login SLA with reason
     * noNet.
     */
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "noNet")
    private void onNoNet() {
        getView().uiNoNet();
    }

    /**
     * Values of zero or below are ignored. For example, a config interval of 0 keeps the previous
     * 600000 ms.
     */
    public void setDurationDataUpdate(long durationDataUpdate) {
        if (durationDataUpdate > 0) {
            this.durationDataUpdate = durationDataUpdate;
        }
    }

    /**
     * Full load: shows loading, replaces both lists with the filtered result, initialises the
     * sub-pages, shows the first column and starts the refresh chain.
     */
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_home_fetch_cfg")
    private void fetchUiCfg() {
        Logger.i(TAG, "fetchUiCfg");
        // Cleared before the request, so onStart or a login callback arriving while it is in
        // flight or after success does not start a second full load.
        fetchUiCfgClosure = null;
        getView().showLoading();
        api.fetchList(
                new APIDataListener<HomeData>() {
                    @Override
                    public void onSuccess(HomeData result) {
                        Logger.i(TAG, "fetchUiCfg success");
                        List<UiCfg> uiConfigs = result.uiConfigs;
                        // Only the first config's interval sets the refresh period.
                        if (!uiConfigs.isEmpty()) {
                            setDurationDataUpdate(uiConfigs.get(0).getUpdateInterval());
                        }
                        dataSrc.clear();
                        dataDisplay.clear();
                        // The id and title lists cover only the columns kept by the filter, in the
                        // same order as dataSrc.
                        ArrayList<Long> listIDs = new ArrayList<>();
                        ArrayList<String> listTitles = new ArrayList<>();
                        for (UiCfg uiConfig : uiConfigs) {
                            HomeView.ColumnInfo columnInfo = convert(uiConfig);
                            if (columnInfo.columnDisplayType != null) {
                                dataSrc.add(uiConfig);
                                dataDisplay.add(columnInfo);
                                // The id string is parsed as a number. convert has already run
                                // parseLong on it in this iteration, so a non-numeric id throws
                                // there first.
                                listIDs.add(Long.valueOf(uiConfig.getId()));
                                listTitles.add(columnInfo.title);
                            }
                        }
                        // Posts one init argument per kept column, each with its own copies of the
                        // lists. For three kept columns, three identical maps are posted.
                        for (UiCfg uiConfigDo : dataSrc) {
                            postInitArg(
                                    HomeSubPageView.class,
                                    obtainArgsMap()
                                            .put("KEY_HOME_SUB_PAGE_LIST_ID", new ArrayList<>(listIDs))
                                            .put(
                                                    "KEY_HOME_SUB_PAGE_LIST_TITLE_KEY",
                                                    new ArrayList<>(listTitles))
                                            .put(
                                                    "KEY_HOME_SUB_PAGE_API_KEY",
                                                    result.subPageAPIS == null
                                                            ? null
                                                            : new ArrayList<>(result.subPageAPIS))

                            );
                        }
                        getView().hideLoading();
                        // With several columns, only the first is shown now and the rest are shown
                        // after first sight. For example, four columns show a bar of one and later
                        // a bar of four.
                        if (dataDisplay.size() > 1) {
                            getView().showMediaColumn(dataDisplay.subList(0, 1));
                            afterFirstSightClosure =
                                    () -> {
                                        getView().showMediaColumn(dataDisplay);
                                    };
                        } else {
                            getView().showMediaColumn(dataDisplay);
                        }
                        // Guarded because showPage reads dataDisplay at the index, and an empty
                        // list would throw.
                        if (!dataDisplay.isEmpty()) {
                            showPage(0, false);
                        }
                        // Starts the periodic refresh, which runs first after the possibly updated
                        // durationDataUpdate.
                        getHandler().postDelayed(updateUiCfgClosure, durationDataUpdate);
                    }

                    @Override
                    @TrackingEvent_SLA(
                            sla = SLA_UserLogin.class,
                            event = "event_end",
                            reason = "uiCfgError")
                    public void onError(Throwable exception) {
                        // On failure, both lists are emptied, the column bar is cleared, and the
                        // translated error and the reload view are shown.
                        Logger.e(TAG, "fetchUiCfg error");
                        getView().hideLoading();
                        dataSrc.clear();
                        dataDisplay.clear();
                        getView().showMediaColumn(new ArrayList<>());
                        getView()
                                .showErrorTypeToast(
                                        ExceptionTranslator.getErrorMessage(
                                                exception, getView().provideActivity()));
                        getView().showReloadView();
                        exception.printStackTrace();

                        // Restoring the closure lets reload, login or the next onStart try the
                        // full load again.
                        fetchUiCfgClosure = () -> fetchUiCfg();
                    }
                });
    }

    /**
     * Incremental refresh: applies a new config list only when it differs from dataSrc and is
     * non-empty. It keeps the current page selected if its id survives, and shows loading only
     * when the page to show was not already loaded.
     */
    private void updateUiCfg() {
        api.fetchList(
                new APIDataListener<HomeData>() {
                    @Override
                    public void onSuccess(HomeData result) {

                        List<UiCfg> uiConfigs = result.uiConfigs;
                        if (!uiConfigs.isEmpty()) {
                            setDurationDataUpdate(uiConfigs.get(0).getUpdateInterval());
                        }

                        // An empty list from the server never replaces loaded columns, because the
                        // update below also requires a non-empty list.
                        boolean isChanged = UiCfgExtension.isDiff(dataSrc, uiConfigs);
                        StringBuilder debugSB = null;
                        // The debug text is built only in debug UI mode. Every later append is
                        // under the same check, so debugSB is non-null wherever it is used.
                        if (Constant.canShowDebugUI()) {
                            debugSB = new StringBuilder("uiConfig更新过程: \n");
                            for (UiCfg uiCfg : uiConfigs) {
                                debugSB.append("拉取到:").append(uiCfg.toString()).append("\n");
                            }
                        }
                        if (isChanged && !uiConfigs.isEmpty()) {
                            if (Constant.canShowDebugUI()) {
                                debugSB.append("uiConfig更新: uiConfig列表出现变化\n");
                            }
                            int index = 0;
                            // dataSrc origin
                            UiCfg currentSelectedUiCfg = dataSrc.isEmpty() ? uiConfigs.get(0) : dataSrc.get(currentPageIndex);
                            boolean existed = false;
                            // search now
                            for (int i = 0; i < uiConfigs.size(); i++) {
                                if (uiConfigs.get(i).getId().equals(currentSelectedUiCfg.id)) {
                                    existed = true;
                                    index = i;
                                    break;
                                }
                            }
                            // If the current page is gone, the first new config becomes the
                            // target. The search below then checks whether that config was already
                            // loaded, so existed ends up meaning the target page already exists.
                            if (!existed) {
                                if (Constant.canShowDebugUI()) {
                                    debugSB.append(
                                            "uiConfig更新: 当前展示的页面不存在, 切换为新列表的第一个\n");
                                }
                                currentSelectedUiCfg = uiConfigs.get(0);
                                index = 0;
                                // search origin
                                for (int i = 0; i < dataSrc.size(); i++) {
                                    if (dataSrc.get(i).getId().equals(currentSelectedUiCfg.id)) {
                                        existed = true;
                                        break;
                                    }
                                }
                            } else {
                                if (Constant.canShowDebugUI()) {
                                    debugSB.append("uiConfig更新: 当前展示的页面还存在\n");
                                }
                            }

                            // Loading is shown only when the target page is new, and it is hidden
                            // again after the swap.
                            if (!existed) {
                                getView().showLoading();
                            }

                            // 找到相同项
                            List<UiCfg> add = new java.util.ArrayList<>(uiConfigs);
                            List<UiCfg> old = new ArrayList<>(dataSrc);
                            for (int i = 0; i < add.size(); i++) {
                                UiCfg newItem = add.get(i);
                                for (int j = 0; j < old.size(); j++) {
                                    if (newItem.getId().equals(old.get(j).getId())) {
                                        if (Constant.canShowDebugUI()) {
                                            debugSB.append("uiConfig更新: 留存页面 ")
                                                    .append(newItem.title)
                                                    .append(" ")
                                                    .append(newItem.id)
                                                    .append("\n");
                                        }
                                        // 接口返回数据中该项目也命中了同一个ID
                                        add.remove(newItem);
                                        // Stepping i back re-examines the element that moved into
                                        // slot i after the removal.
                                        i--;
                                        // 当前配置中该项目命中了同一个ID
                                        old.remove(j);
                                        break;
                                    }
                                }
                            }
                            // 转配置
                            ArrayList<Long> listIDs = new ArrayList<>();
                            ArrayList<String> listTitles = new ArrayList<>();
                            List<UiCfg> newSrc = new ArrayList<>();
                            List<HomeView.ColumnInfo> newDisplay = new ArrayList<>();
                            // Uses the same layout filter as the full load, so unusable configs
                            // are dropped here too.
                            for (UiCfg uiConfig : uiConfigs) {
                                HomeView.ColumnInfo columnInfo = convert(uiConfig);
                                if (columnInfo.columnDisplayType != null) {
                                    newSrc.add(uiConfig);
                                    newDisplay.add(columnInfo);
                                    listIDs.add(Long.valueOf(uiConfig.getId()));
                                    listTitles.add(columnInfo.title);

                                } else if (Constant.canShowDebugUI()) {
                                    debugSB.append("uiConfig更新: 过滤了无效项 ")
                                            .append(uiConfig.title)
                                            .append(" ")
                                            .append(uiConfig.id)
                                            .append("\n");
                                }
                            }

                            // Recomputed against the filtered list because positions can shift.
                            // For example, for ids [5,7,9] where 7 has no layout and the target is
                            // 9, the index is 1, not 2. If the target was filtered out, the index
                            // stays 0.
                            index = 0;
                            for (int i = 0; i < newSrc.size(); i++) {
                                if (newSrc.get(i).getId().equals(currentSelectedUiCfg.id)) {
                                    index = i;
                                    break;
                                }
                            }

                            // 增删改
                            for (UiCfg item : add) {
                                if (Constant.canShowDebugUI()) {
                                    debugSB.append("uiConfig更新: 新增页面 ").append(item.title).append(" ").append(item.id).append("\n");
                                }
                                postInitArg(
                                        HomeSubPageView.class,
                                        obtainArgsMap()
                                                .put(
                                                        "KEY_HOME_SUB_PAGE_LIST_ID",
                                                        new ArrayList<>(listIDs))
                                                .put(
                                                        "KEY_HOME_SUB_PAGE_LIST_TITLE_KEY",
                                                        new ArrayList<>(listTitles))
                                );
                            }
                            // Removed pages are only logged. No argument is posted for them.
                            if (Constant.canShowDebugUI()) {
                                for (UiCfg item : old) {
                                    debugSB.append("uiConfig更新: 移除页面 ").append(item.title).append(" ").append(item.id).append("\n");
                                }
                            }

                            // 更新展示数据
                            dataDisplay.clear();
                            dataDisplay.addAll(newDisplay);
                            // 更新配置源
                            dataSrc.clear();
                            dataSrc.addAll(newSrc);
                            // 通知视图
                            getView().showMediaColumn(dataDisplay);

                            // Selects the kept or fallback page in the column bar, which is why
                            // selectColumn is true.
                            if (!dataDisplay.isEmpty()) {
                                showPage(index, true);
                            }
                            if (!existed) {
                                getView().hideLoading();
                            }
                        } else if (Constant.canShowDebugUI()) {
                            debugSB.append("uiConfig更新: uiConfigs列表没有出现变化\n");
                        }
                        if (Constant.canShowDebugUI()) {
                            getView().showDebugContent(debugSB.toString());
                        }

                        // Every successful response, changed or not, tells the sub-pages that an
                        // update time has come. The post runs on the UI thread.
                        runUI(() -> {
                            postArg(
                                    HomeSubPageView.class,
                                    obtainArgsMap()
                                            .put(
                                                    "KEY_HOME_SUB_PAGE_UPDATE_TIME_COME",
                                                    new Object()));
                        });
                    }

                    @Override
                    public void onError(Throwable err) {
                        err.printStackTrace();
                        if (Constant.canShowDebugUI()) {
                            getView()
                                    .showErrorTypeToast(
                                            ExceptionTranslator.getErrorMessage(err)
                                    );
                        }
                    }
                });
    }

    /**
     * Each pending app-link event executes against the current activity. The subscription is
     * disposed in onDestroy.
     */
    private void observePendingAppLink() {
        appLinkDisposable =
                PendingAppLinker.getInstance()
                        .onAppLinkEvent()
                        .subscribe(
                                event -> {
                                    event.execute(getView().provideActivity());
                                });
    }

    /**
     * The listener instances registered here are the same ones onDestroy removes.
     */
    private void observeLoginEvent() {
        ARouter.getInstance()
                .navigation(IAccountSerivce.class)
                .addLoginSuccessListener(accLoginCb);
        ARouter.getInstance()
                .navigation(IAccountSerivce.class)
                .addLogoutSuccessListener(accLogoutCb);
        ARouter.getInstance().navigation(IAccountSerivce.class)
                .addSubAccountSwitchListener(subAccLoginCb);
    }

    /**
     * Observes the unread count with the activity as lifecycle owner and toggles the new-message
     * indicator on count > 0. Any exception, including the LifecycleOwner cast, is caught, and the
     * indicator is then left as it is.
     */
    private void observeMessage() {
        try {
            ARouter.getInstance()
                    .navigation(IMessageService.class)
                    .getTotalUnreadMessage()
                    .observe(
                            (LifecycleOwner) getView().provideActivity(),
                            aLong -> {
                                if (aLong > 0) {
                                    getView().uiHasNewMessage();
                                } else {
                                    getView().uiHasNoNewMessage();
                                }
                            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh chain first, then unregisters everything onCreate registered.
        getHandler().removeCallbacks(updateUiCfgClosure);
        IOtaService iOtaService = ARouter.getInstance().navigation(IOtaService.class);
        iOtaService.removeAppCheckListener(this);
        ARouter.getInstance()
                .navigation(IAccountSerivce.class)
                .removeLoginSuccessListener(accLoginCb);
        ARouter.getInstance()
                .navigation(IAccountSerivce.class)
                .removeLogoutSuccessListener(accLogoutCb);
        ARouter.getInstance()
                .navigation(IAccountSerivce.class)
                .removeSubAccountSwitchListener(subAccLoginCb);

        if (appLinkDisposable != null) {
            appLinkDisposable.dispose();
            appLinkDisposable = null;
        }
    }

    /**
     * Toggles admin mode. If the service stores the toggled value, either the new or the old state
     * is true, so the view is reset on every click.
     */
    protected void clickAdmin() {
        boolean originRef = accService.isAdminEnable();
        accService.setAdminEnable(!accService.isAdminEnable());
        if (accService.isAdminEnable() || originRef) {
            getView().reset();
        }
    }

    /**
     * Opens the media detail page for the typed TT id under the IMDB_ID key, with the IS_5188 flag
     * set.
     */
    protected void searchTTId(String ttId) {
        Bundle bundle = new Bundle();
        bundle.putString("IMDB_ID", ttId);
        bundle.putBoolean("IS_5188", true);
        getView().toMediaDetailPage(bundle);
    }

    protected void fetchUserState() {
        IAccountInfo accountInfo = accService.getAccountInfo();
        // The admin indicator is updated only for a logged-in account.
        if (accountInfo != null && accountInfo.isLogined()) {
            getView().uiAdmin(accService.isAdminEnable());
            if (accountInfo.isExpired()) {
            }
        }
    }

    private boolean checkNetWorkState() {
        boolean ref = NetworkManager.getInstance().isNetworkConnected();
        if (ref) {
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Maps a config to a column. Only the three layout keys set a display type, and callers drop
     * any column left with a null type, including those with a null uiKey. A non-numeric id makes
     * parseLong throw NumberFormatException.
     */
    protected HomeView.ColumnInfo convert(UiCfg uiConfigDo) {
        HomeView.ColumnInfo columnInfo = new HomeView.ColumnInfo();
        columnInfo.primaryId = Long.parseLong(uiConfigDo.id);
        columnInfo.logo = uiConfigDo.getLogo();
        columnInfo.logoHighLight = uiConfigDo.getLogoHighlight();
        columnInfo.title = uiConfigDo.getTitle();
        columnInfo.background = uiConfigDo.getBackground();
        if (uiConfigDo.uiKey != null) {
            switch (uiConfigDo.uiKey) {
                case LAYOUT_WATERFALL:
                    columnInfo.columnDisplayType = HomeView.ColumnContentDisplayType.WaterFall;
                    break;
                case LAYOUT_LEFT_LIST_RIGHT_GRID:
                    columnInfo.columnDisplayType = HomeView.ColumnContentDisplayType.List;
                    break;
                case LAYOUT_MY_LIST:
                    columnInfo.columnDisplayType = HomeView.ColumnContentDisplayType.MyList;
                    // The my-list layout also pins its title.
                    columnInfo.titlePinned = true;
                    break;
                default:
                    break;
            }
        }
        return columnInfo;
    }

    /**
     * Routes an ad click by link type 0 to 4, and each route needs a non-empty url or message. Any
     * other type only records the tracking event.
     */
    private void clickAd(NoticeDO notice) {
        switch (notice.getLinkType()) {
            case 0:
                if (!StringUtils.isEmpty(notice.getUrl())) {
                    getView().uiImageDetailForAd(notice.getUrl());
                }
                break;
            case 1:
                if (!StringUtils.isEmpty(notice.getMessage())) {
                    getView().uiTextDetailForAd(notice.getMessage());
                }
                break;
            case 2:
                if (!StringUtils.isEmpty(notice.getUrl())) {
                    getView().uiWebSiteDetailForAd(notice.getUrl());
                }
                break;
            case 3:
                if (!StringUtils.isEmpty(notice.getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IMDB_ID", notice.getUrl());
                    getView().toMediaDetailPage(bundle);
                }
                break;
            case 4:
                if (!StringUtils.isEmpty(notice.getUrl())) {
                    Bundle bundle = new Bundle();
                    // For type 4 the url must parse as a long parent id. The child id is sent as
                    // -1.
                    bundle.putLong("parentId", Long.parseLong(notice.getUrl()));
                    bundle.putLong("id", -1);
                    getView().toMetaPage(bundle);
                }
                break;
        }
        //数据埋点
        ThreadUtils.execute(() -> {
            TrackingService.get(MfcTracking.class).track_5003001(
                    notice.getTitle(),
                    notice.getNoticeId() + "",
                    null
            );
        });
    }

    /**
     * The branches form one else-if chain, so each argument map triggers only the first key it
     * matches. A splash-supplied API is taken only from SplashView during init.
     */
    protected void onArgs(boolean isInit, ArgumentsMap args) {
        if (args.containsKey("KEY_HOME_PAGE_FOCUS_ON_FIRST_COLUMN")) {
            showPage(0, true);
        } else if (args.containsKey("KEY_HOME_SUB_PAGE_DATA_SUCCESS")) {

        } else if (args.containsKey("KEY_HOME_SUB_PAGE_DATA_FAIL")) {
            // Only page 0 counts toward the first-sight step, for both failure and valid content.
            int pageIndex = args.get("KEY_HOME_SUB_PAGE_DATA_FAIL");
            if (pageIndex == 0) {
                onFirstSightOnFailOfFirstSubPage();
            }
        } else if (args.postFrom() == SplashView.class
                && args.containsKey("KEY_HOME_API") && isInit) {
            api = args.get("KEY_HOME_API");
        } else if (args.containsKey("KEY_HOME_SUB_PAGE_CLICK_AD")) {
            clickAd(args.get("KEY_HOME_SUB_PAGE_CLICK_AD"));
        } else if (args.containsKey("KEY_HOME_SUB_PAGE_FIRST_SIGHT_ON_VALID_CONTENT")) {
            int pageIndex = args.get("KEY_HOME_SUB_PAGE_FIRST_SIGHT_ON_VALID_CONTENT");
            if (pageIndex == 0) {
                onFirstSightOnValidContentOfFirstSubPage();
            }
        } else if (args.containsKey("KEY_HOME_SUB_PAGE_USER_QUICK_FOCUS_UP_IN_LIST")) {
            // Runs the back-to-top tip once, then disables it.
            if (tipForScrollToTopClosure != null) {
                tipForScrollToTopClosure.run();
                tipForScrollToTopClosure = null;
            }
        }
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "firstSightOnValidContent")
    protected void onFirstSightOnValidContentOfFirstSubPage() {
        doAfterFirstSight();
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "fetchPlistError")
    protected void onFirstSightOnFailOfFirstSubPage() {
        doAfterFirstSight();
    }

    /**
     * Defers the full column bar until the main thread is idle, using the main looper's queue read
     * by reflection. If that read returns null, it falls back to a 1000 ms delay. Returning false
     * removes the idle handler after its first run, and the closure is nulled once it has run.
     */
    private void doAfterFirstSight() {
        if (afterFirstSightClosure != null) {
            MessageQueue queue = (MessageQueue) ReflectionUtils.getFieldValue(Looper.getMainLooper(), "mQueue");
            if (queue != null) {
                queue.addIdleHandler(() -> {
                    afterFirstSightClosure.run();
                    afterFirstSightClosure = null;
                    return false;
                });

            } else {
                ThreadsBox.getDefaultMainHandler().postDelayed(() -> {
                    afterFirstSightClosure.run();
                    afterFirstSightClosure = null;
                }, 1000L);
            }
        }
    }

    /**
     * The progress percentage is received * 100 / total, cast to int. For example, 30 of 120 gives
     * 25. On completion, the progress text is cleared and the upgrade page opens.
     */
    @Override
    public void otaStatus(OtaEvent otaEvent) {
        switch (otaEvent.getEvent()) {
            case OTA_EVENT_DOWNLOAD_NEW_VERSION_COMPLETE:
                getView().uiAppUpgradeProgress("");
                getView().toAppUpgradePage(otaEvent);
                break;
            case OTA_EVENT_DOWNLOAD_NEW_VERSION_PROGRESS:
                getView().uiAppUpgradeProgress(getString(R.string.home_upgrade_new_version_downloading,
                        otaEvent.getUpdateVersionName(), (int) (otaEvent.getReceived() * 100 / otaEvent.getTotal())) + "%");
                break;
            default:
                break;
        }
    }

    /**
     * Back is consumed and the first column shown only when columns exist, focus is inside the
     * home view and not on the first column item. Otherwise back is reported as unhandled and the
     * view goes back.
     */
    @Override
    protected void onClickBack(ICallBack<Boolean> o) {
        if (!dataDisplay.isEmpty() && !isUserFocusOnFirstColumnItem && isUserFocusInView) {
            o.call(true);
            // 数据多，跳转上去
            showPage(0, true);
        } else {
            o.call(false);
            // 数据没有，或者跳转第一页，就退出了
            getView().back();
        }
    }

    /**
     * The body is empty. The annotation ends the login SLA with reason switchPage whenever
     * showPage moves past the first column.
     */
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = "event_end", reason = "switchPage")
    private void showOtherPage() {
    }

    /**
     * Updates the index, switches the page, sets that column's background, then tells the
     * sub-pages which index is displayed. The index is not bounds-checked here, so callers must
     * pass a position inside dataDisplay.
     */
    private void showPage(int index, boolean selectColumn) {
        currentPageIndex = index;
        if (currentPageIndex > 0) {
            showOtherPage();
        }
        getView().switchMediaPage(currentPageIndex, selectColumn);
        String bg = dataDisplay.get(index).background;
        getView().uiSwitchBackground(bg);
        postArg(
                HomeSubPageView.class,
                obtainArgsMap()
                        .put("KEY_HOME_SUB_PAGE_DISPLAY", index)
        );
    }
}
