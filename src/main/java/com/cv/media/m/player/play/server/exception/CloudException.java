package com.cv.media.m.player.play.server.exception;

/** A failure of the cloud play-url gateway. */
public class CloudException extends RuntimeException {
    public CloudException(String message) {
        super(message);
    }

    public CloudException(Throwable cause) {
        super(cause);
    }
}
