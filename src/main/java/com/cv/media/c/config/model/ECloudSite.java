/*
 * Lists the cloud sites; CloudAcctDo.setSite stores a constant's name().
 */
package com.cv.media.c.config.model;

public enum ECloudSite {

    NONE,
    MEGA,
    GOOGLE_DRIVE,
    DROPBOX,
    REDBOXES,
    PCLOUD
}
