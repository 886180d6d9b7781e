/*
 * A download record whose fields are all public and also settable directly. Getters exist for most
 * of them, but picUrl, status, downloadProgress and downloadSpeed have none and are reached only
 * through the fields. With no constructor, every field starts as null, 0 or 0.0.
 */
package com.cv.media.c.dao.model;

import com.cv.media.c.dao.enums.EnumDownloadStatus;

public class DownloadInfo {
    public String id;
    public long albumId;
    public String videoType;
    public String title;
    public String picUrl;
    public int season;
    public int episode;
    /**
     * One of EnumDownloadStatus, or null when it has never been assigned.
     */
    public EnumDownloadStatus status;
    public int downloadProgress;
    public long downloadSpeed;
    public long fileSize;
    public String site;
    public String acct;
    public long cid;
    public String resourceId;
    public String resName;
    public String extra;
    public String format;
    public String decodeKey;
    public String quality;
    public String resolution;
    public String mediaPlayType;
    public String channelHash;
    public String audioLang;
    /**
     * Kept as a long with no unit stated here; getLastPlayProgress returns it unchanged.
     */
    public long lastPlayProgress;
    /**
     * A double, so it defaults to 0.0, as does the rating in ProfileAlbum.
     */
    public double rating;
    public String genre;
    public String savePath;

    public String getId() {
        return id;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getTitle() {
        return title;
    }

    public int getSeason() {
        return season;
    }

    public int getEpisode() {
        return episode;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getSite() {
        return site;
    }

    public String getAcct() {
        return acct;
    }

    public long getCid() {
        return cid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResName() {
        return resName;
    }

    public String getExtra() {
        return extra;
    }

    public String getFormat() {
        return format;
    }

    public String getDecodeKey() {
        return decodeKey;
    }

    public String getQuality() {
        return quality;
    }

    public String getResolution() {
        return resolution;
    }

    public String getMediaPlayType() {
        return mediaPlayType;
    }

    public String getChannelHash() {
        return channelHash;
    }

    public String getAudioLang() {
        return audioLang;
    }

    public long getLastPlayProgress() {
        return lastPlayProgress;
    }

    public double getRating() {
        return rating;
    }

    public String getGenre() {
        return genre;
    }

    public String getSavePath() {
        return savePath;
    }
}
