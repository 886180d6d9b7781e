/*
 * Describes one rule for choosing a player, with the player type to use when the rule fits.
 * isMatch tests a device against it: the app version and the SDK level must fall inside inclusive
 * ranges, then each non-blank text field on the rule must contain the device's matching value,
 * ignoring case. A rule whose text fields are all blank matches any device within the ranges.
 */
package com.cv.media.c.config.model;

import com.alibaba.android.arouter.utils.TextUtils;
import com.cv.media.lib.common_utils.utils.AppUtils;

import java.io.Serializable;

public class PlayerPicker implements Serializable {

    private String productBrand;
    private String productModel;
    private String device;
    private String cpuManufacturer;
    private String hardware;
    /**
     * sdkMin to sdkMax and minVersion to maxVersion are inclusive bounds; an int left unset is 0,
     * so a rule lacking maxVersion or sdkMax rejects any positive version.
     */
    private int sdkMin;
    private int sdkMax;
    private int maxVersion;
    private int minVersion;
    private String format;
    private int playerType;

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public String getProductModel() {
        return productModel;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getCpuManufacturer() {
        return cpuManufacturer;
    }

    public void setCpuManufacturer(String cpuManufacturer) {
        this.cpuManufacturer = cpuManufacturer;
    }


    public String getHardware() {
        return hardware;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public int getSdkMin() {
        return sdkMin;
    }

    public void setSdkMin(int sdkMin) {
        this.sdkMin = sdkMin;
    }

    public int getSdkMax() {
        return sdkMax;
    }

    public void setSdkMax(int sdkMax) {
        this.sdkMax = sdkMax;
    }


    public int getMaxVersion() {
        return maxVersion;
    }

    public void setMaxVersion(int maxVersion) {
        this.maxVersion = maxVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }


    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }


    /**
     * The app version is read from AppUtils.getVersionCode() on each call rather than passed in;
     * sdkVersion and the text values come from the caller, and cpuHardware is checked against the
     * rule's cpuManufacturer.
     */
    public boolean isMatch(String productBrand, String productModel, String hardware, String device, String cpuHardware, int sdkVersion, String format) {

        int version = AppUtils.getVersionCode();

        //检查, 应用版本
        if (version > maxVersion || version < minVersion) {
            return false;
        }
        //检查,sdkVersion
        if (sdkVersion > sdkMax || sdkVersion < sdkMin) {
            return false;
        }

        // Containment runs from rule to device: a rule brand "sony,philips" matches device brand
        // "Philips" because "sony,philips" contains "philips", but a rule "philips" rejects device
        // brand "philips-tv".
        if (null != this.productBrand && !this.productBrand.trim().isEmpty()) {
            // A non-blank rule value with an empty device value fails the rule rather than being
            // skipped.
            if (TextUtils.isEmpty(productBrand) || !this.productBrand.toLowerCase().contains(productBrand.toLowerCase()))
                return false;
        }

        if (null != this.productModel && !this.productModel.trim().isEmpty()) {
            if (TextUtils.isEmpty(productModel) || !this.productModel.toLowerCase().contains(productModel.toLowerCase()))
                return false;
        }

        if (null != this.hardware && !this.hardware.trim().isEmpty()) {

            if (TextUtils.isEmpty(hardware) || !this.hardware.toLowerCase().contains(hardware.toLowerCase()))
                return false;
        }

        if (null != this.device && !this.device.trim().isEmpty()) {
            if (TextUtils.isEmpty(device) || !this.device.toLowerCase().contains(device.toLowerCase()))
                return false;
        }


        if (null != cpuManufacturer && !cpuManufacturer.trim().isEmpty()) {
            if (TextUtils.isEmpty(cpuHardware) || !this.cpuManufacturer.toLowerCase().contains(cpuHardware.toLowerCase()))
                return false;
        }



        if (null != this.format && !this.format.trim().isEmpty()) {
            if (TextUtils.isEmpty(format) || !this.format.toLowerCase().contains(format.toLowerCase()))
                return false;
        }

        // Reached only when every range and every configured text check has passed.
        return true;
    }
}
