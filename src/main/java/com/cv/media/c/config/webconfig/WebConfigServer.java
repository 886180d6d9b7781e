/*
 * A single shared object that builds the WebConfigApi on first use and forwards each config
 * request to it. It fills in the device locale for the terms requests. Separately, it stores a
 * host list parsed from a comma-separated string for other code to read back.
 */
package com.cv.media.c.config.webconfig;

import android.text.TextUtils;

import com.cv.media.c.config.exception.ConfigException;
import com.cv.media.c.config.interceptor.ConfigCookiesInterceptor;
import com.cv.media.c.config.interceptor.ConfigHostSwitchInterceptor;
import com.cv.media.c.config.model.SubLangConfig;
import com.cv.media.c.server.ServerExceptionInterceptor;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.common_utils.utils.DeviceUtils;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class WebConfigServer {
    /**
     * Created eagerly when the class loads; every caller shares this one object and the API it
     * caches.
     */
    private static final WebConfigServer instance = new WebConfigServer();

    private WebConfigApi mApi;

    //  Hosts
    private List<String> hosts;

    public static WebConfigServer getInstance() {
        return instance;
    }

    public WebConfigApi getApi() {
        // Builds the API on the first call only, and every later call reuses the cached mApi.
        if (null == mApi) {
            HashMap<String, Object> configs = new HashMap<>();
            // The interceptors are handed to NetworkService under this key as a list that keeps
            // the order written here: cookies, server exception, host switch.
            configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new ConfigCookiesInterceptor(),
                                                                 new ServerExceptionInterceptor(),
                                                                 new ConfigHostSwitchInterceptor()));
            mApi = NetworkService.createAPI(WebConfigApi.class, configs);
            // If NetworkService returns null, the unchecked ConfigException is thrown, so callers
            // never receive a null API.
            if (null == mApi) {
                throw new ConfigException("create WebConfigApi failed.");
            }
        }
        return mApi;
    }

    public Observable<ResponseBody> getPlayModeConfig() {
        return getApi().getPlayModeConfig();
    }

    public Observable<ResponseBody> getPlayerPicker() {
        return getApi().getPlayerPicker();
    }

    public Observable<ResponseBody> getMfcFirebaseConfig() {
        return getApi().getMfcFirebaseConfig();
    }

    public Observable<ResponseBody> getHotFirebaseConfig() {
        return getApi().getHotFirebaseConfig();
    }

    public Observable<ResponseDataSingle<SubLangConfig>> getSubLangConfig() {
        return getApi().getSubLangConfig();
    }

    public Observable<ResponseBody> getMfcCloudTerms() {
        // The locale string is fetched again on each call, so a changed device locale is used for
        // the next request.
        return getApi().getMfcCloudTerms(DeviceUtils.getSupportedLocaleString());
    }

    public Observable<ResponseBody> getHotCloudTerms() {
        return getApi().getHotCloudTerms(DeviceUtils.getSupportedLocaleString());
    }

    public Observable<ResponseBody> getDes() {
        return getApi().getDes();
    }

    public Observable<ResponseBody> getI18n(String lang) {
        return getApi().getI18n(lang);
    }

    public Observable<ResponseBody> getQRCodeHtmlPage() {
        return getApi().getQRCodeHtmlPage();
    }

    public Observable<ResponseBody> getLoginConfig() {
        return getApi().getLoginConfig();
    }

    public Observable<ResponseBody> getAvatars() {
        return getApi().getAvatars();
    }

    public Observable<ResponseBody> getContactOptions() {
        return getApi().getContactOptions();
    }

    public Observable<ResponseBody> getContentWithPath(String path) {
        return getApi().getContentWithPath(path);
    }

    public void setHosts(String hosts) {
        // Replaces any earlier list. An empty or null string clears it to null.
        this.hosts = parseHosts(hosts);
    }

    public List<String> getHosts() {
        return this.hosts;
    }

    /**
     * 解析出hosts
     */
    private static List<String> parseHosts(String str) {
        // Empty or null input gives null, not an empty list, so getHosts callers must check for
        // null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Splits on commas without trimming, so "a.com, b.com" gives "a.com" and " b.com".
        // Trailing empty entries are dropped by split, and the result is a fixed-size list that
        // cannot be added to.
        return Arrays.asList(str.split(","));
    }
}
