/*
 * A title and subtitle, plus an image given as a drawable resource or a remote string.
 */
package com.cv.media.c.ui.column.model;

import androidx.annotation.DrawableRes;

public class ColumnTitle {
    public String title;
    public String subTitle;
    @DrawableRes
    public int imageLocal;
    public String imageRemote;
}
