/*
 * Binds CacheItemInfo entries into cache rows. Delete mode and list refresh come entirely from
 * ProfileAlbumAdapter.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;

import com.cv.media.c.profile.bean.CacheItemInfo;
import com.cv.media.m.profile.databinding.ProfileUserCacheItemBinding;

public class ProfileCacheAdapter
        extends ProfileAlbumAdapter<CacheItemInfo, ProfileUserCacheItemBinding> {

    public ProfileCacheAdapter(Context context, int layoutID, int bindingVariable) {
        super(context, layoutID, bindingVariable);
    }

}
