/*
 * Base for a timed flow: a subclass names it and lists API path groups, and the constructor passes
 * both to a new SLATrackingHelper, which starts listening to network events at once. track
 * forwards an event name, optional timestamp and end reason to it.
 */
package com.cv.media.c.tracking;

import com.cv.media.lib.common_utils.obfuscation.KeepClassMember;

import java.util.List;

public abstract class SLA implements KeepClassMember {
    public static final String EVENT_START = "event_start";
    public static final String EVENT_END = "event_end";
    final static String EVENT_END_REASON = "event_end_reason";

    private SLATrackingHelper mHelper;

    public SLA() {
        mHelper = new SLATrackingHelper(this.getClass(), slaName(), relatedApiGroup());
    }

    abstract String slaName();

    /**
     * 获取sla 关联的 api 分组信息
     */
    abstract List<SLANetWorkEventGroup> relatedApiGroup();


    void track(String eventName, Long ts, String reason) throws Exception {
        mHelper.trackEvent(eventName, ts, reason);
    }


}
