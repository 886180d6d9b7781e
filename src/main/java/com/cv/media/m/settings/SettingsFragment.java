/*
 * Shows the preference screen from setting_preferences. Its string values are read and written
 * through SettingPreferencesManager rather than the default SharedPreferences.
 */
package com.cv.media.m.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;

import com.cv.media.aar.R;

/**
 * The settings list (audio language, resolution); each choice is stored through
 * {@link SettingPreferencesManager}.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The data store must be set before setPreferencesFromResource. Preferences take their
        // first values from the store that is active when they are attached. Only string values go
        // through this store.
        getPreferenceManager().setPreferenceDataStore(new PreferenceDataStore() {
            @Override
            public void putString(String key, @Nullable String value) {
                SettingPreferencesManager.getInstance().putString(key, value);
            }

            @Nullable
            @Override
            public String getString(String key, @Nullable String defValue) {
                return SettingPreferencesManager.getInstance().getString(key, defValue);
            }
        });
        setPreferencesFromResource(R.xml.setting_preferences, rootKey);
    }
}
