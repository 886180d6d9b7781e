/*
 * Binds ProfileAlbum entries into mixed profile rows and relies wholly on ProfileAlbumAdapter for
 * delete mode and list updates.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;

import com.cv.media.c.dao.model.ProfileAlbum;
import com.cv.media.m.profile.databinding.ProfileUserMixItemBinding;

public class ProfileMixAdapter
        extends ProfileAlbumAdapter<ProfileAlbum, ProfileUserMixItemBinding> {

    public ProfileMixAdapter(Context context, int layoutID, int bindingVariable) {
        super(context, layoutID, bindingVariable);
    }

}
