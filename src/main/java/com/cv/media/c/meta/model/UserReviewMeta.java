/*
 * Read-only user review made of an author, an integer rating, a title and the content text, with
 * getters only and no setters.
 */
package com.cv.media.c.meta.model;

public class UserReviewMeta {
    private String author;
    private int rating;
    private String title;
    private String content;

    public String getAuthor() {
        return author;
    }

    public int getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
