/*
 * The play options of one audio track: its name, an int audioOrig and a rezList of MediaRez, each
 * holding CloudPlaySource entries.
 */
package com.cv.media.c.server.model;

import java.util.List;

public class MediaPlaySource {
    private String audioName;
    private int audioOrig;
    private List<MediaRez> rezList;

    public String getAudioName() {
        return audioName;
    }

    public int getAudioOrig() {
        return audioOrig;
    }

    public List<MediaRez> getRezList() {
        return rezList;
    }
}
