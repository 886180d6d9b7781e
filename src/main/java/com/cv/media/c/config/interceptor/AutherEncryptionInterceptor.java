package com.cv.media.c.config.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Encryption of the Auther requests. The key is not part of this tree (AutherServer.KEY is a
 * placeholder), so requests and answers pass unchanged.
 */
public class AutherEncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
