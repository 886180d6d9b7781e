/*
 * SubApiServer.getSubtitlesList fills a list of these from JSON with Gson. Gson matches each JSON
 * key to the field of the same name, so renaming a field changes which key it reads, and a missing
 * key leaves the field null, 0 or false. Implementing Serializable lets an instance go into a
 * Bundle or Intent extra, since every field is a String, long or boolean.
 */
package com.cv.media.c.subtitle.model;

import java.io.Serializable;

/** One subtitle file of a title: id, file name, language, where it comes from, its time offset. */
public class PlaySubtitlesInfo implements Serializable {
    private String id;
    private String filename;
    private String language;
    private String url;
    private long timeOffset;
    private String checksum;
    private String extra;
    private String source;
    private boolean priority;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getFilename() { return filename; }
    public void setFilename(String filename) { this.filename = filename; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getTimeOffset() { return timeOffset; }
    public void setTimeOffset(long timeOffset) { this.timeOffset = timeOffset; }
    public String getChecksum() { return checksum; }
    public void setChecksum(String checksum) { this.checksum = checksum; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public boolean isPriority() { return priority; }
    public void setPriority(boolean priority) { this.priority = priority; }
}
