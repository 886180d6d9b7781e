package com.cv.media.c.common.model;

/**
 * Facts of this build. The platform is the packaging platform the metrics report as flavorPlatform.
 */
public class BuildInfo {
    private static final BuildInfo sInstance = new BuildInfo();

    private final String platform = "gtv";

    public static BuildInfo getInstance() {
        return sInstance;
    }

    public String getPlatform() {
        return platform;
    }
}
