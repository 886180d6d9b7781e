/*
 * One subtitle language given as a code and a display text, both settable and null by default.
 */
package com.cv.media.c.config.model;

import java.io.Serializable;

public class SubLangDo implements Serializable {
    private String code;
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
