/*
 * Built once from a DownloadInfo. The plain fields are fixed at construction, while the
 * ObservableFields can be set again later so that views bound to them refresh.
 */
package com.cv.media.c.profile.bean;

import androidx.databinding.ObservableField;

import com.cv.media.c.dao.enums.EnumDownloadStatus;
import com.cv.media.c.dao.model.DownloadInfo;

/**
 * A download as the cache tab shows it; the observable fields follow the download's progress.
 */
public class CacheItemInfo {
    public String downloadId;
    public String title;
    public int season;
    public int episode;
    public ObservableField<Long> videoId = new ObservableField<>();
    public ObservableField<EnumDownloadStatus> cacheStatus = new ObservableField<>();
    public ObservableField<String> downloadProgress = new ObservableField<>();
    public ObservableField<String> pic = new ObservableField<>();
    public ObservableField<Long> downloadSpeed = new ObservableField<>();
    public ObservableField<Long> videoSize = new ObservableField<>();

    public CacheItemInfo(DownloadInfo info) {
        downloadId = info.getId();
        season = info.getSeason();
        episode = info.getEpisode();
        // Series get the season and episode appended, so title Foo with season 2 and episode 5
        // gives Foo S2 E5; any other video type keeps the bare title.
        title = "SERIES".equals(info.getVideoType())
                ? info.getTitle() + " S" + season + " E" + episode
                : info.getTitle();
        // videoId takes the album id, not the download id.
        videoId.set(info.getAlbumId());
        cacheStatus.set(info.status);
        // Progress becomes text with a space and a percent sign, so 37 gives "37 %".
        downloadProgress.set(info.downloadProgress + " %");
        pic.set(info.picUrl);
        downloadSpeed.set(info.downloadSpeed);
        videoSize.set(info.getFileSize());
    }
}
