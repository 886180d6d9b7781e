/*
 * Contract for fetching the splash screen's ad messages, delivered through a listener.
 */
package com.cv.media.m.home.splash.api;

import com.cv.media.c.dao.model.AdMessage;
import com.cv.media.lib.mvx.mvp.APIDataListener;

import java.util.List;

public interface SplashAPI {
    void fetchADs(APIDataListener<List<AdMessage>> listener);
}
