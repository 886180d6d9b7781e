/*
 * Route path strings for the profile module: two service entries and one profile page, all under
 * /profile/.
 */
package com.cv.media.c.interfaces.path;

/**
 * 个人资料
 */
public class RoutePath_Profile {

    public class Service {
        public static final String base = "/profile/p_base";
        public static final String module = "/profile/p_module";
    }

    public class Page {
        public static final String Profile = "/profile/p_profile";
    }


}
