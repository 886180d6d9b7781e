/*
 * Carries one debug report entry: a user id, a command id shared by a report command and its
 * responses, a millisecond timestamp kept as text, and the response content.
 */
package com.cv.media.c.config.model;

import com.cv.media.c.server.response.AbstractPrintable;

public class DebugReportDo extends AbstractPrintable {
    /**
     * Boxed with no initializer, so it stays null until setUid runs, while the string fields start
     * empty.
     */
    private Long uid ;
    private String cmdId = "";      // identity for report command & every response
    private String timestampMS = "";
    private String content = "";    // command response mapping to report command


    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getTimestampMS() {
        return timestampMS;
    }

    public void setTimestampMS(String timestampMS) {
        this.timestampMS = timestampMS;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
