/*
 * Wraps the list of subtitle languages; the list is null until filled.
 */
package com.cv.media.c.config.model;

import java.io.Serializable;
import java.util.List;

public class SubLangConfig implements Serializable {
    private List<SubLangDo> languages;

    public List<SubLangDo> getLanguages() {
        return languages;
    }
}
