/*
 * ARouter provider for ads and notices. Callers read the ad messages, the notice info list and the
 * playback ad notices, and register NoticeChangeListener objects with add and remove them with the
 * matching remove call.
 */
package com.cv.media.c.interfaces.service.notify;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.cv.media.c.dao.model.AdMessage;
import com.cv.media.c.dao.notify.NoticeDO;
import com.cv.media.c.dao.notify.NoticeInfo;

import java.util.List;

public interface INotifyService extends IProvider {
    List<AdMessage> getAdMessages();

    List<NoticeInfo> getNoticeInfoList();

    List<NoticeDO> getPlayAdNotices();

    void addNoticeChangeListener(NoticeChangeListener listener);

    void removeNoticeChangeListener(NoticeChangeListener listener);
}
