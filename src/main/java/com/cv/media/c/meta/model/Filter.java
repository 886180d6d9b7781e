/*
 * Read-only filter category with a name, a search value and its FilterData options. It has the
 * same three fields as HomeFilter, but no setters.
 */
package com.cv.media.c.meta.model;

import com.cv.media.c.server.model.FilterData;

import java.util.List;

public class Filter {
    private String filterTypeName;
    private String filterTypeSearch;
    private List<FilterData> filterDatas;

    public String getFilterTypeName() {
        return filterTypeName;
    }

    public String getFilterTypeSearch() {
        return filterTypeSearch;
    }

    public List<FilterData> getFilterDatas() {
        return filterDatas;
    }
}
