/*
 * Item delegate that claims every item whose meta type is not PLAYLIST, leaving playlists to other
 * delegates on the same adapter. The one-argument constructor uses layout_vod_item_normal with
 * W2_H3, while the other lets an adapter pass its own layout and picture option.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.server.model.EVideoType;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.vod.recycle.VodItemDelegate;

import java.util.List;

public class VodNormalDelegate extends VodItemDelegate<VodItemHolder> {

    public VodNormalDelegate(Activity activity) {
        super(activity, R.layout.layout_vod_item_normal, ImageLoaderHelper.PicOptions.W2_H3);
    }

    public VodNormalDelegate(Activity activity, @LayoutRes int layoutId, String picOption) {
        super(activity, layoutId, picOption);
    }

    @Override
    protected boolean isForViewType(@NonNull BaseMeta item, @NonNull List<BaseMeta> items, int position) {
        return item.getMetaType() != EVideoType.PLAYLIST;
    }

    @Override
    protected String getPosterUrl(BaseMeta item) {
        // Returns the parent's URL unchanged.
        return super.getPosterUrl(item);
    }

}
