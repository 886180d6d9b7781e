/*
 * Matches the same items and picks images the same way as VodPackageDelegate. It claims only
 * PLAYLIST metas and returns the backdrop URL when it is non-empty, otherwise the poster. Its
 * default constructor supplies the package item layout and the W16_H9_22 picture options to
 * VodItemDelegate.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.vod.recycle.VodItemDelegate;

import java.util.List;

@Deprecated
public class VodPackageDelegate2 extends VodItemDelegate<VodItemHolder> {

    public VodPackageDelegate2(Activity activity) {
        this(activity, R.layout.layout_vod_item_package, ImageLoaderHelper.PicOptions.W16_H9_22);
    }

    public VodPackageDelegate2(Activity activity, @LayoutRes int layoutResId, String posterUrlOptions) {
        super(activity, layoutResId, posterUrlOptions);
    }

    @Override
    protected boolean isForViewType(@NonNull BaseMeta item, @NonNull List<BaseMeta> items, int position) {
        return item.getMetaType() == EVideoType.PLAYLIST;
    }

    @Override
    protected String getPosterUrl(BaseMeta videoData) {
        // The backdrop is read twice. A null or empty value goes to the poster branch, so a blank
        // backdrop never reaches the image loader.
        if (!TextUtils.isEmpty(videoData.getBackdrop())) {
            return videoData.getBackdrop();
        }
        return videoData.getPoster();
    }
}
