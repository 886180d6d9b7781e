/*
 * Account provider obtained through ARouter as an IProvider: it exposes the IAccountInfo view,
 * performs silent, password and automatic logins and logout, and lets callers subscribe to login,
 * logout, sub-account switch and token events. Login results come back through IAccountCallback.
 */
package com.cv.media.c.interfaces.service.account;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.functions.Consumer;

/**
 * 账户
 */
public interface IAccountSerivce extends IProvider {
    IAccountInfo getAccountInfo();

    void autoLoginAsTvela();

    void loginSilent(String showType, String deviceToken, String st, String uid, String account, long accountId,
                     IAccountCallback callback);

    void loginAccount(String account, String password, IAccountCallback callback);

    void setAdminEnable(boolean value);

    boolean isAdminEnable();

    /**
     * Each add has a matching remove, which callers that live shorter than the service should call
     * when they are done.
     */
    void addLoginSuccessListener(IAccountCallback listener);

    void addLogoutSuccessListener(IAccountCallback listener);

    void removeLoginSuccessListener(IAccountCallback listener);

    void removeLogoutSuccessListener(IAccountCallback listener);

    void addSubAccountSwitchListener(Consumer<Long> subAccountChangedResult);

    void removeSubAccountSwitchListener(Consumer<Long> subAccountChangedResult);

    void hasShowBinding();

    View obtainLoginStatusView(Context ctx);

    void logout();

    /**
     * These RxJava Consumer registrations have no removal counterpart in this interface.
     */
    void registerVodTokenExpiredListener(Consumer<Boolean> vodTokenExpiredResult);

    void loginCancel();

    void notifyTokenExpired();

    void registerVodApplicationListener(Consumer<Boolean> vodApplicationResult);
}
