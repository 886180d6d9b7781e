/*
 * Mutable description of one top-level page: id, title, background, its UiKey layout, normal and
 * highlighted logos, an update interval and an admin-display flag.
 */
package com.cv.media.c.interfaces.service.vod;

public class UiCfg {
    /**
     * A String, whereas IMetaService.getPlayListsForPage takes a long id. Using one as the other
     * needs a conversion such as Long.parseLong, which throws NumberFormatException on non-numeric
     * text.
     */
    public String id;
    public String title;
    public String background;
    public UiKey uiKey;
    private String logo;
    private String logoHighlight;
    private long updateInterval;
    private boolean displayInAdmin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setUiKey(UiKey uiKey) {
        this.uiKey = uiKey;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoHighlight() {
        return logoHighlight;
    }

    public void setLogoHighlight(String logoHighlight) {
        this.logoHighlight = logoHighlight;
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public void setUpdateInterval(long updateInterval) {
        this.updateInterval = updateInterval;
    }

    public void setDisplayInAdmin(boolean displayInAdmin) {
        this.displayInAdmin = displayInAdmin;
    }

    @Override
    public String toString() {
        // Prints every field, including displayInAdmin, which has no getter. The enum prints by
        // name, for example uiKey=LAYOUT_WATERFALL, and null fields print as null.
        return "UiCfg{id=" + id + ", title=" + title + ", uiKey=" + uiKey + ", background=" + background
                + ", logo=" + logo + ", logoHighlight=" + logoHighlight + ", updateInterval=" + updateInterval
                + ", displayInAdmin=" + displayInAdmin + "}";
    }
}
