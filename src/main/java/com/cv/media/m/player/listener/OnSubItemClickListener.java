/*
 * Callback receiving the clicked view, its subtitle-language entry and parent position.
 */
package com.cv.media.m.player.listener;

import android.view.View;

import com.cv.media.c.config.model.SubLangDo;

public interface OnSubItemClickListener {
    void onItemClickListener(View view, SubLangDo childInfo, int parentPos);
}
