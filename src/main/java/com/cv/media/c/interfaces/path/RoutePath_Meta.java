/*
 * Route path strings for the film library; its services sit under /meta/ while its pages and
 * fragments sit under /vod/, so callers should use these constants rather than infer the group
 * from the class name.
 */
package com.cv.media.c.interfaces.path;

/**
 * 片库
 */
public class RoutePath_Meta {

    public class Service {
        public static final String base = "/meta/s_base";
        public static final String module = "/meta/s_module";
    }

    public class Page {
        public static final String Root = "/vod/root";
        public static final String Stars = "/vod/starts";        // 影星页
        public static final String Detail = "/vod/detail";          // 影片详情
        public static final String DetailTrans = "/vod/detail/transparent";          // 影片详情
        public static final String Search = "/vod/search";
        public static final String Special = "/vod/special";
        public static final String List = "/vod/List";
    }

    public class Fragment {
        /**
         * Ends in the bare prefix f_ with no name after it, unlike the other values here.
         */
        public static final String ForHome = "/vod/f_";
        public static final String detailDialog = "/vod/detail_Dialog";
    }
}
