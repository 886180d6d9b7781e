/*
 * Adds a net-disk fetch on top of the shared home list loading. The request task is tagged
 * netDisk. It asks the net-disk service, found through ARouter, for its list and wraps that list
 * in a result bean marked successful. The bean is handed to the inherited request method together
 * with the caller's listener.
 */
package com.cv.media.m.home.home.api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cv.media.c.interfaces.service.netdisk.CloudModel;
import com.cv.media.c.interfaces.service.netdisk.INetDiskService;
import com.cv.media.lib.mvx.mvp.APIDataListener;
import com.cv.media.lib.mvx.mvp.APIResultBean;
import com.cv.media.lib.mvx.mvp.BaseAPIImpl;

import java.util.List;

public class HomeAPIImpl extends BaseHomeAPIImpl
        implements HomeAPI {

    @Override
    public void fetchNetDiskList(APIDataListener<List<CloudModel>> listener) {
        request(new BaseAPIImpl.APIRequestTask(this, "netDisk", true, () ->
                new APIResultBean()
                        .setData(ARouter.getInstance()
                                .navigation(INetDiskService.class)
                                .fetchNetDiskList())
                        .setSuccess(true)
                , listener));
    }
}
