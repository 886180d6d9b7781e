/*
 * Holds one NoticeDO, which is null until set.
 */
package com.cv.media.c.dao.notify;

public class NoticeInfo {
    private NoticeDO noticeDO;

    public NoticeDO getNoticeDO() {
        return noticeDO;
    }

    public void setNoticeDO(NoticeDO noticeDO) {
        this.noticeDO = noticeDO;
    }

    /**
     * Uses NoticeDO.toString, or prints NoticeInfo{null} when no notice is set.
     */
    @Override
    public String toString() {
        return "NoticeInfo{" + noticeDO + "}";
    }
}
