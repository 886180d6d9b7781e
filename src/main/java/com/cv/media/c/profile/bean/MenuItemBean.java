/*
 * Plain mutable pair of an int nameId and an int key.
 */
package com.cv.media.c.profile.bean;

public class MenuItemBean {
    public int nameId;
    public int key;
}
