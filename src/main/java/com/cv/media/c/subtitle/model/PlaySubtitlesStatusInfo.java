/*
 * Serializable, like the PlaySubtitlesInfo it holds, so the whole state, nested file info
 * included, can be written out in one piece.
 */
package com.cv.media.c.subtitle.model;

import java.io.Serializable;

/** What the subtitle dialog shows: the current file, on/off, language, text size and colour. */
public class PlaySubtitlesStatusInfo implements Serializable {
    /**
     * Holds a reference to the file info rather than a copy; it is null until setSubtitlesInfo
     * runs.
     */
    private PlaySubtitlesInfo subtitlesInfo;
    private boolean subtitleOn;
    private String language;
    /**
     * Starts at 1, while defaultTextColor starts at 0, so an untouched instance reports size 1.
     */
    private int defaultTextSize = 1;
    private int defaultTextColor;

    public PlaySubtitlesInfo getSubtitlesInfo() { return subtitlesInfo; }
    public void setSubtitlesInfo(PlaySubtitlesInfo subtitlesInfo) { this.subtitlesInfo = subtitlesInfo; }
    public boolean isSubtitleOn() { return subtitleOn; }
    public void setSubtitleOn(boolean subtitleOn) { this.subtitleOn = subtitleOn; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public int getDefaultTextSize() { return defaultTextSize; }
    public void setDefaultTextSize(int defaultTextSize) { this.defaultTextSize = defaultTextSize; }
    public int getDefaultTextColor() { return defaultTextColor; }
    public void setDefaultTextColor(int defaultTextColor) { this.defaultTextColor = defaultTextColor; }
}
