package com.cv.media.c.account;

/**
 * The account server's host, set by whoever configures the account service; empty until then.
 */
public class AuthParamManager {
    private static final AuthParamManager sInstance = new AuthParamManager();

    private volatile String mAccountHost;

    public static AuthParamManager getInstance() {
        return sInstance;
    }

    public String getAccountHost() {
        return mAccountHost;
    }

    public void setAccountHost(String accountHost) {
        mAccountHost = accountHost;
    }
}
