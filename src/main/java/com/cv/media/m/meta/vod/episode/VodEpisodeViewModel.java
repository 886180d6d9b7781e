/*
 * Adds nothing to BaseDetailViewModel beyond passing the Application through its constructor.
 */
package com.cv.media.m.meta.vod.episode;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cv.media.m.meta.vod.detail.BaseDetailViewModel;

public class VodEpisodeViewModel extends BaseDetailViewModel {
    public VodEpisodeViewModel(@NonNull Application application) {
        super(application);
    }
}
