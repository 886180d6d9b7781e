package com.cv.media.m.settings;

import android.text.TextUtils;

import com.cv.media.lib.common_utils.utils.DeviceUtils;
import com.cv.media.lib.storage.mmkv.CommonPreference;

/**
 * The settings the user picks on the settings screen, kept in {@link CommonPreference} (where the
 * detail page also reads the audio language).
 */
public class SettingPreferencesManager {
    public static final String KEY_AUDIO_LANGUAGE = "setting_audio_language";
    public static final String KEY_RESOLUTION = "setting_resolution";

    public static final String DEFAULT_RESOLUTION = "1080P";

    private static volatile SettingPreferencesManager sInstance;

    public static SettingPreferencesManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingPreferencesManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingPreferencesManager();
                }
            }
        }
        return sInstance;
    }

    private SettingPreferencesManager() {
    }

    /**
     * The audio language chosen (a language code such as "EN"); when none is chosen, the device
     * language if {@code defaultSystemLang}, else an empty string.
     */
    public String getAudioLangString(boolean defaultSystemLang) {
        String lang = CommonPreference.getInstance().getString(KEY_AUDIO_LANGUAGE, "");
        if (TextUtils.isEmpty(lang) && defaultSystemLang) {
            return DeviceUtils.getLocaleString().toUpperCase();
        }
        return lang;
    }

    public String getResolution() {
        return CommonPreference.getInstance().getString(KEY_RESOLUTION, DEFAULT_RESOLUTION);
    }

    public String getString(String key, String defValue) {
        return CommonPreference.getInstance().getString(key, defValue);
    }

    public void putString(String key, String value) {
        CommonPreference.getInstance().putString(key, value);
    }
}
