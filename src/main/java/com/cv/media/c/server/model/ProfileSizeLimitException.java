/*
 * An unchecked exception with a message; callers need not declare it.
 */
package com.cv.media.c.server.model;

public class ProfileSizeLimitException extends RuntimeException {

    public ProfileSizeLimitException(String message) {
        super(message);
    }
}
