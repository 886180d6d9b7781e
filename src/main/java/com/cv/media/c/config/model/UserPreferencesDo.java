/*
 * Preferences held as a string-to-string map. It starts as an empty HashMap, so the getter returns
 * non-null until setPreferences(null); the getter returns the map itself, so changes made by
 * callers are kept.
 */
package com.cv.media.c.config.model;

import com.cv.media.c.server.response.AbstractPrintable;

import java.util.HashMap;
import java.util.Map;

public class UserPreferencesDo extends AbstractPrintable {
    private Map<String, String> preferences = new HashMap<>();

    public Map<String, String> getPreferences() {
        return preferences;
    }

    public void setPreferences(Map<String, String> preferences) {
        this.preferences = preferences;
    }
}
