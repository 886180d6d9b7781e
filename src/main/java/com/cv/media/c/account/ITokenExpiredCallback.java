/*
 * Callback that DataManager.notifyOutsideReLogin invokes when a re-login is needed.
 */
package com.cv.media.c.account;

public interface ITokenExpiredCallback {
    void onTokenExpired();
}
