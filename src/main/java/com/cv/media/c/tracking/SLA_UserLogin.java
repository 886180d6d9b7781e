/*
 * Login flow reported as sla_login. The public constants are stage names passed to track, each
 * kept as its own timestamp key. Two API groups record requests to five login and account paths
 * under event_login_api, and requests to three home configuration and playlist paths under
 * event_home_api.
 */
package com.cv.media.c.tracking;

import java.util.Arrays;
import java.util.List;

/**
 * 登录sla, 登录影视后的sla
 */
public class SLA_UserLogin extends SLA {
    /**
     * Tracking any of these before SLA.EVENT_START makes track throw with the event name.
     */
    public static final String EVENT_TO_SPLASH_PAGE = "event_to_splash_page";
    public static final String EVENT_CHECK_PERMISSION = "event_check_permission";
    public static final String EVENT_CHECK_STORAGE = "event_check_storage";
    public static final String EVENT_CHECK_NETWORK = "event_check_network";
    public static final String EVENT_CHECK_INIT = "event_check_init";
    public static final String EVENT_GET_AD = "event_get_ad";
    public static final String EVENT_NO_AD = "event_no_ad";
    public static final String EVENT_SKIP_AD = "event_skip_ad";
    public static final String EVENT_RENDER_AD = "event_render_ad";
    public static final String EVENT_INIT_DONE = "event_init_done";

    public static final String EVENT_LOGIN_SILENT = "event_login_silent";
    public static final String EVENT_HOME_PRELOAD = "event_home_preload";
    public static final String EVENT_TO_LOGIN_PAGE = "event_to_login_page";
    public static final String EVENT_TO_HOME_PAGE = "event_to_home_page";

    public static final String EVENT_HOME_FETCH_CFG = "event_home_fetch_cfg";
    public static final String EVENT_FIRST_SUB_FETCH_DATA = "event_first_sub_fetch_data";
    public static final String EVENT_FIRST_SUB_FETCH_PLAYLIST = "event_first_sub_fetch_plist";
    public static final String EVENT_FIRST_SUB_FETCH_PLAYLIST_CONTENT = "event_first_sub_fetch_plist_content";

    /**
     * Group names only: each keys an encoded request list in the metric, and being private they
     * are not among the stage names callers pass to track.
     */
    private static final String EVENT_LOGIN_API = "event_login_api";
    private static final String EVENT_HOME_API = "event_home_api";

    /**
     * to User start
     */
    public static final String EVENT_ACCOUNT_LOGIN = "event_account_login";
    public static final String EVENT_TO_DATASYNC_PAGE = "event_to_datasync_page";


    @Override
    String slaName() {
        return "sla_login";
    }

    @Override
    List<SLANetWorkEventGroup> relatedApiGroup() {
        // A request is recorded only when its path equals one of these strings exactly, since the
        // helper looks it up in a HashMap; any other login or home request is left out.
        return Arrays.asList(
                new SLANetWorkEventGroup(Arrays.asList(
                        "/api/uc/queryLoginMethod/v1",
                        "/api/user/charge/queryactivestate/v1",
                        "/api/uac/login/v1",
                        "/api/user/charge/confirmactivestate/v1",
                        "/api/uc/login/v2"), EVENT_LOGIN_API),
                new SLANetWorkEventGroup(Arrays.asList(
                        "/api/ui/cfg/v1",
                        "/api/playlist/layout/v1",
                        "/api/playlist/batchPlaylist/v2"), EVENT_HOME_API)
        );
    }
}
