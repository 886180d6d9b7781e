/*
 * Layout styles a playlist row can take, stored in PlaylistModel.layout.
 */
package com.cv.media.c.interfaces.service.vod;

public enum PlayListLayout {
    PlayList,
    Trailer,
    Horizontal_Video,
    Vertical_Video,
    Vertical_Celebs,
    Progress,
    Character,
    Kids_Trailer,
    Kids_Horizontal,
    Kids_Vertical,
    AD,
    AD_Big,
    Portrait_Video,
    Landscape_VideoSet
}
