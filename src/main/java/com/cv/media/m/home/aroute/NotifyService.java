/*
 * Reports no ads or notices but relays notice changes. init registers this object with
 * DataStatusManager, and each onNoticeDataChanged callback from it is passed on to every
 * NoticeChangeListener added here.
 */
package com.cv.media.m.home.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.config.datastatus.DataStatusManager;
import com.cv.media.c.dao.model.AdMessage;
import com.cv.media.c.interfaces.service.notify.INotifyService;
import com.cv.media.c.interfaces.service.notify.NoticeChangeListener;
import com.cv.media.c.dao.notify.NoticeDO;
import com.cv.media.c.dao.notify.NoticeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's notices and ads. No notice source is named in this app, so the lists are empty; a notice
 * change reported by the data-status poll is handed on to the listeners.
 */
@Route(path = "/home/s_notice")
public class NotifyService implements INotifyService, DataStatusManager.NoticeDataListener {
    /**
     * Because this is a copy-on-write list, listeners may be added or removed from any thread,
     * even during the loop in onNoticeDataChanged, which iterates over a snapshot.
     */
    private final List<NoticeChangeListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
        // Until init runs, no notice change reaches the listeners.
        DataStatusManager.getInstance().addPreferencesDataListener(this);
    }

    @Override
    public List<AdMessage> getAdMessages() {
        // A fresh list is returned on each call, so a caller that changes it affects no other
        // caller.
        return new ArrayList<>();
    }

    @Override
    public List<NoticeInfo> getNoticeInfoList() {
        return new ArrayList<>();
    }

    @Override
    public List<NoticeDO> getPlayAdNotices() {
        return new ArrayList<>();
    }

    @Override
    public void addNoticeChangeListener(NoticeChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeNoticeChangeListener(NoticeChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onNoticeDataChanged() {
        for (NoticeChangeListener listener : mListeners) {
            listener.onDataChanged();
        }
    }
}
