/*
 * Adds nothing to ResponseStatus; no field or method uses T.
 */
package com.cv.media.c.server.response;

public class ResponseCommon<T> extends ResponseStatus {
}
