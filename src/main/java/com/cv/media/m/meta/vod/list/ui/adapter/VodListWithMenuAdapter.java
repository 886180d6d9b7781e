/*
 * Registers the normal and package delegates, with their layouts and picture options, on a
 * BaseMeta delegation adapter and then installs the initial items; non-playlist items go to the
 * normal delegate.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

public class VodListWithMenuAdapter extends SpanCheckedDelegationAdapter<List<BaseMeta>> {

    public VodListWithMenuAdapter(Activity activity) {
        // Starts with an empty ArrayList when no items are given.
        this(activity, new ArrayList<>());
    }

    public VodListWithMenuAdapter(Activity activity, List<BaseMeta> items) {
        super();
        addDelegate(new VodNormalDelegate(activity, R.layout.layout_vod_item_normal_169_284, ImageLoaderHelper.PicOptions.W2_H3));
        addDelegate(new VodPackageDelegate(activity, R.layout.layout_vod_item_package_291_164, ImageLoaderHelper.PicOptions.W16_H9_18));
        setItems(items);
    }
}
