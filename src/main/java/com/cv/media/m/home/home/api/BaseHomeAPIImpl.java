/*
 * Builds the home page data. It loads page configs from the meta service, warms their background
 * images in Glide, and appends the profile service's my-list config last. fetchList and
 * preFetchList both go through the inherited fetchData with the one list tag, and fetchDataReal
 * supplies the action that does the work. On the prefetch path the action also creates sub-page
 * APIs for the first two entries and starts their main-data load. HomeData then carries two lists
 * that line up by index.
 */
package com.cv.media.m.home.home.api;


import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.cv.media.c.interfaces.service.profile.IProfileService;
import com.cv.media.c.interfaces.service.vod.IMetaService;
import com.cv.media.c.interfaces.service.vod.UiCfg;
import com.cv.media.c.interfaces.service.vod.UiKey;
import com.cv.media.lib.common_utils.callback.IAction;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.common_utils.utils.StringUtils;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.m.home.Utils.DataPreLoadAPIImpl;
import com.cv.media.m.home.homesub.BaseHomeSubPageAPI;
import com.cv.media.m.home.homesub.list.api.ListGridAPIImpl;
import com.cv.media.m.home.homesub.mylist.api.MyListAPIImpl;
import com.cv.media.m.home.homesub.waterfall.api.WaterFallAPIImpl;

import java.util.ArrayList;
import java.util.List;

public class BaseHomeAPIImpl extends DataPreLoadAPIImpl
        implements BaseHomeAPI {

    /**
     * This is the only tag that fetchDataReal answers, and both public fetch methods pass it.
     */
    private final String TAG_HomeList = "TAG_HomeList";

    @Override
    protected IAction<Object> fetchDataReal(Object[] params, String tag, boolean isPreload) {
        // Any other tag yields null instead of an action.
        if (tag.equals(TAG_HomeList)) {
            return () -> {

                IMetaService metaService = ARouter.getInstance()
                        .navigation(IMetaService.class);

                // The page list is copied into a new ArrayList so the my-list entry can be
                // appended below. blockingFirst blocks the thread running this action until the
                // service emits its first page list.
                List<UiCfg> uiCfgs = new ArrayList<>(
                        metaService.getPages().blockingFirst());

                for (int i = 0; i < uiCfgs.size(); i++) {
                    UiCfg uiConfig = uiCfgs.get(i);
                    // Entries with an empty background skip the Glide preload, which only pulls
                    // the image into cache and does not display it.
                    if (!StringUtils.isEmpty(uiConfig.background)) {
                        Glide.with(ContextProvider.getContext())
                                .load(uiConfig.background)
                                .preload();
                    }
                }
                IProfileService profileService =
                        ARouter.getInstance().navigation(IProfileService.class);
                // mylist
                UiCfg uiCfgMyList = profileService.getMyListUiCfg();
                // The my-list config always comes after every page from the meta service.
                uiCfgs.add(uiCfgMyList);

                HomeData data = new HomeData();
                data.uiConfigs = uiCfgs;
                if (isPreload) {// 预加载

                    List<BaseHomeSubPageAPI> subAPIs = new ArrayList<>();
                    // subPageAPIS stays null on the normal fetch path; only a preload fills it.
                    data.subPageAPIS = subAPIs;
                    int preLoadLimit = 2;
                    for (int i = 0; i < data.uiConfigs.size(); i++) {
                        UiCfg cfg = data.uiConfigs.get(i);
                        BaseHomeSubPageAPI api = null;
                        // Only indexes 0 and 1 can get an API. For example, with three pages plus
                        // my-list, entries 2 and 3 get null, as does an early entry whose layout
                        // key matches none of the three branches.
                        if (i < preLoadLimit) {
                            if (cfg.uiKey == UiKey.LAYOUT_WATERFALL) {// waterfall首页
                                WaterFallAPIImpl impl = new WaterFallAPIImpl();
                                // cfg.id must be numeric text; otherwise Long.parseLong throws
                                // NumberFormatException, which propagates out of the whole action.
                                impl.setParentId(Long.parseLong(cfg.id));
                                api = impl;
                            } else if (cfg.uiKey == UiKey.LAYOUT_LEFT_LIST_RIGHT_GRID) {
                                api = new ListGridAPIImpl();
                            } else if (cfg.uiKey == UiKey.LAYOUT_MY_LIST) {
                                api = new MyListAPIImpl();
                            }

                        }
                        // A null placeholder is added for entries without an API, so subPageAPIS
                        // keeps the same length as uiConfigs and index i means the same page in
                        // both.
                        if (api != null) {

                            api.fetchMainData(Long.parseLong(cfg.id), true, null);

                            data.subPageAPIS.add(api);
                        } else {
                            // 无子内容范本
                            data.subPageAPIS.add(null);
                        }
                    }
                }
                return data;
            };
        }
        return null;
    }

    @Override
    public void fetchList(APIDataListener<HomeData> listener) {
        fetchData(null, TAG_HomeList, false, listener);
    }

    @Override
    public void preFetchList() {
        // This call passes no listener and sets isPreload, so the built action also creates the
        // sub-page APIs and starts their loads.
        fetchData(null, TAG_HomeList, true, null);
    }

}
