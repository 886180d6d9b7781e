/*
 * Fetches a playable file URL from the cloud delegate service and returns it only when the reply
 * status is zero. getPlayUrlCommonResult picks the API version from a stored preference and
 * whether a CDN is set, then builds a lazy Retrofit Observable through CloudDelegateServerApi. It
 * hands that Observable to getCommonResult, which subscribes, blocks the calling thread on a latch
 * and retries once on timeout or error. Timeouts, stream errors, empty replies and non-zero
 * statuses surface as CloudException. One API object, built with a fixed interceptor list, serves
 * every call on an instance.
 */
package com.cv.media.m.player.play.server;

import android.annotation.SuppressLint;

import com.cv.media.c.common.model.CommonResult;
import com.cv.media.c.common.model.GetFileUrlResultItem;
import com.cv.media.c.server.ServerExceptionInterceptor;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.common_utils.utils.Singleton;
import com.cv.media.lib.storage.mmkv.CommonPreference;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.play.model.DelegateInfo;
import com.cv.media.m.player.play.model.DelegateResultStatus;
import com.cv.media.m.player.play.server.exception.CloudException;
import com.cv.media.m.player.play.server.interceptor.PlayUrlCookiesInterceptor;
import com.cv.media.m.player.play.server.interceptor.PlayUrlCryptionInterceptor;
import com.cv.media.m.player.play.server.interceptor.PlayUrlHostSwitchInterceptor;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

import org.apache.commons.lang3.StringUtils;

public class CloudDelegateServer {
    private CloudDelegateServerApi mCloudDelegateServerApi;

    /**
     * getInstance hands out the instance held here, built through create(). The constructor is
     * still public, so code that calls it directly gets a separate instance with its own API
     * object.
     */
    private static final Singleton<CloudDelegateServer> mSingleton = new Singleton<CloudDelegateServer>() {
        @Override
        protected CloudDelegateServer create() {
            return new CloudDelegateServer();
        }
    };

    public static CloudDelegateServer getInstance() {
        return mSingleton.get();
    }

