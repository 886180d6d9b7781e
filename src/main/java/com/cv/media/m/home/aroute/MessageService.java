package com.cv.media.m.home.aroute;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.message.IMessageService;

/**
 * The user's messages. No message source is named in this app, so there are none unread.
 */
@Route(path = "/home/s_message")
public class MessageService implements IMessageService {
    private final MutableLiveData<Long> mTotalUnreadMessage = new MutableLiveData<>(0L);

    @Override
    public void init(Context context) {
    }

    @Override
    public MutableLiveData<Long> getTotalUnreadMessage() {
        return mTotalUnreadMessage;
    }
}
