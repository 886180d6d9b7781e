/*
 * Resolves user-facing prompt texts that stored configuration can override. Each public getter
 * names a preference key and passes it to getPrompt, which first tries the key with the device
 * locale appended and then the key with an English suffix. The getter falls back to a bundled
 * string resource when both lookups are empty. Every lookup reads the shared CommonPreference
 * store on each call, so stored changes apply on the next call.
 */
package com.cv.media.m.player.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cv.media.aar.R;
import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.storage.mmkv.CommonPreference;

/**
 * 提示语获取，有配置的从配置中获取，没配置的从本地资源获取。
 *
 */
public class PromptStringUtils {
    private static final String TAG = PromptStringUtils.class.getSimpleName();

    public static String getServiceExpiredPrompt(Context context) {
        String key = "ui_service_expired_prompt1";
        // The empty default lets a missing entry fall through, since an empty result moves on to
        // the next source.
        String dftValue = "";
        String prompt = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = context.getString(R.string.user_service_expired);
        }
       return prompt;
    }

    public static String getServiceWillExpiredPrompt(Context context) {
        String key = "ui_service_will_expired_prompt1";
        String dftValue = "";
        String prompt = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = context.getString(R.string.user_service_will_expire);
        }

        return prompt;
    }

    public static String getServiceExpiredPrompt2(Context context) {
        String key = "ui_service_expired_prompt2";
        String dftValue = "";
        String prompt = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = context.getString(R.string.user_service_expired2);
        }


        return prompt;
    }

    public static String getServiceWillExpiredPrompt2(Context context) {
        String key = "ui_service_will_expired_prompt2";
        String dftValue = "";
        String prompt = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = context.getString(R.string.user_service_will_expire2);
        }

        return prompt;
    }


    public static String getServiceExpiredWhenPlayPrompt(Context context) {
        String key = "ui_service_expired_play_prompt";
        String dftValue = "";
        String prompt = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = context.getString(R.string.service_expired_play);
        }

        return prompt;
    }

    public static String getUserActivateHint(Context context) {
        String key = "hint_user_activate_cs";
        String dftValue = "";
        String hint = getPrompt(key, dftValue);

        if (TextUtils.isEmpty(hint)) {
            hint = context.getString(R.string.user_activate_hint_cs);
        }

        return hint;
    }

    public static String getAcctNotLoggedInDesc(Context context) {
        String key = "ui_acct_not_logged_in_desc";
        String dftValue = "";
        String desc = getPrompt(key, dftValue);
        if (TextUtils.isEmpty(desc)) {
            desc = context.getString(R.string.acct_not_logged_in_desc);
        }

        return desc;
    }


    /**
     * A locale-specific entry wins over the English one. Both are read with the same empty
     * default, so an empty stored value counts as missing.
     */
    private static String getPrompt(String key, String dftValue) {
        String prompt = getLocalePrompt(key, dftValue);
        if (TextUtils.isEmpty(prompt)) {
            prompt = getDefaultLocalePrompt(key, dftValue);
        }
        return prompt;
    }

    /**
     * 根据语言获取对应的提示
     */
    private static String getLocalePrompt(String key, String dftValue) {
        // For key "ui_acct_not_logged_in_desc" and a locale string "FR", the lookup key is
        // "ui_acct_not_logged_in_desc_fr".
        String keyLocal = getLocalePromptKey(key);
        return CommonPreference.getInstance().getString(keyLocal, dftValue);
    }

    /**
     * 获取默认语言的提示：en
     */
    private static String getDefaultLocalePrompt(String key, String dftValue) {
        // The fallback key is the base key plus "_en", whatever the device locale is.
        return CommonPreference.getInstance().getString(key + "_en", dftValue);
    }

    /**
     * key添加本地语言后缀
     */
    private static String getLocalePromptKey(String key) {
        // The locale string is lowercased, so stored keys need lowercase suffixes.
        String localePromptKey = key + "_" + DeviceUtils.getLocaleString().toLowerCase();
        return localePromptKey;
    }
}
