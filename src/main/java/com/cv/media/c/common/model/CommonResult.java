package com.cv.media.c.common.model;

import java.io.Serializable;

/**
 * An answer of the cloud delegate server: status 0 is success.
 */
public class CommonResult<T> implements Serializable {
    private int status;
    private T result;
    private String serverId;

    public int getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    public String getServerId() {
        return serverId;
    }
}
