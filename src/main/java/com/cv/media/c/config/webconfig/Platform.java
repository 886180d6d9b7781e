/*
 * The two platforms; some config requests have separate Mfc and Hot variants.
 */
package com.cv.media.c.config.webconfig;

public enum Platform {
    MFC,
    HOT
}
