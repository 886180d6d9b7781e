/*
 * Drives the home view from account state. It opens the renew page on first sight when an expired
 * account qualifies, prompts binding on every start, and shows the guide layer after the first
 * sub-page shows valid content. When user state is fetched, it also shows the plan or
 * remaining-days text. View click names are mapped to navigation callbacks. A user status listener
 * stays registered from onCreate to onDestroy, and the two calls must stay paired.
 */
package com.cv.media.m.home.home.service;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.config.datastatus.DataStatusManager;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.interfaces.service.netdisk.CloudModel;
import com.cv.media.c.tracking.PageBrowseInfoCollector;
import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.storage.sp.UserPreferences;
import com.cv.media.m.home.home.HomeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomePresenter extends BaseHomePresenter<HomeView> {
    public HomePresenter(HomeView mViewRef) {
        super(mViewRef);
    }

    /**
     * Only the email registration case reacts, by opening the bind page; the other two status
     * callbacks do nothing.
     */
    DataStatusManager.UserStatusDataListener userStatusDataListener = new DataStatusManager.UserStatusDataListener() {
        @Override
        public void onNeedEmailReg() {
            getView().toBindPage();
        }

        @Override
        public void onFreeToMembership() {

        }

        @Override
        public void onSubAccountNotExist() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState, Bundle initData) {
        super.onCreate(savedInstanceState, initData);
        // The renew check is deferred until the view is first in sight instead of running during
        // creation.
        getView().doWhenFirstTimeInSight(() -> {
            checkUserIsNeedRenew();
        });
        DataStatusManager.getInstance().addUserStatusDataListener(userStatusDataListener);
        // Tags the hosting activity with the page-ignore key, but only when it is a BaseActivity.
        if (getView().provideActivity() instanceof BaseActivity) {
            ((BaseActivity) getView()
                    .provideActivity())
                    .setTag(PageBrowseInfoCollector.KEY_PAGE_IGNORE, new Object());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the bind prompt can reappear each time the account still needs
        // binding.
        checkBinding();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DataStatusManager.getInstance().removeUserStatusDataListener(userStatusDataListener);
    }

    private void checkNeedGuideUI() {
        boolean needShowGuide = ARouter.getInstance().navigation(IAccountSerivce.class)
                .getAccountInfo()
                .getGuiInfo("HOME") != null;
        // The guide shows only when the account has HOME guide info, the shown flag is still
        // false, and loading is enabled. Loading counts as enabled when that preference has never
        // been written. The click on onClickGuideConfirm sets the shown flag.
        boolean guideLoaded = needShowGuide
                && !UserPreferences.getInstance().getBoolean("guide_layer_home_show", false)
                && UserPreferences.getInstance().getBoolean("guide_layer_load_enable", true);
        if (guideLoaded) {
            getView().uiGuide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查网盘添加
     */
    private void checkNetDisk() {
        api.fetchNetDiskList(new APIDataListener<List<CloudModel>>() {

            @Override
            public void onSuccess(List<CloudModel> result) {
                if (result.isEmpty()) {
                    getView().uiLeadToImportNetDisk();
                }
            }

            @Override
            public void onError(Throwable exception) {
            }
        });
    }

    /**
     * 检查是否需要绑定（注册）
     */
    private void checkBinding() {
        if (accService.getAccountInfo().needBinding()) {// 需要绑定或注册
            getView().uiLeadToBind();
            // Called after the prompt to report to the account service that binding was shown.
            accService.hasShowBinding();
        }
    }

    /**
     * The renew page opens only when all three checks pass: logged in, the renew icon is allowed,
     * and the account is expired.
     */
    private void checkUserIsNeedRenew() {
        // 判断是不是已经过期了
        if (accService.getAccountInfo().isLogined()
                && accService.getAccountInfo().canShowRenewIcon()
                && accService.getAccountInfo()
                .isExpired()) {
            toRenewPageWhenNeedRenew();
        }
    }

    @TrackingEvent_SLA(sla = SLA_UserLogin.class,
            event = "event_end",
            reason = "toRenewPage")
    private void toRenewPageWhenNeedRenew() {
        getView().toRenewPage();
    }

    @Override
    protected void fetchUserState() {
        super.fetchUserState();
        // Plan text is refreshed after the inherited user state fetch.
        fetchUserPlan();
    }

    /**
     * 通知用户续费
     */
    protected void fetchUserPlan() {
        IAccountInfo accountInfo = accService.getAccountInfo();
        // A missing account leaves the current plan text unchanged.
        if (accountInfo == null) {
            return;
        }

        // Near-expiry or expiry shows remaining days with the flag set to true. For example, 3
        // days gives the home_remainingday string, a space, 3, a space, then the home_days string.
        if (accountInfo.isTipsCloseToExpired() || accountInfo.isExpired()) {
            getView().uiUserPlanAndExpiredDate(getString(R.string.home_remainingday) + " " +
                    accountInfo.getRemainingDays() + " " + getString(R.string.home_days), true);
        } else {
            // The display message is only tested for emptiness. The text shown is the plan name, a
            // colon, and the expiry date formatted as day/month/four-digit year in the default
            // locale.
            if (!StringUtils.isEmpty(accountInfo.getBizDisplayMsg())) {
                Date date = accountInfo.expireDate();
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                String data = dateFormat.format(date);
                getView().uiUserPlanAndExpiredDate(accountInfo.getPlan() + ": " + data, false);
            } else {
                getView().uiUserPlanAndExpiredDateDismiss();
            }

        }
    }

    @Override
    protected ICallBack mapViewMethod(String onMethodName) {
        // Two recharge click names share one callback. Any name not listed falls through to the
        // parent mapping.
        switch (onMethodName) {
            case "onClickBindingConfirm":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        confirmToBind();
                    }
                };
            case "onClickRenewIcon":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toRenewPage();
                    }
                };
            case "onClickTipExpiredRecharge":
            case "onClickTipCloseToExpiredRecharge":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toRechargePage();
                    }
                };
            case "onClickNetDiskImportConfirm":
                return new ICallBack() {
                    @Override
                    public void call(Object o) {
                        getView().toNetDiskPage();
                    }
                };
            case "onClickGuideConfirm":
                return new ICallBack() {

                    @Override
                    public void call(Object o) {
                        UserPreferences.getInstance()
                                .put("guide_layer_home_show", true);
                    }
                };
        }
        return super.mapViewMethod(onMethodName);
    }

    /**
     * 确认去绑定邮箱
     */
    protected void confirmToBind() {
        // Card login takes priority and opens the bind page, and MAC login opens the bind-login
        // page. An account with neither does nothing.
        if (accService.getAccountInfo().isAccountCardLoggedIn()) {
            getView().toBindPage();
        } else if (accService.getAccountInfo().isMacLoggedIn()) { // 设备MAC地址登录
            getView().toBindLoginPage();
        }
    }

    @Override
    protected void onFirstSightOnValidContentOfFirstSubPage() {
        super.onFirstSightOnValidContentOfFirstSubPage();
        // The guide check is posted on the handler to run 100 ms later, not called directly.
        getHandler().postDelayed(this::checkNeedGuideUI, 100);

    }
}
