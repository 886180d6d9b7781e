/*
 * Route path strings for playback: base, cache and module services and the play page, whose value
 * matches RoutePath_Home.Page.Play.
 */
package com.cv.media.c.interfaces.path;

/**
 * 播放
 */
public class RoutePath_Play {

    public class Service {
        public static final String base = "/play/s_base";
        public static final String cache = "/play/s_cache";
        public static final String module = "/play/s_module";
    }

    public class Page {
        public static final String Play = "/play/play";
    }

    public class Fragment {

    }
}
