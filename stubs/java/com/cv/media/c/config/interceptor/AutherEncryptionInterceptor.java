/*
 * Stand-in for the server's request encryption: the key is not part of this tree (AutherServer.KEY is a
 * placeholder), so requests and answers pass unchanged.
 */
package com.cv.media.c.config.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AutherEncryptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
