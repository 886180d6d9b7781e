/*
 * Listener that receives the updated DownloadInfo of a cached download.
 */
package com.cv.media.c.interfaces.service.play;

import com.cv.media.c.dao.model.DownloadInfo;

public interface UpdateCacheListener {
    void onUpdate(DownloadInfo downloadInfo);
}
