/*
 * Integer status codes for play-URL requests, split into codes the client assigns itself and codes
 * the server returns, plus a lookup that turns a code into a short label for messages.
 */
package com.cv.media.m.player.play.model;

public class DelegateResultStatus {
    //client using in code
    public static final int SUCCESS = 0;
    public static final int NETWORK_ERROR = 100;
    public static final int USER_CANCELLED = 200;
    public static final int PASSWORD_ERROR = 210;
    public static final int CRYPT_ERROR = 300;
    //server define
    public static final int MOVED_PERMANENTLY = 301;
    public static final int BAD_REQUEST = 400;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int CONFLICT = 409;
    public static final int TOO_MANY_REQUESTS = 429;
    public static final int SEAFILE_INNER = 500;
    public static final int OPERATION_FAILED = 520;
    public static final int UNSUPPORTED_PLAY_TYPE_EXCEPTION = 530;

    /**
     * Maps a code to its label by exact match. Client codes use spaces (100 gives "NETWORK
     * ERROR"), while server codes keep the constant spelling (429 gives "TOO_MANY_REQUESTS"). Any
     * other value, such as 1 or a negative number, yields "UNKNOWN ERROR" rather than throwing.
     * CloudDelegateServer.getCommonResult uses it to build the message for a non-zero status.
     */
    public static String description(int code) {
        String desc;
        switch (code) {
            case SUCCESS:
                desc = "SUCCESS";
                break;
            case NETWORK_ERROR:
                desc = "NETWORK ERROR";
                break;
            case USER_CANCELLED:
                desc = "USER CANCELLED";
                break;
            case PASSWORD_ERROR:
                desc = "PASSWORD ERROR";
                break;
            case CRYPT_ERROR:
                desc = "CRYPT ERROR";
                break;
            case MOVED_PERMANENTLY:
                desc = "MOVED_PERMANENTLY";
                break;
            case BAD_REQUEST:
                desc = "BAD_REQUEST";
                break;
            case FORBIDDEN:
                desc = "FORBIDDEN";
                break;
            case NOT_FOUND:
                desc = "NOT_FOUND";
                break;
            case CONFLICT:
                desc = "CONFLICT";
                break;
            case TOO_MANY_REQUESTS:
                desc = "TOO_MANY_REQUESTS";
                break;
            case SEAFILE_INNER:
                desc = "SEAFILE_INNER";
                break;
            case OPERATION_FAILED:
                desc = "OPERATION_FAILED";
                break;
            case UNSUPPORTED_PLAY_TYPE_EXCEPTION:
                desc = "UNSUPPORTED_PLAY_TYPE_EXCEPTION";
                break;
            // The default keeps the method total, so a new server code only needs a case here to
            // get a readable label.
            default:
                desc = "UNKNOWN ERROR";
                break;
        }
        return desc;
    }
}
