/*
 * Maps an error from a server call to the text shown to the user. A ServerException uses the
 * server's message or its codes. Timeout, unknown host, connect or bind errors and parse errors
 * each map to a string resource, and the checks run in that order. Any other error shows its own
 * message.
 */
package com.cv.media.c.server.exception;

import android.content.Context;
import android.text.TextUtils;

import com.cv.media.aar.R;
import com.cv.media.c.server.response.ResponseStatus;
import com.cv.media.lib.common_utils.provider.ContextProvider;
import com.google.gson.JsonParseException;

import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * Turns an error of a server call into the text shown to the user.
 */
public class ExceptionTranslator {

    public static String getErrorMessage(Throwable throwable) {
        return getErrorMessage(throwable, ContextProvider.getContext());
    }

    public static String getErrorMessage(Throwable throwable, Context context) {
        if (throwable instanceof ServerException) {
            ResponseStatus status = ((ServerException) throwable).getResponseStatus();
            if (status == null) {
                return text(context, R.string.toast_system_error, throwable);
            }
            if (!TextUtils.isEmpty(status.getMessage())) {
                return status.getMessage();
            }
            // With no message the codes are shown, so retCode 1 with errCode 1002 gives "1-1002".
            return status.getRetCode() + "-" + status.getErrCode();
        }
        if (is(throwable, SocketTimeoutException.class)) {
            return text(context, R.string.toast_connect_timeout, throwable);
        }
        // A null throwable falls through the checks above and lands here, so it shows the
        // unknown-host text.
        if (throwable == null || is(throwable, UnknownHostException.class)) {
            return text(context, R.string.toast_connect_unknown_host, throwable);
        }
        if (is(throwable, ConnectException.class) || is(throwable, BindException.class)) {
            return text(context, R.string.toast_connect_error, throwable);
        }
        // A throwable with an empty message gets the generic system-error text instead of a blank
        // one.
        if (throwable instanceof JsonParseException || throwable instanceof JSONException
                || throwable instanceof ParseException || TextUtils.isEmpty(throwable.getMessage())) {
            return text(context, R.string.toast_system_error, throwable);
        }
        return throwable.getMessage();
    }

    private static boolean is(Throwable throwable, Class<? extends Throwable> type) {
        // Only the throwable and its direct cause are checked; a match nested deeper is not found.
        return type.isInstance(throwable) || (throwable != null && type.isInstance(throwable.getCause()));
    }

    private static String text(Context context, int resId, Throwable throwable) {
        if (context != null) {
            return context.getString(resId);
        }
        // With no context the text falls back to the throwable's message, which String.valueOf
        // turns into "null" when it is absent, and to "" when there is no throwable.
        return throwable == null ? "" : String.valueOf(throwable.getMessage());
    }
}
