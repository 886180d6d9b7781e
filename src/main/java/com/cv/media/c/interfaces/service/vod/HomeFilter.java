/*
 * Mutable holder for one filter category: a name, a search value and its selectable FilterData
 * options.
 */
package com.cv.media.c.interfaces.service.vod;

import com.cv.media.c.server.model.FilterData;

import java.util.List;

/**
 * Does not override equals or hashCode. As a key in the filter map given to
 * IMetaService.getPlayListContentOfPublic, it therefore matches only the same instance, never an
 * equal-looking copy.
 */
public class HomeFilter {
    private String filterTypeName;
    private String filterTypeSearch;
    private List<FilterData> filterDatas;

    public String getFilterTypeName() {
        return filterTypeName;
    }

    public void setFilterTypeName(String filterTypeName) {
        this.filterTypeName = filterTypeName;
    }

    public String getFilterTypeSearch() {
        return filterTypeSearch;
    }

    public void setFilterTypeSearch(String filterTypeSearch) {
        this.filterTypeSearch = filterTypeSearch;
    }

    public List<FilterData> getFilterDatas() {
        return filterDatas;
    }

    public void setFilterDatas(List<FilterData> filterDatas) {
        this.filterDatas = filterDatas;
    }
}
