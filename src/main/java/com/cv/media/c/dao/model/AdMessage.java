/*
 * A mutable pair of host id and image path, both null by default.
 */
package com.cv.media.c.dao.model;

public class AdMessage {
    private String hostId;
    private String imagePath;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
