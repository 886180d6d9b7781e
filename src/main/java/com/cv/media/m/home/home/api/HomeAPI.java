/*
 * Extends the home list contract with a fetch of the user's net-disk entries.
 */
package com.cv.media.m.home.home.api;

import com.cv.media.c.interfaces.service.netdisk.CloudModel;
import com.cv.media.lib.mvx.mvp.APIDataListener;

import java.util.List;

public interface HomeAPI extends BaseHomeAPI {
    void fetchNetDiskList(APIDataListener<List<CloudModel>> listener);

}
