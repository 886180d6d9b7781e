/*
 * Route path strings for the net disk; unlike the other path classes it also exposes its three
 * nested groups as instance fields that its constructor fills.
 */
package com.cv.media.c.interfaces.path;

/**
 * 网盘
 */
public class RoutePath_NetDisk {

    public RoutePath_NetDisk.Page PAGE;
    public RoutePath_NetDisk.Fragment FRAGMENT;

    public RoutePath_NetDisk.Service SERVICE;

    /**
     * Page, Fragment and Service are inner classes, so each instance needs this enclosing object;
     * their constants stay reachable through the class name without one.
     */
    public RoutePath_NetDisk() {
        PAGE = new RoutePath_NetDisk.Page();
        FRAGMENT = new RoutePath_NetDisk.Fragment();
        SERVICE = new RoutePath_NetDisk.Service();
    }

    public class Service {
        public static final String base = "/net_disk/s_base";
        public static final String module = "/net_disk/s_module";
    }

    public class Page {
        public static final String Root = "/net_disk/p_root";
        public static final String ADD_NEW = "/net_disk/add_new";
    }

    public class Fragment {

    }
}
