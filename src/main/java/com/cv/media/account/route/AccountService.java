/*
 * Implements the account service behind ARouter path /account/s_module. A silent login with
 * third-party credentials and a login with card number and password both store their parameters
 * and then run autoLoginAsTvela, which checks the account host and hands the parameters to
 * AuthManager with the shared mLoginAction. That action reports the outcome to the per-call
 * callback, the registered listeners, the weakly held status views and the metrics helper. init
 * must run first, because it creates the listener lists and routes DataManager's relogin request
 * to notifyTokenExpired.
 */
package com.cv.media.account.route;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.aar.R;
import com.cv.media.account.AccountReportMetricHelper;
import com.cv.media.c.server.exception.ExceptionTranslator;
import com.cv.media.account.IStatusController;
import com.cv.media.account.LoadingStatus;
import com.cv.media.account.LoadingStatusController;
import com.cv.media.c.account.AuthParamManager;
import com.cv.media.c.account.ITokenExpiredCallback;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.interfaces.service.account.IAccountCallback;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.EUserGroup;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.m.external.account.AuthManager;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/account/s_module")
public class AccountService implements IAccountSerivce {

  /**
   * Callback of the most recent accepted login call, used by mLoginAction and by a failed host
   * check.
   */
  private IAccountCallback mCallback;
  private List<IAccountCallback> mLoginSuccessCallback;
  private List<IAccountCallback> mLogoutSuccessCallback;
  private List<Consumer<Long>> mSubAccountCallback;
  /**
   * Loading views from obtainLoginStatusView, held weakly so that the service does not keep them
   * alive; the list is cleared after a successful login.
   */
  private List<WeakReference<IStatusController>> mStatusController;
  private IAccountInfo mAccountInfo;
  /**
   * Token expiry given to loginSilent, -1 until then, and passed to AuthManager on login success;
   * loginAccount leaves it unchanged.
   */
  private long mExternalExpiredTime = -1;

  /**
   * Created lazily; MaccountInfo holds no state and reads DataManager on each call.
   */
  public IAccountInfo getAccountInfo() {
    if (mAccountInfo == null) {
      mAccountInfo = new MaccountInfo();
    }
    return mAccountInfo;
  }

  /**
   * Parameters of the last accepted login, replaced as a whole each time, so autoLoginAsTvela
   * retries exactly one set.
   */
  private HashMap<LoginParamKey, String> mLastLoginParams;

  /**
   * Message shown by new status views while no login is running. It holds the not-invoked text
   * after init, a validation or host error after a failed check, and an empty string once a
   * request is sent; AuthManager failures do not update it.
   */
  private String mLoginError;

  /**
   * The lists stay null until this runs, so registering a listener before init throws.
   */
  public void init(Context context) {
    mLoginSuccessCallback = new ArrayList<>();
    mLogoutSuccessCallback = new ArrayList<>();
    mSubAccountCallback = new ArrayList<>();
    mStatusController = new ArrayList<>();
    mLoginError = ContextProvider.getContext().getString(R.string.account_login_not_been_invoke);
    initReloginCallback();
  }

  private Consumer<Boolean> mTokenExpireConsumer;
  private Consumer<Boolean> mResetHostConsumer;

  private void initReloginCallback() {
    ITokenExpiredCallback callback = this::notifyTokenExpired;
    DataManager.getInstance().setNotifyOutsideReLoginCallback(callback);
  }

  @Override
  public void loginSilent(String thirdToken, String thirdAccountId, String thirdDistributorId,
      String thirdMac, String thirdLoginId, long tokenExpiredTime, IAccountCallback callback) {
    // init report info
    AccountReportMetricHelper.initEventParams(
        thirdToken, thirdAccountId, thirdDistributorId, thirdMac, thirdLoginId, tokenExpiredTime);

    // Views switch to loading before validation, so an invalid call still passes through loading
    // on its way to the error state.
    switchControllerStatus(LoadingStatus.LOADING, "");
    // All five credentials must be non-empty; the expiry value is not checked.
    if (TextUtils.isEmpty(thirdToken) || TextUtils.isEmpty(thirdAccountId)
        || TextUtils.isEmpty(thirdDistributorId) || TextUtils.isEmpty(thirdMac)
        || TextUtils.isEmpty(thirdLoginId)) {
      mLoginError = ContextProvider.getContext().getString(
          R.string.account_service_unavailable_invalid_params);

      if (callback != null) {
        callback.failed(new RuntimeException(mLoginError));
      }
      switchControllerStatus(LoadingStatus.LOADING_ERROR, mLoginError);
      AccountReportMetricHelper.reportLoginParamsError();
      return;
    }
    Log.d("TVELAXXX ", "TVE start login : " + thirdLoginId);
    // Callback and expiry are stored only after validation, so a rejected call leaves the previous
    // login's callback in place.
    mCallback = callback;
    mExternalExpiredTime = tokenExpiredTime;
    mLastLoginParams = new HashMap<>();
    mLastLoginParams.put(LoginParamKey.KEY_THIRD_TOKEN, thirdToken);
    mLastLoginParams.put(LoginParamKey.KEY_THIRD_ACCOUNTID, thirdAccountId);
    mLastLoginParams.put(LoginParamKey.KEY_THIRD_DISTRIBUTORID, thirdDistributorId);
    mLastLoginParams.put(LoginParamKey.KEY_THIRD_MAC, thirdMac);
    mLastLoginParams.put(LoginParamKey.KEY_THIRD_LOGINID, thirdLoginId);

    autoLoginAsTvela();
  }

