/*
 * Holds the suggestion list of one IMDb search response; the list starts empty, not null.
 */
package com.cv.media.lib.imdb.model;

import java.util.ArrayList;
import java.util.List;

public class SearchNewResult {
    private List<SearchObject> results = new ArrayList<>();

    public List<SearchObject> getResults() {
        return results;
    }
}
