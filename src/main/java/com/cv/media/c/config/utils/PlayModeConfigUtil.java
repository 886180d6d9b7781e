/*
 * Turns a JSON play-mode setting into the MediaPlayType the player should use, or null when
 * nothing applies. parsePlayModeConfig decodes the text with Gson into PlayModeConfig, isMatch
 * checks each override against the running app and device, and getForceMediaType maps the first
 * matching override's mode name onto an enum constant.
 */
package com.cv.media.c.config.utils;

import android.os.Build;
import android.text.TextUtils;

import com.cv.media.c.config.model.ForcePlayModeConfig;
import com.cv.media.c.config.model.PlayModeConfig;
import com.cv.media.c.server.model.MediaPlayType;
import com.cv.media.lib.common_utils.utils.AppUtils;
import com.cv.media.lib.common_utils.utils.GsonUtil;
import com.cv.media.lib.hardware.device.HardwareManager;
import com.cv.media.lib.log.Logger;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlayModeConfigUtil {
    private static final String TAG = PlayModeConfigUtil.class.getSimpleName();

    /**
     * Returns null for empty input, a config with no override list, no matching override, or any
     * exception while decoding or matching; the shutoff switch wins over every override.
     */
    public static MediaPlayType parsePlayModeConfig(String pmConfigPlayModeStr) {
        try {
            PlayModeConfig playModeConfig = null;
            if (TextUtils.isEmpty(pmConfigPlayModeStr)) {
                Logger.i(TAG, "pm config play mode is empty");
                return null;
            } else {
                Logger.d(TAG, "pmConfigPlayModeStr: %s", pmConfigPlayModeStr);
                playModeConfig = GsonUtil.getGson().fromJson(pmConfigPlayModeStr, PlayModeConfig.class);
            }

            if (playModeConfig.isMpqTurnOffSwitch()) {
                return MediaPlayType.MPT_FORCE;
            }
            List<ForcePlayModeConfig> forcePlayModeConfigs = playModeConfig.getForcePlayModeConfigList();
            if (forcePlayModeConfigs != null) {
                // Overrides are tried in list order and the first match decides, so a broad rule
                // placed before a narrow one hides the narrow one.
                for (ForcePlayModeConfig config : forcePlayModeConfigs) {
                    if (!isMatch(config)) {
                        continue;
                    }

                    // A matching override whose mode is not a known name still returns a type,
                    // MPQ, rather than moving on to the next override.
                    return getForceMediaType(config.getPlayMode());
                }
                return null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "parse play mode config exception!!!");
            e.printStackTrace();
            return null;
        }
        // Reached only when the decoded config has a null override list.
        return null;
    }

    /**
     * Compares the name case-insensitively with five constants, so "mpq_cdn" gives MPQ_CDN; any
     * other text, "MPQ" included, falls through to MPQ.
     */
    private static MediaPlayType getForceMediaType(String playMode) {

        if (MediaPlayType.MPT.name().equalsIgnoreCase(playMode)) {
            return MediaPlayType.MPT;
        }

        if (MediaPlayType.MPT_FORCE.name().equalsIgnoreCase(playMode)) {
            return MediaPlayType.MPT_FORCE;
        }

        if (MediaPlayType.MPT_CDN.name().equalsIgnoreCase(playMode)) {
            return MediaPlayType.MPT_CDN;
        }

        if (MediaPlayType.MPQ_FORCE.name().equalsIgnoreCase(playMode)) {
            return MediaPlayType.MPQ_FORCE;
        }

        if (MediaPlayType.MPQ_CDN.name().equalsIgnoreCase(playMode)) {
            return MediaPlayType.MPQ_CDN;
        }

        return MediaPlayType.MPQ;
    }


    /**
     * Rejects null configs and blank modes, then applies inclusive version and SDK ranges and
     * checks each non-empty text field: model, brand, device and hardware must equal the device
     * value ignoring case, while cpuInfo only needs to appear inside the CPU hardware string.
     */
    private static boolean isMatch(ForcePlayModeConfig config) {
        if (config == null || TextUtils.isEmpty(config.getPlayMode())) {
            return false;
        }

        int version = AppUtils.getVersionCode();

        // 版本检查
        if (version > config.getMaxVersion() || version < config.getMinVersion()) {
            return false;
        }

        // SDK检查
        if (Build.VERSION.SDK_INT > config.getSdkMax() || Build.VERSION.SDK_INT < config.getSdkMin()) {
            return false;
        }

        // model检查
        if (!TextUtils.isEmpty(config.getModel())
                && !config.getModel().equalsIgnoreCase(Build.MODEL)) {
            return false;
        }

        // brand检查
        if (!TextUtils.isEmpty(config.getBrand())
                && !config.getBrand().equalsIgnoreCase(Build.BRAND)) {
            return false;
        }

        // cpuinfo检查
        if (!TextUtils.isEmpty(config.getCpuInfo())
                && !StringUtils.containsIgnoreCase(HardwareManager.getInstance().getDeviceInfo().getCpuHardware(),
                config.getCpuInfo())) {
            return false;
        }

        // device检查
        if (!TextUtils.isEmpty(config.getDevice())
                && !config.getDevice().equalsIgnoreCase(Build.DEVICE)) {
            return false;
        }

        // hardware检查
        if (!TextUtils.isEmpty(config.getHardware())
                && !config.getHardware().equalsIgnoreCase(HardwareManager.getInstance().getDeviceInfo().getHardware())) {
            return false;
        }

        return true;
    }
}
