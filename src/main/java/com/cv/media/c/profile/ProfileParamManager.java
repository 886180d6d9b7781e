/*
 * Singleton that reads the current sub-account id from a callback that is registered on it. With
 * no callback, an empty value, a value that does not parse or a callback that throws,
 * getSubAccountId gives 0.
 */
package com.cv.media.c.profile;

import android.text.TextUtils;

public class ProfileParamManager {
    private static final ProfileParamManager sInstance = new ProfileParamManager();

    private IProfileParamsCallBack mParamsCallBack;

    public static ProfileParamManager getInstance() {
        return sInstance;
    }

    public void setParamsCallBack(IProfileParamsCallBack callBack) {
        mParamsCallBack = callBack;
    }

    /**
     * The current sub-account, 0 when there is none (or no account).
     */
    public long getSubAccountId() {
        if (mParamsCallBack == null) {
            return 0;
        }
        try {
            String value = mParamsCallBack.obtainAccountParamsByKey("subAccountId");
            // Example: "42" gives 42, while "abc" throws NumberFormatException, which the catch
            // below turns into 0.
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
