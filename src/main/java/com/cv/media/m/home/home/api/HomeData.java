/*
 * Holds one home load: the page configs and, after a preload, sub-page APIs at matching indexes.
 */
package com.cv.media.m.home.home.api;

import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.m.home.homesub.BaseHomeSubPageAPI;

import java.util.List;

public class HomeData {
    public List<UiCfg> uiConfigs;

    public List<BaseHomeSubPageAPI> subPageAPIS;
}
