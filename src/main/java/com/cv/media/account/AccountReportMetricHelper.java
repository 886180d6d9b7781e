/*
 * Posts login-result metrics under one event name, tagged as success or failure. initEventParams
 * stores the parameters of the latest login in a shared map, and every report copies them into its
 * own fields. A report made before that call carries only the result and error keys.
 */
package com.cv.media.account;

import com.cv.media.lib.metric.devmetric.MetricAgentManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the outcome of the account logins, with the parameters of the last silent login.
 */
public class AccountReportMetricHelper {

    private static final String WAKA_STB_METRIC_EVENT = "waka_stb_metric_event";
    private static final String TAG_KEY_LOGIN = "LoginTag";
    private static final String TAG_VALUE_LOGIN_SUCCESS = "login_success";
    private static final String TAG_VALUE_LOGIN_FAILED = "login_failed";
    private static final String EVENT_KEY_LOGIN_RESULT = "login_result";
    private static final String EVENT_KEY_ERROR_INFO = "error_Info";

    /**
     * initEventParams and each report both take this map's monitor, so a report never sees a
     * half-filled map.
     */
    private static final Map<String, Object> sEventParams = new HashMap<>();

    public static void initEventParams(String token, String accountId, String distributorId, String mac,
                                       String loginId, long tokenExpiredTime) {
        synchronized (sEventParams) {
            // Cleared first so that no field of an earlier login survives into later reports.
            sEventParams.clear();
            sEventParams.put("third_account_id", accountId);
            sEventParams.put("third_distributor_id", distributorId);
            sEventParams.put("third_mac", mac);
            sEventParams.put("third_login_id", loginId);
            sEventParams.put("token_expired_time", tokenExpiredTime);
        }
    }

    public static void reportLoginParamsError() {
        reportFailed("params_error", "");
    }

    public static void reportLoginHostError() {
        reportFailed("host_error", "");
    }

    public static void reportLoginFailed(String errorInfo) {
        reportFailed("login_error", errorInfo);
    }

    public static void reportLoginSuccess() {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put(EVENT_KEY_LOGIN_RESULT, "success");
        reportLoginEvent(TAG_VALUE_LOGIN_SUCCESS, fieldMap);
    }

    private static void reportFailed(String result, String errorInfo) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put(EVENT_KEY_LOGIN_RESULT, result);
        fieldMap.put(EVENT_KEY_ERROR_INFO, errorInfo);
        reportLoginEvent(TAG_VALUE_LOGIN_FAILED, fieldMap);
    }

    /**
     * The shared parameters are added after the result fields, and their keys differ, so none
     * overwrite. Example: reportLoginParamsError sends the tag LoginTag=login_failed with
     * login_result=params_error, error_Info="" and the five stored parameters.
     */
    private static void reportLoginEvent(String tagValue, Map<String, Object> fieldMap) {
        synchronized (sEventParams) {
            fieldMap.putAll(sEventParams);
        }
        HashMap<String, String> tagMap = new HashMap<>();
        tagMap.put(TAG_KEY_LOGIN, tagValue);
        MetricAgentManager.postEvents(WAKA_STB_METRIC_EVENT, tagMap, fieldMap);
    }
}
