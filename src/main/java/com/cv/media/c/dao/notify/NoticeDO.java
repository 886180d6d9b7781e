/*
 * A notice with id, title, message, image, url and link type, all settable.
 */
package com.cv.media.c.dao.notify;

public class NoticeDO {
    private long noticeId;
    private String title;
    private String message;
    private String image;
    private String url;
    private int linkType;

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * Leaves out message. String fields are printed in single quotes and unset ones as 'null', for
     * example NoticeDO{noticeId=5, title='Hi', linkType=1, url='null', image='null'}.
     */
    @Override
    public String toString() {
        return "NoticeDO{noticeId=" + noticeId + ", title='" + title + "', linkType=" + linkType
                + ", url='" + url + "', image='" + image + "'}";
    }
}
