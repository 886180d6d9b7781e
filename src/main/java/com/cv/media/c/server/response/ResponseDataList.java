/*
 * A paged list response: the status fields of ResponseStatus plus a results list and paging
 * counters. getResults and getResult return the same list, and setResult replaces it, so either
 * name sees one value. The three-argument constructor sets only the status and leaves results null
 * and the counters 0, so both getters return null on such a response.
 */
package com.cv.media.c.server.response;

import java.util.List;

public class ResponseDataList<T> extends ResponseStatus {
    private List<T> results;
    private int count;
    private int pageId;
    private int pageNo;
    private int pageSize;
    private int totalCount;

    public ResponseDataList() {
    }

    public ResponseDataList(int retCode, int errCode, String message) {
        super(retCode, errCode, message);
    }

    public List<T> getResults() {
        return results;
    }

    public List<T> getResult() {
        return results;
    }

    public void setResult(List<T> results) {
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
