/*
 * Response that carries a typed result and a total count on top of the inherited status fields.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.response.ResponseStatus;

public class ResponseData<T> extends ResponseStatus {
    private T result;
    private int totalCount;

    public T getResult() {
        return result;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
