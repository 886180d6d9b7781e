/*
 * One tag on an item: content, an ETagPosition, an ETagType, an int seq, and two strings, acl and
 * dataType, which this class exposes only for reading. Fields stay null or 0 until the setters
 * run.
 */
package com.cv.media.c.server.model;

public class Tag {
    private String content;
    private ETagPosition position;
    private ETagType type;
    private int seq;
    private String acl;
    private String dataType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ETagPosition getPosition() {
        return position;
    }

    public void setPosition(ETagPosition position) {
        this.position = position;
    }

    public ETagType getType() {
        return type;
    }

    public void setType(ETagType type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getAcl() {
        return acl;
    }

    public String getDataType() {
        return dataType;
    }
}
