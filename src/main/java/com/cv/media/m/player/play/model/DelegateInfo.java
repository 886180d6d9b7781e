/*
 * Mutable bean carrying one playback request's parameters from the caller to the play-URL servers.
 * It does no validation, so its object fields may be null until set. CloudDelegateServer and
 * CloudPlayMagnetServer read it through the getters and turn each value into a query or path
 * parameter.
 */
package com.cv.media.m.player.play.model;

import com.cv.media.c.server.model.MediaPlayType;

public class DelegateInfo {
    /**
     * Becomes the {source} path segment in CloudDelegateServer and the cloudSource query in
     * CloudPlayMagnetServer.
     */
    private String site;
    private String username;
    private String password;
    /**
     * Sent to both servers as the id query parameter.
     */
    private String handle;
    /**
     * Sent as the type parameter; CloudDelegateServer calls name() on it, so it must be set before
     * a delegate-server request.
     */
    private MediaPlayType mediaType;
    /**
     * Sent as the decimal string flag parameter; for example, 1048576 becomes "1048576". It stays
     * 0 if never set.
     */
    private long size;
    private String mac;
    /**
     * A null or whitespace-only cdn makes CloudDelegateServer pick the request overload that has
     * no cdn parameter.
     */
    private String cdn;
    private String loginType;
    private String extra;
    private String userType;
    /**
     * Sent only by CloudPlayMagnetServer, as the fileKey query parameter.
     */
    private String resKey;

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public MediaPlayType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaPlayType mediaType) {
        this.mediaType = mediaType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setResKey(String key) {
        this.resKey = key;
    }

    public String getResKey() {
        return this.resKey;
    }

    @Override
    public String toString() {
        return "DelegateInfo["
                + "site:" + site
                + ",username:" + username
                + ",password:" + password
                + ",handle:" + handle
                + ",mediaType:" + mediaType.name()
                + ",loginType:" + loginType
                + ",size:" + size
                + ",mac:" + mac
                + ",cdn:" + cdn
                + ",extra:" + extra
                + ",userType:" + userType
                + ",resKey:" + resKey
                + "]";
    }
}
