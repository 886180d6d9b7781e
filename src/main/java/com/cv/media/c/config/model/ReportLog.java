/*
 * One feedback issue with an id and a description. select is the only field with a setter, so the
 * selection can change while the id and description stay as loaded.
 */
package com.cv.media.c.config.model;

import java.io.Serializable;

public class ReportLog implements Serializable {
    private String issueId;
    private String issueDesc;
    private boolean select;

    public String getIssueId() {
        return issueId;
    }

    public String getIssueDesc() {
        return issueDesc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
