/*
 * Read-only view of the current account: login state, identifiers and tokens, login type, expiry
 * and renewal status, user group and per-fragment guide info. Callers get it from
 * IAccountSerivce.getAccountInfo.
 */
package com.cv.media.c.interfaces.service.account;

import android.util.Pair;

import com.cv.media.c.server.model.EUserGroup;
import com.cv.media.c.server.model.GuideInfoDo;

import java.util.Date;

public interface IAccountInfo {
    /**
     * Two separate states: isLogined for a finished login and isInLogging for one still in
     * progress, matched by getAccountLoggedInType and getAccountLoggingType.
     */
    boolean isLogined();

    boolean isInLogging();

    String getToken();

    long getVendorId();

    String getUid();

    String getUserTypeName();

    int getAccountType();

    long getAccountId();

    int getLoginType();

    int getLoginMethod();

    String getAccountName();

    String getSt();

    String getDid();

    String getBizDisplayMsg();

    /**
     * Expiry is exposed both as a Date and as a long timestamp, beside remaining days and the
     * expired flag.
     */
    Date expireDate();

    long expireTs();

    int getRemainingDays();

    boolean isExpired();

    boolean isTipsCloseToExpired();

    boolean isUserActivated();

    boolean canShowRenewIcon();

    Pair<Boolean, Long> needToRenewWhenPlay();

    boolean needBinding();

    boolean isAccountCardLoggedIn();

    boolean isMacLoggedIn();

    AccountType getAccountLoggedInType();

    AccountType getAccountLoggingType();

    String getLoggingAccountName();

    long getSubAccountId();

    EUserGroup getUserGroup();

    boolean isFreeTrialUser();

    long getConnectId();

    String getStreamToken();

    int getUserType();

    String getAccountSource();


    String getPlan();

    String getUaid();

    /**
     * Guide info is looked up by fragment tag, so each screen passes its own tag.
     */
    GuideInfoDo getGuiInfo(String fragmentTag);

    String getSid();

    String getLoginAccount();
}
