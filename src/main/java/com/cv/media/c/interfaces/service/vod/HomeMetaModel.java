/*
 * Holds the playlists of one page together with a count.
 */
package com.cv.media.c.interfaces.service.vod;

import java.util.ArrayList;
import java.util.List;

public class HomeMetaModel {
    private int count;
    /**
     * Starts as an empty ArrayList, so a model built with the no-argument constructor returns an
     * empty list, not null.
     */
    private List<PlaylistModel> result = new ArrayList<>();

    public HomeMetaModel() {
    }

    /**
     * Stores result as given, so passing null replaces the empty default and getResult then
     * returns null.
     */
    public HomeMetaModel(int count, List<PlaylistModel> result) {
        this.count = count;
        this.result = result;
    }

    public List<PlaylistModel> getResult() {
        return result;
    }

    public void setResult(List<PlaylistModel> result) {
        this.result = result;
    }
}
