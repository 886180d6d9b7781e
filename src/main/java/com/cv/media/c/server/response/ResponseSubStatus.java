/*
 * A response part holding one int status, which can only be read.
 */
package com.cv.media.c.server.response;

public class ResponseSubStatus {
    private int status;

    public int getStatus() {
        return status;
    }
}
