/*
 * Hosts the splash screen as the view of a presenter that PresenterCenter creates, passes each
 * lifecycle callback on to it and acts on its ui and navigation calls. The presenter hands over
 * its callbacks through the notify methods. The activity stores them and fires them from dialog
 * buttons, the ad view's listener and key presses, going through call, so a callback that was
 * never registered is skipped. The dialogs cannot be cancelled, so only their buttons close them,
 * and each button reports back to the presenter. Both navigation methods close this activity after
 * routing.
 */
package com.cv.media.m.home.splash.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.aar.R;
import com.cv.media.c.tracking.SLA_UserLogin;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.lib.common_utils.callback.ICallBack;
import com.cv.media.lib.mvx.base.BaseActivity;
import com.cv.media.lib.mvx.mvp.BasePresenter;
import com.cv.media.lib.mvx.mvp.PresenterCenter;
import com.cv.media.lib.ui.progressview.ProgressManager;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.cv.media.m.home.databinding.HomeVSplashBinding;
import com.cv.media.m.home.splash.SplashView;

import java.util.List;

/**
 * The launcher: shows the version, runs the start-up checks of its presenter (permission, storage,
 * network, initialization, ads), then opens the login page or, when logged in, the home.
 */
@Route(path = "/home/splash")
public class SplashActivity extends BaseActivity implements SplashView {
    private HomeVSplashBinding mBinding;
    /**
     * Stays null if PresenterCenter creates no presenter, which is why every lifecycle method
     * checks it first.
     */
    private BasePresenter<?> mPresenter;

    /**
     * Each of these is null until the presenter registers it through the matching notify method.
     */
    private ICallBack<Object> mPermissionFailedConfirm;
    private ICallBack<Object> mStorageLessConfirm;
    private ICallBack<Object> mStorageLessIgnore;
    private ICallBack<Object> mSkipAd;
    private ICallBack<Object> mNoNetConfirm;
    private ICallBack<Integer> mUserSawAd;

    @Override
    public int getLayoutID() {
        return R.layout.home_v_splash;
    }

    @Override
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_TO_SPLASH_PAGE)
    public void configUI(View view) {
        mBinding = HomeVSplashBinding.bind(view);
        // The ad view stays hidden until showAd; onKeyDown reads this visibility to decide whether
        // a key skips the ads.
        mBinding.vAd.setVisibility(View.GONE);
        mBinding.vAd.setAdListener(new AdView.AdListener() {
            @Override
            public void onAdShown(int index) {
                call(mUserSawAd, index);
            }

            @Override
            public void onAdEnd() {
                // The ads ending on their own and a manual skip both reach the presenter as the
                // same skip callback.
                call(mSkipAd, null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets the launch intent's extras as its arguments, which may be null when
        // the intent has none.
        mPresenter = PresenterCenter.createPresenter(this);
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState, getIntent().getExtras());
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
        // The presenter is destroyed and dropped before the activity itself goes away.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // OK or BACK during the ads skips them
        if (mBinding.vAd.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK)) {
            // Returning true consumes the key, so BACK only skips the ads and does not also close
            // the activity.
            mBinding.vAd.skip();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showVersion(String version) {
        mBinding.tvSplashVersion.setText(version);
    }

    @Override
    public void showAd(List<String> ads) {
        // Once the ads are visible, OK, ENTER and BACK skip them through onKeyDown.
        mBinding.vAd.show(ads);
    }

    @Override
    public void uiPermissionGrantedFail() {
        // The confirm button is the only way out of this dialog, and it hands control back to the
        // presenter.
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_splash_permission_fail)
                .setCancelable(false)
                .setPositiveButton(R.string.home_splash_confirm, (d, w) -> call(mPermissionFailedConfirm, null))
                .show();
    }

    @Override
    public void uiStorageLessThanLimit() {
        // Confirm and ignore fire separate callbacks, so the presenter decides whether start-up
        // carries on.
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_splash_storage_less)
                .setCancelable(false)
                .setPositiveButton(R.string.home_splash_confirm, (d, w) -> call(mStorageLessConfirm, null))
                .setNegativeButton(R.string.home_splash_ignore, (d, w) -> call(mStorageLessIgnore, null))
                .show();
    }

    @Override
    public void uiNoNetWork() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.home_splash_no_network)
                .setCancelable(false)
                .setPositiveButton(R.string.home_splash_confirm, (d, w) -> call(mNoNetConfirm, null))
                .show();
    }

    @Override
    public void notifyClickPermissionFailedConfirm(ICallBack<Object> cb) {
        mPermissionFailedConfirm = cb;
    }

    @Override
    public void notifyClickStorageLessConfirm(ICallBack<Object> cb) {
        mStorageLessConfirm = cb;
    }

    @Override
    public void notifyClickStorageLessIgnore(ICallBack<Object> cb) {
        mStorageLessIgnore = cb;
    }

    @Override
    public void notifyClickSkipAd(ICallBack<Object> cb) {
        mSkipAd = cb;
    }

    @Override
    public void notifyClickNoNetConfirm(ICallBack<Object> cb) {
        mNoNetConfirm = cb;
    }

    @Override
    public void notifyUserSawAd(ICallBack<Integer> cb) {
        mUserSawAd = cb;
    }

    @Override
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_TO_LOGIN_PAGE)
    public void toLoginPage() {
        ARouter.getInstance().build("/account/p_login").navigation(this);
        // Finishing removes the splash from the back stack, so BACK from the next page does not
        // return here.
        finish();
    }

    @Override
    @TrackingEvent_SLA(sla = SLA_UserLogin.class, event = SLA_UserLogin.EVENT_TO_HOME_PAGE)
    public void toHomePage() {
        ARouter.getInstance().build("/home/home").navigation(this);
        finish();
    }

    @Override
    public Activity provideActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        ProgressManager.showProgressDialog(this);
    }

    @Override
    public void hideLoading() {
        ProgressManager.closeProgressDialog(this);
    }

    @Override
    public void showErrorTypeToast(String msg) {
        ToastUtils.showToast(this, msg);
    }

    /**
     * Skips any callback the presenter never registered.
     */
    private static <T> void call(ICallBack<T> callBack, T value) {
        if (callBack != null) {
            callBack.call(value);
        }
    }
}
