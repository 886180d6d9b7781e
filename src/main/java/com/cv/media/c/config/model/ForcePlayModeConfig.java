/*
 * A read-only record of play mode settings with device and version limits. No code here assigns
 * its fields and it has no setters, so each getter returns null or 0 unless the object is filled
 * from outside. Serializable, so it can be passed as a whole.
 */
package com.cv.media.c.config.model;

import java.io.Serializable;

public class ForcePlayModeConfig implements Serializable {
    private String playMode;
    private int minVersion;
    private int maxVersion;
    private int sdkMin;
    private int sdkMax;
    private String model;
    private String brand;
    private String cpuInfo;
    private String device;
    private String hardware;

    public String getPlayMode() {
        return playMode;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getSdkMin() {
        return sdkMin;
    }

    public int getSdkMax() {
        return sdkMax;
    }

    public String getModel() {
        return model;
    }

    public String getBrand() {
        return brand;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    public String getDevice() {
        return device;
    }

    public String getHardware() {
        return hardware;
    }
}
