/*
 * The single-object form of ResponseDataList: status fields plus one result and paging counters,
 * exposed through getters only, so a new instance reads null and 0.
 */
package com.cv.media.c.server.response;

public class ResponseDataSingle<T> extends ResponseStatus {
    private T result;
    private int count;
    private int pageId;
    private int pageNo;
    private int pageSize;
    private int totalCount;

    public T getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
