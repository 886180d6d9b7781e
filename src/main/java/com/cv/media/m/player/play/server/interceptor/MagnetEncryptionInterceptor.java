package com.cv.media.m.player.play.server.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Encryption of the play-url requests. The key is not part of this tree, so requests and answers
 * pass unchanged (as AutherEncryptionInterceptor).
 */
public class MagnetEncryptionInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
