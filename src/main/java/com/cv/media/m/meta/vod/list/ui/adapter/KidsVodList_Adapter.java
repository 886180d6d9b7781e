/*
 * Builds a poster adapter with one delegate that uses the kids poster layout and the W2_H3 image
 * options.
 */
package com.cv.media.m.meta.vod.list.ui.adapter;

import android.app.Activity;

import com.cv.media.aar.R;
import com.cv.media.c.server.model.BaseMeta;
import com.cv.media.c.ui.image.ImageLoaderHelper;
import com.cv.media.m.meta.vod.recycle.SpanCheckedDelegationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Posters of the kids VOD list without a left menu.
 */
public class KidsVodList_Adapter extends SpanCheckedDelegationAdapter<List<BaseMeta>> {

    public KidsVodList_Adapter(Activity activity) {
        super();
        addDelegate(new VodNormalDelegate(activity, R.layout.layout_vod_item_normal_kids, ImageLoaderHelper.PicOptions.W2_H3));
        // Starts from an empty mutable list.
        setItems(new ArrayList<>());
    }
}