    public CloudDelegateServer() {
        // The interceptor list goes to NetworkService under the KEY_OKHTTP_INTERCEPTORS key in the
        // order written. Keep that order in mind when editing it.
        HashMap<String, Object> configs = new HashMap<>();
        configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new Interceptor[]{
                new PlayUrlCookiesInterceptor(),
                new PlayUrlCryptionInterceptor(),
                new ServerExceptionInterceptor(),
                new PlayUrlHostSwitchInterceptor()
        }));
        mCloudDelegateServerApi = NetworkService.createAPI(CloudDelegateServerApi.class, configs);
    }

    /**
     * Reads the request fields once, then chooses among six Retrofit calls. The version comes from
     * the cloud_stream_api_ver preference, and the overload depends on whether cd is blank. In all
     * six, the token query is an empty string, appType is SETBOX, and mac carries PlayServer's
     * device id rather than a DelegateInfo field.
     */
    public CommonResult<GetFileUrlResultItem> getPlayUrlCommonResult(DelegateInfo delegateInfo) throws UnsupportedEncodingException {
        String cd = delegateInfo.getCdn();
        String source = delegateInfo.getSite();
        String username = delegateInfo.getUsername();
        String id = delegateInfo.getHandle();
        MediaPlayType mediaType = delegateInfo.getMediaType();
        // The size goes out as its decimal text, so a size of 0 is sent as "0", not omitted.
        String flag = Long.toString(delegateInfo.getSize());
        String password = delegateInfo.getPassword();
        String loginType = delegateInfo.getLoginType();
        String userType = delegateInfo.getUserType();
        // A missing preference defaults to v5. The checks use endsWithIgnoreCase, so "V5" or
        // "api-v5" select v5 and "v3" selects v3. Any value ending in neither falls to the v2
        // branch.
        String playApiVersion = CommonPreference.getInstance().getString("cloud_stream_api_ver", "v5");
        if (StringUtils.endsWithIgnoreCase(playApiVersion, "v5")) {
            // A null or whitespace-only cd uses the overload without a cdn parameter, so the
            // request omits cdn entirely instead of sending a blank value.
            if (cd != null && !"".equals(cd.trim())) {
                return getCommonResult(mCloudDelegateServerApi.rxGetPlayUrlV5(
                        source,
                        "SETBOX",
                        PlayServer.getInstance().getAppVersionCode(),
                        loginType,
                        password,
                        username,
                        "",
                        id,
                        mediaType.name(),
                        flag,
                        PlayServer.getInstance().getDid(),
                        cd,
                        delegateInfo.getExtra(),
                        userType
                ));
            } else {
                return getCommonResult(
                        mCloudDelegateServerApi.rxGetPlayUrlV5(
                                source,
                                "SETBOX",
                                PlayServer.getInstance().getAppVersionCode(),
                                loginType,
                                password,
                                username,
                                "",
                                id,
                                mediaType.name(),
                                flag,
                                PlayServer.getInstance().getDid(),
                                delegateInfo.getExtra(),
                                userType
                        )
                );
            }
        } else if (StringUtils.endsWithIgnoreCase(playApiVersion, "v3")) {
            if (cd != null && !"".equals(cd.trim())) {
                return getCommonResult(mCloudDelegateServerApi.rxGetPlayUrlV3(
                        source,
                        "SETBOX",
                        PlayServer.getInstance().getAppVersionCode(),
                        loginType,
                        password,
                        username,
                        "",
                        id,
                        mediaType.name(),
                        flag,
                        PlayServer.getInstance().getDid(),
                        cd,
                        delegateInfo.getExtra(),
                        userType
                ));
            } else {
                return getCommonResult(
                        mCloudDelegateServerApi.rxGetPlayUrlV3(
                                source,
                                "SETBOX",
                                PlayServer.getInstance().getAppVersionCode(),
                                loginType,
                                password,
                                username,
                                "",
                                id,
                                mediaType.name(),
                                flag,
                                PlayServer.getInstance().getDid(),
                                delegateInfo.getExtra(),
                                userType
                        )
                );
            }
        } else {
            // Any version string ending in neither v5 nor v3 lands here and uses the v2 endpoint.
            if (cd != null && !"".equals(cd.trim())) {
                return getCommonResult(mCloudDelegateServerApi.rxGetPlayUrlV2(
                        source,
                        "SETBOX",
                        PlayServer.getInstance().getAppVersionCode(),
                        loginType,
                        password,
                        username,
                        "",
                        id,
                        mediaType.name(),
                        flag,
                        PlayServer.getInstance().getDid(),
                        cd,
                        delegateInfo.getExtra(),
                        userType
                ));
            } else {
                return getCommonResult(
                        mCloudDelegateServerApi.rxGetPlayUrlV2(
                                source,
                                "SETBOX",
                                PlayServer.getInstance().getAppVersionCode(),
                                loginType,
                                password,
                                username,
                                "",
                                id,
                                mediaType.name(),
                                flag,
                                PlayServer.getInstance().getDid(),
                                delegateInfo.getExtra(),
                                userType
                        )
                );
            }
        }
    }

    /**
     * Blocks the calling thread until the Observable finishes, subscribing at most twice. It
     * returns the first emitted result if that result's status is 0. The DefaultLocale suppression
     * covers the String.format calls below, which use the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static CommonResult<GetFileUrlResultItem> getCommonResult(Observable<CommonResult<GetFileUrlResultItem>> observable) {
        if (observable == null) {
            throw new CloudException("Observable is null");
        }

        // Up to two attempts; the first wait is 15 seconds and the second 30.
        int MAX_TRY_CNT = 2;
        int tries = 0;
        int timeout = 15;

        while (true) {
            // Each attempt gets a fresh latch and fresh lists, so a late emission from an earlier,
            // still-running subscription lands in the old lists and cannot be mistaken for this
            // attempt's result.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            List<CommonResult<GetFileUrlResultItem>> results = new ArrayList<>(1);
            List<Throwable> err = new ArrayList<>(1);

            // onNext only stores the value, and the latch is released by onError or onComplete. A
            // stream that emits but never completes is therefore treated as a timeout. Counting
            // down after the add makes the stored value visible to this thread once await returns.
            observable.subscribe(new Consumer<CommonResult<GetFileUrlResultItem>>() {
                        @Override
                        public void accept(CommonResult<GetFileUrlResultItem> getFileUrlResultItemCommonResult) throws Exception {
                            results.add(getFileUrlResultItemCommonResult);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            err.add(throwable);
                            countDownLatch.countDown();
                        }
                    },
                    new Action() {
                        @Override
                        public void run() throws Exception {
                            countDownLatch.countDown();
                        }
                    });
            tries++;

            try {
                // Timeout trace: attempt one waits 15s, tries becomes 1, timeout grows to 30 and
                // the loop resubscribes. If attempt two also waits 30s without finishing, the
                // exception reads "after 30s, tries[2]".
                boolean isTimeout = !countDownLatch.await(timeout, TimeUnit.SECONDS);
                if (isTimeout) { // timeout
                    if (tries < MAX_TRY_CNT) {
                        timeout = timeout + 15;
                        continue;
                    }
                    throw new CloudException(String.format("Get file url time out after %ds, tries[%d]", timeout, tries));
                }
            } catch (InterruptedException e) {
            }

            // An error on the first attempt resubscribes at once without growing the timeout. An
            // error on the second attempt wraps that attempt's throwable in a CloudException.
            if (!err.isEmpty()) {
                if (tries < MAX_TRY_CNT) {
                    continue;
                }
                Throwable t = err.get(0);
                throw new CloudException(t);
            }
            // Completion without any onNext counts as a failure and is not retried.
            if (results.isEmpty()) {
                throw new CloudException("Empty result");
            }
            CommonResult<GetFileUrlResultItem> res = results.get(0);
            // Only status 0 is accepted. For example, status 404 throws "Err(404):NOT_FOUND" and
            // status 7 throws "Err(7):UNKNOWN ERROR"; neither is retried.
            if (res.getStatus() != 0) {
                throw new CloudException(String.format("Err(%d):%s",
                        res.getStatus(),
                        DelegateResultStatus.description(res.getStatus())));
            }

            return res;
        }
    }

    /**
     * Returns the host that the API object's NetWorkApi currently reports as valid.
     */
    public String getHost() {
        return mCloudDelegateServerApi.getNetWorkInfo().getCurrentValidHost();
    }
}
