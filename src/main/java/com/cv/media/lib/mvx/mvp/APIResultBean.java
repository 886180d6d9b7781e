/*
 * A mutable result whose setters return the bean so calls can chain; success is false and data is
 * null until set.
 */
package com.cv.media.lib.mvx.mvp;

/**
 * The outcome of a {@link BaseAPIImpl.APIRequestTask}'s Callable.
 */
public class APIResultBean {
    private Object data;
    private boolean success;

    public APIResultBean setData(Object data) {
        this.data = data;
        return this;
    }

    public APIResultBean setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public Object getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
