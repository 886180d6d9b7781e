/*
 * Account result callback: success with no value, or failure with a Throwable.
 */
package com.cv.media.c.interfaces.service.account;

public interface IAccountCallback {
    void success();

    void failed(Throwable throwable);
}
