package com.cv.media.lib.imdb.model;

/**
 * One IMDb suggestion: a title (type and id set) or a person (name, image and tconst set).
 */
public class SearchNewItem extends SearchObject {
    private String type;
    private String id;
    private String name;
    private Object image;
    private String tconst;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getImage() {
        return image;
    }

    public String getTconst() {
        return tconst;
    }
}
