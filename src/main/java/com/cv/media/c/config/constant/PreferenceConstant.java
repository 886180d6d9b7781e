/*
 * Preference storage keys, with a default value placed beside the keys that have one.
 */
package com.cv.media.c.config.constant;

public class PreferenceConstant {

    /**
     * The value is what gets stored, so renaming the string loses access to values already saved
     * under it; the same holds for every key here.
     */
    public static final String SSO_UID = "sso_uid";
    /**
     * 数据状态检查间隔
     */
    public static final String DATA_STATUS_INTERVAL = "data_status_interval";
    /**
     * Default paired with DATA_STATUS_INTERVAL for when no stored value exists.
     */
    public static final  long DATA_STATUS_INTERVAL_DEFAULT = 120;
    public static final String KEY_PM_TR = "KEY_PM_TR";
    public static final String KEY_PM_PORT = "KEY_PM_PORT";
    /**
     * The stored key ends in update_time while the constant name says DOWNLOAD_TIME; only the
     * string matters for storage.
     */
    public static final String USER_PREF_GROUP_LAST_DOWNLOAD_TIME = "user_pref_group_last_update_time";

    public static final String KEY_AUDIO_LANG = "setting_audio_language";

    public static final String BUFFERING_ENABLE = "buffering_enable";
    // 引导层
    public static final String GUIDE_LAYER_LOAD_ENABLE = "guide_layer_load_enable";
    /**
     * Guide layer loading is on unless a stored value turns it off.
     */
    public static final boolean GUIDE_LAYER_LOAD_ENABLE_DEFAULT = true;

    public static final String GUIDE_LAYER_HOME_SHOW = "guide_layer_home_show";


    // 播放器操作引导
    public static final  String PLAY_GUIDE_LAYER = "play_guide_layer";
    /**
     * Default for the PLAY_GUIDE_LAYER key, even though the constant's own name differs from it.
     */
    public static final boolean PLAY_GUIDE_PLAYER_ENABLE_DEFAULT = false;

    // fire base config
    public static final String FIREBASE_CONFIG = "firebase_config";

    // 用户自行允许 trailer缓存的设置项
    public static final String TRAILER_CACHE_ALLOW_USER_SETTING = "setting_trailer_cache_enable";

    // 用户自行设置trailer 是否自动播放的设置
    public static final String TRAILER_AUTO_PLAY = "setting_trailer_auto_play";

    // 上次使用的播放器类型
    public static final String KEY_LAST_PLAYER_TYPE = "key_last_player_type";
}
