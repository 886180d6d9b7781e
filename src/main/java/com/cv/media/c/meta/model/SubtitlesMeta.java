/*
 * A video meta that adds an int subtitles status and also refers to a separate VideoMeta, so it
 * both is a video meta and holds one.
 */
package com.cv.media.c.meta.model;

public class SubtitlesMeta extends VideoMeta {
    private int subtitlesStatus;
    private VideoMeta videoMeta;

    public int getSubtitlesStatus() {
        return subtitlesStatus;
    }

    public void setSubtitlesStatus(int subtitlesStatus) {
        this.subtitlesStatus = subtitlesStatus;
    }

    public VideoMeta getVideoMeta() {
        return videoMeta;
    }

    public void setVideoMeta(VideoMeta videoMeta) {
        this.videoMeta = videoMeta;
    }
}
