/*
 * Stand-in for the account service client (com.cv.media.m.external.account, absent from this tree)
 * and its sign-in server, written from its callers. A login with a non-empty account (card number,
 * third-party account id or MAC) succeeds and fills DataManager; the account it reports is never
 * activated and its service stays expired, so every activation and expiry check stays in force.
 */
package com.cv.media.m.external.account;

import android.text.TextUtils;

import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.server.callback.RequestAction;
import com.cv.media.c.server.model.LoginParamKey;

import java.util.HashMap;
import java.util.UUID;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();
    private final AccountInfo mAccountInfo = new AccountInfo();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void login(HashMap<LoginParamKey, String> params, RequestAction action) {
        String account = first(params, LoginParamKey.KEY_ACCOUNT, LoginParamKey.KEY_THIRD_ACCOUNTID, LoginParamKey.KEY_MAC);
        if (TextUtils.isEmpty(account)) {
            action.failed(new IllegalArgumentException("No account to log in with"));
            return;
        }
        DataManager data = DataManager.getInstance();
        data.reset();
        data.setLoggedin(true);
        data.setToken(UUID.randomUUID().toString());
        data.setUserId(Math.abs((long) account.hashCode()));
        data.setAccountId(data.getUserId());
        data.setMac(first(params, LoginParamKey.KEY_MAC, LoginParamKey.KEY_THIRD_MAC));
        data.setLastLoginRequest(new DataManager.LoginRequest(params.get(LoginParamKey.KEY_THIRD_LOGINID), data.getMac()));
        data.setUserInfo(new DataManager.UserInfo("", 0, 0));
        action.success();
    }

    public void logout(RequestAction action) {
        DataManager.getInstance().reset();
        action.success();
    }

    public void updateAccountMessage(long expiredTime, String message) {
        DataManager.getInstance().setExpiredTs(expiredTime);
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    private static String first(HashMap<LoginParamKey, String> params, LoginParamKey... keys) {
        for (LoginParamKey key : keys) {
            if (!TextUtils.isEmpty(params.get(key))) {
                return params.get(key);
            }
        }
        return null;
    }

    public static class AccountInfo {
        public String getUid() {
            return String.valueOf(DataManager.getInstance().getUserId());
        }

        public String getToken() {
            return DataManager.getInstance().getToken();
        }

        public long getAccountId() {
            return DataManager.getInstance().getAccountId();
        }

        public int getAccountType() {
            return (int) DataManager.getInstance().getAccountType();
        }

        public long getSubAccountId() {
            return DataManager.getInstance().getSubAccountId();
        }

        public boolean getIsUserActivated() {
            return DataManager.getInstance().isAccountActivated();
        }

        public boolean isLogined() {
            return DataManager.getInstance().hasLoggedin();
        }
    }
}
