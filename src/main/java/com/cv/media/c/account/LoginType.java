/*
 * Login types; TVELA_LOGIN is the only constant and DataManager's default.
 */
package com.cv.media.c.account;

public enum LoginType {
    TVELA_LOGIN
}
