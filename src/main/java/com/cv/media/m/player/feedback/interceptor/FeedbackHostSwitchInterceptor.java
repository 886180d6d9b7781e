/*
 * Gives the base host-switching interceptor the feedback host list. The pre-process hook does
 * nothing, so requests pass through it unchanged.
 */
package com.cv.media.m.player.feedback.interceptor;

import com.cv.media.lib.api.BaseHostSwitchInterceptor;
import com.cv.media.m.player.utils.HostUtils;

import java.util.List;

import okhttp3.Request;

public class FeedbackHostSwitchInterceptor extends BaseHostSwitchInterceptor {
    @Override
    protected void onPreProcess(Request originRequest) {

    }

    @Override
    protected List<String> onAddHosts() {
        return HostUtils.getFeedbackHost();
    }
}
