/*
 * Starts a PRPD channel in three steps: it picks the play type from the configured default name,
 * fills a DelegateInfo from the config, and then sets the cache url. That url is a local file for
 * an engine-cached channel, and otherwise it is the play url returned by CloudDelegateServer. Only
 * after the cache url is set does it report the play type and call start().
 */
package com.cv.media.c.proxy.proxy.prpdproxy;

import com.cv.media.c.common.model.CommonResult;
import com.cv.media.c.common.model.GetFileUrlResultItem;
import com.cv.media.c.proxy.proxy.PrtmEngineConfig;
import com.cv.media.c.proxy.proxy.StreamProxyImpl;
import com.cv.media.c.proxy.proxy.common.StreamProxyConfig;
import com.cv.media.c.proxy.utils.MediaPlayTypeUtils;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.m.player.play.model.DelegateInfo;
import com.cv.media.m.player.play.server.CloudDelegateServer;

/**
 * The PRPD engine's proxy: startChannel asks the play-url gateway (CloudDelegateServer) for the
 * stream of the configured cloud resource; the engine (com.stream.prt) streams that url as given,
 * and the local proxy serves it to the player.
 */
public class PrpdStreamProxy extends StreamProxyImpl {

    public PrpdStreamProxy(StreamProxyConfig config) {
        super(config);
    }

    @Override
    public void startChannel() {
        // The base class start runs before the tracking call and the url lookup below.
        super.startChannel();
        if (config.getVodTrackingListener() != null) config.getVodTrackingListener().onTracking_startChannel();
        MediaPlayType type = MediaPlayType.MPT;
        // The loop keeps the last type whose dashed name equals the default, so "mpt-cdn" gives
        // MPT_CDN; an unknown or null default leaves MPT.
        for (MediaPlayType t : MediaPlayType.values()) {
            if (MediaPlayTypeUtils.getMediaPlayTypeName(t).equals(config.getDefaultPlayType())) type = t;
        }
        DelegateInfo info = new DelegateInfo();
        info.setSite(config.getCloudSource());
        info.setUsername(config.getCloudUserName());
        info.setPassword(config.getCloudPwd());
        info.setHandle(config.getFileId());
        info.setLoginType(config.getCloudLoginType());
        info.setMediaType(type);
        info.setSize(config.getFileSize());
        info.setMac(config.getDid());
        info.setExtra(config.getExtra());
        info.setResKey(config.getFileKey());
        // A cached channel skips the gateway call, and its cache url is a file: URI, the form that
        // HttpStreamUrlConnection reads from disk.
        if (config.isEngineCached()) {
            // a downloaded channel plays from the engine's cache
            config.setCacheUrl(PrtmEngineConfig.getCacheFile(config.getChannelHash()).toURI().toString());
            if (config.getStreamProxyListener() != null) config.getStreamProxyListener().onPlayType(type);
            start();
            return;
        }
        // Any failure here, a null result included, goes to the listener's onError and is rethrown
        // unchecked, so neither onPlayType nor start() is reached.
        try {
            CommonResult<GetFileUrlResultItem> result = CloudDelegateServer.getInstance().getPlayUrlCommonResult(info);
            config.setCacheUrl(result.getResult().getUrl());
        } catch (Exception e) {
            if (config.getStreamProxyListener() != null) config.getStreamProxyListener().onError(e);
            throw new RuntimeException("no play url: " + e.getMessage(), e);
        }
        if (config.getStreamProxyListener() != null) config.getStreamProxyListener().onPlayType(type);
        start();
    }
}
