package com.cv.media.c.server.exception;

import com.cv.media.c.server.response.ResponseStatus;

import java.io.IOException;

/**
 * The server answered with a non-success status (retCode or errCode not 0).
 * An IOException, so that OkHttp hands it to the call's error path.
 */
public class ServerException extends IOException {
    private final ResponseStatus responseStatus;

    public ServerException(ResponseStatus responseStatus) {
        super(responseStatus == null ? "server error"
                : responseStatus.getRetCode() + "-" + responseStatus.getErrCode() + " " + responseStatus.getMessage());
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
