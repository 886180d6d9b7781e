/*
 * Holds the route path strings for account destinations, grouped by kind into Service, Page and
 * Fragment nested classes; every value starts with the /account/ group segment.
 */
package com.cv.media.c.interfaces.path;

/**
 * 账户
 */
public class RoutePath_Account {

    /**
     * Values are compile-time constant Strings, so Java copies them into each calling class, and
     * changing one means rebuilding those callers.
     */
    public class Service {
        public static final String base = "/account/s_base";
        public static final String module = "/account/s_module";
    }

    public class Page {
        public static final String Login = "/account/p_login";
        public static final String Personal = "/account/p_personal";
        public static final String Register = "/account/p_register";
        public static final String SetUp = "/account/p_setup";
        public static final String Recharge = "/account/p_recharge";
        public static final String Renew = "/account/p_renew";
        public static final String SubAccount = "/account/p_subaccount";
        public static final String SessionLimit = "/account/p_sessionlimit";
        public static final String DataSync = "/account/p_data_sync";
        public static final String Binding ="/account/p_binding";
        public static final String Activate = "/account/p_activate";

        public static final String BoundEmail = "/account/p_boundemail";

    }

    /**
     * Declares no fragment paths.
     */
    public class Fragment {

    }

}
