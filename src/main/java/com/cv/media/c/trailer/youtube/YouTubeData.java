package com.cv.media.c.trailer.youtube;

import com.cv.media.c.trailer.TrailerServerManager;

public class YouTubeData {
    /** The video key of a YouTube link (the link itself when it isn't one). */
    public static String getYoutubeWebKey(String url) {
        String id = TrailerServerManager.getInstance().getYouTubeVideoId(url);
        return id != null ? id : url;
    }
}
