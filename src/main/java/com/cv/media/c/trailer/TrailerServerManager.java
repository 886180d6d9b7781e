package com.cv.media.c.trailer;

import android.text.TextUtils;

import com.cv.media.lib.log.Logger;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns trailer links into playable urls: YouTube links need parsing (by the device or the
 * trailer gateway); other links play as they are.
 */
public class TrailerServerManager {
    private static final String TAG = "TrailerServerManager";
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})");
    private static final TrailerServerManager INSTANCE = new TrailerServerManager();

    public static TrailerServerManager getInstance() {
        return INSTANCE;
    }

    public String getYoutubeWebUrl(String videoKey) {
        if (TextUtils.isEmpty(videoKey) || isYouTubeUrl(videoKey) || videoKey.contains("://")) return videoKey;
        return "https://www.youtube.com/watch?v=" + videoKey;
    }

    public boolean isYouTubeUrl(String url) {
        return url != null && YOUTUBE_ID.matcher(url).find();
    }

    public String getYouTubeVideoId(String url) {
        if (url == null) return null;
        Matcher m = YOUTUBE_ID.matcher(url);
        return m.find() ? m.group(1) : null;
    }

    /** The gateway's parse of a trailer link; a link that needs no parsing is returned as it is. */
    public String getTrailerRealUrlByService(String url, String channel, String source) {
        if (!isYouTubeUrl(url)) return url;
        Logger.w(TAG, "no trailer gateway for %s (%s, %s)", url, channel, source);
        return null;
    }

    /** The device's own parse of a YouTube link. */
    public String getTrailerRealUrlByYtb(String url) {
        if (!isYouTubeUrl(url)) return url;
        try {
            return calculateYouTubeUrl("medium", true, getYouTubeVideoId(url));
        } catch (IOException e) {
            Logger.e(TAG, "youtube parse failed: " + e.getMessage());
            return null;
        }
    }

    public String calculateYouTubeUrl(String quality, boolean fallback, String videoId) throws IOException {
        throw new IOException("YouTube can't be reached from this device: " + videoId);
    }
}
