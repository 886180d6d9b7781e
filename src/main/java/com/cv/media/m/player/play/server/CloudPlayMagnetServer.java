/*
 * Requests a magnet descriptor for a playback item and turns the gateway reply into a
 * CloudPlayMagnetDo. getPlayMagnetMpqV5 fills the query from a DelegateInfo plus PlayServer's
 * version, token and device id. It then maps each HTTP response by parsing its Set-Cookie header
 * and pulling a JSON object out of a magnet:? result string. The returned Observable is lazy, so
 * the request and the mapping run only when a caller subscribes.
 */
package com.cv.media.m.player.play.server;

import android.text.TextUtils;

import com.cv.media.c.proxy.model.CloudPlayMagnetDo;
import com.cv.media.c.server.ServerExceptionInterceptor;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.common_utils.utils.Singleton;
import com.cv.media.m.player.PlayServer;
import com.cv.media.m.player.play.model.DelegateInfo;
import com.cv.media.m.player.play.server.interceptor.MagnetEncryptionInterceptor;
import com.cv.media.m.player.play.server.interceptor.MagnetUrlHostSwitchInterceptor;
import com.cv.media.m.player.utils.PlayHelper;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cookie;
import okhttp3.Headers;
import okhttp3.Interceptor;

import retrofit2.Response;

public class CloudPlayMagnetServer {

    private CloudPlayMagnetApi mCloudPlayMagnetApi;

    /**
     * getInstance returns the instance held by this Singleton; the public constructor can still
     * create others.
     */
    private static final Singleton<CloudPlayMagnetServer> mSingleton = new Singleton<CloudPlayMagnetServer>() {
        @Override
        protected CloudPlayMagnetServer create() {
            return new CloudPlayMagnetServer();
        }
    };

    public static CloudPlayMagnetServer getInstance() {
        return mSingleton.get();
    }

