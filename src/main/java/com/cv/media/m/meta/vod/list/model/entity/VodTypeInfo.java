/*
 * Serializable page of VOD results: page index, video count, total pages, the item list and a
 * string extra map. Its accessors spell the names with a lowercase second word, such as
 * getPageindex for pageIndex, and tools that derive property names from getters see that spelling.
 */
package com.cv.media.m.meta.vod.list.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VodTypeInfo implements Serializable {
    private int pageIndex;
    private int videoNum;
    private int totalPage;

    private List<VodDataInfo> data;

    private Map<String, String> extraMap;

    public int getPageindex() {
        return pageIndex;
    }

    public void setPageindex(int pageindex) {
        this.pageIndex = pageindex;
    }

    public int getVideonum() {
        return videoNum;
    }

    public void setVideonum(int videonum) {
        this.videoNum = videonum;
    }

    public int getTotalpage() {
        return totalPage;
    }

    public void setTotalpage(int totalpage) {
        this.totalPage = totalpage;
    }

    public List<VodDataInfo> getData() {
        return data;
    }

    public void setData(List<VodDataInfo> data) {
        this.data = data;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public void setExtraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    /**
     * Prints the three counts and the data list, but leaves extraMap out.
     */
    @Override
    public String toString() {
        return "VodTypeInfo [pageIndex=" + pageIndex + ", videonum=" + videoNum
                + ", totalPage=" + totalPage + ", data=" + data + "]";
    }


}
