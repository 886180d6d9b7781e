/*
 * Detail screen for a VOD title, routed at /vod/detail, that adds to the shared detail behaviour
 * an optional background image from the launching intent and a delayed selection of the title
 * view.
 */
package com.cv.media.m.meta.vod.detail;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.cv.media.c.tracking.SLA_MetaBrowse;
import com.cv.media.c.tracking.events.TrackingEvent_SLA;
import com.cv.media.m.meta.databinding.MMetaVodDetailBinding;

/**
 * Vod影片详情
 */
@Route(path = "/vod/detail")
public class VodDetailActivity extends BaseVodDetailActivity {

    /**
     * Creation is only delegated; the tracking annotation marks it as the browse start event.
     */
    @TrackingEvent_SLA(sla = SLA_MetaBrowse.class, event = "event_start")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    { super.onCreate(savedInstanceState); }


    @Override
    protected void initData() {
        super.initData();

        // Without this extra, the background view keeps whatever the layout gives it.
        String backgroundUrl = getIntent().getStringExtra("DETAIL_BACKGROUND_URL");
        if (!TextUtils.isEmpty(backgroundUrl)) {
            // The image is scaled to fill the view and cropped at its edges.
            Glide.with(this)
                 .load(backgroundUrl)
                 .centerCrop()
                 .into(((MMetaVodDetailBinding) mBinding).mMetaDetailBg);
        }

        // select the title so its marquee scrolls
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((MMetaVodDetailBinding) mBinding).mMetaTvDetailsName.setSelected(true);
            }
        }, 1000);
    }
}