    public CloudPlayMagnetServer() {
        HashMap<String, Object> configs = new HashMap<>();
        // This list places the server-exception interceptor first, unlike CloudDelegateServer, and
        // is handed to NetworkService as written.
        configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new Interceptor[]{
                new ServerExceptionInterceptor(),
                new MagnetEncryptionInterceptor(),
                new MagnetUrlHostSwitchInterceptor()
        }));
        mCloudPlayMagnetApi = NetworkService.createAPI(CloudPlayMagnetApi.class, configs);
    }

    /**
     * Returns the API built in the constructor, or builds one with the same interceptors if the
     * field is null.
     */
    private CloudPlayMagnetApi getApi() {
        if (null == mCloudPlayMagnetApi) {
            HashMap<String, Object> configs = new HashMap<>();
            configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new Interceptor[]{
                    new ServerExceptionInterceptor(),
                    new MagnetEncryptionInterceptor(),
                    new MagnetUrlHostSwitchInterceptor()
            }));
            mCloudPlayMagnetApi = NetworkService.createAPI(CloudPlayMagnetApi.class, configs);
        }
        return mCloudPlayMagnetApi;
    }

    public Observable<CloudPlayMagnetDo> getPlayMagnetMpqV5(DelegateInfo delegateInfo) {
        // appVersionCode is sent twice, as appVer and as ver. type comes from PlayHelper's
        // conversion of the media type, and the delegate's resKey goes out as fileKey.
        return getApi()
                .rxGetPlayMagnetMpqV5("SETBOX",
                        PlayServer.getInstance().getAppVersionCode(),
                        delegateInfo.getLoginType(),
                        delegateInfo.getPassword(),
                        delegateInfo.getSite(),
                        delegateInfo.getUsername(),
                        PlayServer.getInstance().getToken(),
                        delegateInfo.getHandle(),
                        PlayHelper.getInstance().getMediaTypeToString(delegateInfo.getMediaType()),
                        Long.toString(delegateInfo.getSize()),
                        PlayServer.getInstance().getDid(),
                        delegateInfo.getExtra(),
                        delegateInfo.getUserType(),
                        delegateInfo.getResKey(),
                        PlayServer.getInstance().getAppVersionCode())
                .map(new Function<Response<CloudPlayGatewayResponse>, CloudPlayMagnetDo>() {
                    @Override
                    public CloudPlayMagnetDo apply(@NonNull Response<CloudPlayGatewayResponse> response) throws Exception {
                        try {
                            Cookie cookie = null;
                            Headers headers = response.headers();
                            if (headers != null) {
                                // OkHttp's Headers.get returns only the last Set-Cookie value, so
                                // at most one cookie is kept. Cookie.parse resolves it against the
                                // request URL and yields null for a malformed value.
                                String value = headers.get("Set-Cookie");
                                if (!TextUtils.isEmpty(value)) {
                                    cookie = Cookie.parse(response.raw().request().url(), value);
                                }
                            }
                            CloudPlayGatewayResponse gatewayResponse = response.body();
                            // Returning null from map makes RxJava 2 signal a NullPointerException
                            // to the subscriber, so each null return in this method reaches the
                            // caller as an error.
                            if (gatewayResponse == null) {
                                return null;
                            }
                            // result has the form magnet:?{...json attributes...}
                            String result = gatewayResponse.getResult();
                            if (TextUtils.isEmpty(result)) {
                                return null;
                            }
                            if (!result.startsWith("magnet:?")) {
                                return null;
                            }
                            // The group captures from the first { after the prefix to the last }
                            // on the line, since .* is greedy and does not cross newlines. For
                            // example, magnet:?{"url":"u","sha1":"h"} yields
                            // {"url":"u","sha1":"h"}.
                            Pattern pattern = Pattern.compile("magnet:\\?(\\{.*\\})");
                            Matcher matcher = pattern.matcher(result);
                            if (!matcher.find()) {
                                return null;
                            }
                            String magnetParam = matcher.group(1);
                            // Gson reads the object as string pairs. An empty object {} throws
                            // just below, and input that is not a JSON object makes fromJson
                            // throw; both end in the RuntimeException at the bottom.
                            Map<String, String> map = GsonUtil.getGson().fromJson(magnetParam, new TypeToken<Map<String, String>>() {
                            }.getType());
                            if (null == map || map.size() == 0) {
                                throw new Exception("magnet param is null");
                            }


                            // Keys absent from the JSON leave the matching field null. Note the
                            // renames: url becomes playUrl, mpq-key becomes fileKey and rb-key
                            // becomes rbKey.
                            CloudPlayMagnetDo magnetDo = new CloudPlayMagnetDo();
                            String sha1 = map.get("sha1");
                            String url = map.get("url");
                            String ver = map.get("ver");
                            String pm = map.get("pm");
                            String md5 = map.get("md5");
                            String tr = map.get("tr");
                            String cp = map.get("cp");
                            String rbkey = map.get("rb-key");
                            String mpqkey = map.get("mpq-key");
                            String format = map.get("format");
                            String v = map.get("v");
                            String m = map.get("m");
                            String s = map.get("s");
                            String alias = map.get("alias");

                            magnetDo.setCookie(cookie);
                            magnetDo.setSha1(sha1);
                            magnetDo.setPlayUrl(url);
                            magnetDo.setVer(ver);
                            magnetDo.setPm(pm);
                            magnetDo.setMd5(md5);
                            magnetDo.setTr(tr);
                            magnetDo.setCp(cp);
                            magnetDo.setRbKey(rbkey);
                            magnetDo.setFileKey(mpqkey);
                            magnetDo.setFormat(format);
                            magnetDo.setV(v);
                            magnetDo.setM(m);
                            magnetDo.setS(s);
                            magnetDo.setAlias(alias);
                            // serverId comes from the gateway envelope, not from the magnet JSON.
                            magnetDo.setServerId(gatewayResponse.getServerId());

                            return magnetDo;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
}
