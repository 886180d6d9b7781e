/*
 * Carries one snapshot of the device's identity and build values: the package-private constructor
 * sets every field at once and the public getters only read them back, with no setters, so code
 * outside the package can read a snapshot but cannot build or change one.
 */
package com.cv.media.lib.hardware.device;

/**
 * The device's identity and build, read once by {@link HardwareManager}; serialised with Gson.
 */
public class DeviceInfo {
    private String androidId;
    private String androidVersion;
    private String buildFingerprint;
    /**
     * The value after the colon on the Hardware line of /proc/cpuinfo, or "" when there is none;
     * hardware, by contrast, holds Build.HARDWARE.
     */
    private String cpuHardware;
    private String hardware;
    private String productBrand;
    private String productDevice;
    private String productModel;
    private String wifiMac;
    /**
     * Build.VERSION.SDK_INT, the API level as a number, while androidVersion keeps the release
     * string.
     */
    private int sdk;

    DeviceInfo(String androidId, String androidVersion, String buildFingerprint, String cpuHardware,
               String hardware, String productBrand, String productDevice, String productModel,
               String wifiMac, int sdk) {
        this.androidId = androidId;
        this.androidVersion = androidVersion;
        this.buildFingerprint = buildFingerprint;
        this.cpuHardware = cpuHardware;
        this.hardware = hardware;
        this.productBrand = productBrand;
        this.productDevice = productDevice;
        this.productModel = productModel;
        this.wifiMac = wifiMac;
        this.sdk = sdk;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBuildFingerprint() {
        return buildFingerprint;
    }

    public String getCpuHardware() {
        return cpuHardware;
    }

    public String getHardware() {
        return hardware;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public String getProductDevice() {
        return productDevice;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public int getSdk() {
        return sdk;
    }
}
