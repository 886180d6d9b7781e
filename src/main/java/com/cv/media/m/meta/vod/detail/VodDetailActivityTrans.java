/*
 * Transparent variant of the detail screen, routed at /vod/detail/transparent, that shows only a
 * transparent view under a translucent status bar and closes itself as soon as it is paused.
 */
package com.cv.media.m.meta.vod.detail;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.lib.log.Logger;

/**
 * Vod影片详情
 */
@Route(path = "/vod/detail/transparent")
public class VodDetailActivityTrans extends BaseVodDetailActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The platform calls this two-argument onCreate only for activities set to persist across
        // reboots, so the transparent view and the status flag are applied only in that case.
        super.onCreate(savedInstanceState, persistentState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        setContentView(imageView);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.i("BaseDetail", "------>VodDetailActivityTrans.onPause()");
        // Finishing on pause means the screen does not stay in the back stack once another screen
        // covers it.
        finish();
    }
}
