/*
 * Singleton front for AutherApi that builds the Retrofit API lazily with an interceptor chain and
 * adds the per-call values the backend expects. The wrapper methods read the device MAC, user uid,
 * account ids or app version code at call time, from NetworkManager, AuthManager and AppUtils, and
 * forward them. uploadFile wraps a File as a multipart part and enqueues it with the caller's
 * callback. A separate host list can be set from a comma-separated string and read back.
 */
package com.cv.media.c.config.datastatus;

import android.text.TextUtils;

import com.cv.media.c.config.exception.ConfigException;
import com.cv.media.c.config.interceptor.AutherCookiesInterceptor;
import com.cv.media.c.config.interceptor.AutherEncryptionInterceptor;
import com.cv.media.c.config.interceptor.AutherHostSwitchInterceptor;
import com.cv.media.c.config.model.DebugCmdDo;
import com.cv.media.c.config.model.DebugReportDo;
import com.cv.media.c.config.model.UserDataStatusDo;
import com.cv.media.c.config.model.UserPreferencesDo;
import com.cv.media.c.server.ServerCommonParamsInterceptor;
import com.cv.media.c.server.ServerExceptionInterceptor;
import com.cv.media.c.server.response.ResponseDataList;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.geoip.manager.GeoIPManager;
import com.cv.media.lib.hardware.network.NetworkManager;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.external.account.AuthManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

public class AutherServer {
    private static final String TAG = AutherServer.class.getSimpleName();

    private static final String KEY = "YOUR_KEY_HERE";

    private AutherApi mApi;
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static AutherServer instance = new AutherServer();

    //  Hosts
    private List<String> hosts;


    public static final AutherServer getInstance() {
        return instance;
    }

    public AutherApi getApi() {
        // Built once on first use and reused afterwards; if NetworkService returns null,
        // ConfigException is thrown, and because mApi stays null the next call tries again.
        if (null == mApi) {
            HashMap<String, Object> metaConfigs = new HashMap<>();
            // A new instance of each interceptor is handed to NetworkService as one ordered list
            // under the KEY_OKHTTP_INTERCEPTORS key.
            metaConfigs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new AutherEncryptionInterceptor(),
                                                                                  new AutherCookiesInterceptor(),
                                                                                  new ServerExceptionInterceptor(),
                                                                                  new ServerCommonParamsInterceptor(),
                                                                                  new AutherHostSwitchInterceptor()));

            mApi = NetworkService.createAPI(AutherApi.class, metaConfigs);

            if (null == mApi) {
                throw new ConfigException("create AuthorApi failed.");
            }
        }
        return mApi;
    }

    //api/user/qureyPreferences/v1?type=common
    public Observable<ResponseDataSingle<UserPreferencesDo>> getQueryPreferences() {
        // Always asks for type=common, merged with the did and uid entries from commonParams.
        return getApi().getQueryPreferences(commonParams(), "common");
    }

    private HashMap<String, String> commonParams() {
        // A fresh map per call, so each request carries the current MAC as did and the current
        // uid; getAccountInfo() is dereferenced directly, so it must not be null when this runs.
        HashMap<String, String> params = new HashMap<>();
        params.put("did", NetworkManager.getInstance().getMac());
        params.put("uid", AuthManager.getInstance().getAccountInfo().getUid());
        return params;
    }

    /**
     * 查询用户的数据状态
     */
    public Observable<ResponseDataSingle<UserDataStatusDo>> rxUserDataStatus() {
        Logger.i(TAG, "+++ AutherServer rxUserDataStatus +++");
        // accountId and accountType keep their numeric types, while subAccountId is turned into a
        // string by concatenation; each getAccountInfo() call reads the current account on its
        // own.
        return getApi().rxUserDataStatus(commonParams(),
                                         AuthManager.getInstance().getAccountInfo().getAccountId(),
                                         AuthManager.getInstance().getAccountInfo().getAccountType(),
                                         AuthManager.getInstance().getAccountInfo().getSubAccountId() + "");
    }

    /**
     * 心跳
     */
    public Observable<ResponseStatus> rxPing() {
        return getApi().rxPing(commonParams());
    }

    /**
     * 查询调试命令
     */
    public Observable<ResponseDataList<DebugCmdDo>> rxQueryDebugCmd() {
        // Sends only the app version code, with no device or user parameters.
        return getApi().rxQueryDebugCmd(AppUtils.getVersionCode());
    }

    /**
     * 上传调试信息
     */
    public Observable<ResponseDataSingle<ResponseStatus>> rxUploadDebugInfo(DebugReportDo debugReportDo) {
        return getApi().rxUploadDebugInfo(AppUtils.getVersionCode(), debugReportDo);
    }

    /**
     * 上传文件
     */
    public void uploadFile(File file, Callback<ResponseStatus> callback) {
        // The body is typed multipart/form-data and read from the file; "upload" is the form field
        // name and the file's own name goes into the part header.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("upload", file.getName(), requestBody);
        // enqueue runs the request asynchronously; success and failure reach only the given
        // callback, and the method itself returns nothing.
        getApi().uploadFile(body, AppUtils.getVersionCode(), getCountry() , getLanguage()).enqueue(callback);

    }

    private String getLanguage() {
        return DeviceUtils.getLocaleString();
    }

    /**
     * Static, so it can be called without the instance; it returns whatever country code
     * GeoIPManager holds at that moment.
     */
    public static String getCountry() {
        return GeoIPManager.getInstance().getCountryCode();
    }

    public void setHosts(String hosts) {
        // Null or empty input stores null rather than an empty list.
        this.hosts = parseHosts(hosts);
    }

    public List<String> getHosts() {
        return this.hosts;
    }

    /**
     * 解析出hosts
     */
    private static List<String> parseHosts(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // The split is on commas without trimming, and the list is fixed-size and backed by the
        // array, so add or remove throw UnsupportedOperationException.
        String[] arr = str.split(",");
        return Arrays.asList(arr);
    }
}
