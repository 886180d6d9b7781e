/*
 * Binds HistoryAlbum items into history rows and takes delete mode and list updates from
 * ProfileAlbumAdapter. Its bind override only delegates to the base class.
 */
package com.cv.media.m.profile.adapter;

import android.content.Context;

import com.cv.media.c.dao.model.HistoryAlbum;
import com.cv.media.lib.mvx.mvvm.BindingHolder;
import com.cv.media.m.profile.databinding.ProfileUserHistoryItemBinding;

public class HistoryAdapter
        extends ProfileAlbumAdapter<HistoryAlbum, ProfileUserHistoryItemBinding> {

    public HistoryAdapter(Context context, int layoutID, int bindingVariable) {
        super(context, layoutID, bindingVariable);
    }

    @Override
    public void onBindViewHolder(BindingHolder<ProfileUserHistoryItemBinding> holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
