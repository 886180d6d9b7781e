/*
 * Route path strings for the home module: splash and home pages, one home fragment, and base,
 * module and notice service entries.
 */
package com.cv.media.c.interfaces.path;

public class RoutePath_Home {

    public class Service {
        public static final String base = "/home/s_base";
        public static final String module = "/home/s_module";
        public static final String notice = "/home/s_notice";
    }

    public class Page {
        public static final String Splash = "/home/splash";
        public static final String Home = "/home/home";
        /**
         * Same string as RoutePath_Play.Page.Play, so both constants name one destination.
         */
        public static final String Play = "/play/play";
    }

    public class Fragment {
        public static final String Home = "/home/f_home";
    }
}
