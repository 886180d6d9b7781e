/*
 * Holds the play-mode settings that PlayModeConfigUtil decodes from JSON with Gson: a switch that
 * yields MPT_FORCE outright, and an ordered list of device-specific overrides whose first match
 * wins.
 */
package com.cv.media.c.config.model;

import java.util.ArrayList;
import java.util.List;

public class PlayModeConfig {
    private boolean mpqTurnOffSwitch = false;
    private List<ForcePlayModeConfig> forcePlayModeConfig = new ArrayList<>();

    public void setMpqTurnOffSwitch(boolean mpqTurnOffSwitch) {
        this.mpqTurnOffSwitch = mpqTurnOffSwitch;
    }

    public boolean isMpqTurnOffSwitch() {
        return mpqTurnOffSwitch;
    }

    public void setForcePlayModeConfigList(List<ForcePlayModeConfig> forcePlayModeConfig) {
        this.forcePlayModeConfig = forcePlayModeConfig;
    }

    public List<ForcePlayModeConfig>getForcePlayModeConfigList() {
        return forcePlayModeConfig;
    }
}
