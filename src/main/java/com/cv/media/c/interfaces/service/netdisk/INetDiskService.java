/*
 * ARouter provider that returns a list of CloudModel entries.
 */
package com.cv.media.c.interfaces.service.netdisk;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface INetDiskService extends IProvider {
    List<CloudModel> fetchNetDiskList();
}
