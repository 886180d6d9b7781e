package com.cv.media.m.meta.vod.list.model.entity;

/**
 * Paging state of a VOD list: the server page to ask next (the server counts pages from 1),
 * the batch asked per request, and the page size/total the grid shows.
 */
public class PagingInfo {
    private long tag;
    private int pagingBatch;
    private int serverPageIndex = 1;
    private int totalCount;
    private int pageSize;
    private int totalPage;

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public int getPagingBatch() {
        return pagingBatch;
    }

    public void setPagingBatch(int pagingBatch) {
        this.pagingBatch = pagingBatch;
    }

    public int getServerPageIndex() {
        return serverPageIndex;
    }

    public void setServerPageIndex(int serverPageIndex) {
        this.serverPageIndex = serverPageIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
