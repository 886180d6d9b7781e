/*
 * Drives three login flows and reports each outcome through one LiveData of Resource values.
 * Account and password login checks its inputs, then hands them to an account service looked up
 * through ARouter. MAC login and third-party token login instead build a map of LoginParamKey
 * values and pass it to realLogin. realLogin calls AuthManager and switches the loading flag on
 * before the request and off in either callback. Observers see SUCCESS with no data, or ERROR
 * carrying the cause, whichever path ran.
 */
package com.cv.media.account.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.account.Resource;
import com.cv.media.c.interfaces.service.account.IAccountCallback;
import com.cv.media.c.interfaces.service.account.IAccountSerivce;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;
import com.cv.media.c.server.response.Status;
import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.m.external.account.AuthManager;

import java.util.HashMap;

public class LoginViewModel extends BaseViewModel {

  public LoginViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Shared result channel for every login path; LiveData keeps only the latest value, so an
   * observer that attaches late sees just the last attempt.
   */
  public MutableLiveData<Resource> isLoginSuccess = new MutableLiveData<>();

  public MutableLiveData<Resource> isLoginSuccess() {
    return isLoginSuccess;
  }

    public void login(String account, String password) {
        // Null or empty input fails at once without calling the service; setValue is used here, so
        // login must be called on the main thread.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            isLoginSuccess.setValue(new Resource<>(Status.ERROR, null, new RuntimeException("account or password can't be null")));
            return;
        }
        // The service implementation is looked up through ARouter on every call; nothing is cached
        // between attempts.
        IAccountSerivce iAccountSerivce = ARouter.getInstance().navigation(IAccountSerivce.class);
        iAccountSerivce.loginAccount(account, password,new IAccountCallback(){

        @Override
        public void success() {
            // postValue can be called from any thread and LiveData delivers the value on the main
            // thread, so the service may answer from a background thread.
            isLoginSuccess.postValue(new Resource<>(Status.SUCCESS, null, null));
        }

        @Override
        public void failed(Throwable e) {
            isLoginSuccess.postValue(new Resource<>(Status.ERROR, null, e));
        }
        });
    }

  public void macLogin() {
    HashMap<LoginParamKey, String> loginParams = new HashMap<>();
    // This path sends only the device MAC, as NetworkManager reports it.
    loginParams.put(LoginParamKey.KEY_MAC, NetworkManager.getInstance().getMac());
    realLogin(loginParams);
  }

  public void loginTveLa(String token, String accountId, String distributeId, String mac, String loginId) {
    // All five values are required; if any one is null or empty, an ERROR result is set and no
    // request is made.
    if (TextUtils.isEmpty(token)
        || TextUtils.isEmpty(accountId)
        || TextUtils.isEmpty(distributeId)
        || TextUtils.isEmpty(mac)
        || TextUtils.isEmpty(loginId)

    ) {
      isLoginSuccess.setValue(new Resource<>(Status.ERROR, null, new RuntimeException("account or password can't be null")));
      return;
    }
    HashMap<LoginParamKey, String> loginParams = new HashMap<>();
    loginParams.put(LoginParamKey.KEY_THIRD_TOKEN, token);
    loginParams.put(LoginParamKey.KEY_THIRD_ACCOUNTID, accountId);
    loginParams.put(LoginParamKey.KEY_THIRD_DISTRIBUTORID, distributeId);
    loginParams.put(LoginParamKey.KEY_THIRD_MAC, mac);
    loginParams.put(LoginParamKey.KEY_THIRD_LOGINID, loginId);
    realLogin(loginParams);
  }

  private void realLogin(HashMap<LoginParamKey, String> loginParams) {
    // With an empty or null map nothing is sent, and because setLoading is never reached, no
    // loading state or result is emitted either.
    if (loginParams == null || loginParams.isEmpty()) return;
    setLoading(true);
    AuthManager.getInstance().login(loginParams, new RequestAction() {
      @Override
      public void success() {
        // Loading is cleared before the result is set, so the indicator is already off when
        // observers react; setValue here needs the callback to run on the main thread.
        setLoading(false);
        isLoginSuccess.setValue(new Resource<>(Status.SUCCESS, null, null));
      }

      @Override
      public void failed(Throwable e) {
        setLoading(false);
        isLoginSuccess.setValue(new Resource<>(Status.ERROR, null, e));
      }
    });
  }
}
