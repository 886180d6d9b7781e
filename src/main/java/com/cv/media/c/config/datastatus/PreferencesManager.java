/*
 * Refreshes the user's group preferences when DataStatusManager reports that the
 * COMMON_PREFERENCES timestamp has advanced. onDataChanged requests the preference map from
 * AutherServer, subscribed on the io scheduler. updateGroupPref then writes each value that
 * differs into CommonPreference. If anything changed, it records the update time and notifies
 * every PreferencesDataListener.
 */
package com.cv.media.c.config.datastatus;

import com.cv.media.c.config.model.UserPreferencesDo;
import com.cv.media.c.config.utils.Utils;
import com.cv.media.c.server.response.ResponseDataSingle;
import com.cv.media.lib.log.Logger;
import com.cv.media.lib.storage.mmkv.CommonPreference;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PreferencesManager implements DataChangeListener {

    /**
     * Reuses DataStatusManager's tag, so logs from both classes appear under one name.
     */
    private static final String TAG = DataStatusManager.class.getSimpleName();

    public interface PreferencesDataListener {
        void onPreferencesDataChanged();
    }

    private List<PreferencesDataListener> mPreferencesDataListeners = new ArrayList<>();

    private static PreferencesManager instance;

    /**
     * Only creates the singleton early; getInstance would create it lazily anyway.
     */
    public static void init() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
    }

    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    private PreferencesManager() {
    }

    /**
     * Called by DataStatusManager's poll when the server's COMMON_PREFERENCES timestamp is newer
     * than the stored one.
     */
    @Override
    public void onDataChanged() {
        updateGroupPrefChange() ;
    }

    public void updateGroupPrefChange() {
        Logger.d("updateGroupPrefChange...isMainThread:%b","" + Utils.isMainThread());
        // The response consumer runs on whichever thread emits, so listeners may be notified off
        // the main thread.
        AutherServer.getInstance()
                .getQueryPreferences()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseDataSingle<UserPreferencesDo>>() {
                    @Override
                    public void accept(ResponseDataSingle<UserPreferencesDo> userPreferencesDoResponseMultiList) {
                        Logger.d(TAG,"fetch group pref success. isMainThread = %b"
                                ,""+ Utils.isMainThread());
                        Map<String, String> groupPrefes = userPreferencesDoResponseMultiList.getResult().getPreferences();
                        if (null != groupPrefes) {
                            Logger.d(TAG,"map.size() = " + groupPrefes.size());
                            // An empty map is skipped, so stored preferences are never cleared by
                            // this path.
                            if (groupPrefes.size() > 0) {
                                updateGroupPref(groupPrefes);
                            }
                        } else {
                            Logger.w(TAG, "Group pref map should not be null");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(TAG,"error in preferencesManager = " + throwable.getMessage());
                    }
                });
    }

    /**
     * Only keys present in the server map are compared; local keys the server omits stay
     * untouched.
     */
    private void updateGroupPref(Map<String, String> map) {

        boolean hasChange = false;
        for (Map.Entry<String, String> itm : map.entrySet()) {
            Logger.i(TAG, "updateGroupPref Key = %s, Value = %s" + itm.getKey() + itm.getValue());

            Logger.d(TAG,"key is      = " + itm.getKey());
            Logger.d(TAG,"net value   = " + itm.getValue());
            Logger.d(TAG,"local value = " + CommonPreference.getInstance().getString(itm.getKey(), null));

            // A key that is absent locally reads as null, so StringUtils.equals("1", null) is
            // false and it gets written. For example, an equal stored value "1" causes no write.
            if (!StringUtils.equals(itm.getValue(), (CommonPreference.getInstance().getString(itm.getKey(), null)))) {
                hasChange = true;
                Logger.i(TAG, "GroupPref Key changed = " + itm.getKey() + ",Value = " + itm.getValue());
                CommonPreference.getInstance().putString(itm.getKey(), itm.getValue());
            }
        }
        // The timestamp and notifications happen once per batch, not once per changed key.
        if (hasChange) {
            CommonPreference.getInstance().putLong("user_pref_group_last_update_time", System.currentTimeMillis());
            notifyPreferencesDataListeners();
        }
    }

    private void notifyPreferencesDataListeners() {
        for (PreferencesDataListener preferencesDataListener : mPreferencesDataListeners) {
            preferencesDataListener.onPreferencesDataChanged();
        }
    }

    /**
     * Duplicates are allowed, so the same listener added twice is notified twice.
     */
    public void addPreferencesDataListener(PreferencesDataListener listener) {
        try {
            mPreferencesDataListeners.add(listener);
        } catch (Exception e) {

        }
    }

    public void removePreferencesDataListener(PreferencesDataListener listener) {
        try {
            mPreferencesDataListeners.remove(listener);
        } catch (Exception e) {

        }
    }
}
