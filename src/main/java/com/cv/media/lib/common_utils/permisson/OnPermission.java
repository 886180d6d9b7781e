package com.cv.media.lib.common_utils.permisson;

import java.util.List;

public interface OnPermission {

    /**
     * @param granted the granted permissions
     * @param isAll   whether every asked permission was granted
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * @param denied the denied permissions
     * @param quick  whether the user denied them for good (the system no longer asks)
     */
    void noPermission(List<String> denied, boolean quick);
}
