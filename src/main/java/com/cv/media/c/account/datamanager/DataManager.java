/*
 * Holds one shared account session record, reached through getInstance, with plain getters and
 * setters for the token, ids, expiry, activation, login and user info, and the last login request.
 * Sign-in writes the fields one by one, and reset returns the session part to its logged-out start
 * values while keeping device and request data. Code that finds the token unusable calls
 * notifyOutsideReLogin, which forwards to whichever ITokenExpiredCallback was registered last.
 */
package com.cv.media.c.account.datamanager;

import com.cv.media.c.account.ITokenExpiredCallback;
import com.cv.media.c.account.LoginType;

/**
 * The login state of the account, in memory. It starts logged out, not activated and expired; the
 * sign-in (AuthManager) fills it in with the setters and {@link #reset()}s it on logout.
 */
public class DataManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no lock.
     */
    private static final DataManager sInstance = new DataManager();

    /**
     * A single listener slot: each call to setNotifyOutsideReLoginCallback replaces the previous
     * one, and passing null turns notification off.
     */
    private ITokenExpiredCallback mReLoginCallback;
    /**
     * volatile, so a flag set on one thread is seen by isInLogin on any other thread without
     * taking a lock.
     */
    private volatile boolean mIsInLogin;
    private boolean mAdminEnable;
    private boolean mShowBindDialog;

    private boolean mLoggedIn;
    private String mToken;
    private String mSt;
    private String mMac;
    private long mUserId;
    private long mAccountId;
    private long mAccountType;
    private long mSubAccountId;
    /**
     * Starts as TVELA_LOGIN, the enum's only constant, and reset leaves it unchanged.
     */
    private LoginType mLoginType = LoginType.TVELA_LOGIN;
    private long mExpiredTs;
    /**
     * Starts true, so isExpired reports an expired session before any login has set it.
     */
    private boolean mExpired = true;
    private boolean mAccountActivated;
    private LoginInfo mLoginInfo;
    private UserInfo mUserInfo;
    /**
     * reset does not clear this, so the last login id and MAC are still available after a logout.
     */
    private LoginRequest mLastLoginRequest;

    public static DataManager getInstance() {
        return sInstance;
    }

    /**
     * Clears the session fields under the instance lock. mMac, mLoginType, mLastLoginRequest,
     * mIsInLogin, mShowBindDialog and the callback are not touched, so after a logout getMac still
     * returns the earlier MAC and isInLogin keeps its last value.
     */
    public synchronized void reset() {
        mLoggedIn = false;
        mToken = null;
        mSt = null;
        mUserId = 0;
        mAccountId = 0;
        mAccountType = 0;
        mSubAccountId = 0;
        mExpiredTs = 0;
        // Goes back to true, the field's start value, rather than to false, so a reset session
        // reads as expired.
        mExpired = true;
        mAccountActivated = false;
        mLoginInfo = null;
        mUserInfo = null;
        mAdminEnable = false;
    }

    /**
     * The callback is stored as given; notifyOutsideReLogin is the only method here that reads it.
     */
    public void setNotifyOutsideReLoginCallback(ITokenExpiredCallback callback) {
        mReLoginCallback = callback;
    }

    /**
     * Tells the account module that the token expired and a new login is needed.
     */
    public void notifyOutsideReLogin() {
        // Copies the field into a local once, so the null check and the call use the same object
        // even if the setter runs on another thread in between.
        ITokenExpiredCallback callback = mReLoginCallback;
        // With no callback registered, the notice is dropped without any error.
        if (callback != null) {
            callback.onTokenExpired();
        }
    }

    public void setIsInLogin(boolean isInLogin) {
        mIsInLogin = isInLogin;
    }

    public boolean isInLogin() {
        return mIsInLogin;
    }

    public void setAdminEnable(boolean enable) {
        mAdminEnable = enable;
    }

    public boolean getAdminEnable() {
        return mAdminEnable;
    }

    public void showBindDialog(boolean show) {
        mShowBindDialog = show;
    }

    public boolean hasLoggedin() {
        return mLoggedIn;
    }

    public void setLoggedin(boolean loggedIn) {
        mLoggedIn = loggedIn;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getSt() {
        return mSt;
    }

    public void setSt(String st) {
        mSt = st;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public long getAccountId() {
        return mAccountId;
    }

    public void setAccountId(long accountId) {
        mAccountId = accountId;
    }

    public long getAccountType() {
        return mAccountType;
    }

    public void setAccountType(long accountType) {
        mAccountType = accountType;
    }

    public long getSubAccountId() {
        return mSubAccountId;
    }

    public void setSubAccountId(long subAccountId) {
        mSubAccountId = subAccountId;
    }

    public LoginType getLoginType() {
        return mLoginType;
    }

    public void setLoginType(LoginType loginType) {
        mLoginType = loginType;
    }

    public long getExpiredTs() {
        return mExpiredTs;
    }

    public void setExpiredTs(long expiredTs) {
        // Stored as given. Nothing here compares it with the clock, so mExpired changes only
        // through setExpired or reset.
        mExpiredTs = expiredTs;
    }

    public boolean isExpired() {
        return mExpired;
    }

    public void setExpired(boolean expired) {
        mExpired = expired;
    }

    public boolean isAccountActivated() {
        return mAccountActivated;
    }

    public void setAccountActivated(boolean activated) {
        mAccountActivated = activated;
    }

    public LoginInfo getLoginInfo() {
        return mLoginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        mLoginInfo = loginInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public LoginRequest getLastLoginRequest() {
        return mLastLoginRequest;
    }

    public void setLastLoginRequest(LoginRequest request) {
        mLastLoginRequest = request;
    }

    /**
     * What the login answered about the session.
     */
    public static class LoginInfo {
        private long vendorId;
        private long connectId;
        private String streamToken;
        private String sid;

        /**
         * Every field is set only here and the class has no setters, so a LoginInfo never changes
         * after construction; replacing it means passing a new object to setLoginInfo.
         */
        public LoginInfo(long vendorId, long connectId, String streamToken, String sid) {
            this.vendorId = vendorId;
            this.connectId = connectId;
            this.streamToken = streamToken;
            this.sid = sid;
        }

        public long getVendorId() {
            return vendorId;
        }

        public long getConnectId() {
            return connectId;
        }

        public String getStreamToken() {
            return streamToken;
        }

        public String getSid() {
            return sid;
        }
    }

    /**
     * The user's plan.
     */
    public static class UserInfo {
        private String userTypeName;
        private int remainingDays;
        private int userType;

        /**
         * Immutable like LoginInfo; its values can change only when a new object is passed to
         * setUserInfo.
         */
        public UserInfo(String userTypeName, int remainingDays, int userType) {
            this.userTypeName = userTypeName;
            this.remainingDays = remainingDays;
            this.userType = userType;
        }

        public String getUserTypeName() {
            return userTypeName;
        }

        public int getRemainingDays() {
            return remainingDays;
        }

        public int getUserType() {
            return userType;
        }
    }

    /**
     * The last login sent (the TVELA login id and MAC).
     */
    public static class LoginRequest {
        private String quickLoginId;
        private String quickMac;

        /**
         * Immutable; stored through setLastLoginRequest and kept across reset.
         */
        public LoginRequest(String quickLoginId, String quickMac) {
            this.quickLoginId = quickLoginId;
            this.quickMac = quickMac;
        }

        public String getQuickLoginId() {
            return quickLoginId;
        }

        public String getQuickMac() {
            return quickMac;
        }
    }
}
