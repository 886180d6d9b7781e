/*
 * Degree of subtitle match held in PlaylistItemModel.ListGrid: none, part or all.
 */
package com.cv.media.c.interfaces.service.vod;

public enum SubtitleStatus {
    NoMatch,
    PartMatch,
    AllMatch
}
