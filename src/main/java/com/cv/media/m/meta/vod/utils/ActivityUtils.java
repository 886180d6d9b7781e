package com.cv.media.m.meta.vod.utils;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ActivityUtils {

    /**
     * Puts the fragment into the container of the activity (replacing what was there).
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, @IdRes int frameId) {
        fragmentManager.beginTransaction()
                .replace(frameId, fragment)
                .commitAllowingStateLoss();
    }
}
