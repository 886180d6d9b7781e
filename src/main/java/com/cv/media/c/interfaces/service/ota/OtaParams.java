/*
 * Parameter holder for an OTA update request: the constructor fixes the device id and update type,
 * and every other option is set afterwards through setters before the object is passed on. No
 * setter checks its input.
 */
package com.cv.media.c.interfaces.service.ota;

import java.io.File;

public class OtaParams {
    /**
     * Fields are package-private, so code in this package can read or change them without the
     * accessors.
     */
    String did;
    String updateType;
    /**
     * Left unset, version, delay and intervalMillis default to 0, and destFolder and fileName to
     * null.
     */
    int version;
    boolean autoDownload = true; //默认自动下载
    File destFolder;
    String fileName;
    long delay;
    long intervalMillis;
    /**
     * Defaults to 0; it is an int rather than a boolean, so values other than 0 and 1 can be
     * stored.
     */
    int immediate = 0;

    public OtaParams(String did, String updateType) {
        this.did = did;
        this.updateType = updateType;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public File getDestFolder() {
        return destFolder;
    }

    public void setDestFolder(File destFolder) {
        this.destFolder = destFolder;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public int getImmediate() {
        return immediate;
    }

    public void setImmediate(int immediate) {
        this.immediate = immediate;
    }
}
