/*
 * Look-up values for SubApiServer.getSubtitlesList, which sends ttid, season and episode from here
 * as query parameters. Season and episode are strings, so they go out exactly as stored; for
 * example, "01" stays "01".
 */
package com.cv.media.c.subtitle.model;

/** Which title's subtitles to look up. */
public class SubtitlesParam {
    private String season;
    private String episode;
    private String metaId;
    private String region;
    private String ttid;

    public String getSeason() { return season; }
    public void setSeason(String season) { this.season = season; }
    public String getEpisode() { return episode; }
    public void setEpisode(String episode) { this.episode = episode; }
    public String getMetaId() { return metaId; }
    public void setMetaId(String metaId) { this.metaId = metaId; }
    public String getRegion() { return region; }
    public void setRegion(String region) { this.region = region; }
    public String getTtid() { return ttid; }
    public void setTtid(String ttid) { this.ttid = ttid; }
}
