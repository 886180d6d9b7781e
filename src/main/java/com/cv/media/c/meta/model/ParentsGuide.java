/*
 * Read-only parents-guide entry pairing a category with a severity, both as text.
 */
package com.cv.media.c.meta.model;

public class ParentsGuide {
    private String category;
    private String severity;

    public String getCategory() {
        return category;
    }

    public String getSeverity() {
        return severity;
    }
}
