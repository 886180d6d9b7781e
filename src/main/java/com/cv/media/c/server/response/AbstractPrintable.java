/*
 * toString gives the simple class name followed by the object's Gson JSON.
 */
package com.cv.media.c.server.response;

import com.google.gson.Gson;

public abstract class AbstractPrintable {

    @Override
    public String toString() {
        return getClass().getSimpleName() + new Gson().toJson(this);
    }
}
