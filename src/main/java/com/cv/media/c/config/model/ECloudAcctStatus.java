package com.cv.media.c.config.model;

/**
 * Refresh status of a cloud account (CloudAcctDo.setRefreshStatus stores its name). No caller names
 * a constant.
 */
public enum ECloudAcctStatus {
}
