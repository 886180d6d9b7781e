/*
 * Uploads a log file to the feedback endpoint through a lazily created shared client. The
 * constructor builds a chain of seven interceptors, including the auth cookie, auth parameter and
 * feedback host-switch ones. It then has NetworkService create the Retrofit API from that chain.
 * uploadFeedbackFile wraps one API call in a deferred Observable. The Observable emits a single
 * true when the response status codes are zero and an error otherwise. The local file is deleted
 * once the server answers or the call fails.
 */
package com.cv.media.m.player.feedback.server;

import com.cv.media.c.server.ServerCookiesInterceptor;
import com.cv.media.c.server.ServerExceptionInterceptor;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.api.NetworkService;
import com.cv.media.lib.log.Logger;
import com.cv.media.m.player.feedback.interceptor.AuthCookieInterceptor;
import com.cv.media.m.player.feedback.interceptor.AuthCryptionInterceptor;
import com.cv.media.m.player.feedback.interceptor.AuthParamsInterceptor;
import com.cv.media.m.player.feedback.interceptor.AuthorEncryptionInterceptor;
import com.cv.media.m.player.feedback.interceptor.FeedbackHostSwitchInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackServer {
    private static FeedbackServer instance;
    private FeedbackServerApi feedbackServerApi;

    /**
     * Creates the instance on the first call; later calls return the same client and interceptor
     * chain.
     */
    public static FeedbackServer getInstance() {
        if (instance == null) {
            synchronized (FeedbackServer.class) {
                instance = new FeedbackServer();
            }
        }
        return instance;
    }

    public FeedbackServer() {
        if (feedbackServerApi == null) {
            HashMap<String, Object> configs = new HashMap<>();
            // The interceptors go in as one list, in this fixed order, under the
            // KEY_OKHTTP_INTERCEPTORS entry. Reordering the array changes the order in which the
            // HTTP client receives them.
            configs.put("KEY_OKHTTP_INTERCEPTORS", Arrays.asList(new Interceptor[]{new ServerExceptionInterceptor(),
                    new AuthCookieInterceptor(), new AuthParamsInterceptor(),
                    new AuthorEncryptionInterceptor(),
                    new ServerCookiesInterceptor(),
                    new AuthCryptionInterceptor(),
                    new FeedbackHostSwitchInterceptor()
            }));
            feedbackServerApi = NetworkService.createAPI(FeedbackServerApi.class, configs);
        }
    }

    /**
     * Nothing is sent until the returned Observable is subscribed, and each subscription runs its
     * own upload. fileType becomes the type query parameter, and each entry of params becomes
     * another query value.
     */
    public Observable<Boolean> uploadFeedbackFile(int fileType, File file, HashMap<String, String> params) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                try {
                    // The whole file becomes one form-data part named logFile, carrying the file's
                    // own name.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("logFile", file.getName(), requestBody);
                    feedbackServerApi
                            .uploadFeedbackFile(fileType, part, params)
                            .subscribe(new Consumer<ResponseStatus>() {
                                @Override
                                public void accept(ResponseStatus responseStatus) throws Exception {
                                    // The file is deleted as soon as any response arrives, before
                                    // the status is checked. A rejected upload therefore cannot be
                                    // resent from the same file.
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                    // Success needs a non-null status with both retCode and
                                    // errCode equal to zero. For example, retCode 0 with errCode 3
                                    // still ends in an error.
                                    if (responseStatus == null || (responseStatus.getRetCode() != 0 || responseStatus.getErrCode() != 0)) {
                                        Logger.i("upload log file failed: %s", file.getName());
                                        emitter.onError(new Throwable("upload log file error:" + file.getName()));
                                    } else {
                                        Logger.i("upload log file success:%s", file.getName());
                                        // In this branch subscribers get exactly one true value
                                        // followed by completion.
                                        emitter.onNext(true);
                                        emitter.onComplete();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Any failure from the API call also deletes the file. The
                                    // original throwable is replaced by a generic message that
                                    // names the file.
                                    Logger.e("retrofitError", "upload log file error: " + file.getName());
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                    emitter.onError(new Throwable("upload log file error:" + file.getName()));
                                }
                            });
                } catch (Exception e) {
                    // Failures while building the request body or starting the call end up here.
                    // On this path the file is not deleted.
                    Logger.e("retrofitError Exception", "upload log file error");
                    emitter.onError(new Throwable("upload log file error:" + file.getName()));
                    e.printStackTrace();
                }
            }
        });
    }
}
