/*
 * Answers account queries by reading DataManager's current state on each call and caching nothing,
 * so results follow the latest login or logout. When DataManager has no login info or user info,
 * the getters return fixed defaults instead of failing. Many queries return constants: null,
 * false, or the source name "tvela".
 */
package com.cv.media.account.route;

import android.util.Pair;

import com.alibaba.android.arouter.utils.TextUtils;
import com.cv.media.c.account.LoginType;
import com.cv.media.c.account.datamanager.DataManager;
import com.cv.media.c.interfaces.service.account.AccountType;
import com.cv.media.c.interfaces.service.account.IAccountInfo;
import com.cv.media.c.server.model.EUserGroup;
import com.cv.media.c.server.model.GuideInfoDo;

import java.util.Date;

public class MaccountInfo implements IAccountInfo {
  @Override
  public boolean isLogined() {
    return DataManager.getInstance().hasLoggedin();
  }

  @Override
  public boolean isInLogging() {
    return DataManager.getInstance().isInLogin();
  }

  @Override
  public String getToken() {
    return DataManager.getInstance().getToken();
  }

  @Override
  public String getPlan() {
    return null;
  }

  @Override
  public long getVendorId() {
    // Login info is null until a login fills it in, and the vendor ID then falls back to 0.
    if (DataManager.getInstance().getLoginInfo() == null) {
      return 0;
    }
    return DataManager.getInstance().getLoginInfo().getVendorId();
  }

  @Override
  public String getUid() {
    return String.valueOf(DataManager.getInstance().getUserId());
  }

  @Override
  public String getUserTypeName() {

    // Without user info the type name falls back to "ALL".
    if (DataManager.getInstance().getUserInfo() == null) {
      return "ALL";
    }

    return DataManager.getInstance().getUserInfo().getUserTypeName();
  }

  @Override
  public int getAccountType() {
    return (int) DataManager.getInstance().getAccountType();
  }

  @Override
  public long getAccountId() {
    return DataManager.getInstance().getAccountId();
  }

  @Override
  public int getLoginType() {
    // Returns the LoginType's position in its enum, so reordering LoginType changes the number;
    // getLoginMethod returns the same value.
    return DataManager.getInstance().getLoginType().ordinal();
  }

  @Override
  public int getLoginMethod() {
    return DataManager.getInstance().getLoginType().ordinal();
  }

  @Override
  public String getAccountName() {
    // A name exists only for a logged-in TVELA_LOGIN session. It is the quick-login ID from the
    // last request, or that request's MAC when the ID is empty; every other case gives an empty
    // string.
    if (DataManager.getInstance().hasLoggedin()
        && DataManager.getInstance().getLoginType() == LoginType.TVELA_LOGIN) {
      if (TextUtils.isEmpty(DataManager.getInstance().getLastLoginRequest().getQuickLoginId())) {
        return DataManager.getInstance().getLastLoginRequest().getQuickMac();
      } else {
        return DataManager.getInstance().getLastLoginRequest().getQuickLoginId();
      }
    } else {
      return "";
    }
  }

  @Override
  public String getSt() {
    return DataManager.getInstance().getSt();
  }

  @Override
  public String getDid() {
    // The device ID is the MAC held by DataManager.
    return DataManager.getInstance().getMac();
  }

  @Override
  public String getBizDisplayMsg() {
    return null;
  }

  @Override
  public Date expireDate() {
    return null;
  }

  @Override
  public long expireTs() {
    return DataManager.getInstance().getExpiredTs();
  }

  @Override
  public int getRemainingDays() {
    // Without user info, 0 days remain.
    if (DataManager.getInstance().getUserInfo() == null) {
      return 0;
    }
    return DataManager.getInstance().getUserInfo().getRemainingDays();
  }

  @Override
  public boolean isExpired() {
    return DataManager.getInstance().isExpired();
  }

  @Override
  public boolean isTipsCloseToExpired() {
    return false;
  }

  @Override
  public boolean isUserActivated() {
    return DataManager.getInstance().isAccountActivated();
  }

  @Override
  public boolean canShowRenewIcon() {
    return false;
  }

  @Override
  public Pair<Boolean, Long> needToRenewWhenPlay() {
    return null;
  }

  @Override
  public boolean needBinding() {
    return false;
  }

  @Override
  public boolean isAccountCardLoggedIn() {
    return false;
  }

  @Override
  public boolean isMacLoggedIn() {
    return false;
  }

  @Override
  public AccountType getAccountLoggedInType() {
    return null;
  }

  @Override
  public AccountType getAccountLoggingType() {
    return null;
  }

  @Override
  public String getLoggingAccountName() {
    return null;
  }

  @Override
  public long getSubAccountId() {
    return DataManager.getInstance().getSubAccountId();
  }

  @Override
  public EUserGroup getUserGroup() {
    return null;
  }

  @Override
  public boolean isFreeTrialUser() {
    return false;
  }

  @Override
  public long getConnectId() {
    // Defaults to 0 without login info, like getVendorId.
    if (DataManager.getInstance().getLoginInfo() == null) {
      return 0;
    }
    return DataManager.getInstance().getLoginInfo().getConnectId();
  }

  @Override
  public String getStreamToken() {
    if (DataManager.getInstance().getLoginInfo() == null) {
      return null;
    }
    return DataManager.getInstance().getLoginInfo().getStreamToken();
  }

  @Override
  public int getUserType() {
    // Returns -1 when no user info is loaded.
    if (DataManager.getInstance().getUserInfo() == null) {
      return -1;
    }
    return DataManager.getInstance().getUserInfo().getUserType();
  }

  @Override
  public String getAccountSource() {
    // Constant source name, the same however the login was made.
    return "tvela";
  }

  @Override
  public String getUaid() {
    return null;
  }

  @Override
  public GuideInfoDo getGuiInfo(String id) {
    return null;
  }

  @Override
  public String getSid() {
    // Until login info exists, the session ID falls back to the MAC, the same value getDid
    // returns.
    if (DataManager.getInstance().getLoginInfo() == null) {
      return DataManager.getInstance().getMac();
    } else {
      return DataManager.getInstance().getLoginInfo().getSid();
    }
  }

  @Override
  public String getLoginAccount() {
    return null;
  }
}
