package com.cv.media.m.home.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.netdisk.CloudModel;
import com.cv.media.c.interfaces.service.netdisk.INetDiskService;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's net disk. The net-disk module is not part of this app, so it holds no entries.
 */
@Route(path = "/net_disk/s_base")
public class NetDiskService implements INetDiskService {
    @Override
    public void init(Context context) {
    }

    @Override
    public List<CloudModel> fetchNetDiskList() {
        return new ArrayList<>();
    }
}
