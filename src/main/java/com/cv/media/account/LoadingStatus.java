/*
 * The login panel's four states; only LOADING_ERROR shows the retry button.
 */
package com.cv.media.account;

public enum LoadingStatus {
    LOADING,
    LOADING_ERROR,
    LOADING_SUCCESS,
    LOADING_CANCEL
}
