/*
 * One row of a feedback list: a label, whether the row is a title, and whether it is checked. All
 * three are read-only here.
 */
package com.cv.media.c.meta.model;

public class FeedBack {
    private String itemlabel;
    private boolean isTitle;
    private boolean checked;

    public String getItemlabel() {
        return itemlabel;
    }

    public boolean getIsTitle() {
        return isTitle;
    }

    public boolean isChecked() {
        return checked;
    }
}
