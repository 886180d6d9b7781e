package com.cv.media.m.meta.vod.list.ui.adapter;

import androidx.fragment.app.FragmentActivity;

/**
 * The left menu of the kids VOD list: the same rows as {@link VodLeftMenuAdapter}.
 */
public class KidsVodLeftMenuAdapter extends VodLeftMenuAdapter {

    public KidsVodLeftMenuAdapter(FragmentActivity activity) {
        super(activity);
    }
}
