/*
 * Carries the parts of a play magnet together with the HTTP cookie that came with it, as one
 * mutable bean. Every field is a plain property with a getter and a setter. There is no parsing,
 * validation or default value, so any field not set reads as null. The code that fills the bean
 * decides what each string holds, and nothing here checks that fields agree with each other.
 */
package com.cv.media.c.proxy.model;

import okhttp3.Cookie;

/** The play magnet the gateway hands out (magnet:?{json}) and its cookie. */
public class CloudPlayMagnetDo {
    /**
     * An okhttp3 Cookie, kept whole (name, value, domain, path, expiry) rather than as a header
     * string.
     */
    private Cookie cookie;
    private String sha1;
    private String playUrl;
    private String ver;
    private String pm;
    private String md5;
    private String tr;
    private String cp;
    private String rbKey;
    private String fileKey;
    private String format;
    private String v;
    private String m;
    private String s;
    private String alias;
    private String serverId;

    public Cookie getCookie() {
        return cookie;
    }

    /**
     * Stored as given; passing null clears the cookie.
     */
    public void setCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    /**
     * Returns whatever link was last set; it is not derived from the other fields.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public String getRbKey() {
        return rbKey;
    }

    public void setRbKey(String rbKey) {
        this.rbKey = rbKey;
    }

    /**
     * Stored as plain text; nothing here turns it into key bytes.
     */
    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