  @Override
  public void loginAccount(String cardno, String password, IAccountCallback callback) {
    if (!TextUtils.isEmpty(cardno) && !TextUtils.isEmpty(password)) {
      mLastLoginParams = new HashMap<>();
      mLastLoginParams.put(LoginParamKey.KEY_ACCOUNT, cardno);
      mLastLoginParams.put(LoginParamKey.KEY_PASSWORD, password);
      mCallback = callback;
      autoLoginAsTvela();
    } else {
      callback.failed(new RuntimeException("params cannot be null!"));
    }
  }

  @Override
  public void autoLoginAsTvela() {

    // Without stored parameters, for example before any valid login call, this returns silently
    // and no callback fires.
    if (mLastLoginParams == null || mLastLoginParams.size() == 0) {
      return;
    }
    Log.d("TVELAXXX ",
        "TVE AccountId : " + mLastLoginParams.get(LoginParamKey.KEY_THIRD_ACCOUNTID));
    if (TextUtils.isEmpty(AuthParamManager.getInstance().getAccountHost())) {
      mLoginError =
          ContextProvider.getContext().getString(R.string.account_service_unavailable_invalid_url);
      switchControllerStatus(LoadingStatus.LOADING_ERROR, mLoginError);
      if (mCallback != null) {
        mCallback.failed(new RuntimeException(mLoginError));
      }
      AccountReportMetricHelper.reportLoginHostError();
      return;
    }
    // Cleared once the request is sent. Because failed in mLoginAction does not set it, views
    // created after an AuthManager failure show an empty message.
    mLoginError = "";
    DataManager.getInstance().setIsInLogin(true);
    AuthManager.getInstance().login(mLastLoginParams, mLoginAction);
  }

  /**
   * Shared result handler for every login that autoLoginAsTvela starts; both branches reset the
   * in-login flag that isInLogging reads.
   */
  public RequestAction mLoginAction = new RequestAction() {

    @Override
    public void success() {
      AuthManager.getInstance().updateAccountMessage(mExternalExpiredTime, "");
      DataManager.getInstance().setIsInLogin(false);
      if (mCallback != null) {
        mCallback.success();
      }

      for (IAccountCallback callback : mLoginSuccessCallback) {
        callback.success();
      }

      switchControllerStatus(LoadingStatus.LOADING_SUCCESS, "");
      // After success the views are dropped, so later status switches, such as loginCancel, no
      // longer reach them.
      mStatusController.clear();
      AccountReportMetricHelper.reportLoginSuccess();
    }

    @Override
    public void failed(Throwable e) {
      if (mCallback != null) {
        mCallback.failed(e);
      }
      String errorMsg = ExceptionTranslator.getErrorMessage(e);
      DataManager.getInstance().setIsInLogin(false);
      switchControllerStatus(LoadingStatus.LOADING_ERROR, errorMsg);
      AccountReportMetricHelper.reportLoginFailed(errorMsg);
    }
  };

  private void switchControllerStatus(LoadingStatus loadingStatus, String message) {
    // A garbage-collected view leaves a null reference. The catch swallows the resulting exception
    // so that the loop goes on to the remaining views.
    for (WeakReference<IStatusController> statusWeakReference : mStatusController) {
      try {
        statusWeakReference.get().switchStatus(loadingStatus, message);
      } catch (Exception e) {
      }
    }
  }

  @Override
  public void setAdminEnable(boolean enable) {
    // Only inner-test users may change the admin flag; for any other group the call does nothing.
    if (getAccountInfo().getUserGroup() == EUserGroup.INNER_TEST) {
      DataManager.getInstance().setAdminEnable(enable);
    }
  }

