package com.cv.media.c.profile;

import java.util.HashMap;

/**
 * Gives the profile the account's parameters (keys uid, token, accountType, accountId, subAccountId).
 */
public interface IProfileParamsCallBack {
    HashMap<String, String> obtainAccountParams();

    String obtainAccountParamsByKey(String key);
}
