/*
 * Two checks for list diffing: same entry, and unchanged content.
 */
package com.cv.media.c.ui.listgrid;

public interface Compare
{
    boolean isItemsTheSame(Object changePayload);

    boolean isContentsTheSame(Object changePayload);
}
