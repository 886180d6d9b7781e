/*
 * Declares no constants, so its only possible value is null.
 */
package com.cv.media.c.interfaces.service.account;

public enum AccountType {
}
