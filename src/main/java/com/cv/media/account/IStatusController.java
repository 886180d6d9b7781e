package com.cv.media.account;

/**
 * Shows the state of the login in progress.
 */
public interface IStatusController {
    void switchStatus(LoadingStatus status, String message);
}
