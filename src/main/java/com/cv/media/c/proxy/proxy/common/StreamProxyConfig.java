/*
 * Holds the settings of one proxied stream as plain fields with getters and setters. There are no
 * checks or defaults, so every field starts at null, 0 or false until set. StreamProxyImpl reads
 * the config on each preload and each request, and writes one value back, the file size. Changes
 * made after the proxy starts therefore apply from its next request.
 */
package com.cv.media.c.proxy.proxy.common;

import com.cv.media.c.common.ValueProvider;
import com.cv.media.c.proxy.common.DecorateServerInputStreamFactory;
import com.cv.media.c.proxy.common.OnDisplayAspectRatioDetectedListener;
import com.cv.media.c.proxy.common.VodTrackingListener;
import com.cv.media.c.proxy.proxy.listener.StreamProxyListener;

/** Everything a stream proxy needs to fetch and serve one stream. */
public class StreamProxyConfig {
    private String did;
    private String appVer;
    private String platform;
    /**
     * Stored by reference, as are the other maps and listeners, so the caller's later changes show
     * through here.
     */
    private java.util.Map<String, String> config;
    private ValueProvider provider;
    private String prt;
    private String defaultPlayType;
    private int soluty;
    /**
     * 0 means unknown; preloadCache fills it from the upstream total only while it is 0 or less.
     */
    private long fileSize;
    private boolean engineCached;
    private boolean cdnCached;
    private String channelHash;
    private java.util.Map<String, String> params;
    private String cloudSource;
    private String ttid;
    private int season;
    private int episode;
    private String protocol;
    private String savePath;
    private String resKey;
    private String fileId;
    private String fileKey;
    private String cloudUserName;
    private String cloudPwd;
    private String cloudLoginType;
    private String extra;
    private boolean allowOnlyOneConnection;
    /**
     * Wraps upstream streams beneath decoding, so it counts bytes as received. If it is null,
     * counting and preload progress are off.
     */
    private NetworkStatStreamFactory streamFactory;
    /**
     * Applied to each upstream stream at that stream's file offset; if it is null, bytes are
     * served as fetched.
     */
    private DecorateServerInputStreamFactory decorateInputStreamFactory;
    private DecorateServerInputStreamFactory aliJAQDecorateInputStreamFactory;
    private int cipherBufferSize;
    private String cachePath;
    /**
     * The remote stream that every preload and client request fetches, whatever link the player
     * opened.
     */
    private String cacheUrl;
    /**
     * Sent on every upstream request the proxy makes.
     */
    private String userAgent;
    /**
     * The number of bytes preloadCache reads; 0 or less means 1 MiB. Because it is an int, it is
     * capped at 2147483647.
     */
    private int preCacheFirstSize;
    private int preCacheLastSize;
    private boolean cacheBeginOnly;
    private OnDisplayAspectRatioDetectedListener onDisplayAspectRatioDetectedListener;
    /**
     * Told of preload failures when it is set; it may be null.
     */
    private StreamProxyListener streamProxyListener;
    private VodTrackingListener vodTrackingListener;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public java.util.Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(java.util.Map<String, String> config) {
        this.config = config;
    }

    public ValueProvider getProvider() {
        return provider;
    }

    public void setProvider(ValueProvider provider) {
        this.provider = provider;
    }

    public String getPrt() {
        return prt;
    }

    public void setPrt(String prt) {
        this.prt = prt;
    }

    public String getDefaultPlayType() {
        return defaultPlayType;
    }

    public void setDefaultPlayType(String defaultPlayType) {
        this.defaultPlayType = defaultPlayType;
    }

    public int getSoluty() {
        return soluty;
    }

    public void setSoluty(int soluty) {
        this.soluty = soluty;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Also called by preloadCache, which fills the size from the upstream total only while the
     * current value is 0 or less.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isEngineCached() {
        return engineCached;
    }

    public void setEngineCached(boolean engineCached) {
        this.engineCached = engineCached;
    }

    public boolean isCDNCached() {
        return cdnCached;
    }

    public void setCDNCached(boolean cdnCached) {
        this.cdnCached = cdnCached;
    }

    public String getChannelHash() {
        return channelHash;
    }

    public void setChannelHash(String channelHash) {
        this.channelHash = channelHash;
    }

    public java.util.Map<String, String> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String, String> params) {
        this.params = params;
    }

