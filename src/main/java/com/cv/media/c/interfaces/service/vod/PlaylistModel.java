/*
 * Mutable model of one playlist row: id, name, layout, its items and total count, a profile flag,
 * update hints, two logos, a checksum, and filter and history flags. id, name, layout, items and
 * updateExtra are public fields; the others are private behind accessors.
 */
package com.cv.media.c.interfaces.service.vod;

import java.util.ArrayList;
import java.util.List;

public class PlaylistModel {
    public long id;
    public String name;
    public PlayListLayout layout;
    public List<PlaylistItemModel> items = new ArrayList<>();
    /**
     * Boxed Integer, so an unknown total can be null, which is distinct from 0.
     */
    public Integer totalCount;
    public boolean isProfile;
    /**
     * With the default itemsEmptyIsReal of true, an update whose items list is [] counts as a
     * truly empty row.
     */
    public UpdateExtra updateExtra = new UpdateExtra();
    private String logo;
    private String logo2;
    private String checkSum;
    private boolean canFilter;
    private boolean history;

    public static class UpdateExtra {
        // false: an empty item list means "no data this time", keep what is shown
        public boolean itemsEmptyIsReal = true;
    }

    public PlaylistModel() {
    }

    /**
     * Leaves items as the empty list, totalCount null and the private flags false.
     */
    public PlaylistModel(long id, PlayListLayout layout, String name) {
        this.id = id;
        this.layout = layout;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PlayListLayout getLayout() {
        return layout;
    }

    public void setLayout(PlayListLayout layout) {
        this.layout = layout;
    }

    public List<PlaylistItemModel> getItems() {
        return items;
    }

    /**
     * Stores the list reference as given. Passing null replaces the empty default, so getItems can
     * then return null.
     */
    public void setItems(List<PlaylistItemModel> items) {
        this.items = items;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo2() {
        return logo2;
    }

    public void setLogo2(String logo2) {
        this.logo2 = logo2;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public boolean getCanFilter() {
        return canFilter;
    }

    public void setCanFilter(boolean canFilter) {
        this.canFilter = canFilter;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }
}
