/*
 * Turns a Throwable into user-facing text and reads server error codes from it. getErrorMessage
 * runs an ordered chain of type checks and returns either a string resource or the formatted
 * server status for the first match. showExceptionToast reuses it to show a toast for server
 * errors only, and getServerErrorCode reads the numeric code from the same response status.
 */
package com.cv.media.m.player.utils;

import android.content.Context;

import com.cv.media.aar.R;
import com.cv.media.c.server.exception.ServerException;
import com.cv.media.lib.ui.toast.ToastUtils;
import com.google.gson.JsonParseException;

import java.net.BindException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 自定义异常的工具类
 *
 */
public class ExceptionUtils {

    /**
     * 获取异常消息
     *
     * @param throwable Throwable对象
     * @return 异常消息
     */
    public static String getErrorMessage(Throwable throwable, Context mContext) {


        // A null throwable gets the unknown-host message, the same text as a DNS failure.
        if (throwable == null) {
            return mContext.getString(R.string.toast_connect_unknown_host);
        } else if (throwable instanceof ServerException) {
            // Server errors become "retCode-errCode message"; for example retCode 1, errCode 1002
            // and message "denied" give "1-1002 denied".
            return ((ServerException) throwable).getResponseStatus().getRetCode() + "-"
                    + ((ServerException) throwable).getResponseStatus().getErrCode()
                    + " " + ((ServerException) throwable).getResponseStatus().getMessage();
        } else if (throwable instanceof SocketTimeoutException
                || (throwable.getCause() != null && throwable.getCause() instanceof SocketTimeoutException)) {
            // Reached when the throwable or its direct cause is a socket timeout. Causes are
            // checked one level deep only, and the first match wins, so a ConnectException caused
            // by a timeout lands here.
            return mContext.getString(R.string.toast_connect_timeout);
        } else if (throwable instanceof UnknownHostException
                || (throwable.getCause() != null && throwable.getCause() instanceof UnknownHostException)) {
            return mContext.getString(R.string.toast_connect_unknown_host);
        } else if (throwable instanceof ConnectException
                || (throwable.getCause() != null && throwable.getCause() instanceof ConnectException)) {
            return mContext.getString(R.string.toast_connect_error);
        } else if (throwable instanceof BindException
                || (throwable.getCause() != null && throwable.getCause() instanceof BindException)) {
            return mContext.getString(R.string.toast_connect_error);
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Parse failures are matched on the throwable itself only, not on its cause.
            return mContext.getString(R.string.toast_system_error);
        }

        // Any other type falls back to the exception's own message, which may be null.
        return throwable.getMessage();
    }

    /**
     * 服务器异常时弹出错误提示
     */
    public static void showExceptionToast(Throwable throwable, Context mContext) {
        // Other exception types are ignored, so no toast appears for network or parse failures.
        if (throwable instanceof ServerException) {
            String errorInfo = getErrorMessage((ServerException) throwable, mContext);
            ToastUtils.showToast(mContext, errorInfo, R.drawable.c_ui_toast_err);
        }
    }

    /**
     * 获取服务器错误码
     */
    public static int getServerErrorCode(Throwable throwable) {
        // -1 means there is no server code; it is returned for null and for every non-server
        // throwable.
        if (throwable == null)
            return -1;
        else if (throwable instanceof ServerException) {
            return ((ServerException) throwable).getResponseStatus().getErrCode();
        }

        return -1;
    }

}