    public String getCloudSource() {
        return cloudSource;
    }

    public void setCloudSource(String cloudSource) {
        this.cloudSource = cloudSource;
    }

    public String getTtid() {
        return ttid;
    }

    public void setTtid(String ttid) {
        this.ttid = ttid;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getCloudPwd() {
        return cloudPwd;
    }

    public void setCloudPwd(String cloudPwd) {
        this.cloudPwd = cloudPwd;
    }

    public String getCloudLoginType() {
        return cloudLoginType;
    }

    public void setCloudLoginType(String cloudLoginType) {
        this.cloudLoginType = cloudLoginType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isAllowOnlyOneConnection() {
        return allowOnlyOneConnection;
    }

    public void setAllowOnlyOneConnection(boolean allowOnlyOneConnection) {
        this.allowOnlyOneConnection = allowOnlyOneConnection;
    }

    /**
     * A null result makes the proxy skip both byte counting and progress reporting.
     */
    public NetworkStatStreamFactory getStreamFactory() {
        return streamFactory;
    }

    public void setStreamFactory(NetworkStatStreamFactory streamFactory) {
        this.streamFactory = streamFactory;
    }

    public DecorateServerInputStreamFactory getDecorateInputStreamFactory() {
        return decorateInputStreamFactory;
    }

    public void setDecorateInputStreamFactory(DecorateServerInputStreamFactory decorateInputStreamFactory) {
        this.decorateInputStreamFactory = decorateInputStreamFactory;
    }

    public DecorateServerInputStreamFactory getAliJAQDecorateInputStreamFactory() {
        return aliJAQDecorateInputStreamFactory;
    }

    public void setAliJAQDecorateInputStreamFactory(DecorateServerInputStreamFactory aliJAQDecorateInputStreamFactory) {
        this.aliJAQDecorateInputStreamFactory = aliJAQDecorateInputStreamFactory;
    }

    public int getCipherBufferSize() {
        return cipherBufferSize;
    }

    public void setCipherBufferSize(int cipherBufferSize) {
        this.cipherBufferSize = cipherBufferSize;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    /**
     * Read again on every request, so a new URL takes effect on the next request of a running
     * proxy.
     */
    public void setCacheUrl(String cacheUrl) {
        this.cacheUrl = cacheUrl;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public int getPreCacheFirstSize() {
        return preCacheFirstSize;
    }

    public void setPreCacheFirstSize(int preCacheFirstSize) {
        this.preCacheFirstSize = preCacheFirstSize;
    }

    public int getPreCacheLastSize() {
        return preCacheLastSize;
    }

    public void setPreCacheLastSize(int preCacheLastSize) {
        this.preCacheLastSize = preCacheLastSize;
    }

    public boolean isCacheBeginOnly() {
        return cacheBeginOnly;
    }

    public void setCacheBeginOnly(boolean cacheBeginOnly) {
        this.cacheBeginOnly = cacheBeginOnly;
    }

    public OnDisplayAspectRatioDetectedListener getOnDisplayAspectRatioDetectedListener() {
        return onDisplayAspectRatioDetectedListener;
    }

    public void setOnDisplayAspectRatioDetectedListener(OnDisplayAspectRatioDetectedListener onDisplayAspectRatioDetectedListener) {
        this.onDisplayAspectRatioDetectedListener = onDisplayAspectRatioDetectedListener;
    }

    public StreamProxyListener getStreamProxyListener() {
        return streamProxyListener;
    }

    public void setStreamProxyListener(StreamProxyListener streamProxyListener) {
        this.streamProxyListener = streamProxyListener;
    }

    public VodTrackingListener getVodTrackingListener() {
        return vodTrackingListener;
    }

    public void setVodTrackingListener(VodTrackingListener vodTrackingListener) {
        this.vodTrackingListener = vodTrackingListener;
    }
}
