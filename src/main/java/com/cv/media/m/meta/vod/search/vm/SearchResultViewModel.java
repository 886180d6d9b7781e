/*
 * Adds nothing to BaseViewModel; it only passes the application through to its constructor.
 */
package com.cv.media.m.meta.vod.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cv.media.lib.common_utils.viewmodel.BaseViewModel;

public class SearchResultViewModel extends BaseViewModel {
    public SearchResultViewModel(@NonNull Application application) {
        super(application);
    }
}
