/*
 * Preference key names and default values. UI_ADMIN_FLAG is the boolean key AdminPasswordStrategy
 * reads to decide whether its digit sequence may toggle admin mode.
 */
package com.cv.media.m.meta.vod.list.constant;

public class PreferenceConstant {
    // 管理员权限标志
    public static final String UI_ADMIN_FLAG = "ui_admin_flag";
    public static final String SHOW_ALL_OR_CONNECTED = "show_all_or_connected";
    public static final String SHOW_ALL_OR_CONNECTED_DEFAULT = "CONNECTED";

    public static final class PlaySourceOrderDimension {
        public static final class DisplayMode {
            public static final String SHOW3D = "show3d";
            public static final String HIDE3D = "hide3d";
        }
    }
}
