/*
 * ARouter provider where IOtaStatusListener objects are added and removed in pairs.
 */
package com.cv.media.c.interfaces.service.ota;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IOtaService extends IProvider {
    void addAppCheckListener(IOtaStatusListener listener);

    void removeAppCheckListener(IOtaStatusListener listener);
}
