/*
 * Holds what is needed to start cloud playback: stream URL, encryption flag with its decode key,
 * gateway address and server id. Values come from the setters or from the four-argument
 * constructor.
 */
package com.cv.media.m.player.cloud;

/**
 * 启动云播放, 需要确认的云服务地址打包信息
 */
public class CloudStreamUrlDo {
    private String url;
    /**
     * This field is package-private, so code in the same package can read or write it without the
     * accessors.
     */
    boolean isEncrypt;
    private String decodeKey;
    private String cloudGateWay;
    private String serverId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEncrypt() {
        return isEncrypt;
    }

    public void setEncrypt(boolean encrypt) {
        isEncrypt = encrypt;
    }

    public String getDecodeKey() {
        return decodeKey;
    }

    public void setDecodeKey(String decodeKey) {
        this.decodeKey = decodeKey;
    }

    public String getCloudGateWay() {
        return cloudGateWay;
    }

    public void setCloudGateWay(String cloudGateWay) {
        this.cloudGateWay = cloudGateWay;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public CloudStreamUrlDo() {
    }

    /**
     * serverId is not set here and stays null until setServerId is called.
     */
    public CloudStreamUrlDo(String url, boolean isEncrypt, String decodeKey, String cloudGateWay) {
        this.url = url;
        this.isEncrypt = isEncrypt;
        this.decodeKey = decodeKey;
        this.cloudGateWay = cloudGateWay;
    }
}
