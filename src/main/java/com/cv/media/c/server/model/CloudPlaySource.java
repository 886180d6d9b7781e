/*
 * One playable resource on a cloud site: the site and account it sits under, with an alias and key
 * for that account, the resource's id, name, key and length, plus resolution, cid, login type,
 * extra, format, quality and video languages. It is the last level of MediaPlaySource, whose
 * rezList holds MediaRez entries that each hold a list of these.
 */
package com.cv.media.c.server.model;

import java.util.List;

public class CloudPlaySource {
    private String site;
    private String acct;
    private String acctAlias;
    private String acctKey;
    private String resId;
    private String resName;
    private String resKey;
    /**
     * A long, so lengths past 2,147,483,647 still fit.
     */
    private long resLength;
    private String resolution;
    private long cid;
    private String loginType;
    private String extra;
    private String format;
    private String quality;
    /**
     * getVideoLangs returns this list object itself, so changes made through it change this
     * source.
     */
    private List<String> videoLangs;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getAcct() {
        return acct;
    }

    public void setAcct(String acct) {
        this.acct = acct;
    }

    public String getAcctAlias() {
        return acctAlias;
    }

    public String getAcctKey() {
        return acctKey;
    }

    public String getResId() {
        return resId;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public long getResLength() {
        return resLength;
    }

    public void setResLength(long resLength) {
        this.resLength = resLength;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public List<String> getVideoLangs() {
        return videoLangs;
    }
}
