/*
 * Carries everything needed to open the play source dialog and signals observers with true once
 * the data is ready. setData stores all the inputs at once and then posts the value, so an
 * observer that reacts to true can read a complete, consistent set through the getters. The maps
 * and list are kept by reference, not copied.
 */
package com.cv.media.m.meta.vod.detail.livedata;

import androidx.lifecycle.LiveData;

import com.cv.media.c.server.model.CloudPlaySource;
import com.cv.media.c.server.model.MediaPlaySource;
import com.cv.media.c.server.model.PlayInfo;
import com.cv.media.m.meta.vod.detail.playsource.PlaySourceDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Extends plain LiveData, so code outside the class cannot set the value; setData is the only way
 * to emit.
 */
public class PlaySourceDialogLiveData extends LiveData<Boolean> {

    /**
     * Package-private, so other classes in this package can read these fields directly, bypassing
     * the getters.
     */
    boolean showLanguage;
    boolean showResolution;
    PlayInfo playInfo;
    HashMap<String, List<CloudPlaySource>> playSourceMap;
    HashMap<String, List<String>> mPlayResolutionMap;
    List<MediaPlaySource> cloudPlaySources;
    PlaySourceDialog.PlaySourceChooser playSourceChooser;

    public void setData(
            boolean showLanguage,
            boolean showResolution,
            PlayInfo playInfo,
            final HashMap<String, List<CloudPlaySource>> cloudSourceMap,
            final HashMap<String, List<String>> mPlayResolutionMap,
            final List<MediaPlaySource> cloudPlaySources,
            PlaySourceDialog.PlaySourceChooser playSourceChooser) {

        this.showLanguage = showLanguage;
        this.showResolution = showResolution;
        this.playInfo = playInfo;
        this.playSourceMap = cloudSourceMap;
        this.mPlayResolutionMap = mPlayResolutionMap;
        this.cloudPlaySources = cloudPlaySources;
        this.playSourceChooser = playSourceChooser;
        // Posted only after every field is assigned, so the observer never reads a half-updated
        // set. postValue may be called from any thread and delivers on the main thread. Several
        // calls made before delivery reach the observer as one true.
        postValue(true);
    }


    public boolean isShowLanguage() {
        return showLanguage;
    }

    public boolean isShowResolution() {
        return showResolution;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public HashMap<String, List<CloudPlaySource>> getPlaySourceMap() {
        return playSourceMap;
    }

    public HashMap<String, List<String>> getPlayResolutionMap() {
        return mPlayResolutionMap;
    }

    public List<MediaPlaySource> getCloudPlaySources() {
        return cloudPlaySources;
    }

    public PlaySourceDialog.PlaySourceChooser getPlaySourceChooser() {
        return playSourceChooser;
    }
}
