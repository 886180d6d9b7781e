package com.cv.media.account;

import com.cv.media.c.server.response.Status;

/**
 * The outcome of an account request: its status, its data and, on error, what went wrong.
 */
public class Resource<T> {
    public final Status status;
    public final T data;
    public final Throwable error;

    public Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }
}
