/*
 * One result entry carrying a URL string, null until deserialization fills it.
 */
package com.cv.media.c.common.model;

import java.io.Serializable;

public class GetFileUrlResultItem implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
