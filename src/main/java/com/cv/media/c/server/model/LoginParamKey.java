/*
 * Keys naming login parameters: account, password, MAC and third-party values.
 */
package com.cv.media.c.server.model;

public enum LoginParamKey {
    KEY_ACCOUNT,
    KEY_PASSWORD,
    KEY_MAC,
    KEY_THIRD_TOKEN,
    KEY_THIRD_ACCOUNTID,
    KEY_THIRD_DISTRIBUTORID,
    KEY_THIRD_MAC,
    KEY_THIRD_LOGINID
}
