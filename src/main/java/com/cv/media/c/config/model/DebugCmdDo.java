/*
 * A command id and command text pair. Both start as empty strings rather than null, so getters
 * return "" until a setter runs.
 */
package com.cv.media.c.config.model;

import com.cv.media.c.server.response.AbstractPrintable;

public class DebugCmdDo extends AbstractPrintable {
    private String cmdId = "";
    private String cmd = "";

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
