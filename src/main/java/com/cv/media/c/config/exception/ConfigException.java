/*
 * Unchecked, so it needs no throws clause; WebConfigServer.getApi throws it.
 */
package com.cv.media.c.config.exception;

public class ConfigException extends RuntimeException {

    public ConfigException(String message) {
        super(message);
    }
}
