/*
 * Groups a user's data status as string key-value pairs together with the status of each cloud
 * account, kept as CloudAcctDo records.
 */
package com.cv.media.c.config.model;

import com.cv.media.c.server.response.AbstractPrintable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataStatusDo extends AbstractPrintable {
    private Map<String, String> dataStatus = new HashMap<>();
    private List<CloudAcctDo> cloudStatus = new ArrayList<>();

    /**
     * Returns the live map, so changes a caller makes alter this object.
     */
    public Map<String, String> getDataStatus() {
        return dataStatus;
    }

    public List<CloudAcctDo> getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(List<CloudAcctDo> cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setDataStatus(Map<String, String> dataStatus) {
        this.dataStatus = dataStatus;
    }

}
