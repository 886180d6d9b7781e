package com.cv.media.c.proxy.proxy;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import java.io.File;

/** Settings of the stream engine kept in the common preferences. */
public class PrtmEngineConfig {
    public static boolean isMptPreloadBeginOnly() {
        return CommonPreference.getInstance().getBoolean("mpt_preload_begin_only", true);
    }

    /** The engine's cached copy of a channel (a downloaded stream), in the app's storage. */
    public static File getCacheFile(String channelHash) {
        return new File(new File(ContextProvider.getContext().getFilesDir(), "prt_cache"), channelHash);
    }
}
