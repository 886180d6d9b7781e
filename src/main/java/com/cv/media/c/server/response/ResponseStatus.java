/*
 * Base of the response types here: retCode, errCode, a message and the host that answered.
 * isSuccess needs both codes to be 0, so retCode 0 with errCode 5 is a failure, while an instance
 * from the no-argument constructor counts as a success.
 */
package com.cv.media.c.server.response;

public class ResponseStatus extends AbstractPrintable {
    private int retCode;
    private int errCode;
    private String message;
    private String host;

    public ResponseStatus() {
    }

    public ResponseStatus(int retCode, int errCode, String message) {
        this.retCode = retCode;
        this.errCode = errCode;
        this.message = message;
    }

    public int getRetCode() {
        return retCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public boolean isSuccess() {
        return retCode == 0 && errCode == 0;
    }
}
