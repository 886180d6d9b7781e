/*
 * Route path strings for settings: three service entries, including a key monitor service, and
 * five pages covering the settings screen, help, screen saver, feedback and crash OTA.
 */
package com.cv.media.c.interfaces.path;

/**
 * 设置
 */
public class RoutePath_Settings {

    public class Service {
        /**
         * Unlike other modules, this group has no base entry; its main service path is
         * SettingsService.
         */
        public static final String SettingsService = "/settings/s_service" ;

        public static final String KeyMonitorService = "/settings/s_key_monitor_service";
        public static final String Module = "/settings/s_module";
    }

    public class Page {
        public static final String Setting = "/settings/p_setting";
        public static final String Help = "/settings/p_help";
        public static final String ScreenSaver = "/settings/p_screen_saver";
        public static final String Feedback = "/settings/p_feedback";
        public static final String CrashOta = "/settings/p_crash_ota";
    }

    public class Fragment {

    }
}