  @Override
  public boolean isAdminEnable() {
    return DataManager.getInstance().getAdminEnable();
  }

  @Override
  public void addLoginSuccessListener(IAccountCallback callback) {
    mLoginSuccessCallback.add(callback);
  }

  @Override
  public void addLogoutSuccessListener(IAccountCallback callback) {
    mLogoutSuccessCallback.add(callback);
  }

  @Override
  public void removeLoginSuccessListener(IAccountCallback callback) {
    try {
      mLoginSuccessCallback.remove(callback);
    } catch (Exception e) {
    }
  }

  @Override
  public void removeLogoutSuccessListener(IAccountCallback callback) {
    try {
      mLogoutSuccessCallback.remove(callback);
    } catch (Exception e) {
    }
  }

  @Override
  public void addSubAccountSwitchListener(Consumer<Long> callback) {
    try {
      mSubAccountCallback.add(callback);
    } catch (Exception e) {
    }
  }

  @Override
  public void removeSubAccountSwitchListener(Consumer<Long> callback) {
    try {
      mSubAccountCallback.remove(callback);
    } catch (Exception e) {
    }
  }

  @Override
  public void hasShowBinding() {
    DataManager.getInstance().showBindDialog(false);
  }

  @Override
  public View obtainLoginStatusView(Context context) {
    // Returns null when already logged in, so the caller gets no view to add.
    if (getAccountInfo().isLogined()) {
      return null;
    }
    LoadingStatusController controller = new LoadingStatusController(context);
    // Retry first calls the host-reset consumer when no account host is set. It then signals token
    // expiry to the consumer registered through registerVodTokenExpiredListener.
    controller.setOnclickListener(v -> {
      checkIfHostValid();
      notifyTokenExpired();
    });
    mStatusController.add(new WeakReference<>(controller));

    // With no login running, the view starts in the error state: the invalid-host text when no
    // host is set, and mLoginError otherwise. During a login it keeps its initial state until
    // switchControllerStatus changes it.
    if (!getAccountInfo().isLogined() && !getAccountInfo().isInLogging()) {
      if (TextUtils.isEmpty(AuthParamManager.getInstance().getAccountHost())) {
        controller.switchStatus(LoadingStatus.LOADING_ERROR,
            ContextProvider.getContext().getString(
                R.string.account_service_unavailable_invalid_url));
      } else {
        controller.switchStatus(LoadingStatus.LOADING_ERROR, mLoginError);
      }
    }
    return controller;
  }

  /**
   * Calls loginSilent with fixed parameters and a callback that ignores both outcomes.
   */
  private void reloadLoginTest() {
    String token = "YOUR_TOKEN_HERE";
    String accountId = "YOUR_ACCOUNT_ID";

    String distributeId = "170";
    String mac = "YOUR_MAC";
    String loginId = "YOUR_LOGIN_ID";
    long tokenExpiredTime = 1769873538675L;
    loginSilent(token, accountId, distributeId, mac, loginId, tokenExpiredTime,
        new IAccountCallback() {
          @Override
          public void success() {}

          @Override
          public void failed(Throwable throwable) {}
        });
  }

  @Override
  public void logout() {
    AuthManager.getInstance().logout(new RequestAction() {
      @Override
      public void success() {
        Log.d("TVELAXXX logout: ", "success");
        // Iterates over a copy so that a listener may remove itself from the list while being
        // notified.
        for (IAccountCallback callback : new ArrayList<>(mLogoutSuccessCallback)) {
          callback.success();
        }
      }

      @Override
      public void failed(Throwable throwable) {
        Log.d("TVELAXXX logout: ", ExceptionTranslator.getErrorMessage(throwable));
      }
    });
  }

  @Override
  public void loginCancel() {
    // Only views still registered see the cancel; no request is stopped here.
    switchControllerStatus(LoadingStatus.LOADING_CANCEL, "");
  }

  @Override
  public void registerVodTokenExpiredListener(Consumer<Boolean> consumer) {
    mTokenExpireConsumer = consumer;
  }

  @Override
  public void notifyTokenExpired() {
    // Does nothing until a consumer is registered; an exception from the consumer is printed and
    // not passed on.
    if (mTokenExpireConsumer != null) {
      try {
        mTokenExpireConsumer.accept(true);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void checkIfHostValid() {
    // The reset consumer is called only when the account host is empty.
    if (TextUtils.isEmpty(AuthParamManager.getInstance().getAccountHost())) {
      try {
        mResetHostConsumer.accept(true);
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }

  @Override
  public void registerVodApplicationListener(Consumer<Boolean> consumer) {
    mResetHostConsumer = consumer;
  }
}
