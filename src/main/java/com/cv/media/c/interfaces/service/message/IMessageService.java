/*
 * Message provider exposing the unread total as MutableLiveData, which callers can observe and
 * also set.
 */
package com.cv.media.c.interfaces.service.message;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMessageService extends IProvider {
    MutableLiveData<Long> getTotalUnreadMessage();
}
