package com.cv.media.m.home.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cv.media.c.interfaces.service.ota.IOtaService;
import com.cv.media.c.interfaces.service.ota.IOtaStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App update checks. No update server is named in this app, so no update is ever reported.
 */
@Route(path = "/home/s_ota")
public class OtaService implements IOtaService {
    private final List<IOtaStatusListener> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void addAppCheckListener(IOtaStatusListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeAppCheckListener(IOtaStatusListener listener) {
        mListeners.remove(listener);
    }
}
