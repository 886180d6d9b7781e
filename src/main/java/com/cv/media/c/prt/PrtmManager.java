/*
 * Holds one eagerly created manager whose ParamsMaker builds the parameter string for the engine.
 */
package com.cv.media.c.prt;

import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.stream.prt.utils.JniApiImpl;

/** Keeps the P2P engine's parameters; getParamsMaker().getPrt() is the parameter string handed to a channel. */
public class PrtmManager {
    private static final PrtmManager INSTANCE = new PrtmManager();
    private final ParamsMaker paramsMaker = new ParamsMaker();

    public static PrtmManager getInstance() {
        return INSTANCE;
    }

    public ParamsMaker getParamsMaker() {
        return paramsMaker;
    }

    public static class ParamsMaker {
        /**
         * The string is built anew on each call from the engine version, the device MAC and the
         * absolute app cache directory, joined as ver=…&mac=…&cache=….
         */
        public String getPrt() {
            return "ver=" + JniApiImpl.getInstance().getVersion()
                    + "&mac=" + NetworkManager.getInstance().getMac()
                    + "&cache=" + ContextProvider.getContext().getCacheDir().getAbsolutePath();
        }
    }
}
